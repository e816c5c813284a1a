/*
 * Reads and writes strings and ints in one private preferences file, which is opened by name on
 * every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SafeSharedPrefs {

	private static final String SP_NAME = "toc_data_safe_sp";

	/**
	 * Delegates with a default of 0, so a missing or non-int key reads as 0.
	 */
	public static int getInt(Context context, String key) {
		return getIntOrDefault(context, key, 0);
	}

	public static String getString(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		String result = "";
		// A value stored under the key as another type throws ClassCastException, which is
		// swallowed so the empty string is returned.
		try {
			result = sp.getString(key, "");
		} catch (ClassCastException ignored) {
		}
		return result;
	}

	public static int getIntOrDefault(Context context, String key, int defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		int result = defaultValue;
		try {
			result = sp.getInt(key, defaultValue);
		} catch (ClassCastException ignored) {
		}
		return result;
	}

	public static void putString2(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// apply updates memory at once and writes to disk asynchronously, without reporting
		// failure.
		sp.edit().putString(key, value).apply();
	}

	public static void putInt2(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		sp.edit().putInt(key, value).apply();
	}

}
