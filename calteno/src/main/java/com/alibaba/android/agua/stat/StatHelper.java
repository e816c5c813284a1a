/*
 * Deprecated fluent collector that fills one StatVersionUpdate batch per configuration update and
 * commits it through AguaStatistics. Callers stamp startUpdateConfig, record onResponse, bracket
 * resource fetching with startFetchResourceMillion and finishFetchResourceMillion, add durations
 * and traffic, then call finishBatchAndUpload, which derives the totals, commits the batch and
 * starts a new one.
 */
package com.alibaba.android.agua.stat;

import android.os.SystemClock;

import com.alibaba.android.agua.base.stat.monitor.AguaStatistics;
import com.alibaba.android.agua.model.utils.AguaModelHelper;

/**
 * 数据统计
 */
@Deprecated
public class StatHelper {

    public static final int TRUE = 1;
    public static final int FALSE = 0;

    /**
     * Current batch; replaced after each upload so the accumulated durations and traffic begin
     * again from zero.
     */
    private StatVersionUpdate mBatch;

    public static StatHelper instance() {
        return StatHelper.Singleton.HOLDER;
    }

    private StatHelper() {
        resetBatch();
    }

    private void resetBatch() {
        mBatch = new StatVersionUpdate();
    }

    public StatHelper addNetDuration(long duration) {
        mBatch.netDuration += duration;
        return this;
    }

    public StatHelper addTraffic(long traffic) {
        mBatch.netTraffic += traffic;
        return this;
    }

    public StatHelper addVerifyDuration(long duration) {
        mBatch.verifyDuration += duration;
        return this;
    }

    public StatHelper addZipDuration(long duration) {
        mBatch.zipDuration += duration;
        return this;
    }

    /**
     * totalTime is uptime since startUpdateConfig, e.g. 12000 - 9000 = 3000 ms; updateInterval is
     * current server time minus the publishTime given to onResponse, so onResponse has to come
     * first.
     */
    public void finishBatchAndUpload() {
        mBatch.totalTime = SystemClock.uptimeMillis() - mBatch.startUpdateConfigMillion;
        mBatch.updateInterval = AguaModelHelper.currentServerTimeMillis()
              - mBatch.publishTime;
        AguaStatistics.commitStat(mBatch);
        resetBatch();
    }

    /**
     * Measures against the stamp from the last startFetchResourceMillion on this batch.
     */
    public StatHelper finishFetchResourceMillion() {
        mBatch.totalCdnTime = SystemClock.uptimeMillis() - mBatch.startFetchResourceMillion;
        return this;
    }

    public StatHelper onResponse(final String version, final boolean updated,
                                 final long publishTime) {

        mBatch.version = version;
        mBatch.updated = updated ? TRUE : FALSE;
        mBatch.publishTime = publishTime;
        return this;
    }

    public StatHelper startFetchResourceMillion() {
        mBatch.startFetchResourceMillion = SystemClock.uptimeMillis();
        return this;
    }

    public StatHelper startUpdateConfig() {
        mBatch.startUpdateConfigMillion = SystemClock.uptimeMillis();
        return this;
    }

    public static final class Singleton {
        public static final StatHelper HOLDER = new StatHelper();

        private Singleton() {}
    }
}
