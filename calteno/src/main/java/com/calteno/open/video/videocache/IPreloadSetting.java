/*
 * Lists the preload configuration values a caller can read: crash handling, per-feature enable
 * switches, concurrency and cache size limits, TS segment count, cache percent and validity
 * period, and the shouldPreload decision.
 */
package com.calteno.open.video.videocache;

public interface IPreloadSetting {

    long getDisablePreloadIntervalAfterCrash();

    boolean isDeleteVideoCacheAfterCrash();

    boolean isPreloadEnable();

    boolean isUseAliPlayerCache();

    boolean isFeedsRecoPreloadEnable();

    boolean isFeedsExposurePreloadEnable();

    int getMaxConcurrentPreloads();

    long getMp4MinCacheSize();

    long getMp4MaxCacheSize();

    long getCacheDuration();

    long getCacheMaxSize();

    long getFreeStorageSize();

    int getCacheTsCount();

    float getCachePercent();

    long getCacheValidPeriod();

    boolean isNewsDetailPreloadEnable();

    boolean isTinyVideoPreloadEnable();

    boolean shouldPreload();
}
