/*
 * Stores distinct non-null objects in one array using open addressing with linear probing; each
 * key starts at the slot given by spreadHash masked to the table size. add grows the table through
 * resize once size reaches threshold. remove closes gaps with backShiftDelete, so probes can stop
 * at the first empty slot.
 */
package unnamed;

public final class ObjectHashSet<T> {
    public int size;
    public final float loadFactor;
    /**
     * mask is the table length minus one; lengths stay powers of two, so hash & mask is always a
     * valid index.
     */
    public int mask;
    public int threshold;
    public T[] table;

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    public ObjectHashSet(int initialSize, float loadFactor) {
        this.loadFactor = loadFactor;

        int tableSize = PowerOfTwoUtils.roundUpToPowerOfTwo(initialSize);
        mask = tableSize - 1;
        // With the defaults, 16 slots give mask 15 and threshold 12, so the twelfth add doubles
        // the table to 32 slots with threshold 24.
        threshold = (int) (loadFactor * tableSize);
        table = (T[]) new Object[tableSize];
    }

    public boolean add(T key) {
        final T[] keys = this.table;
        final int mask = this.mask;
        // A null key throws here because hashCode is called on it.
        int pos = spreadHash(key.hashCode()) & mask;

        if (keys[pos] != null) {
            if (keys[pos].equals(key)) {
                return false;
            }
            do {
                pos = (pos + 1) & mask;
                if (keys[pos] == null) {
                    break;
                } else if (keys[pos].equals(key)) {
                    return false;
                }
            } while (true);
        }
        keys[pos] = key;
        if (++size >= threshold) {
            resize();
        }
        return true;
    }

    public void resize() {
        T[] oldTable = table;
        int oldIndex = oldTable.length;
        final int newTableSize = oldTable.length * 2;
        int newTableMask = newTableSize - 1;
        Object[] newKeys = new Object[newTableSize];
        int oldTableCount = size;

        // Scans the old table downward and stops after size entries have been moved, skipping null
        // slots; the new table has no removed entries, so each key takes the first free slot on
        // its probe.
        while (oldTableCount-- > 0) {
            do {
                --oldIndex;
            } while (oldTable[oldIndex] == null);

            int pos = spreadHash(oldTable[oldIndex].hashCode()) & newTableMask;
            if (newKeys[pos] != null) {
                do {
                    pos = (pos + 1) & newTableMask;
                } while (newKeys[pos] != null);
            }
            newKeys[pos] = oldTable[oldIndex];
        }
        mask = newTableMask;
        threshold = (int) (newTableSize * loadFactor);
        table = (T[]) newKeys;
    }

    /**
     * Returns the backing array itself, null slots included, not a copy of the keys.
     */
    public Object[] toArray() {
        return table;
    }

    public int getSize() {
        return size;
    }

    public boolean remove(T key) {
        final T[] keys = this.table;
        final int mask = this.mask;
        int pos = spreadHash(key.hashCode()) & mask;
        T currKey = keys[pos];

        if (currKey == null) {
            return false;
        } else {
            if (currKey.equals(key)) {
                return backShiftDelete(pos, keys, mask);
            }
            while ((currKey = keys[pos = (pos + 1) & mask]) != null) {
                if (currKey.equals(key)) {
                    return backShiftDelete(pos, keys, mask);
                }
            }
            return false;
        }
    }

    // Removes the entry at pos and shifts following entries of the probe chain back into the gap.
    public boolean backShiftDelete(int pos, T[] keys, int mask) {
        --size;
        while (true) {
            int next = pos + 1;
            while (true) {
                next &= mask;
                T curr = keys[next];
                if (curr == null) {
                    keys[pos] = null;
                    return true;
                }

                int slot = spreadHash(curr.hashCode()) & mask;
                // Moves curr into the gap only if its home slot lies outside the cyclic range
                // (pos, next]. For example, with mask 15, pos 14 and next 1, an entry homed at 3
                // moves back, but one homed at 15 stays.
                if (pos <= next ? (pos >= slot || slot > next) : (pos >= slot && slot > next)) {
                    keys[pos] = curr;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }

    public static int spreadHash(int hash) {
        // The multiply mixes low bits upward and the xor folds the high 16 bits down, so masking
        // the low bits still depends on the whole hash.
        hash = hash * -1640531527;
        return hash ^ hash >>> 16;
    }
}
