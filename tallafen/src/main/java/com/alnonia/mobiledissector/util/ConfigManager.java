package com.alnonia.mobiledissector.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracker's settings: the manifest meta-data keys it reads, the thresholds of a valuable
 * session and the custom properties sent with each launch.
 */
public class ConfigManager {
	public static final String APPKEY = "GSTRACKER_APPKEY";
	public static final String APPVERSION = "GSTRACKER_APPVERSION";
	public static final String CHANNEL = "GSTRACKER_CHANNEL";
	/** Meta-data key of the receiving servers' URLs, separated by commas. */
	public static final String SERVER_URL = "GSTRACKER_SERVER_URL";

	private static final JSONObject properties = new JSONObject();

	public static boolean isDefaultSetting() {
		return true;
	}

	public static int getPvNumberThreshold() {
		return 5;
	}

	public static int getSessionDurationThreshold() {
		return 180;
	}

	public static synchronized JSONObject getPropertyList() {
		try {
			return new JSONObject(properties.toString());
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	public static synchronized void setProperty(String key, String value) {
		try {
			properties.put(key, value);
		} catch (JSONException e) {
			TrackerLog.e("GSTracker", e.getMessage());
		}
	}
}
