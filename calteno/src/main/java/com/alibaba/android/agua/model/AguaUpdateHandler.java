/*
 * Tracks whether a config fetch is running, decides whether a new one is due, and guards a running
 * fetch with a 60-second timeout. startUpdate sets the updating flag for its type, records an
 * uptime stamp and schedules mTimeOutCheck. finishUpdate clears that flag and cancels the check,
 * and on success it stores the server time as the cache's last-updated time. needUpdate refuses
 * while either flag is set; otherwise it compares the elapsed server time with the cache's
 * interval. Config type 0 means the common config; every other value goes to the all-config flag
 * and the user timer.
 */
package com.alibaba.android.agua.model;

import android.os.SystemClock;

import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.model.utils.AguaModelHelper;
import com.alibaba.android.agua.util.TraceUtil;

import unnamed.ThreadManager;

public class AguaUpdateHandler {

    /**
     * Timeout in milliseconds. The watchdog uses it to recover a fetch, and needUpdate uses it to
     * log a stale fetch.
     */
    private static final long TIME_OUT = 60 * 1000L;

    private volatile boolean mAllConfigUpdating;
    private final AguaFetchTimer mCommonFetchTimer = new AguaFetchTimer();
    private volatile boolean mCommonUpdating;
    /**
     * Type passed to the last startUpdate, so that finishUpdate(boolean) closes the same type.
     */
    private volatile int updateConfigType;
    /**
     * SystemClock.uptimeMillis() at the last startUpdate. It stays 0 until the first start, which
     * needUpdate checks before measuring a fetch's age.
     */
    private long lastUpdateTime;
    private final AguaFetchTimer mUserFetchTimer = new AguaFetchTimer();

    /**
     * Watchdog posted by startUpdate. If a fetch is still flagged after more than TIME_OUT, it
     * reports it. When auto recover is enabled, it also clears the flag for the holder's config
     * type, so later needUpdate calls are not blocked.
     */
    private Runnable mTimeOutCheck = new Runnable() {
        @Override
        public void run() {
            if (isUpdating()) {
                long updateCostTime = SystemClock.uptimeMillis() - lastUpdateTime;
                if (updateCostTime > TIME_OUT) {
                    TraceUtil.errorAndMonitor("timeout", "request not callback 60s,cost:" + updateCostTime);
                    if (AguaEnv.getInstance().getAguaConfig().enableAutoRecover()) {
                        changeUpdatingStatus(false, AguaTokenHolder.getInstance().configType());
                    }
                }
            }
        }
    };

    public AguaUpdateHandler() {
        init();
    }

    /**
     * Synchronized with isUpdating, so both flags are written and read under the same lock.
     */
    public synchronized void changeUpdatingStatus(boolean updating, int configType) {
        if (configType == 0) {
            this.mCommonUpdating = updating;
            TraceUtil.detail("changeUpdatingStatus", "common:" + updating);
        } else {
            this.mAllConfigUpdating = updating;
            TraceUtil.detail("changeUpdatingStatus", "all:" + updating);
        }
    }

    /**
     * Clears pending work on both timers first. For a non-zero type it also stops the common
     * timer, so only the user timer is handed back to run.
     */
    public AguaFetchTimer chooseTimer(int configType) {
        removeAutoUpdate();
        if (configType == 0) {
            return mCommonFetchTimer;
        }
        mCommonFetchTimer.stop();
        return mUserFetchTimer;
    }

    /**
     * The last-updated time advances only on success, so after a failed fetch needUpdate can allow
     * a retry at its next check. The pending watchdog is cancelled here either way.
     */
    public void finishUpdate(int configType, boolean success) {
        if (success) {
            AguaFileCacheManager.getInstance().chooseConfigType(configType).setLastUpdatedTime(
                AguaModelHelper.currentServerTimeMillis());
        }
        changeUpdatingStatus(false, configType);
        ThreadManager.cancelTask(mTimeOutCheck);
        TraceUtil.detail("finishUpdate", "configType:" + configType + " success:" + success);
    }

    public void init() {
        mAllConfigUpdating = false;
        mCommonUpdating = false;
        updateConfigType = 0;
        removeAutoUpdate();
        mCommonFetchTimer.init();
        mUserFetchTimer.init();
    }

    public synchronized boolean isUpdating() {
        return mAllConfigUpdating || mCommonUpdating;
    }

    public boolean needUpdate(int configType, boolean force) {
        // While any fetch is flagged, no new one starts. A fetch older than TIME_OUT is only
        // logged at this point and is not cleared.
        if (isUpdating()) {
            long current = SystemClock.uptimeMillis();
            if (lastUpdateTime > 0 && current - lastUpdateTime > TIME_OUT) {
                TraceUtil.errorAndMonitor("needUpdate", "ignore update because is updating,configType:" + configType);
            }
            return false;
        }

        if (force) {
            return true;
        }

        AguaFileCacheManager.TokenFileManager cacheManager = AguaFileCacheManager.getInstance()
            .chooseConfigType(configType);
        long lastUpdateTimestamp = cacheManager.getLastUpdatedTime();
        long updateInterval = cacheManager.getUpdateIntervalMillion();
        long currentTimeMills = AguaModelHelper.currentServerTimeMillis();
        // abs() also triggers an update when the server time lies behind the stored time by more
        // than the interval. For example, last 1,000, interval 600,000 and now 700,000 give
        // 699,000 > 600,000, so need is true.
        boolean need = Math.abs(currentTimeMills - lastUpdateTimestamp) > updateInterval;
        if (need) {
            TraceUtil.detail("needUpdate", "lastUpdatedTime:" + lastUpdateTimestamp
                + " currentTime" + currentTimeMills + " updateInterval:" + updateInterval);
        }
        return need;
    }

    public void removeAutoUpdate() {
        mCommonFetchTimer.removeCallbacksAndMessages(null);
        mUserFetchTimer.removeCallbacksAndMessages(null);
    }

    public synchronized void reset() {
        init();
    }

    public void startUpdate(int configType) {
        updateConfigType = configType;
        changeUpdatingStatus(true, configType);
        lastUpdateTime = SystemClock.uptimeMillis();
        // Cancelling before re-posting leaves one watchdog for this fetch, timed from this start.
        ThreadManager.cancelTask(mTimeOutCheck);
        ThreadManager.postToDelayed(3, mTimeOutCheck, TIME_OUT);
    }

    public void finishUpdate(boolean success) {
        finishUpdate(updateConfigType, success);
    }
}
