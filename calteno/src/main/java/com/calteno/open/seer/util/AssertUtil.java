package com.calteno.open.seer.util;

import android.os.Looper;

/**
 * Checks of the tracker's own state: in debug (or monkey) builds a failed check throws, otherwise it is only logged.
 */
public class AssertUtil {
    public static boolean DEBUG = false;

    public static void fail(String message) {
        if (DEBUG) {
            throw new IllegalStateException(message);
        }
        Log.e("Seer", "assert fail: " + message, null);
    }

    public static void fail(Throwable throwable) {
        if (DEBUG) {
            throw new IllegalStateException(throwable);
        }
        Log.e("Seer", "assert fail: " + throwable, throwable);
    }

    public static void mustOk(boolean ok) {
        if (!ok) {
            fail("must be ok");
        }
    }

    public static void mustNotNull(Object object) {
        mustNotNull(object, "must not be null");
    }

    public static void mustNotNull(Object object, String message) {
        if (object == null) {
            fail(message);
        }
    }

    public static void mustInUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            fail("must be in ui thread");
        }
    }

    public static void mustInNonUiThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            fail("must not be in ui thread");
        }
    }
}
