/*
 * Sends search messages to RemoteLogger under the "search" tag as error, error-with-throwable, or
 * info entries. Each method first offers the call to the $ipChange dispatcher and returns without
 * logging if that dispatcher takes it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;

public class SearchLogger {
    private static transient IpChange $ipChange;

    public static void logSearch(@NonNull String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25914")) {
            change.ipc$dispatch("25914", new Object[]{msg});
            return;
        }
        // Plain messages are recorded at error level, not info.
        RemoteLogger.error("search", "search", msg);
    }

    public static void logSearchError(@NonNull String msg, Throwable e) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25944")) {
            change.ipc$dispatch("25944", new Object[]{msg, e});
            return;
        }
        RemoteLogger.errorWithThrowable("search", "search", msg, e);
    }

    public static void logSearchEvent(@NonNull String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "25950")) {
            change.ipc$dispatch("25950", new Object[]{msg});
            return;
        }
        // Unlike the other two methods, this one logs at info level.
        RemoteLogger.info("search", "search", msg);
    }
}
