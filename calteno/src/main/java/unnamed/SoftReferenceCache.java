/*
 * Caches values built by the subclass's create method behind soft references, so the garbage
 * collector may reclaim them under memory pressure. Each SoftEntry keeps its key and is registered
 * with the shared queue, which lets expungeStaleEntries remove map entries whose values were
 * cleared. get looks up the key as given and returns a live value when present; otherwise it
 * passes the key through normalizeKey (identity by default), creates a value and inserts it with
 * putIfAbsent.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SoftReferenceCache<K, V> {
    public ReferenceQueue<V> queue = new ReferenceQueue();
    public ConcurrentHashMap<K, SoftEntry<K, V>> cache;

    public SoftReferenceCache() {
        this(16, 0.75F, 16);
    }

    public SoftReferenceCache(int initialCapacity, float loadFactor, int concurrencyLevel) {
        this.cache = new ConcurrentHashMap<>(initialCapacity, loadFactor, concurrencyLevel);
    }

    public K normalizeKey(K key) {
        return key;
    }

    public abstract V create(K key);

    // Drops map entries whose values have been garbage collected.
    public final void expungeStaleEntries() {
        for (SoftEntry e; (e = (SoftEntry) queue.poll()) != null; ) {
            cache.remove(e.getKey());
        }
    }

    public V get(K key) {
        expungeStaleEntries();

        SoftReference<V> existingRef = this.cache.get(key);
        V existingVal = existingRef != null ? existingRef.get() : null;
        if (existingVal == null) {
            key = normalizeKey(key);
            V created = create(key);
            if ((key != null) && (created != null)) {
                SoftEntry<K, V> ce = new SoftEntry(key, created, queue);
                // Another thread may have inserted a value first; prefer it while it is still reachable.
                do {
                    expungeStaleEntries();
                    existingRef = this.cache.putIfAbsent(key, ce);
                    if (existingRef == null)
                        break;
                } while ((existingVal = existingRef.get()) == null);
                return existingVal == null ? created : existingVal;
            }
        }
        return existingVal;
    }

    public static class SoftEntry<K, V> extends SoftReference<V> {
        public K key;

        public SoftEntry(K k, V v, ReferenceQueue<V> rq) {
            super(v, rq);
            this.key = k;
        }

        public K getKey() {
            return this.key;
        }
    }
}
