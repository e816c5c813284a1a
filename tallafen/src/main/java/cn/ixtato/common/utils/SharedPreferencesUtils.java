package cn.ixtato.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 播放器模块的 SharedPreferences 读写
 */
public class SharedPreferencesUtils {

	private static SharedPreferencesUtils instance;
	private final SharedPreferences sp;

	private SharedPreferencesUtils(Context context) {
		sp = context.getApplicationContext().getSharedPreferences("ixtato_player", Context.MODE_PRIVATE);
	}

	public static synchronized SharedPreferencesUtils getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPreferencesUtils(context);
		}
		return instance;
	}

	public String getString(String key) {
		return sp.getString(key, null);
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public int getInt(String key) {
		return sp.getInt(key, 0);
	}
}
