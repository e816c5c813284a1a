/*
 * Holds static configuration for a logging and reporting component and forwards log lines and
 * exceptions to a single exception listener. Only exceptionListener is read in this class, and
 * nothing is forwarded until it is assigned.
 */
package unnamed;

import android.app.Application;

import com.efs.sdk.base.listener.IWPKExceptionListener;
import com.efs.sdk.base.listener.IWPKLogListener;
import com.efs.sdk.base.processor.action.ILogEncryptAction;

import java.util.ArrayList;
import java.util.List;

public final class LogReporter {
    public static String appId;
    public static String appKey;
    public static LoginConfig logConfig;
    public static String processName;
    public static Application application;
    public static IWPKExceptionListener exceptionListener;
    public static ILogEncryptAction logEncryptAction;
    /**
     * Starts with room for five listeners but grows as needed; it is a plain ArrayList, so adding
     * from several threads needs outside locking.
     */
    public static List<IWPKLogListener> logListeners = new ArrayList<IWPKLogListener>(5);

    public static void logInfo(String tag, String log) {
        try {
            // The field is copied to a local once, so if another thread clears it after the null
            // check the call still goes to the listener that was seen.
            IWPKExceptionListener listener = LogReporter.exceptionListener;
            if (listener != null) {
                listener.onLogInfo(tag, log);
            }
        }
        // failures of the listener are ignored
        catch (Throwable ex) {}
    }

    public static void reportException(Throwable throwable) {
        try {
            IWPKExceptionListener listener = LogReporter.exceptionListener;
            if (listener != null) {
                listener.onException(throwable);
            }
        }
        catch (Throwable t) {}
    }

    public static void logWarning(String tag, String log) {
        try {
            IWPKExceptionListener listener = LogReporter.exceptionListener;
            if (listener != null) {
                listener.onLogWarning(tag, log);
            }
        }
        catch (Throwable ex) {}
    }

    public static void logError(String tag, String log) {
        try {
            IWPKExceptionListener listener = LogReporter.exceptionListener;
            if (listener != null) {
                listener.onLogError(tag, log);
            }
        }
        catch (Throwable ex) {}
    }
}
