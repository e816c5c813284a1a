/*
 * Caches values per key behind soft references, so the garbage collector may reclaim them and
 * fetch rebuilds them on demand. fetchDefault reuses a live value from the key's SoftHolder or
 * refetches, and installs new holders with ConcurrentHashMap.putIfAbsent. A null fetch result is
 * not cached.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SoftCache<K, V, D> extends DualKeyedProvider<K, V, D> {
    public ConcurrentHashMap<K, SoftHolder<V>> cache = new ConcurrentHashMap<>();

    @Override
    public final V fetchDefault(K key, D data) {
        SoftHolder<V> holder = cache.get(key);
        if (holder != null) {
            // Locking the holder serializes refetches for one key while other keys proceed. A null
            // fetch leaves the cleared reference in place.
            synchronized (holder) {
                V v = holder.reference.get();
                if (v != null) {
                    return v;
                }
                v = fetch(key, data);
                if (v != null) {
                    holder.reference = new SoftReference<>(v);
                }
                return v;
            }
        }
        V v = fetch(key, data);
        if (v == null) {
            return null;
        }
        // Two threads may both fetch. The loser adopts the winner's live value, or installs its
        // own if the winner's was already cleared.
        holder = cache.putIfAbsent(key, new SoftHolder<V>(v));
        if (holder == null) {
            // We set it successfully.
            return v;
        }
        return holder.putIfAbsent(v);
    }

    public static final class SoftHolder<V> {
        public SoftReference<V> reference;

        public SoftHolder(V value) {
            this.reference = new SoftReference<V>(value);
        }

        public final synchronized V putIfAbsent(V value) {
            V v = reference.get();
            if (v != null) {
                return v;
            }
            reference = new SoftReference<V>(value);

            return value;
        }
    }
}
