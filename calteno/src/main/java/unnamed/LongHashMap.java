/*
 * Map from long keys to long values stored in two parallel arrays with open addressing. A slot
 * counts as empty exactly when its value equals EMPTY_KEY, so get returns EMPTY_KEY for an absent
 * key. Capacity steps through the PRIMES table as the map fills, and rehash reinserts live entries
 * through put. get and put are synchronized, while the helper methods rely on being called from
 * them.
 */
package unnamed;

/**
 * Open-addressing map from long keys to long values using double hashing.
 */
public class LongHashMap {
    /**
     * Capacity sequence; after the last entry, rehash grows to old * 2 + 1 instead.
     */
    public static final int[] PRIMES = {61, 127, 509, 1021, 2039, 4093, 8191, 16381, 32749, 65521, 131071, 262139};
    public static long EMPTY_KEY = Long.MIN_VALUE;
    public int capacity;
    public long[] keys;
    public int size = 0;
    public int sizeIndex = 0;
    public int threshold;
    public long[] values;

    /**
     * allocate replaces the two arrays created just above, fills values with EMPTY_KEY and sets
     * threshold, e.g. 61 * 0.75 = 45.75, so 45.
     */
    public LongHashMap() {
        this.capacity = PRIMES[this.sizeIndex];
        this.threshold = this.capacity * 3 / 4;
        this.keys = new long[this.capacity];
        this.values = new long[this.capacity];
        allocate(this.capacity);
    }

    /**
     * Starts at hash(key) and, on a slot held by a different key, advances by probeStep(key),
     * computed once on the first collision. The step lies in 1..capacity-2, so with a prime
     * capacity the probe can reach every slot. Returns the key's slot or the first empty one.
     */
    public final int findSlot(long key) {
        int index = hash(key);
        int increment = 0;
        // probe until an empty slot or the matching key is found
        for (; this.values[index] != EMPTY_KEY && this.keys[index] != key; index = (index + increment) % this.capacity) {
            if (increment == 0) {
                increment = probeStep(key);
            }
        }
        return index;
    }

    public synchronized long get(long key) {
        return this.values[findSlot(key)];
    }

    /**
     * Multiplicative hash folded into the capacity. A negative remainder, from a negative or
     * overflowed product, is shifted up by capacity. Example: capacity 61, key 1 gives 15822 % 61
     * = 23.
     */
    public final int hash(long key) {
        int capacity = this.capacity;
        int hash = (int) ((((15821 * key) + 1) % ((long) capacity)) % ((long) capacity));
        return hash < 0 ? hash + capacity : hash;
    }

    /**
     * Second hash for the probe step, in the range 1..capacity-2, e.g. capacity 61 and key 1 gives
     * 59 - 1 = 58.
     */
    public final int probeStep(long key) {
        return (this.capacity - 2) - ((int) Math.floorMod(key, (long) (this.capacity - 2)));
    }

    public final void allocate(int capacity) {
        this.keys = new long[capacity];
        this.values = new long[capacity];
        for (int i = 0; i < capacity; i++) {
            this.values[i] = EMPTY_KEY;
        }
        this.capacity = capacity;
        this.threshold = (int) (((double) capacity) * 0.75d);
        this.size = 0;
    }

    /**
     * Growth is checked before inserting, and size only rises when the slot was empty, so
     * overwriting an existing key leaves the count unchanged.
     */
    public synchronized void put(long key, long value) {
        if (this.size >= this.threshold) {
            rehash();
        }
        int index = findSlot(key);
        if (this.values[index] == EMPTY_KEY) {
            this.size++;
        }
        this.keys[index] = key;
        this.values[index] = value;
    }

    /**
     * allocate resets size to 0, and each live entry goes back in through put. The new threshold
     * is larger than the old one, so the reinsertion does not trigger another rehash, e.g. 4093 to
     * 8191 raises the threshold from 3069 to 6143.
     */
    public final void rehash() {
        int oldCapacity = this.capacity;
        long[] oldKeys = this.keys;
        long[] oldValues = this.values;
        int sizeIndex = this.sizeIndex;
        int[] primes = PRIMES;
        if (sizeIndex < primes.length - 1) {
            int nextIndex = sizeIndex + 1;
            this.sizeIndex = nextIndex;
            this.capacity = primes[nextIndex];
        } else {
            this.capacity = (oldCapacity * 2) + 1;
        }
        this.size = 0;
        allocate(this.capacity);
        for (int i = 0; i < oldCapacity; i++) {
            if (oldValues[i] != EMPTY_KEY) {
                put(oldKeys[i], oldValues[i]);
            }
        }
    }
}
