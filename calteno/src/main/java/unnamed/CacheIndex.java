/*
 * Keeps cache entries keyed by string, each carrying a timestamp, plus a flag that marks the index
 * as changed.
 */
package unnamed;

import java.util.HashMap;

public final class CacheIndex {
    public HashMap<String, CacheEntry> entries = new HashMap<>();
    public boolean dirty = false;

    public static final class CacheEntry {
        public long timestamp;

        private CacheEntry() {
        }

        public CacheEntry(byte b) {
            this();
        }
    }
}
