/*
 * Returns a cached string by key, or null when the static map is unset or the key is empty or
 * absent.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class StringCache {
  public static Map<String, String> cache;
  public static String get(String cacheKey) {
    if (cache == null || TextUtils.isEmpty(cacheKey)) {
      return null;
    }
    synchronized (StringCache.class) {
      return cache.containsKey(cacheKey) ? cache.get(cacheKey) : null;
    }
  }
}
