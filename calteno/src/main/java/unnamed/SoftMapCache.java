package unnamed;

import com.ibm.icu.impl.ICUCache;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of a cache that uses SoftReference (or WeakReference). This is
 * a thread-safe wrapper for HashMap.
 *
 * @param <K> the type of the key
 * @param <V> the type of the value
 * set缓存： ref = new SoftReference<>(<HashMap)）;
 * get缓存:  map = ref.get();
 *
 */
public class SoftMapCache<K, V> implements ICUCache<K, V> {
    /**
     * 引用类型：1 使用WeakReference，否则使用SoftReference
     */
    public int type = 0;
    public Reference<Map<K, V>> ref = null;
    public int initialCapacity = 16;

    @Override
    public void clear() {
        ref = null;
    }

    @Override
    public V get(Object key) {
        // Returns null both for a missing key and after the map was collected.
        Map<K, V> map = null;
        if (ref != null) {
            map = ref.get();
            if (map != null) {
                return map.get(key);
            }
        }
        return null;
    }

    @Override
    public void put(K key, V value) {
        Map<K, V> map = null;
        if (ref != null) {
            map = ref.get();
        }
        if (map == null) {
            map = Collections.synchronizedMap(new HashMap<K, V>(initialCapacity));
            // The whole map sits behind one reference, so the collector drops all entries at once;
            // the next put starts a fresh map.
            ref = type == 1 ? new WeakReference<Map<K, V>>(map) : new SoftReference<Map<K, V>>(map);
        }
        map.put(key, value);
    }

    public SoftMapCache() {
    }

    /**
     * Only type 1 selects weak references; a size of zero or less keeps 16.
     */
    public SoftMapCache(int type,int size) {
        if (type == 1) {
            this.type = type;
        }
        if (size > 0){
            initialCapacity = size;
        }
    }
}
