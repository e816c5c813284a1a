package com.alnonia.mobiledissector.sender.localstorage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tracker's local store: string values in one preference file.
 */
public class AppPreferences {
	private final SharedPreferences preferences;

	public AppPreferences(Context context) {
		preferences = context.getSharedPreferences("com.alnonia.mobiledissector", Context.MODE_PRIVATE);
	}

	public String read(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void write(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void remove(String key) {
		preferences.edit().remove(key).commit();
	}
}
