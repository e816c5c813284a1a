/*
 * Keeps a thread-safe multimap from string names to lists of values. Both writers are synchronized
 * on the instance, so the check-then-create step in put and the remove-then-drop step in remove
 * cannot interleave. get reads the ConcurrentHashMap without locking and returns the live
 * CopyOnWriteArrayList, whose iterators see a snapshot of the list.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiValueCache<V> {
    private static transient IpChange $ipChange;
    public final ConcurrentHashMap<String, List<V>> cache;

    public MultiValueCache() {
        this(16);
    }

    public List<V> get(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8367")) {
            return (List) ipChange.ipc$dispatch("8367", new Object[]{this, name});
        } else {
            return this.cache.get(name);
        }
    }

    public synchronized void put(String name, V value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8378")) {
            ipChange.ipc$dispatch("8378", new Object[]{this, name, value});
            return;
        }
        List<V> list;
        if (this.cache.containsKey(name)) {
            list = this.cache.get(name);
        } else {
            list = new CopyOnWriteArrayList();
            this.cache.put(name, list);
        }
        // Duplicates are kept, so putting the same value twice stores it twice. A null name throws
        // from ConcurrentHashMap.containsKey.
        list.add(value);
    }

    public synchronized void remove(String name, V value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8445")) {
            ipChange.ipc$dispatch("8445", new Object[]{this, name, value});
        } else if (!StringUtils5.isEmpty(name)) {
            List<V> list = this.cache.get(name);
            if (!CollectionUtils3.isCollectionEmpty(list)) {
                // List.remove deletes only the first equal element, so one of two duplicates
                // remains.
                list.remove(value);
            }
            // Dropping the key once its list is empty makes get return null, not an empty list,
            // for a name with no values left.
            if (CollectionUtils3.isCollectionEmpty(list)) {
                this.cache.remove(name);
            }
        }
    }

    public MultiValueCache(int initialSize) {
        this.cache = new ConcurrentHashMap(initialSize);
    }
}
