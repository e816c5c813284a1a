/*
 * Map that also records the insertion order of its keys in a separate list, so the key put just
 * before a given one can be looked up.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public class OrderedCache<K, V> {


    /**
     * 顺序键
     */
    public final LinkedList<K> keys = new LinkedList<>();

    /**
     * 真实存储
     */
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>();

    public K getPrevious(K current) {

        int index = keys.indexOf(current);
        // indexOf gives -1 for an absent key and 0 for the first key, and both return null. With
        // keys [a, b, c], asking for c gives index 2 and returns b.
        if (index < 1) {
            return null;
        } else {
            return keys.get(index - 1);
        }
    }

    public void put(K key, V value) {
        keys.add(key);
        map.put(key, value);
    }

    public void remove(K key) {
        keys.remove(key);
        map.remove(key);
    }

    public int size() {
        return keys.size();
    }
}
