package com.calteno.open.video.videocache.cache;

import java.io.File;

/** Hears how much of a video the cache holds, in percent. */
public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
