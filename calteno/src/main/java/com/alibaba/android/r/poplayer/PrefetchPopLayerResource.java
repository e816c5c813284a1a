/*
 * Turns the extra data of a pop-layer config item into prefetch entries for the HTTP cache
 * service. The singleton receives a BaseConfigItem and parses its String extra into a
 * PrefetchResource. It builds one PrefetchItem per preload URL that the cache service does not
 * already class as WEB_CACHE, each carrying the item's start and end timestamps. The list is
 * wrapped in a PrefetchConfig and passed to HttpCacheServiceImpl.updateCacheConfig. A uuid set
 * remembers items that produced no entries, so later calls skip them; items that did produce
 * entries are not recorded and are sent again on every call.
 */
package com.alibaba.android.r.poplayer;

import com.alibaba.android.r.poplayer.cache.HttpCacheConfigItemBuilder;
import com.alibaba.android.r.poplayer.cache.PrefetchResourceBuilder;
import com.alibaba.android.r.poplayer.pojo.PrefetchResource;
import com.alibaba.poplayer.trigger.BaseConfigItem;
import com.calteno.open.prefetcher.CacheType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.HttpCacheServiceImpl;
import unnamed.JsonUtils;
import unnamed.PrefetchConfig;

public class PrefetchPopLayerResource {

    /**
     * volatile is what makes the double-checked locking in getInstance valid: without it another
     * thread could see a reference to a not yet fully constructed instance.
     */
    private static volatile PrefetchPopLayerResource sPopLayerResource;

    /**
     * Uuids of config items that produced no prefetch entries; only prefetchPoplayerResource adds
     * to it.
     */
    private final Set<String> mBaseConfigItemUuidSet = new HashSet<>(4);

    private PrefetchPopLayerResource() {

    }

    public static PrefetchPopLayerResource getInstance() {

        // The unsynchronized first check avoids taking the class lock once the instance exists;
        // the second check inside the lock stops two racing threads from each creating one.
        if(sPopLayerResource == null) {
            synchronized (PrefetchPopLayerResource.class) {
                if (sPopLayerResource == null) {
                    sPopLayerResource = new PrefetchPopLayerResource();
                }
            }
        }

        return sPopLayerResource;
    }

    /**
     * 有没有一种预拉的可能，而非实时的拉取
     * */
    public void prefetchPoplayerResource(BaseConfigItem baseConfigItem) {
        // Null items, items without extra, and uuids already known to yield nothing return at
        // once, so the JSON is not parsed again.
        if (baseConfigItem == null || baseConfigItem.extra == null || mBaseConfigItemUuidSet.contains(baseConfigItem.uuid)) {
            return;
        }

        List<PrefetchConfig.PrefetchItem> prefetchItemList = getHttpCachePrefetch(baseConfigItem);
        // A non-empty list replaces the cache config through a fresh builder, so each call sends
        // enable = PREFETCH_WIFI and two retries together with the list.
        if (prefetchItemList.size() > 0) {
            HttpCacheServiceImpl.getInstance().updateCacheConfig((new HttpCacheConfigItemBuilder()).setPrefetchList(prefetchItemList).build());
        } else {
            // An empty result also covers non-String extras and unparsable JSON, so those items
            // are never parsed again for the life of the process.
            mBaseConfigItemUuidSet.add(baseConfigItem.uuid);
        }
    }

    /**
     * Returns an empty list rather than null on every failure path, so the caller can test size()
     * without a null check.
     */
    private List<PrefetchConfig.PrefetchItem> getHttpCachePrefetch(BaseConfigItem baseConfigItem) {
        // 需要读到http缓存的内容
        Object extraObject = baseConfigItem.extra;
        List<PrefetchConfig.PrefetchItem> prefetchItemList = new ArrayList<>();
        // Only String extras are parsed; any other extra type falls through to the empty list.
        if (extraObject instanceof String) {
            String extraString = (String) extraObject;
            PrefetchResource prefetchResource = JsonUtils.fromJson(extraString, PrefetchResource.class);
            if (prefetchResource == null) {
                return prefetchItemList;
            }

            List<String> preloadResourceUrlList = prefetchResource.preloadResourceUrls;
            if (preloadResourceUrlList == null || preloadResourceUrlList.size() == 0) {
                return prefetchItemList;
            }

            for (String preloadResourceUrl : preloadResourceUrlList) {
                CacheType cacheType = HttpCacheServiceImpl.getInstance().queryCacheType(preloadResourceUrl);
                if (cacheType == CacheType.WEB_CACHE) {
                    // web缓存没有必要频繁刷新
                    continue;
                }

                // Each entry gets the config item's display window as its prefetch window, plus
                // the builder defaults of cacheType 1 and bootRefresh false.
                PrefetchConfig.PrefetchItem prefetchItem = new PrefetchResourceBuilder()
                        .setStartTime(baseConfigItem.getStartTimeStamp())
                        .setEndTime(baseConfigItem.getEndTimeStamp())
                        .setUrl(preloadResourceUrl)
                        .build();
                prefetchItemList.add(prefetchItem);
            }
        }
        return prefetchItemList;
    }
}
