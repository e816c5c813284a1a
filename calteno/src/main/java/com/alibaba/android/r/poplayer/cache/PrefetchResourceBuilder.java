/*
 * Fluent builder for a single PrefetchConfig.PrefetchItem that defaults cacheType to 1 and
 * bootRefresh to false. PrefetchPopLayerResource sets only the url and the start and end times, so
 * those two defaults apply to every item it creates. build returns the same instance the setters
 * write to.
 */
package com.alibaba.android.r.poplayer.cache;

import unnamed.PrefetchConfig;

public class PrefetchResourceBuilder {

    private final PrefetchConfig.PrefetchItem mPrefetch;

    public PrefetchResourceBuilder() {
        mPrefetch = new PrefetchConfig.PrefetchItem();

        // default
        mPrefetch.cacheType = 1;
        mPrefetch.bootRefresh = false;
    }

    public PrefetchConfig.PrefetchItem build() {
        return mPrefetch;
    }

    public PrefetchResourceBuilder setBootRefresh(boolean bootRefresh) {
        mPrefetch.bootRefresh = bootRefresh;
        return this;
    }

    public PrefetchResourceBuilder setCacheType(int cacheType) {
        mPrefetch.cacheType = cacheType;
        return this;
    }

    public PrefetchResourceBuilder setEndTime(long endTime) {
        mPrefetch.endTime = endTime;
        return this;
    }

    public PrefetchResourceBuilder setStartTime(long startTime) {
        mPrefetch.startTime = startTime;
        return this;
    }

    public PrefetchResourceBuilder setUrl(String url) {
        mPrefetch.url = url;
        return this;
    }
}
