package unnamed;

import android.util.Log;

/**
 * Logs an exception that was caught and handled, with its stack trace.
 */
public class ExceptionLogger {
    public static final String TAG = "ExceptionLogger";

    public static void log(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
