package com.alnonia.mobiledissector.util;

import android.util.Log;

/**
 * The tracker's log; a null message is logged as "null".
 */
public class TrackerLog {

	public static void d(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void e(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}
}
