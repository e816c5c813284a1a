/*
 * Static helpers that log a message with the caller's tag under the "president" module through
 * TrackerLogger2, building and sending each entry in one chain. logDebug, logInfo and logError use
 * the matching TrackerLogger2 level, while logWarn also goes through TrackerLogger2.info.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 以 "president" 为模块输出日志
 */
public class PresidentLogger {
    /**
     * When set and AndroidInstantRuntime.support accepts a method's id string, that method passes
     * its tag and message to ipc$dispatch and logs nothing itself.
     */
    private static transient IpChange $ipChange;

    public static void logDebug(@NonNull String tag, @NonNull String log) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20125")) {
            change.ipc$dispatch("20125", new Object[]{tag, log});
            return;
        }
        TrackerLogger2.debug("president", tag).message(log).log();
    }

    public static void logInfo(@NonNull String tag, @NonNull String log) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20131")) {
            change.ipc$dispatch("20131", new Object[]{tag, log});
            return;
        }
        TrackerLogger2.info("president", tag).message(log).log();
    }

    public static void logWarn(@NonNull String tag, @NonNull String log) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20140")) {
            change.ipc$dispatch("20140", new Object[]{tag, log});
            return;
        }
        // Same call as logInfo, so the entry is recorded at info level.
        TrackerLogger2.info("president", tag).message(log).log();
    }

    public static void logError(@NonNull String tag, @NonNull String log) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20147")) {
            change.ipc$dispatch("20147", new Object[]{tag, log});
            return;
        }
        TrackerLogger2.error("president", tag).message(log).log();
    }
}
