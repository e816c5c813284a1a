package com.alnonia.videotracker.debug;

import android.util.Log;

/** The video tracker's log; a null message is logged as "null". */
public class TrackerLog {

	public static void i(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void e(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	public static void e(String tag, String message, Throwable tr) {
		Log.e(tag, String.valueOf(message), tr);
	}
}
