/*
 * Caches the highest share count seen per video id, so getCorrectCount does not fall below a value
 * recorded earlier while that id is cached. The cache keeps at most 50 ids and evicts the one
 * written longest ago. The single instance lives in a holder class and is built on the first
 * getInstance call; the map itself has no locking.
 */
package com.alibaba.android.uc.business.bailing.model;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TinyVideoShareCountModel {

    private static final int MAX_CACHE_SIZE = 50;

    @NonNull
    private static Map<String, Long> shareCountCacheMap;

    private TinyVideoShareCountModel() {
        shareCountCacheMap = new LinkedHashMap<>();
    }

    public static class Holder {
        private static final TinyVideoShareCountModel INSTANCE = new TinyVideoShareCountModel();

        private Holder() {}
    }

    public static TinyVideoShareCountModel getInstance() {
        return Holder.INSTANCE;
    }

    @UiThread
    public void addOrUpdateCount(@NonNull String videoId, long shareCount) {
        // Removing first moves an existing id to the end of the LinkedHashMap's insertion order; a
        // 51st entry then pushes out the first key.
        shareCountCacheMap.remove(videoId);
        shareCountCacheMap.put(videoId, shareCount);
        if (shareCountCacheMap.size() > MAX_CACHE_SIZE) {
            Iterator<String> iterator = shareCountCacheMap.keySet().iterator();
            shareCountCacheMap.remove(iterator.next());
        }
    }

    /**
     * Returns the larger of the cached and given counts and stores it, e.g. cached 12 and server
     * 10 give 12.
     */
    @UiThread
    public long getCorrectCount(@NonNull String videoId, long shareCount) {
        if (shareCountCacheMap.containsKey(videoId)) {
            final long mapCount = shareCountCacheMap.get(videoId);
            if (mapCount > shareCount) {
                shareCount = mapCount;
            }
        }
        addOrUpdateCount(videoId, shareCount);
        return shareCount;
    }
}
