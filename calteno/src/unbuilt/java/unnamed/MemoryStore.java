/*
 * Keeps serialized payloads in memory under keys from an increasing counter, and hands them out in
 * insertion order. add stores the bytes in the map and appends the key to the list. a() rebuilds
 * up to limit payloads from the front of the list into a batch, together with their keys. a(long)
 * deletes one key. Nothing is persisted, and isOpen always returns true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import com.meizu.i0.a_2;
import com.meizu.m0.d;

public class MemoryStore
implements d {
    public final int limit;
    public final AtomicLong nextKey;
    public final Map<Long, byte[]> payloads;
    public final List<Long> keys;

    public MemoryStore(int limit) {
        this.payloads = new ConcurrentHashMap<Long, byte[]>();
        this.keys = new CopyOnWriteArrayList<Long>();
        this.nextKey = new AtomicLong(0L);
        this.limit = limit;
    }

    @Override
    public PayloadBatch a() {
        LinkedList<Long> currentKeys = new LinkedList<Long>();
        ArrayList<a_2> payloads = new ArrayList<a_2>();
        // Example: with 5 keys stored and limit 3, count is capped at 3, so only the first three
        // keys are read.
        int count = (int)this.b();
        if (count > this.limit) {
            count = this.limit;
        }
        for (int i = 0; i < count; ++i) {
            Long key = this.keys.get(i);
            if (key == null) continue;
            ParamBundle payload = new ParamBundle();
            payload.addAll((Map) PayloadCodec.deserialize(this.payloads.get(key)));
            Logger3.info("MemoryStore", " current key " + key + " payload " + payload);
            currentKeys.add(key);
            payloads.add(payload);
        }
        return new PayloadBatch(payloads, currentKeys);
    }

    @Override
    public void a(a_2 payload) {
        this.add(payload);
    }

    @Override
    public boolean a(long recordKey) {
        // Because of the short-circuit &&, the map entry is removed only when the key was in the
        // list; a key not in the list returns false and leaves the map unchanged.
        return this.keys.remove(Long.valueOf(recordKey)) && this.payloads.remove(Long.valueOf(recordKey)) != null;
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public long b() {
        return this.keys.size();
    }

    public long add(a_2 payload) {
        byte[] bytes = PayloadCodec.serialize(payload.b());
        long key = this.nextKey.getAndIncrement();
        // The bytes are stored before the key is listed, so a key that is visible in the list
        // already has its payload.
        this.payloads.put(key, bytes);
        this.keys.add(key);
        return key;
    }
}
