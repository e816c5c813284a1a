/*
 * Sends each trace message both to the local Logger4 under the caller's tag and to RemoteLogger
 * under the fixed "messenger" and "trace" tags. The error variant passes the Throwable to both.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;

public final class TraceLogger3 {
    private static transient IpChange $ipChange;

    public static void trace(String str, String str2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6702")) {
            ipChange.ipc$dispatch("6702", new Object[]{str, str2});
            return;
        }
        Logger4.log(str, str2);
        // The remote copy drops the caller's tag str, so remote entries from different callers can
        // be told apart only by their message.
        RemoteLogger.debug("messenger", "trace", str2);
    }

    public static void traceError(String str, String str2, Throwable th) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6711")) {
            ipChange.ipc$dispatch("6711", new Object[]{str, str2, th});
            return;
        }
        Logger4.logError(str, str2, th);
        // The Throwable goes to RemoteLogger as well, so the remote entry carries the error along
        // with the message.
        RemoteLogger.debugWithThrowable("messenger", "trace", str2, th);
    }
}
