/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): helpers of the library. Its build
 * flags are those of a release build of the library: not debug, not test.
 */
package com.alibaba.android.dingtalk.anrcanary.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;

public final class ACUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ACUtils() {
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isTest() {
        return false;
    }

    public static boolean isRelease() {
        return true;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
