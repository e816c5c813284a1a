/*
 * Loads downloaded skin packages into the theme manager. init registers dataSourceListener with
 * the skin repository. Each data update stamps a start time and calls applySkinData. For a valid
 * skin, that queues the shared SkinLoadTask; otherwise it posts a clear to the main thread. The
 * task checks the file and its sign, then changeTheme loads the theme. On success, changeTheme
 * marks the skin selected and sets pendingReload, so a later clear can remove it. Outcomes are
 * written into the shared loadStats, timed from lastUpdateTime and loadStartTime, and reported to
 * stats and the optional load-state service.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.skinmanager.ICheckSkinInfoSign;
import com.calteno.open.skinmanager.ISkinLoadListener;
import com.calteno.open.skinmanager.ISkinLoadStateService;
import com.calteno.open.skinmanager.plugin.ISkinFilterService;
import com.calteno.open.skinmanager.repository.GrayInfoRepository;
import com.calteno.open.skinmanager.repository.SkinInfoRepository;
import com.calteno.open.theme.listener.ThemeLoadListener;

import java.io.File;
import java.util.Map;

public class SkinManager2 {
    private static transient IpChange $ipChange;

    /**
     * Initialization timestamp.
     */
    public long lastUpdateTime = 0L;

    /**
     * Skin update Timestamp.
     */
    public long loadStartTime = 0L;

    /**
     * Initialization flag.
     */
    public volatile boolean initialized = false;

    /**
     * Skin loading metrics.
     */
    public final LoadResult loadStats = new LoadResult();

    /**
     * Bound to the main looper, so runnables posted by scheduleApply run on the main thread
     * whichever thread posts them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set true only by a successful theme load and reset by clearPendingSkin. It decides whether a
     * clear does anything, so clearing when nothing was loaded has no effect.
     */
    public boolean pendingReload = false;

    /**
     * A single task reused for every load. applySkinData removes its pending runs before setting
     * the new skin and posting it again. The run reads skinInfo when it executes, so it loads the
     * most recently set skin.
     */
    public final SkinLoadTask loadTask = new SkinLoadTask();

    public final SkinInfoRepository skinInfoRepository = new SkinInfoRepository();

    public final GrayInfoRepository grayInfoRepository = GrayInfoRepository.getInstance();

    /**
     * Taken from the config in init. When it is null, every skin file passes the sign check.
     */
    public ICheckSkinInfoSign signChecker;

    /**
     * Optional outside listener. dataSourceListener forwards each event to it after its own
     * handling.
     */
    @Nullable
    public SkinInfoRepository.IDataSource dataSource;

    /**
     * Registered with the repository in init. It is the only route by which repository updates
     * reach this manager.
     */
    public final SkinInfoRepository.IDataSource dataSourceListener = new SkinInfoRepository.IDataSource() {
        private static transient IpChange $ipChange;

        @Override
        public void onDataUpdate(SkinInfo n) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "5738")) {
                change.ipc$dispatch("5738", new Object[]{this, n});
                return ;
            }
            // Starts the load-cost window that reportStats measures. It is reset on every update,
            // whereas lastUpdateTime is set only once, in init.
            loadStartTime = SystemClock.uptimeMillis();
            applySkinData(n);
            // applySkinData only queues work, so the outside listener hears of the update before
            // the theme has loaded.
            if (dataSource != null) {
                dataSource.onDataUpdate(n);
            }
        }

        @Override
        public void onBuildResResult(int syncStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "5594")) {
                change.ipc$dispatch("5594", new Object[]{this, syncStatus});
                return ;
            }
            if (dataSource != null) {
                dataSource.onBuildResResult(syncStatus);
            }
        }
    };



    public void applySkinData(SkinInfo n) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6448")) {
            change.ipc$dispatch("6448", new Object[]{this, n});
            return ;
        }
        // A null or invalid skin cancels any queued load and schedules the main-thread clear of a
        // previously loaded skin.
        if (n == null || !n.isValid()) {
            SkinTaskDispatcher.getInstance().getHandler().removeCallbacks(loadTask);
            scheduleApply();
            return;
        }
        SkinTaskDispatcher.getInstance().getHandler().removeCallbacks(loadTask);
        // loadStats keeps this skin, so the result codes and costs reported later belong to it.
        loadStats.setSkinInfo(n);
        loadTask.setSkinInfo(n);
        SkinTaskDispatcher.getInstance().post(loadTask);
    }

    /**
     * Returns the skin matching the filter conditions.
     */
    public SkinInfo findSkin(Map<String, String> pageInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6577")) {
            return (SkinInfo) change.ipc$dispatch("6577", new Object[]{this, pageInfo});
        }
        ISkinFilterService filterService = ServiceLocator.getService(ISkinFilterService.class);
        // Without a registered filter service, no skin is found and null is returned. The same
        // holds for findValiditySkin.
        if (filterService == null) {
            return null;
        }
        return filterService.findSkin(skinInfoRepository.getSkinList(), pageInfo, true);
    }

    /**
     * Returns the effective skin that matches the filter conditions.
     */
    public SkinInfo findValiditySkin(Map<String, String> pageInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6690")) {
            return (SkinInfo) change.ipc$dispatch("6690", new Object[]{this, pageInfo});
        }
        ISkinFilterService filterService = ServiceLocator.getService(ISkinFilterService.class);
        if (filterService == null) {
            return null;
        }
        return filterService.findValiditySkin(skinInfoRepository.getSkinList(), pageInfo);
    }

    public void init(Application app, SkinCheckConfig cfg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6845")) {
            change.ipc$dispatch("6845", new Object[]{this, app, cfg});
            return ;
        }
        // Only the first call sets things up. Later calls return without reading the config again.
        if (initialized) {
            return;
        }

        SkinStat.registerStats();
        // Starts the total-cost window that reportStats measures on every later load.
        lastUpdateTime = SystemClock.uptimeMillis();
        initialized = true;
        pendingReload = false;
        // cfg is read here, so it must be non-null on the first call.
        signChecker = cfg.getSignChecker();
        // From this point, repository updates arrive through dataSourceListener.
        skinInfoRepository.registerFetcher(dataSourceListener, cfg.getSkinName());
        loadGrayState();
        ISkinLoadStateService service = ServiceLocator.getService(ISkinLoadStateService.class);
        if (service != null) {
            service.onSkinInit();
        }
    }

    /**
     * Loads the grayscale configuration status.
     */
    public void loadGrayState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6933")) {
            change.ipc$dispatch("6933", new Object[]{this});
            return ;
        }
        grayInfoRepository.refreshGrayState();
        // The gray state is refreshed first, so the theme manager is enabled only if the updated
        // repository reports an active gray period.
        ThemeManager.instance.setEnabled(grayInfoRepository.isInGrayPeriod());
    }

    /**
     * Records the load durations.
     */
    public final void reportStats() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7001")) {
            change.ipc$dispatch("7001", new Object[]{this});
            return ;
        }
        // Total cost runs from init and load cost from the latest data update. Example: init at
        // 1000 ms, update at 5000 ms and report at 5300 ms give a total of 4300 and a load cost of
        // 300. The clock is read once for each value.
        loadStats.setTotalCost(SystemClock.uptimeMillis() - lastUpdateTime);
        loadStats.setLoadCost(SystemClock.uptimeMillis() - loadStartTime);
    }

    public void clearPendingSkin() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7010")) {
            change.ipc$dispatch("7010", new Object[]{this});
            return ;
        }
        // Acts only after a successful load. It drops the loaded themes and the selected skin,
        // then resets the flag, so calling it again does nothing.
        if (pendingReload) {
            ThemeManager.instance.clearThemes();
            skinInfoRepository.clearSelectedSkin();
            pendingReload = false;
        }
    }

    /**
     * Clears the applied skin on the main thread.
     */
    public final void scheduleApply() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7029")) {
            change.ipc$dispatch("7029", new Object[]{this});
            return ;
        }
        // Posting to the main-looper handler makes the clear run on the main thread, after any
        // messages already queued there, whatever thread calls this.
        handler.post(new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6169")) {
                    change.ipc$dispatch("6169", new Object[]{this});
                    return ;
                }
                clearPendingSkin();
            }
        });
    }

    /**
     * Run through the skin task dispatcher by applySkinData. Each path below either starts a theme
     * load or records a failure code, reports it and schedules a clear.
     */
    public final class SkinLoadTask implements Runnable {
        private static transient IpChange $ipChange;
        public SkinInfo skinInfo;

        public void setSkinInfo(SkinInfo skinInfo) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6262")) {
                change.ipc$dispatch("6262", new Object[]{this, skinInfo});
                return ;
            }
            this.skinInfo = skinInfo;
        }

        @Override
        public void run() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6196")) {
                change.ipc$dispatch("6196", new Object[]{this});
                return ;
            }
            // A null skin or an empty path does nothing at all: no stats, no clear and no failure
            // callback.
            if (skinInfo != null && !TextUtils.isEmpty(skinInfo.dataSkinPath)) {
                // check file exists
                if (!new File(skinInfo.dataSkinPath).exists()) {
                    // Missing file: the costs are stamped, result code 1001 is reported, a clear
                    // is scheduled and the load-state service gets the message.
                    reportStats();
                    loadStats.setResultCode(1001);
                    SkinStat.reportMonitor(loadStats);
                    scheduleApply();
                    ISkinLoadStateService service = ServiceLocator.getService(ISkinLoadStateService.class);
                    if (service != null) {
                        service.onSkinLoadFail("file not exists");
                    }
                    return;
                }

                // load skin:check skin zip md5
                if (signChecker == null || signChecker.check(skinInfo.dataSkinPath, skinInfo.sourceSign)) {
                    // No listener is passed, so only stats and the load-state service learn the
                    // outcome of this load.
                    changeTheme(skinInfo, null);
                } else {
                    reportStats();
                    // A sign mismatch follows the same steps as a missing file but reports code
                    // 1002.
                    loadStats.setResultCode(1002);
                    SkinStat.reportMonitor(loadStats);
                    scheduleApply();
                    ISkinLoadStateService service = ServiceLocator.getService(ISkinLoadStateService.class);
                    if (service != null) {
                        service.onSkinLoadFail("md5 error");
                    }
                }
            }
        }
    }

    /**
     * Loads the package at skinInfo's path through the theme manager. skinInfo must be non-null,
     * because its path and sign are read straight away. The optional listener receives start,
     * success and failure callbacks.
     */
    public void changeTheme(final SkinInfo skinInfo, @Nullable final ISkinLoadListener skinLoadListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6354")) {
            change.ipc$dispatch("6354", new Object[]{this, skinInfo, skinLoadListener});
            return ;
        }
        SkinLogger.logSkinTag("changeTheme start");
        ThemeManager.instance.loadTheme(skinInfo.dataSkinPath, skinInfo.sourceSign, new ThemeLoadListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onStart() {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "5926")) {
                    change1.ipc$dispatch("5926", new Object[]{this});
                    return ;
                }
                if (skinLoadListener != null) {
                    skinLoadListener.onStart();
                }
            }

            @Override
            public void onSuccess() {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "6036")) {
                    change1.ipc$dispatch("6036", new Object[]{this});
                    return ;
                }
                SkinLogger.logSkinTag("changeTheme end success");
                // On success, the skin is selected, the costs are stamped and code 1000 is
                // reported. pendingReload is then set, so a later clearPendingSkin can undo this
                // load.
                skinInfoRepository.setSelectedSkin(skinInfo);
                reportStats();
                loadStats.setResultCode(1000);
                SkinStat.reportMonitor(loadStats);
                SkinStat.reportSkinLoad(skinInfo.id);
                pendingReload = true;
                if (skinLoadListener != null) {
                    skinLoadListener.onSuccess();
                }
                ISkinLoadStateService service = ServiceLocator.getService(ISkinLoadStateService.class);
                if (service != null) {
                    service.onSkinLoadSuccess(skinInfo);
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "5891")) {
                    change1.ipc$dispatch("5891", new Object[]{this, errorInfo});
                    return ;
                }
                SkinLogger.logSkinTag(String.format("changeTheme failed error: %s", errorInfo));
                // Failure stats are stamped and reported only when a listener is given, and no
                // result code is set here. Calls from SkinLoadTask pass null, so those failures
                // reach only the log and the load-state service.
                if (skinLoadListener != null) {
                    reportStats();
                    SkinStat.reportMonitor(loadStats);
                    skinLoadListener.onFailed(loadStats);
                }
                ISkinLoadStateService service = ServiceLocator.getService(ISkinLoadStateService.class);
                if (service != null) {
                    service.onSkinLoadFail(errorInfo);
                }
            }
        });
    }

    public void setDataSource(@Nullable SkinInfoRepository.IDataSource dataSource) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7036")) {
            change.ipc$dispatch("7036", new Object[]{this, dataSource});
            return ;
        }
        // The new value, or null, applies to the next event that dataSourceListener forwards.
        this.dataSource = dataSource;
    }
}
