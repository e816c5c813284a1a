/*
 * Sends log text to TrackerLogger2 under the group "poplayer", at error level except in logDebug,
 * which uses info. When appMonitor is true it also reports the text through BizExceptionTracker.
 * logInfo is logMessage with reporting off and group used as the tag. Each method first hands the
 * call to the static $ipChange hook when AndroidInstantRuntime.support accepts its key.
 */
package unnamed;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class PopLayerLog2 {
    private static transient IpChange $ipChange;

    public static void logInfo(String group, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15040")) {
            change.ipc$dispatch("15040", new Object[]{group, msg});
            return;
        }
        logMessage(group, msg, false);
    }

    public static void logException(String tag, String msg, Throwable e, boolean appMonitor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15148")) {
            change.ipc$dispatch("15148", new Object[]{tag, msg, e, appMonitor});
            return;
        }
        StringBuilder raw = new StringBuilder();
        // Message and stack trace are joined by CRLF; the same combined text goes to the logger
        // and, if requested, to the report.
        raw.append(msg).append("\r\n").append(Log.getStackTraceString(e));
        TrackerLogger2.error("poplayer", tag).message(raw.toString()).commit();
        if (appMonitor) {
            // An empty string and null fill the report's third and fourth arguments.
            BizExceptionTracker.report("poplayer", tag, "", null, raw.toString());
        }
    }

    public static void logMessage(String tag, String msg, boolean appMonitor) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15102")) {
            change.ipc$dispatch("15102", new Object[]{tag, msg, appMonitor});
            return;
        }
        TrackerLogger2.error("poplayer", tag).message(msg).commit();
        if (appMonitor) {
            BizExceptionTracker.report("poplayer", tag, "", null, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15243")) {
            change.ipc$dispatch("15243", new Object[]{tag, msg});
            return;
        }
        TrackerLogger2.info("poplayer", tag).message(msg).commit();
    }
}
