/*
 * Gates log output on one flag computed once when the class loads. Debug builds always log;
 * release builds log only if AppContextHolder3 reports logging enabled. Each level method checks
 * that flag and forwards the tag and text to the matching Logger4 method. The four long-named
 * methods first offer the call to the $ipChange redirect hook and skip their body if the runtime
 * accepts it. The three-argument e is the only method that logs whatever the flag says.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 按开关输出日志
 */

public class AppLogger {

    /**
     * Redirect hook read by the long-named methods; when AndroidInstantRuntime.support accepts it
     * for a method's key, the call goes to ipc$dispatch instead of the body.
     */
    private static transient IpChange $ipChange;

    /**
     * Set once in the static block below and final, so it cannot change after the class is
     * initialised.
     */
    public static final boolean debugEnabled;

    public static void debug(String tag, String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40834")) {
            ipChange.ipc$dispatch("40834", new Object[]{tag, content});
        } else if (debugEnabled) {
            Logger4.debug(tag, content);
        }
    }

    public static void info(String tag, String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40843")) {
            ipChange.ipc$dispatch("40843", new Object[]{tag, content});
        } else if (debugEnabled) {
            Logger4.info(tag, content);
        }
    }

    public static void warn(String tag, String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40848")) {
            ipChange.ipc$dispatch("40848", new Object[]{tag, content});
        } else if (debugEnabled) {
            Logger4.warn(tag, content);
        }
    }

    public static void error(String tag, String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40854")) {
            ipChange.ipc$dispatch("40854", new Object[]{tag, content});
        } else if (debugEnabled) {
            Logger4.error(tag, content);
        }
    }

    /**
     * The short-named methods have no redirect hook and only check debugEnabled.
     */
    public static void v(String tag, String content) {
        if (debugEnabled) {
            Logger4.verbose(tag, content);
        }
    }

    public static void d(String tag, String content) {
        if (debugEnabled) {
            Logger4.d(tag, content);
        }
    }

    public static void i(String tag, String content) {
        if (debugEnabled) {
            Logger4.i(tag, content);
        }
    }

    public static void w(String tag, String content) {
        if (debugEnabled) {
            Logger4.w(tag, content);
        }
    }

    public static void e(String tag, String content) {
        if (debugEnabled) {
            Logger4.e(tag, content);
        }
    }

    /**
     * Unlike the two-argument e, this ignores debugEnabled, so errors with a throwable are logged
     * in release builds too.
     */
    public static void e(String tag, String content, Throwable throwable) {
        Logger4.e(tag, content, throwable);
    }

    static {
        boolean release = AppContextHolder3.isRelease();
        // Reduces to !release || isLogEnabled(), and isLogEnabled is only called in release
        // builds. For example, release true with the log flag false gives false, while release
        // false gives true.
        debugEnabled = !release || release && AppContextHolder3.isLogEnabled();
    }
}
