/*
 * Static logging front end that sends web-view messages to TrackerLogger2 under the "webView"
 * category, and events to BizExceptionTracker. Each short method passes the module "biz.native" to
 * its matching ...To method, which does the actual work. Messages that fail
 * StringUtils5.isNotEmpty are dropped, except in logEventTo, which reports whatever it receives.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class WebViewLogger {
    private static transient IpChange $ipChange;

    public WebViewLogger() {
    }

    public static void logDebug(@Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20577")) {
            ipChange.ipc$dispatch("20577", new Object[]{message});
        } else {
            logDebugTo("biz.native", message);
        }
    }

    public static void logDebugTo(@NonNull String module, @Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20585")) {
            ipChange.ipc$dispatch("20585", new Object[]{module, message});
        } else if (StringUtils5.isNotEmpty(message)) {
            TrackerLogger2.debug("webView", module).setMessage(message).commit();
        }

    }

    public static void logInfo(@Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20603")) {
            ipChange.ipc$dispatch("20603", new Object[]{message});
        } else {
            logInfoTo("biz.native", message);
        }
    }

    public static void logInfoTo(@NonNull String module, @Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20632")) {
            ipChange.ipc$dispatch("20632", new Object[]{module, message});
        } else {
            // Shares logErrorTo, so info messages are recorded through TrackerLogger2.error with
            // no stack trace appended.
            logErrorTo(module, message, (Throwable)null);
        }
    }

    public static void logErrorTo(@NonNull String module, @Nullable String message, @Nullable Throwable throwable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20652")) {
            ipChange.ipc$dispatch("20652", new Object[]{module, message, throwable});
        } else if (StringUtils5.isNotEmpty(message)) {
            // With a throwable, the stack trace follows a " ," separator, so "load failed" becomes
            // "load failed ," followed by the trace text.
            if (throwable != null) {
                message = message + " ,";
                message = message + Log.getStackTraceString(throwable);
            }

            TrackerLogger2.error("webView", module).setMessage(message).commit();
        }

    }

    public static void logError(@Nullable String message, @Nullable Throwable throwable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20608")) {
            ipChange.ipc$dispatch("20608", new Object[]{message, throwable});
        } else {
            logErrorTo("biz.native", message, throwable);
        }
    }

    public static void logWarn(@Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20696")) {
            ipChange.ipc$dispatch("20696", new Object[]{message});
        } else {
            logWarnTo("biz.native", message);
        }
    }

    public static void logWarnTo(@NonNull String module, @Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20708")) {
            ipChange.ipc$dispatch("20708", new Object[]{module, message});
        } else if (StringUtils5.isNotEmpty(message)) {
            // Warn-level calls are written through TrackerLogger2.info.
            TrackerLogger2.info("webView", module).setMessage(message).commit();
        }
    }

    public static void logVerbose(@Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20719")) {
            ipChange.ipc$dispatch("20719", new Object[]{message});
        } else {
            logVerboseTo("biz.native", message);
        }
    }

    public static void logVerboseTo(@NonNull String module, @Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20755")) {
            ipChange.ipc$dispatch("20755", new Object[]{module, message});
        } else if (StringUtils5.isNotEmpty(message)) {
            // Verbose calls are written through TrackerLogger2.warn.
            TrackerLogger2.warn("webView", module).setMessage(message).commit();
        }
    }


    public static void logEvent(@NonNull String point, @Nullable String code, @Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20802")) {
            ipChange.ipc$dispatch("20802", new Object[]{point, code, message});
        } else {
            logEventTo("biz.native", point, code, message);
        }
    }

    public static void logEventTo(@NonNull String module, @NonNull String point, @Nullable String code, @Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20788")) {
            ipChange.ipc$dispatch("20788", new Object[]{module, point, code, message});
        } else {
            // There is no emptiness check here: point, code and message go to BizExceptionTracker
            // unchanged, under "webView".
            BizExceptionTracker.report("webView", module, point, code, message);
        }
    }
}
