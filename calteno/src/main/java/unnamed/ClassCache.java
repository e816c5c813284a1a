/*
 * Keeps an LRU cache of at most 100 entries keyed by class; get returns null on a miss.
 */
package unnamed;

import android.util.LruCache;

public class ClassCache {

    public LruCache<Class, CacheEntry> cache = new LruCache<>(100);



    public CacheEntry get(Class clazz) {
        return cache.get(clazz);
    }

    public void put(Class clazz, CacheEntry entry) {
        cache.put(clazz, entry);
    }
}
