/*
 * Reads and writes string and long values in a single private SharedPreferences file named
 * cuAuthCacheName. Writes use commit, so they are synchronous, which is why ApplySharedPref is
 * suppressed. Every method catches any exception, logs its message through LogUtils2 and falls
 * back to a default: an empty string, 0L or false.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 认证信息缓存，基于 SharedPreferences
 */
@SuppressLint("ApplySharedPref")
public final class AuthCache {

    /**
     * Returns "" both for a missing key and after a failure, so callers cannot tell the two apart.
     */
    public static String getString2(Context context, String key) {
        String result = "";
        try {
            SharedPreferences preferences = context.getSharedPreferences("cuAuthCacheName", Context.MODE_PRIVATE);
            result = preferences.getString(key, "");
        } catch (Exception e) {
            LogUtils2.log(e.getMessage());
        }
        return result;
    }

    /**
     * The Long is unboxed by putLong, so a null value throws inside the try and is only logged;
     * the commit result is discarded.
     */
    public static void putLong(Context context, String key, Long value) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("cuAuthCacheName", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong(key, value);
            edit.commit();
        } catch (Exception e) {
            LogUtils2.log(e.getMessage());
        }
    }

    /**
     * Returns commit's result, so false means the write did not reach storage or an exception was
     * caught.
     */
    public static boolean putString(Context context, String key, String value) {
        try {
            SharedPreferences preferences = context.getSharedPreferences("cuAuthCacheName", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString(key, value);
            return edit.commit();
        } catch (Exception e) {
            LogUtils2.log(e.getMessage());
        }
        return false;
    }

    /**
     * A missing key and a stored 0 both read back as 0L.
     */
    public static Long getLong2(Context context, String key) {
        Long result = 0L;
        try {
            SharedPreferences preferences = context.getSharedPreferences("cuAuthCacheName", Context.MODE_PRIVATE);
            result = preferences.getLong(key, 0L);
        } catch (Exception e) {
            LogUtils2.log(e.getMessage());
        }
        return result;
    }
}
