/*
 * Maps each key to a list of values on top of ConcurrentHashMap. putElement creates the list on
 * demand and appends to it, and removeElement deletes one matching value. The lists are
 * CopyOnWriteArrayList, so they accept duplicates and iterate over a snapshot while other threads
 * change them.
 */
package com.alibaba.android.agua.util;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConcurrentArrayMap<K, V> extends ConcurrentHashMap<K, Collection<V>> {

    /**
     * Returns this so calls can be chained.
     */
    public ConcurrentArrayMap<K, V> putElement(K key, V value) {
        Collection<V> observers = get(key);
        if (observers == null) {
            observers = new CopyOnWriteArrayList<>();
            // Lists are never removed, even when emptied. A list another thread put first is kept.
            Collection<V> first = putIfAbsent(key, observers);
            if (first != null) {
                observers = first;
            }
        }
        // Appends even if the value is already present, so the same value can appear twice.
        observers.add(value);
        return this;
    }

    /**
     * A null key or value returns false with no lookup, which also avoids ConcurrentHashMap's
     * exception on a null key. Only the first equal occurrence is removed.
     */
    public boolean removeElement(K key, V value) {
        if (key != null) {
            if (value != null) {
                Collection<V> observers = get(key);
                if (observers != null) {
                    return observers.remove(value);
                }
            }
        }
        return false;
    }
}
