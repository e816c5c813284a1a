/*
 * Keeps up to 100 url-to-code entries in an LRU cache that evicts the least recently used; reads
 * return null whenever the video config switch is off, while writes and removals go through
 * regardless.
 */
package unnamed;

import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 内存中保存url对应的code
 */
public class UrlCodeCache {

    @NonNull
    public static LruCache<String, Integer> urlCodeCache = new LruCache<>(100);

    @Nullable
    public static Integer getCachedValue(@NonNull String url) {
        if (VideoConfig.isVideoLoadProgressFromMemoryEnable()) {
            return urlCodeCache.get(url);
        }
        return null;
    }

    public static void removeCachedValue(String url) {
        urlCodeCache.remove(url);
    }

    public static void putCachedValue(String url, int code) {
        urlCodeCache.put(url, code);
    }
}
