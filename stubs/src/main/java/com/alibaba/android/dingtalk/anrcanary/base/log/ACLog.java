/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the library log, written to the Android log under "ANRCanary".
 */
package com.alibaba.android.dingtalk.anrcanary.base.log;

import android.util.Log;

public final class ACLog {
    private static final String TAG = "ANRCanary";

    private ACLog() {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
