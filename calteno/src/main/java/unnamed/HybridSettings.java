package unnamed;

import android.taobao.windvane.util.log.ILog;

/**
 * The web container's log switch and sink: m turns logging on or off, l sets the sink (field c, which the sink may
 * also set itself), and the log calls reach the sink only while logging is on and the sink takes the level.
 */
public class HybridSettings {
    public static boolean enabled;
    public static ILog c;

    public static void m(boolean logEnabled) {
        enabled = logEnabled;
    }

    public static void l(ILog log) {
        c = log;
    }

    public static boolean isLogEnabled() {
        return enabled && c != null;
    }

    public static boolean isDebugEnabled() {
        return isLogEnabled() && c.isLogLevelEnabled(ILog.LogLevelEnum.DEBUG.getLogLevel());
    }

    public static void d(String tag, String message) {
        if (isDebugEnabled()) {
            c.d(tag, message);
        }
    }

    public static void logDebug(String tag, String message) {
        d(tag, message);
    }
}
