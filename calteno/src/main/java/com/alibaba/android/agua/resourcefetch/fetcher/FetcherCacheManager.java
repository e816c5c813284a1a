/*
 * Process-wide two-level cache: values are grouped by namespace, then keyed by op id, with every
 * access synchronized on the instance. Namespaces are created lazily by put and are only emptied,
 * never removed, by clear.
 */
package com.alibaba.android.agua.resourcefetch.fetcher;

import com.alibaba.android.agua.util.TraceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 解析缓存管理
 */
public final class FetcherCacheManager {

    private FetcherCacheManager() {
    }

    private Map<String, Map<String, Object>> mMemCache = new HashMap<>();

    public synchronized void clear(String nameSpace) {
        Map<String, Object> cacheMap = mMemCache.get(nameSpace);
        if (cacheMap != null) {
            cacheMap.clear();
        }
    }

    public static FetcherCacheManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * reset swaps in a new instance, so code that kept the old one from getInstance keeps reading
     * and writing the old cache.
     */
    public static void reset() {
        SingletonHolder.reset();
    }

    /**
     * Returns null when the namespace or op id is unknown; the caller chooses T and the stored
     * value is cast to it.
     */
    public synchronized <T> T get(String nameSpace, String opId) {
        Map<String, Object> cacheMap = mMemCache.get(nameSpace);
        if (cacheMap == null) {
            return null;
        }
        try {
            return (T) cacheMap.get(opId);
        } catch (ClassCastException e) {
            TraceUtil.errorAndMonitor("get", e);
        }
        return null;
    }

    public synchronized <T> void put(String nameSpace, String opId, T value) {
        Map<String, Object> cacheMap = mMemCache.get(nameSpace);
        if (cacheMap == null) {
            cacheMap = new HashMap<>(5);
            mMemCache.put(nameSpace, cacheMap);
        }

        cacheMap.put(opId, value);
    }

    public static class SingletonHolder {
        public static FetcherCacheManager INSTANCE = new FetcherCacheManager();

        private SingletonHolder() {
        }

        public static void reset() {
            INSTANCE = new FetcherCacheManager();
        }
    }
}
