/*
 * Stand-in for the tdtzc utility library's LogUtil (com.tdtzc.utillibary, not served by any registry here):
 * writes to the platform log.
 */
package com.tdtzc.utillibary.util;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
