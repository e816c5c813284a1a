package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 调试日志打印
 */
public class DebugLog4 {
    private static transient IpChange $ipChange;

    /**
     * Global switch, off by default. Every method below drops its message unless this is true. It
     * is public, so it can also be set without setEnabled.
     */
    public static boolean enabled = false;

    /**
     * @param tag Used to identify the source of a log message. It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void verbose(String tag, String msg) {
        // The caller builds msg even when logging is off, so string concatenation cost is paid
        // either way.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43138")) {
            change.ipc$dispatch("43138", new Object[]{tag, msg});
            return;
        }
        if (enabled) {
            Logger4.verbose(tag, msg);
        }
    }

    /**
     * @param tag Used to identify the source of a log message. It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void debug(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43142")) {
            change.ipc$dispatch("43142", new Object[]{tag, msg});
            return;
        }
        if (enabled) {
            Logger4.debug(tag, msg);
        }
    }

    /**
     * @param tag Used to identify the source of a log message. It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void error(String tag, String msg, Throwable tr) {
        // tr reaches Logger4 only when enabled.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43145")) {
            change.ipc$dispatch("43145", new Object[]{tag, msg, tr});
            return;
        }
        if (enabled) {
            Logger4.error(tag, msg, tr);
        }
    }

    /**
     * @param tag Used to identify the source of a log message. It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void info(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43148")) {
            change.ipc$dispatch("43148", new Object[]{tag, msg});
            return;
        }
        if (enabled) {
            Logger4.info(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Logger4.warn(tag, msg);
        }
    }

    public static void setEnabled(boolean enabled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43152")) {
            change.ipc$dispatch("43152", new Object[]{enabled});
            return;
        }
        DebugLog4.enabled = enabled;
    }
}
