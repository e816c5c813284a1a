package com.neusoft.saca.cloudpush.sdk.log;

import android.util.Log;

/**
 * The push SDK's log: debug and verbose lines only when debug is on; errors always.
 */
public class CPLog {
	public static boolean debug = false;

	public static void v(String tag, String msg) {
		if (debug) Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		if (debug) Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
