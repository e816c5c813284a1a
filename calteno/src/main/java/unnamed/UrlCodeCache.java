package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The play positions kept in memory for this run, by video key, ahead of the position table.
 */
public final class UrlCodeCache {
    private static final Map<String, Integer> VALUES = new HashMap<>();

    private UrlCodeCache() {
    }

    public static synchronized Integer getCachedValue(String key) {
        return VALUES.get(key);
    }

    public static synchronized void putCachedValue(String key, int value) {
        VALUES.put(key, value);
    }

    public static synchronized void removeCachedValue(String key) {
        VALUES.remove(key);
    }
}
