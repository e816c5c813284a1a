/*
 * Uploads the remote log on a timer while the app is in the foreground, and once more when it goes
 * to the background, with both switched by the remote_log_config dictionary in Agua. The
 * constructor hooks four sources: query flag changes, network changes, Agua updates and app
 * foreground/background; the first three are moved to the main thread before acting. Events lead
 * to tryToUploadLogUsingTimer, which starts the single Timer only when canUploadLog passes, or to
 * stopTimer, and timerStarted prevents double starts and cancels. latestUploadTime, written by
 * both the timer task and forceUploadLog, lets getTime measure the next wait from the last upload.
 */
package com.calteno.open.launcher.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.alibaba.android.agua.export.base.AguaUpdateInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.net.NetworkStateChangeReceiver;
import com.calteno.open.foundation.utils.system.Timer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;

import unnamed.AguaManagerImpl;
import unnamed.Logger4;
import unnamed.NetworkState;
import unnamed.NetworkStatus;
import unnamed.ThreadManager;
import unnamed.TimeUtils2;
import unnamed.TimerIds;
import unnamed.TopActivityTracker;

@Deprecated
public class PositiveUploadLogManager {

    private static transient IpChange $ipChange;

    /**
     * Key names inside the remote_log_config dictionary; every read in this class passes that
     * dictionary name with one of these keys and its own default.
     */
    public @interface PositiveUploadAguaKeys {
        /**
         * Agua是否允许上报日志
         * 类型：Boolean
         */
        String AGUA_KEY_UPLOAD_LOG_ENABLE = "positive_upload_log_enable";
        /**
         * Agua是否强制上报日志：退到后台时
         * 类型：Boolean
         */
        String AGUA_KEY_FORCE_UPLOAD_LOG_ENTER_BACKGROUND = "positive_force_upload_log_enter_background";
        /**
         * Agua是否强制上报日志: 进入前台时
         */
        String AGUA_KEY_FORCE_UPLOAD_LOG_ENTER_FOREGROUND = "positive_force_upload_log_enter_foreground";
        /**
         * Agua定时周期上报日志间隔
         * 单位：秒
         * 类型：Integer
         */
        String AGUA_KEY_UPLOAD_LOG_INTERVAL = "positive_upload_log_interval";
        /**
         * Agua是否允许定时周期上报日志
         * 类型：Boolean
         */
        String AGUA_KEY_CYCLIC_UPLOAD_LOG_ENABLE = "cyclic_upload_enable";
    }

    /**
     * Holder idiom: the manager, and with it every listener registration in the constructor, is
     * created on the first getInstance call.
     */
    public static final class InstanceHolder {
        public static final PositiveUploadLogManager instance = new PositiveUploadLogManager();

        private InstanceHolder() {

        }

        public static PositiveUploadLogManager getInstance() {
            return instance;
        }

    }

    public static PositiveUploadLogManager getInstance() {
        // If the runtime supports this id, $ipChange handles the call and the body is skipped;
        // most methods here begin with the same guard.
        if (AndroidInstantRuntime.support($ipChange, "14933")) {
            return (PositiveUploadLogManager) $ipChange.ipc$dispatch("14933", new Object[0]);
        }

        return InstanceHolder.getInstance();
    }

    /**
     * Read by canUploadLog(false); changed by the app state listener and, at the end of
     * construction, seeded from TopActivityTracker.
     */
    public boolean inForeground = false;
    /**
     * True between a start and a stop of the timer, so repeated triggers start it once and cancel
     * it once.
     */
    public boolean timerStarted;
    /**
     * Server time in ms of the last upload, 0 until the first one; getTime measures the next delay
     * from it.
     */
    public long latestUploadTime;
    /**
     * Created by getOrCreateTimer on first use and then reused; it stays null until the first
     * start.
     */
    public Timer timer;
    /**
     * Null when ServiceManager has no IAccountService; then no listener is registered, and
     * isQueryFlagBlocked treats the flag as not "1".
     */
    @Nullable
    public IAccountService accountService;

    private PositiveUploadLogManager() {
        accountService = ServiceManager.instance.getService(IAccountService.class);
        // Every listener below depends on this check, so without an account service the manager
        // reacts to no events, and only direct calls to its public methods can start the timer.
        if (accountService != null) {
            // Each of these three listeners goes through a post* method that reruns the handler on
            // the main thread, where timerStarted and inForeground are also written.
            accountService.registerQueryFlagChangeListener((oldFlag, newFlag) ->
                    postQueryFlagChange(oldFlag, newFlag));
            NetworkStateChangeReceiver.getInstance().addListener(this::postNetworkStateChange);
            AguaManagerImpl.getInstance().registerUpdateListener(this::postAguaUpdate);
            TopActivityTracker.addAppStateListener(new AppStateListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onEnterBackground() {
                    if (AndroidInstantRuntime.support($ipChange, "14315")) {
                        $ipChange.ipc$dispatch("14315", new Object[]{this});
                        return;
                    }

                    // Reads the background switch first so the log line records it; a missing key
                    // counts as true.
                    boolean forceUploadEnterBackground = readForceUploadConfig();
                    logInfo(
                            "AppLifeCycleMonitor",
                            "onEnterBackground, forceUploadEnterBackground: " + forceUploadEnterBackground
                    );
                    // Cleared before forceUploadLog, which passes ignoreForeAndBack true and so
                    // still uploads in the background.
                    inForeground = false;
                    // The timer stops on every move to the background, whatever the switch says.
                    stopTimerFor(PositiveUploadLogManager.this);
                    if (forceUploadEnterBackground) {
                        forceUploadLogFor(PositiveUploadLogManager.this);
                    }
                }

                @Override
                public void onEnterForeground() {
                    if (AndroidInstantRuntime.support($ipChange, "14324")) {
                        $ipChange.ipc$dispatch("14324", new Object[]{this});
                        return;
                    }

                    logInfo("AppLifeCycleMonitor", "onEnterForeground");
                    // Must be set before tryToUploadLogUsingTimer, because canUploadLog(false)
                    // rejects the call while inForeground is false.
                    inForeground = true;
                    tryToUploadLogUsingTimer();
                }
            });
        } else {
            log("init", "AccountService is not found");
        }
        // Seeded after the registrations, so a manager created while the app is already visible
        // can pass canUploadLog(false) when start() runs.
        inForeground = TopActivityTracker.isInForeground();
    }

    /**
     * Called by the account service listener; it defers onQueryFlagChanged to the main thread
     * through runQueryFlagChange.
     */
    private void postQueryFlagChange(String oldFlag, String newFlag) {
        if (AndroidInstantRuntime.support($ipChange, "15056")) {
            $ipChange.ipc$dispatch("15056", new Object[]{this, oldFlag, newFlag});
            return;
        }

        ThreadManager.runOnMainThread(
                () -> runQueryFlagChange(oldFlag, newFlag)
        );
    }

    /**
     * Ignores the NetworkState value; onNetworkStateChanged reads the connection state again on
     * the main thread.
     */
    private void postNetworkStateChange(NetworkState networkState) {
        if (AndroidInstantRuntime.support($ipChange, "15075")) {
            $ipChange.ipc$dispatch("15075", new Object[]{this, networkState});
            return;
        }

        ThreadManager.runOnMainThread(
                () -> onNetworkStateChanged()
        );
    }

    /**
     * Forwards the Agua update to handleAguaUpdate on the main thread through
     * handleAguaUpdateAsync.
     */
    private void postAguaUpdate(AguaUpdateInfo aguaUpdateInfo) {
        if (AndroidInstantRuntime.support($ipChange, "15083")) {
            $ipChange.ipc$dispatch("15083", new Object[]{this, aguaUpdateInfo});
            return;
        }

        ThreadManager.runOnMainThread(
                () -> handleAguaUpdateAsync(aguaUpdateInfo)
        );
    }

    private void runQueryFlagChange(String oldFlag, String newFlag) {
        if (AndroidInstantRuntime.support($ipChange, "15110")) {
            $ipChange.ipc$dispatch("15110", new Object[]{this, oldFlag, newFlag});
            return;
        }

        onQueryFlagChanged(oldFlag, newFlag);
    }

    private void handleAguaUpdateAsync(AguaUpdateInfo aguaUpdateInfo) {
        if (AndroidInstantRuntime.support($ipChange, "15242")) {
            $ipChange.ipc$dispatch("15242", new Object[]{this, aguaUpdateInfo});
            return;
        }

        handleAguaUpdate(aguaUpdateInfo);
    }

    /**
     * 当Agua更新时，主动调用tryToUploadLogUsingTimer或者stopTimer
     */
    public final void handleAguaUpdate(@Nullable AguaUpdateInfo aguaUpdateInfo) {
        if (AndroidInstantRuntime.support($ipChange, "15009")) {
            $ipChange.ipc$dispatch("15009", new Object[]{this, aguaUpdateInfo});
            return;
        }

        // A null update, or any status other than FINISHED or INITIALIZED, changes nothing.
        if (aguaUpdateInfo != null) {
            AguaUpdateInfo.Status status = aguaUpdateInfo.getStatus();
            if (status == AguaUpdateInfo.Status.FINISHED || status == AguaUpdateInfo.Status.INITIALIZED) {
                // The timer needs both positive_upload_log_enable and cyclic_upload_enable, each
                // false when absent; if either is off, a running timer is cancelled.
                if (AguaManagerImpl.getInstance().getDictValue("remote_log_config",
                        PositiveUploadAguaKeys.AGUA_KEY_UPLOAD_LOG_ENABLE, false) && AguaManagerImpl.getInstance().getDictValue(
                        "remote_log_config",
                        PositiveUploadAguaKeys.AGUA_KEY_CYCLIC_UPLOAD_LOG_ENABLE, false)) {
                    log("AguaUpdate", "upload log enable is true, call tryToUploadLogUsingTimer");
                    tryToUploadLogUsingTimer();
                } else {
                    log("AguaUpdate", "upload log enable is false, call stopTimer");
                    stopTimer();
                }
            }
        }
    }

    /**
     * Called by the start-up task: the listeners are set up by the constructor, and an app that is
     * already in the foreground starts the cyclic upload timer now.
     */
    public final void start() {
        ThreadManager.runOnMainThread(this::tryToUploadLogUsingTimer);
    }

    /**
     * Start path shared by every trigger: it returns silently when cyclic upload is off, and
     * otherwise starts the timer once if canUploadLog(false) passes.
     */
    @UiThread
    public void tryToUploadLogUsingTimer() {
        if (AndroidInstantRuntime.support($ipChange, "15424")) {
            $ipChange.ipc$dispatch("15424", new Object[]{this});
            return;
        }

        final boolean cyclicUploadEnable = AguaManagerImpl.getInstance().getDictValue(
                "remote_log_config",
                PositiveUploadAguaKeys.AGUA_KEY_CYCLIC_UPLOAD_LOG_ENABLE, false
        );
        if (!cyclicUploadEnable) {
            return;
        }

        boolean canUploadLog = canUploadLog(false);
        log("tryToUploadLogUsingTimer", "canUploadLog: " + canUploadLog);
        // When the checks fail, a running timer is left alone; only the stop paths cancel it.
        if (canUploadLog) {
            if (!timerStarted) {
                timerStarted = true;
                // Creates the Timer on first use and starts it under the POSITIVE_UPLOAD_LOG id,
                // the same id that stopTimer cancels.
                getOrCreateTimer().start(TimerIds.POSITIVE_UPLOAD_LOG);
                log("tryToUploadLogUsingTimer", "timer start success");
            } else {
                log("tryToUploadLogUsingTimer", "timer is already start");
            }
        }
    }

    /**
     * Cancels the upload timer and clears the flag when timerStarted is set; a call when nothing
     * was started only logs.
     */
    public final void stopTimer() {
        if (AndroidInstantRuntime.support($ipChange, "15337")) {
            $ipChange.ipc$dispatch("15337", new Object[]{this});
            return;
        }

        if (timerStarted) {
            timerStarted = false;
            // The flag is cleared first, so even when no Timer exists the next
            // tryToUploadLogUsingTimer can start one.
            if (timer == null) {
                log("stopTimer", "timer is null");
            } else {
                getOrCreateTimer().cancel(TimerIds.POSITIVE_UPLOAD_LOG);
                log("stopTimer", "stop success");
            }
        } else {
            Logger4.i("PositiveUploadLogManager", "stopTimer timer is not start");
        }
    }

    /**
     * Checks run in order: foreground (unless ignoreForeAndBack), query flag,
     * positive_upload_log_enable (false when missing), then network; the first failing check
     * returns false. The timer path passes false and forceUploadLog passes true.
     */
    public final boolean canUploadLog(boolean ignoreForeAndBack) {
        if (AndroidInstantRuntime.support($ipChange, "14697")) {
            return (boolean) $ipChange.ipc$dispatch("14697", new Object[]{this, ignoreForeAndBack});
        }

        if (!ignoreForeAndBack) {
            if (!inForeground) {
                log("canUploadLog", "App runs in background, return false");
                return false;
            }
        } else {
            log("canUploadLog", "ignoreForeAndBack: true");
        }
        if (isQueryFlagBlocked()) {
            return false;
        }
        boolean enable = AguaManagerImpl.getInstance().getDictValue(
                "remote_log_config",
                PositiveUploadAguaKeys.AGUA_KEY_UPLOAD_LOG_ENABLE, false
        );
        if (!enable) {
            log("canUploadLog", "Agua positive upload log is disable, return false");
            return false;
        }
        if (!NetworkStatus.isNetworkConnected()) {
            log("canUploadLog", "Network is not connected, return false");
            return false;
        }
        log("canUploadLog", "return true");
        return true;
    }

    /**
     * Blocks only when no IDevConfigService is registered and the account query flag is not "1".
     * For example, with IDevConfigService present it returns false whatever the flag; without it,
     * a flag of "0" or a missing account service returns true.
     */
    public final boolean isQueryFlagBlocked() {
        if (AndroidInstantRuntime.support($ipChange, "14762")) {
            return (boolean) $ipChange.ipc$dispatch("14762", new Object[]{this});
        }

        if (ServiceManager.instance.getService(IDevConfigService.class) == null
                && (accountService == null || !TextUtils.equals("1", accountService.getQueryFlag()))) {
            log("canUploadLog", "Current queryFlag return false");
            return true;
        }
        return false;
    }

    /**
     * Reads positive_force_upload_log_enter_background, true when absent; called on each move to
     * the background.
     */
    public final boolean readForceUploadConfig() {
        if (AndroidInstantRuntime.support($ipChange, "14769")) {
            return (boolean) $ipChange.ipc$dispatch("14769", new Object[]{this});
        }

        boolean forceUploadEnterBackground = AguaManagerImpl.getInstance().getDictValue(
                "remote_log_config",
                PositiveUploadAguaKeys.AGUA_KEY_FORCE_UPLOAD_LOG_ENTER_BACKGROUND, true
        );
        log("forceUploadEnterBackground", "forceUpload: " + forceUploadEnterBackground);
        return forceUploadEnterBackground;
    }

    /**
     * Reconnecting tries to start the timer and disconnecting cancels it; the other conditions are
     * left to canUploadLog.
     */
    public final void onNetworkStateChanged() {
        if (AndroidInstantRuntime.support($ipChange, "15024")) {
            $ipChange.ipc$dispatch("15024", new Object[]{this});
            return;
        }

        if (NetworkStatus.isNetworkConnected()) {
            log("onNetworkStateChanged", "network is connected, call tryToUploadLogUsingTimer");
            tryToUploadLogUsingTimer();
        } else {
            log("onNetworkStateChanged", "network is disconnected, call stopTimer");
            stopTimer();
        }
    }

    public final void onQueryFlagChanged(String oldFlag, String newFlag) {
        if (AndroidInstantRuntime.support($ipChange, "15031")) {
            $ipChange.ipc$dispatch("15031", new Object[]{this, oldFlag, newFlag});
            return;
        }

        // Only a new flag equal to "1" tries to start the timer; any other value, null included,
        // stops it, matching the test in isQueryFlagBlocked.
        if (TextUtils.equals("1", newFlag)) {
            log("onQueryFlagChanged", "oldFlag: " + oldFlag + " newFlag: " + newFlag + ", call tryToUploadLogUsingTimer");
            tryToUploadLogUsingTimer();
        } else {
            log("onQueryFlagChanged", "oldFlag: " + oldFlag + " newFlag: " + newFlag + ", call stopTimer");
            stopTimer();
        }
    }

    /**
     * One-off upload that skips the foreground check; it records latestUploadTime before
     * uploading, so the timer's next getTime waits a full interval from now.
     */
    public final void forceUploadLog() {
        if (AndroidInstantRuntime.support($ipChange, "14880")) {
            $ipChange.ipc$dispatch("14880", new Object[]{this});
            return;
        }

        final boolean canUploadLog = canUploadLog(true);
        log("forceUploadLog", "canUploadLog: " + canUploadLog);
        if (canUploadLog) {
            latestUploadTime = TimeUtils2.getCurrentServerTime();
            RemoteLogger.upload("PositiveUploadLogManager");
        }
    }

    public final long getUploadIntervalMillis() {
        if (AndroidInstantRuntime.support($ipChange, "14939")) {
            return (long) $ipChange.ipc$dispatch("14939", new Object[]{this});
        }

        int intervalInSeconds = AguaManagerImpl.getInstance().getDictValue(
                "remote_log_config",
                PositiveUploadAguaKeys.AGUA_KEY_UPLOAD_LOG_INTERVAL, 60
        );
        // The multiplication by 1000L is done in long, so large second counts do not overflow int;
        // the default of 60 becomes 60000 ms.
        long interval = intervalInSeconds * 1000L;
        log("getIntervalInMills", "interval: " + interval);
        return interval;
    }

    /**
     * Builds the single Timer on the first call; its config supplies the POSITIVE_UPLOAD_LOG id,
     * the upload task and the delay from getTime.
     */
    public final Timer getOrCreateTimer() {
        if (AndroidInstantRuntime.support($ipChange, "15002")) {
            return (Timer) $ipChange.ipc$dispatch("15002", new Object[]{this});
        }

        if (timer == null) {
            timer = new Timer(new Timer.IConfig() {
                private static transient IpChange $ipChange;

                @Override
                public int getId() {
                    if (AndroidInstantRuntime.support($ipChange, "14477")) {
                        return (int) $ipChange.ipc$dispatch("14477", new Object[]{this});
                    }

                    return TimerIds.POSITIVE_UPLOAD_LOG;
                }

                @Override
                public Runnable getRunnable() {
                    if (AndroidInstantRuntime.support($ipChange, "14489")) {
                        return (Runnable) $ipChange.ipc$dispatch("14489", new Object[]{this});
                    }

                    // Each run records latestUploadTime and uploads without checking canUploadLog
                    // again; the network text in its log message is fixed, not measured.
                    return new Runnable() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void run() {
                            if (AndroidInstantRuntime.support($ipChange, "14375")) {
                                $ipChange.ipc$dispatch("14375", new Object[]{this});
                                return;
                            }

                            logInfo("timer", "call uploadLog, isNetworkConnected: true, call uploadLog");
                            latestUploadTime = TimeUtils2.getCurrentServerTime();
                            RemoteLogger.upload("PositiveUploadLogManager");
                        }
                    };
                }

                @Override
                public int getTime() {
                    if (AndroidInstantRuntime.support($ipChange, "14554")) {
                        return (int) $ipChange.ipc$dispatch("14554", new Object[]{this});
                    }

                    // Delay before the next upload is the interval minus the time since the last
                    // one. For example, a 60000 ms interval and an upload 15000 ms ago return
                    // 45000, while an upload 70000 ms ago returns 0. While latestUploadTime is
                    // still 0, the elapsed value is the whole server time, so any interval shorter
                    // than that gives 0.
                    long interval = getUploadIntervalMillisOf(PositiveUploadLogManager.this);
                    long currentTime = TimeUtils2.getCurrentServerTime();
                    long intervalSinceLatestUpload = currentTime - getLatestUploadTime(PositiveUploadLogManager.this);
                    if (intervalSinceLatestUpload >= interval) {
                        logInfo("timer", "getInterval, intervalSinceLatestUpload is grater than interval, return 0");
                        return 0;
                    }
                    long ret = interval - intervalSinceLatestUpload;
                    logInfo("timer", "getInterval, return: " + ret);
                    // Clamped so the int cast cannot wrap when a large configured interval leaves
                    // more than Integer.MAX_VALUE ms.
                    if (ret > Integer.MAX_VALUE) {
                        return Integer.MAX_VALUE;
                    }
                    return (int) ret;
                }
            });
        }
        return timer;
    }

    /**
     * All messages go to RemoteLogger.info under the PositiveUploadLogManager tag, with the method
     * name as a second tag.
     */
    public static void log(String methodName, String msg) {
        if (AndroidInstantRuntime.support($ipChange, "15299")) {
            $ipChange.ipc$dispatch("15299", new Object[]{methodName, msg});
            return;
        }

        RemoteLogger.info("PositiveUploadLogManager", methodName, msg);
    }

    /**
     * Static accessors that take the manager explicitly; the anonymous classes above reach the
     * outer instance through them.
     */
    public static long getLatestUploadTime(PositiveUploadLogManager manager) {
        return manager.latestUploadTime;
    }

    public static long getUploadIntervalMillisOf(PositiveUploadLogManager manager) {
        return manager.getUploadIntervalMillis();
    }

    public static void logInfo(String methodName, String msg) {
        log(methodName, msg);
    }

    public static void stopTimerFor(PositiveUploadLogManager manager) {
        manager.stopTimer();
    }

    public static void forceUploadLogFor(PositiveUploadLogManager manager) {
        manager.forceUploadLog();
    }

    /**
     * Assigns and returns the new value, like a plain assignment expression.
     */
    public static long setLatestUploadTime(PositiveUploadLogManager manager, long latestUploadTime) {
        return manager.latestUploadTime = latestUploadTime;
    }

    public static boolean isForceUploadOnEnterBackground(PositiveUploadLogManager manager) {
        return manager.readForceUploadConfig();
    }
}
