/*
 * Static logging front end that forwards tagged debug and info messages to a shared, replaceable
 * tracer, which starts as a LogRemoteTracer.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.calteno.open.framework.trace.IRemoteTracer;

public class RemoteLog {
    public static IRemoteTracer tracer = new LogRemoteTracer();

    public static void logDebug(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    public static void logInfo(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    public static void log(int level, String tag, String message) {
        // An empty tag or message is dropped silently.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(message)) {
            return;
        }
        tracer.trace(level, tag, message);
    }
}
