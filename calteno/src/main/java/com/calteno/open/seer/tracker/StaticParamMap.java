/*
 * Sorted string map whose equality and hash skip any entry with a null or empty key or value, so
 * two maps that differ only in such entries compare equal and hash alike. equals filters both
 * sides into new HashMaps and compares those. hashCode sums the same filtered entries.
 */
package com.calteno.open.seer.tracker;

import android.text.TextUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class StaticParamMap extends TreeMap<String, String> {
    public StaticParamMap() {
        super();
    }

    public StaticParamMap(Comparator<? super String> comparator) {
        super(comparator);
    }

    public StaticParamMap(Map<? extends String, ? extends String> m) {
        super(m);
    }

    public StaticParamMap(SortedMap<String, ? extends String> m) {
        super(m);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // Only another StaticParamMap can be equal; a plain Map with the same entries is not.
        if (!(o instanceof StaticParamMap)) {
            return false;
        }

        // Equality compares contents, and entries with an empty key or value never affect it.
        return nonEmptyEntries(this).equals(nonEmptyEntries((StaticParamMap)o));
    }

    /**
     * Copies only the entries whose key and value are both non-empty; for example {a=1, b=}
     * becomes {a=1}.
     */
    private static Map<String, String> nonEmptyEntries(Map<String, String> map) {
        final Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, String> entry: map.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int exclusiveOrResult = 0;
        for (Map.Entry<String, String> entry: entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {

                final int keyHashCode = (entry.getKey() == null) ? 0 : entry.getKey().hashCode();
                final int valueHashCode = (entry.getValue() == null) ? 0 : entry.getValue().hashCode();

                // Summing key hash XOR value hash per entry does not depend on order, and it
                // follows the Map hash rule for the filtered entries. Maps that equals treats as
                // equal therefore get the same hash.
                exclusiveOrResult += keyHashCode ^ valueHashCode;
            }
        }
        return exclusiveOrResult;
    }
}
