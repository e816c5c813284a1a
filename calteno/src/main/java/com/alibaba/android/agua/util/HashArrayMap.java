/*
 * A HashMap that keeps a list of values for each key, so one key can hold several values,
 * duplicates included; putElement creates the list on first use and returns the map for chaining.
 */
package com.alibaba.android.agua.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class HashArrayMap<K, V> extends HashMap<K, List<V>> {
    public HashArrayMap<K, V> putElement(K key, V object) {
        List<V> list = get(key);
        if (list == null) {
            list = new ArrayList<V>();
            put(key, list);
        }

        list.add(object);
        return this;
    }

    public boolean removeElement(K key, V object) {
        if (key == null || object == null) {
            return false;
        }

        Collection<V> list = get(key);
        if (list != null) {
            // List.remove drops only the first equal element, and the list stays in the map even
            // when it becomes empty.
            return list.remove(object);
        }

        return false;
    }
}
