/*
 * Static logging helpers gated by LogSwitch2. All output ends at Log.i, reached through a Method
 * looked up once by reflection and cached. The throwable variants flatten the exception class,
 * message and stack frames into one message before logging.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.Method;

public class WpkLog {
    /**
     * Volatile so that the double-checked lookup below publishes a fully assigned Method to other
     * threads.
     */
    public static volatile Method logMethod;

    public static void log(String tag, String msg) {
        if (!LogSwitch2.isEnabled()) {
            return;
        }
        writeToLogcat(tag, msg);
    }

    public static void writeToLogcat(String tag, String msg) {
        try {
            // Double-checked locking: only the first caller or callers take the lock and perform
            // the reflective lookup.
            if (logMethod == null) {
                synchronized (WpkLog.class) {
                    if (logMethod == null) {
                        logMethod = Class.forName("android.util.Log").getDeclaredMethod(
                            "i", String.class, String.class);
                    }
                }
            }
            // Log.i is static, so the receiver is null.
            logMethod.invoke(null, tag, msg);
        } catch (Throwable t) {
            Log.e("WPK.Log", "init wpk log error", t);
        }
    }

    public static void info(String TAG, String msg) {
        log(TAG, msg);
    }

    public static void error(String TAG, String msg, Throwable t) {
        logThrowable(TAG, msg, t);
    }

    public static void debug(String TAG, String msg) {
        log(TAG, msg);
    }

    public static void logThrowable(String TAG, String msg, Throwable throwable) {
        if (!LogSwitch2.isEnabled()) {
            return;
        }
        // Both msg and throwable must be non-null. For example, msg "x" with an IOException "boom"
        // gives "x\njava.io.IOException:boom" followed by one line per stack frame.
        StringBuilder sb = new StringBuilder(msg);
        sb.append("\n").append(throwable.getClass().getName()).append(":")
            .append(throwable.getMessage());
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        for (StackTraceElement element : stackTrace) {
            sb.append("\n").append(element.toString());
        }
        log(TAG, sb.toString());
    }

    public static void logStackTrace(String TAG, Throwable throwable) {
        if (!LogSwitch2.isEnabled()) {
            return;
        }
        // With an empty msg, the text starts with a newline before the exception class.
        logThrowable(TAG, "", throwable);
    }

}
