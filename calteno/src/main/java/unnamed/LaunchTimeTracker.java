/*
 * Measures one app launch and reports it. onFirstActivityCreated resets the per-launch state and
 * registers pageListener, which follows only the first tracked page. That page's state 0 records
 * the visible-init time, state 1 records draw time (T2 = draw − launch start), and state 3 records
 * interactive time (T3 = interactive − draw) and completes the launch. Completion unregisters the
 * listener, reports a BootStartMonitor event and, on a background thread, gathers disk usage that
 * is reported only for cold launches. The setters let other launch phases supply their durations,
 * and timestamps use SystemClock.uptimeMillis.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.application.common.Apm;
import com.taobao.application.common.ApmManager;
import com.calteno.open.launcher.RouterActivity;
import com.calteno.open.seer.adapter.Seer;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

public class LaunchTimeTracker {

    /**
     * Volatile because it is also read by statDiskInfo on a background thread.
     */
    public volatile boolean coldLaunch;
    public long launchStartTime;
    public long t2CostTime;
    public long t3CostTime;
    /**
     * Zero means the launch is not yet complete. After completion it holds the launch duration
     * plus applicationInitCostTime, and only onFirstActivityCreated clears it.
     */
    public long totalCostTime;
    /**
     * Zero until the first frame of the tracked page is seen. onViewInteractive needs it to be
     * above zero before it records anything.
     */
    public long viewDrawTime;
    public long interactiveTime;
    public long firstPageCostTime;
    public long activityInitCostTime;
    public long applicationStartTime;
    public long applicationInitCostTime;
    public long pageSwitchCostTime;
    public long backgroundCostTime;
    public long visibleStartTime;
    public long visibleInitCostTime;
    @Nullable
    public String firstPageName;

    /**
     * Receives page state events from ApmManager between onFirstActivityCreated, which adds it,
     * and onLaunchCompleted, which removes it.
     */
    public Apm.OnPageListener pageListener = new Apm.OnPageListener() {

        public Class<?> splashPageClass = null;

        // Looks up the splash page class once; while the lookup keeps returning null, it is tried
        // again on each event.
        public final void resolveSplashPage() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "18806")) {
                change.ipc$dispatch("18806", new Object[]{this});
                return;
            }
            if (splashPageClass == null) {
                splashPageClass = RouterUris.resolveDestinationClass("/home/splash_page");
            }
        }

        @Override
        public void onPageChanged(String s, int i, long l) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "18820")) {
                change.ipc$dispatch("18820", new Object[]{this, s, i, l});
                return;
            }
            resolveSplashPage();
            // Router and splash pages are skipped, so the first page after them becomes the
            // tracked page.
            if (RouterActivity.class.getName().equals(s)) {
                return;
            }
            // pages are only tracked once the splash page class is known
            if (splashPageClass == null || splashPageClass.getName().equals(s)) {
                return;
            }
            if (firstPageName == null) {
                firstPageName = s;
                Logger4.debug("DAGLauncher", "mFirstPageName=" + firstPageName);
            }
            // Only events for the tracked page go on; with the check above, firstPageName is never
            // null at this point.
            if (firstPageName != null && !TextUtils.equals(firstPageName, s)) {
                return;
            }
            // State 0 ends the visible-init phase, 1 marks the first frame and 3 marks interactive
            // and finishes the launch. State 2 is only logged and falls through to the default.
            switch (i) {
                case 0:
                    Logger4.debug("DAGLauncher", s + "初始化, time=" + l);
                    onAppInitStarted(LaunchTimeTracker.this);
                    break;
                case 1:
                    Logger4.debug("DAGLauncher", s + "第一帧上屏, time=" + l);
                    onViewDrawStarted(LaunchTimeTracker.this);
                    break;
                case 3:
                    Logger4.debug("DAGLauncher", s + " 目标页面可交互, time=" + l);
                    onViewInteractive();
                    onLaunchCompleted();
                    break;
                case 2:
                    Logger4.debug("DAGLauncher", s + " 目标页面可视, time=" + l);
                default:
                    break;
            }
        }
        private static transient IpChange $ipChange;
    };

    /**
     * Returns true because RxJava's fromCallable treats a null result as an error.
     */
    private Boolean runDiskStatsTask() throws Exception {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19148")) {
            return (Boolean) change.ipc$dispatch("19148", new Object[]{this});
        }
        statDiskInfo();
        return true;
    }

    /**
     * Returns 0 when the directory is null or reading it throws, so a failure looks like an empty
     * cache.
     */
    public final long getAppCacheStorageSize(boolean isInternal) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18845")) {
            return (Long) change.ipc$dispatch("18845", new Object[]{this, isInternal});
        }
        try {
            File cacheDir = null;
            if (isInternal) {
                cacheDir = AppContextHolder3.getApplication().getCacheDir();
            } else {
                cacheDir = AppContextHolder3.getApplication().getExternalCacheDir();
            }
            if (cacheDir != null) {
                return getFileSize(cacheDir);
            }
        } catch (Exception ex) {
            Logger4.error("DAGLauncher", "getAppCacheStorageSize: isInternal=" + isInternal + " " + Logger4.getStackTraceString(ex));
        }
        return 0;
    }

    /**
     * Adds up the "image_manager_disk_cache" folders under the internal and external cache
     * directories. A folder that does not exist adds 0 through getFileSize.
     */
    public final long getAppImageStorageSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18907")) {
            return (Long) change.ipc$dispatch("18907", new Object[]{this});
        }
        long totalSize = 0;
        try {
            File internalFile = AppContextHolder3.getApplication().getCacheDir();
            File externalFile = AppContextHolder3.getApplication().getExternalCacheDir();
            if (internalFile != null) {
                File internalImageFile = new File(internalFile, "image_manager_disk_cache");
                totalSize += getFileSize(internalImageFile);
            }
            if (externalFile != null) {
                File externalImageFile = new File(externalFile, "image_manager_disk_cache");
                totalSize += getFileSize(externalImageFile);
            }
            Logger4.debug("DAGLauncher", "getAppImageStorageSize: totalSize=" + totalSize);
        } catch (Exception ex) {
            Logger4.error("DAGLauncher", "getAppImageStorageSize: " + Logger4.getStackTraceString(ex));
        }
        return totalSize;
    }

    /**
     * Measures the parent of the files directory, which is the whole app folder and not just the
     * files in it.
     */
    public final long getAppStorageSize(boolean isInternal) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18925")) {
            return (Long) change.ipc$dispatch("18925", new Object[]{this, isInternal});
        }
        try {
            File fileDir = null;
            if (isInternal) {
                fileDir = AppContextHolder3.getApplication().getFilesDir();
            } else {
                fileDir = AppContextHolder3.getApplication().getExternalFilesDir(null);
            }
            if (fileDir != null) {
                File rootFile = fileDir.getParentFile();
                return getFileSize(rootFile);
            }
        } catch (Exception ex) {
            Logger4.error("DAGLauncher", "getAppStorageSize: isInternal=" + isInternal + " " + Logger4.getStackTraceString(ex));
        }
        return 0;
    }

    public final long getAppVideoStorageSize() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19019")) {
            return (Long) change.ipc$dispatch("19019", new Object[]{this});
        }
        long totalSize = 0;
        try {
            Application application = AppContextHolder3.getApplication();
            boolean externalStorageAvailable = AppContextHolder3.isExternalStorageAvailable();
            File cacheDir = VideoCacheStorageUtils.getAppCacheDirectory(application, externalStorageAvailable, false);
            File externalCacheDir = VideoCacheStorageUtils.getAppCacheDirectory(application, externalStorageAvailable, true);
            if (cacheDir != null) {
                totalSize += getFileSize(cacheDir);
            }
            if (externalCacheDir != null) {
                totalSize += getFileSize(externalCacheDir);
            }
            Logger4.debug("DAGLauncher", "getAppVideoStorageSize: totalSize=" + totalSize);
        } catch (Exception ex) {
            Logger4.error("DAGLauncher", "getAppVideoStorageSize: " + Logger4.getStackTraceString(ex));
        }
        return totalSize;
    }

    /**
     * Walks the directory tree breadth first, adding the length of each regular file and queuing
     * each subdirectory. Canonical paths of visited directories are kept, so a directory reached
     * twice through links is counted once and link cycles end. A base that is a plain file gives
     * 0, because listFiles returns null for it. Example: base/a of 10 bytes and base/sub/b of 5
     * bytes total 15.
     */
    public final long getFileSize(@NonNull File baseFile) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19094")) {
            return (Long) change.ipc$dispatch("19094", new Object[]{this, baseFile});
        }
        if (!baseFile.exists()) {
            return 0;
        }
        long totalSize = 0;
        Queue<File> fileQueue = new LinkedList<>();
        Set<String> alreadyRecordFileSet = new HashSet<>();
        fileQueue.add(baseFile);
        while (!fileQueue.isEmpty()) {
            File curFile = fileQueue.poll();
            try {
                String canonicalPath = curFile.getCanonicalPath();
                if (!alreadyRecordFileSet.add(canonicalPath)) {
                    continue;
                }
            } catch (Exception ex) {
                Logger4.error("DAGLauncher", "getFileSize: get canonical path exception " + ex);
                // A directory whose canonical path cannot be read is skipped together with
                // everything under it.
                continue;
            }
            File[] files = curFile.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isFile()) {
                    totalSize += file.length();
                } else if (file.isDirectory()) {
                    fileQueue.add(file);
                }
            }
        }
        return totalSize;
    }

    /**
     * Expects setApplicationStartTime to have been called earlier with an uptimeMillis value;
     * otherwise the subtraction starts from 0.
     */
    public void onApplicationInitFinish() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19160")) {
            change.ipc$dispatch("19160", new Object[]{this});
            return;
        }
        applicationInitCostTime = SystemClock.uptimeMillis() - applicationStartTime;
        Logger4.debug("DAGLauncher", "onApplicationInitFinish, mApplicationInitCostTime=" + applicationInitCostTime);
    }

    /**
     * Synchronized, and the zero check lets only the first call per launch cycle report.
     * trackInternal then adds the application init time, so totalCostTime is non-zero and later
     * calls do nothing. Example: launch start 1000 and end 2500 give 1500; with an application
     * init cost of 300, 1800 is reported.
     */
    public synchronized void onLaunchCompleted() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19167")) {
            change.ipc$dispatch("19167", new Object[]{this});
            return;
        }
        if (totalCostTime == 0) {
            final long endTime = SystemClock.uptimeMillis();
            totalCostTime = endTime - launchStartTime;
            Logger4.debug("DAGLauncher", "onLaunchCompleted," +
                    "mT2CostTime= " + t2CostTime +
                    ", mT3CostTime= " + t3CostTime +
                    ", ActivityTotalTime= " + totalCostTime);
            ApmManager.removePageListener(pageListener);
            trackInternal();
            // Disk scanning can walk many files, so it runs on a new thread instead of the
            // caller's.
            Observable.fromCallable(() -> runDiskStatsTask()).subscribeOn(RxSchedulers.getNewThread()).subscribe();
        }
    }

    public final void onViewDrawStart() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19195")) {
            change.ipc$dispatch("19195", new Object[]{this});
            return;
        }
        // Only the first frame counts. Example: launch start 1000 and draw 1400 give T2 = 400.
        if (viewDrawTime == 0) {
            viewDrawTime = SystemClock.uptimeMillis();
            t2CostTime = viewDrawTime - launchStartTime;
            Logger4.debug("DAGLauncher", "onViewDrawStart, mT2CostTime=" + t2CostTime);
        }
    }

    public synchronized void onViewInteractive() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19201")) {
            change.ipc$dispatch("19201", new Object[]{this});
            return;
        }
        // Needs a recorded draw time, so an interactive event before the first frame is ignored
        // and T3 stays 0. Example: draw 1400 and interactive 1900 give T3 = 500.
        if (interactiveTime == 0 && viewDrawTime > 0) {
            interactiveTime = SystemClock.uptimeMillis();
            t3CostTime = interactiveTime - viewDrawTime;
            Logger4.debug("DAGLauncher", "onViewInteractive, mT3CostTime=" + t3CostTime);
        }
    }

    /**
     * Not guarded, so each state 0 event for the tracked page overwrites the value.
     * visibleStartTime comes from a warm launch or from setPageSwitchCostTime.
     */
    public final void onVisibleStart() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19242")) {
            change.ipc$dispatch("19242", new Object[]{this});
            return;
        }
        visibleInitCostTime = SystemClock.uptimeMillis() - visibleStartTime;
        Logger4.debug("DAGLauncher", "onVisibleStart, mVisibleInitCostTime=" + visibleInitCostTime);
    }

    /**
     * Starts a new measurement and clears the per-launch values. On a cold launch, durations set
     * before this call are kept for the report; on a warm launch they are cleared, and
     * visible-init timing starts from this launch.
     */
    public void onFirstActivityCreated(boolean coldLaunch) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19263")) {
            change.ipc$dispatch("19263", new Object[]{this, coldLaunch});
            return;
        }
        Logger4.debug("DAGLauncher", "onFirstActivityCreated  resetTrackMonitorState");
        ApmManager.addPageListener(pageListener);
        firstPageName = null;
        this.coldLaunch = coldLaunch;
        launchStartTime = SystemClock.uptimeMillis();
        viewDrawTime = 0;
        interactiveTime = 0;
        t2CostTime = 0;
        t3CostTime = 0;
        totalCostTime = 0;
        pageSwitchCostTime = 0;
        if (!coldLaunch) {
            firstPageCostTime = 0;
            applicationInitCostTime = 0;
            activityInitCostTime = 0;
            backgroundCostTime = 0;
            visibleStartTime = launchStartTime;
        }
    }

    public void setFirstPageCostTime(long time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19346")) {
            change.ipc$dispatch("19346", new Object[]{this, time});
            return;
        }
        firstPageCostTime = time;
    }

    public void setActivityInitCostTime(long time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19379")) {
            change.ipc$dispatch("19379", new Object[]{this, time});
            return;
        }
        activityInitCostTime = time;
    }

    public void setApplicationStartTime(long time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19406")) {
            change.ipc$dispatch("19406", new Object[]{this, time});
            return;
        }
        applicationStartTime = time;
    }

    public void setPageSwitchCostTime(long time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19437")) {
            change.ipc$dispatch("19437", new Object[]{this, time});
            return;
        }
        // Also marks the start of the visible-init phase that onVisibleStart closes.
        pageSwitchCostTime = time;
        visibleStartTime = SystemClock.uptimeMillis();
    }

    public void setBackgroundCostTime(long time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19471")) {
            change.ipc$dispatch("19471", new Object[]{this, time});
            return;
        }
        this.backgroundCostTime = time;
    }

    public final void statDiskInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19485")) {
            change.ipc$dispatch("19485", new Object[]{this});
            return;
        }
        try {
            // Disk usage is gathered and reported only for cold launches. The total adds the data
            // and system partitions, while the free space is for the data partition alone.
            if (coldLaunch) {
                long totalSpace = Environment.getDataDirectory().getTotalSpace() +
                        Environment.getRootDirectory().getTotalSpace();
                long freeSpace = Environment.getDataDirectory().getFreeSpace();
                long appInternalStorageSize = getAppStorageSize(true);
                long appExternalStorageSize = getAppStorageSize(false);
                long appInternalCacheStorageSize = getAppCacheStorageSize(true);
                long appExternalCacheStorageSize = getAppCacheStorageSize(false);
                long appImageStorageSize = getAppImageStorageSize();
                long appVideoStorageSize = getAppVideoStorageSize();
                Logger4.debug("DAGLauncher",
                        "statDiskInfo: totalSpace=" + totalSpace +
                                ", freeSpace=" + freeSpace +
                                ", appInternalStorageSize=" + appInternalStorageSize +
                                ", appExternalStorageSize=" + appExternalStorageSize +
                                ", appInternalCacheStorageSize=" + appInternalCacheStorageSize +
                                ", appExternalCacheStorageSize=" + appExternalCacheStorageSize +
                                ", appImageStorageSize=" + appImageStorageSize +
                                ", appVideoStorageSize=" + appVideoStorageSize);
                DiskInfoTarget.Builder builder = DiskInfoTarget.Builder.create();
                builder.addTotalSpace(totalSpace)
                        .addFreeSpace(freeSpace)
                        .addInternalStorageSize(appInternalStorageSize)
                        .addExternalStorageSize(appExternalStorageSize)
                        .addInternalCacheSize(appInternalCacheStorageSize)
                        .addExternalCacheSize(appExternalCacheStorageSize)
                        .addImageStorageSize(appImageStorageSize)
                        .addVideoStorageSize(appVideoStorageSize);
                DiskInfoTarget target = builder.build();
                Seer.getMonitorTracker().monitor(target);
            }
        } catch (Exception ex) {
            Logger4.error("DAGLauncher", "statDiskInfo: " + Logger4.getStackTraceString(ex));
        }
    }

    /**
     * Builds the launch report from the current fields, with boot type "0" for cold and "1" for
     * warm. It also adds the application init cost to totalCostTime, so it should run once per
     * completed launch.
     */
    public final void trackInternal() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19502")) {
            change.ipc$dispatch("19502", new Object[]{this});
            return;
        }
        Logger4.debug("DAGLauncher", "trackInternal");
        BootStartMonitor.Builder builder = BootStartMonitor.Builder.create();
        builder.bootType(coldLaunch ? "0" : "1");
        if (ProcessUtils.isMainProcess()) {
            builder.processName("main");
        } else {
            builder.processName(ProcessUtils.getProcessName());
        }
        totalCostTime = totalCostTime + applicationInitCostTime;
        Logger4.debug("DAGLauncher", "trackInternal, mTotalCostTime=" + totalCostTime);
        builder.totalTime(totalCostTime);
        builder.t2Time(t2CostTime);
        builder.t3Time(t3CostTime);
        builder.appTime(applicationInitCostTime);
        builder.mATime(firstPageCostTime);
        builder.mFATime(pageSwitchCostTime);
        builder.deviceLevel(DeviceLevelHelper.getDeviceLevel());
        builder.fdTime(activityInitCostTime);
        builder.smTime(backgroundCostTime);
        builder.viTime(visibleInitCostTime);
        builder.cpuAbi(Build.CPU_ABI);
        BootStartMonitor bootStartEvent = builder.build();
        Seer.getMonitorTracker().monitor(bootStartEvent);
    }

    /**
     * Static bridges through which the anonymous page listener calls back into the tracker and
     * reads or sets its first page; the setter returns the value it stored.
     */
    public static void onAppInitStarted(LaunchTimeTracker tracker) {
        tracker.onVisibleStart();
    }

    public static void onViewDrawStarted(LaunchTimeTracker tracker) {
        tracker.onViewDrawStart();
    }

    public static String getFirstPageName(LaunchTimeTracker tracker) {
        return tracker.firstPageName;
    }

    public static String setFirstPageName(LaunchTimeTracker tracker, String str) {
        return (tracker.firstPageName = str);
    }

    /**
     * When a replacement object is held here and supports a method's id, that method forwards its
     * arguments to it and skips its own body.
     */
    private static transient IpChange $ipChange;
}
