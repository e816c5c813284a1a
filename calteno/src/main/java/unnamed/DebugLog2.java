/*
 * Four debug loggers forward a message to Logger4 under a fixed tag: logSearch and logDiff use
 * Logger4.log with a "log() = " prefix, while logFlow and logMidSeer use Logger4.logInfo with a "
 * = " prefix.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DebugLog2 {
    private static transient IpChange $ipChange;

    public static void logSearch(String log) {
        // If AndroidInstantRuntime.support accepts $ipChange for this id, ipc$dispatch takes the
        // call and local logging is skipped; each method checks its own id first.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25639")) {
            ipChange.ipc$dispatch("25639", new Object[]{log});
            return;
        }
        try {
            // Any Exception thrown while logging is caught and dropped, so a logging failure does
            // not reach the caller.
            Logger4.log("CSearch", "log() = " + log);
        } catch (Exception e) {
        }
    }

    public static void logDiff(String log) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25708")) {
            ipChange.ipc$dispatch("25708", new Object[]{log});
            return;
        }
        try {
            Logger4.log("logDiff", "log() = " + log);
        } catch (Exception e) {
        }
    }

    public static void logFlow(String log) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25736")) {
            ipChange.ipc$dispatch("25736", new Object[]{log});
            return;
        }
        try {
            Logger4.logInfo("logFlow", " = " + log);
        } catch (Exception e) {
        }
    }

    public static void logMidSeer(String log) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25867")) {
            ipChange.ipc$dispatch("25867", new Object[]{log});
            return;
        }
        try {
            Logger4.logInfo("logMidSeer", " = " + log);
        } catch (Exception e) {
        }
    }
}
