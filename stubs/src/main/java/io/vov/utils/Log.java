/*
 * Stand-in for Vitamio's Log (io.vov.utils, not served by any registry here): writes the message and its
 * arguments to the platform log under the tag "Vitamio".
 */
package io.vov.utils;

public class Log {
    private static final String TAG = "Vitamio";

    private static String text(String msg, Object... args) {
        StringBuilder text = new StringBuilder(msg);
        for (Object arg : args) {
            text.append(' ').append(arg);
        }
        return text.toString();
    }

    public static void v(String msg, Object... args) {
        android.util.Log.v(TAG, text(msg, args));
    }

    public static void d(String msg, Object... args) {
        android.util.Log.d(TAG, text(msg, args));
    }

    public static void i(String msg, Object... args) {
        android.util.Log.i(TAG, text(msg, args));
    }
}
