/*
 * Keeps one ReusablePoolItem per class in a shared concurrent map, creates it on first use, and
 * sends obtain and recycle to the pool for that class.
 */
package com.calteno.open.seer.util.reuse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReusablePool {
    public static Map<Class<? extends IReusable>, ReusablePoolItem<? extends IReusable>> pools = new ConcurrentHashMap<>();

    /**
     * The plain get serves the common case; when two threads miss at once, computeIfAbsent still
     * leaves a single pool per class.
     */
    public static <T extends IReusable> ReusablePoolItem<T> getPool(Class<T> clazz) {
        ReusablePoolItem<T> pool = (ReusablePoolItem<T>) pools.get(clazz);
        if (pool == null) {
            pool = (ReusablePoolItem<T>) pools.computeIfAbsent(clazz, k -> new ReusablePoolItem<T>());
        }
        return pool;
    }

    public static <T extends IReusable> T obtain(Class<T> clazz, Object... extras) {
        return getPool(clazz).acquire(clazz, extras);
    }

    public static <T extends IReusable> void recycle(T item) {
        if (item != null) {
            // The pool is chosen by the item's runtime class, not by a supertype; a null item is
            // ignored.
            getPool((Class<T>) item.getClass()).recycle(item);
        }
    }


}
