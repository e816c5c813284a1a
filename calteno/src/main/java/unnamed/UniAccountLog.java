/*
 * Writes error-level messages to the Android log under a fixed tag, each prefixed with a constant
 * string.
 */
package unnamed;

import android.util.Log;

public final class UniAccountLog {

    public static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean debug) {
        debugEnabled = debug;
    }


    // error级别打印
    public static void logError(String content) {
        Log.e("uniaccount", "6.1.1 " + content);
    }
}
