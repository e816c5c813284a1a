/*
 * Fluent builder for a PrefetchConfig that starts with enable set to PREFETCH_WIFI and
 * maxRetryCount set to MAX_RETYR_COUNT (2). Each setter overwrites one field, and build returns
 * the same instance the setters modify, so setter calls made after build still change the returned
 * config.
 */
package com.alibaba.android.r.poplayer.cache;

import java.util.List;

import unnamed.PrefetchConfig;

public class HttpCacheConfigItemBuilder {

    /**
     * These are the values the constructor and setEnable use for PrefetchConfig.enable; setEnable
     * itself accepts any int without checking the range.
     */
    public static final int PREFETCH_CLOSE = 0;
    public static final int PREFETCH_WIFI = 1;
    public static final int PREFETCH_ALL = 2;

    public static final int MAX_RETYR_COUNT = 2;

    private final PrefetchConfig mCacheConfigItem;

    public HttpCacheConfigItemBuilder() {
        mCacheConfigItem = new PrefetchConfig();

        // default
        mCacheConfigItem.enable = HttpCacheConfigItemBuilder.PREFETCH_WIFI;
        mCacheConfigItem.maxRetryCount = MAX_RETYR_COUNT; // 默认重试2次
    }

    /**
     * Returns the held object itself rather than a copy.
     */
    public PrefetchConfig build() {
        return mCacheConfigItem;
    }

    public HttpCacheConfigItemBuilder setEnable(int enable) {
        mCacheConfigItem.enable = enable;
        return this;
    }

    public HttpCacheConfigItemBuilder setMaxRetryCount(int maxRetryCount) {
        mCacheConfigItem.maxRetryCount = maxRetryCount;
        return this;
    }

    public HttpCacheConfigItemBuilder setPrefetchList(List<PrefetchConfig.PrefetchItem> prefetchItemList) {
        mCacheConfigItem.prefetchList = prefetchItemList;
        return this;
    }
}
