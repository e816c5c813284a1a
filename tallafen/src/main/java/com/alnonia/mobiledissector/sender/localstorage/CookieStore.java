package com.alnonia.mobiledissector.sender.localstorage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept for the device, in a preference file of the given name.
 */
public class CookieStore {
	private final SharedPreferences preferences;

	private CookieStore(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static CookieStore getInstance(String name, Context context) {
		return new CookieStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public String getValue(String key) {
		return preferences.getString(key, null);
	}

	public void addOrSetValue(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
