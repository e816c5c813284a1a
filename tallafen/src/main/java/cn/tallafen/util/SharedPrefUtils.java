package cn.tallafen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences 读写
 */
public class SharedPrefUtils {

	private static final String PREF_NAME = "tallafen_pref";
	private static SharedPrefUtils instance;
	private final SharedPreferences sp;

	private SharedPrefUtils(Context context) {
		sp = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharedPrefUtils getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPrefUtils(context);
		}
		return instance;
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	public String getString(String key) {
		return sp.getString(key, "");
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public int getInt(String key) {
		return sp.getInt(key, 0);
	}

	public void putLong(String key, long value) {
		sp.edit().putLong(key, value).apply();
	}

	public long getLong(String key) {
		return sp.getLong(key, 0L);
	}
}
