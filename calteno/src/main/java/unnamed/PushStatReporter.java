/*
 * Reports push events to the Seer monitor tracker and a remote debug log, holding them back until
 * the push token report is done. Each report builds a PushRegisterMonitor tagged with a
 * process-wide trackId. If PushTokenReportTask.reported is still false, the target goes into
 * statCache; otherwise it is sent at once, and flushStatCache later sends and empties the cache.
 * Reports and flushes run their work through ThreadManager.runOnMainThread. Every method first
 * defers to ipc$dispatch when AndroidInstantRuntime.support accepts its key.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.seer.adapter.Seer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class PushStatReporter {
    private static transient IpChange $ipChange;
    public static final String TAG = "yn2";
    /**
     * Empty until the first report runs. It is then set to a random UUID with dashes removed, 32
     * hex characters, and reused by every later report while it stays non-empty.
     */
    public static String trackId = "";
    /**
     * Filled only while PushTokenReportTask.reported is false and emptied by flushStatCache; in
     * this file it is touched only inside runnables given to ThreadManager.runOnMainThread.
     */
    public static final List<PushRegisterMonitor> statCache = new ArrayList<>();

    public static void reportPushStat(@NonNull String type, @NonNull String deviceToken,
            @NonNull String errorCode, @NonNull String errorMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27002")) {
            ipChange.ipc$dispatch("27002", new Object[]{type, deviceToken, errorCode, errorMsg});
            return;
        }
        // Same as reportPushStatDetail with an empty content.
        reportPushStatDetail(type, deviceToken, "", errorCode, errorMsg);
    }

    public static void reportPushStatDetail(@NonNull String type, @NonNull String deviceToken,
            @NonNull String content, @NonNull String errorCode, @NonNull String errorMsg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27019")) {
            ipChange.ipc$dispatch("27019", new Object[]{type, deviceToken, content, errorCode, errorMsg});
            return;
        }
        // Everything below, including the read of PushTokenReportTask.reported, happens when the
        // runnable runs, not when this method is called.
        ThreadManager.runOnMainThread(() -> {

            IpChange ipChange1 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange1, "26972")) {
                ipChange1.ipc$dispatch("26972", new Object[]{type, deviceToken, content, errorCode, errorMsg});
                return;
            }
            if (TextUtils.isEmpty(trackId)) {
                trackId = UUID.randomUUID().toString().replace("-", "");
            }
            PushRegisterMonitor target = PushRegisterMonitor.Builder.create()
                    .withTrackId(trackId)
                    .withType(type)
                    .withDeviceToken(deviceToken)
                    .withContent(content)
                    .withErrorCode(errorCode)
                    .withErrorMsg(errorMsg)
                    .build();
            // msg is logged by Logger4 only when the target is cached, but RemoteLogger receives
            // it in both cases.
            String msg = "trackId=" + trackId
                    + " type=" + type
                    + " deviceToken=" + deviceToken
                    + " content=" + content
                    + " errorCode=" + errorCode
                    + " errorMsg=" + errorMsg;
            // Cache the stat until the push token has been reported.
            if (!PushTokenReportTask.reported) {
                statCache.add(target);
                Logger4.log(TAG, "statCache: msg=" + msg);
            } else {
                Seer.getMonitorTracker().monitor(target);
            }
            // The category is the type's name from getStatTypeName, or "" for a type outside "0"
            // to "9".
            RemoteLogger.debug(
                    "push",
                    getStatTypeName(type),
                    msg
            );
        });
    }

    public static void flushStatCache() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27028")) {
            ipChange.ipc$dispatch("27028", new Object[0]);
            return;
        }
        // The flag is checked at call time: a flush made while it is false does nothing, and
        // cached targets wait for a later flush call after it turns true.
        if (PushTokenReportTask.reported) {
            ThreadManager.runOnMainThread(() -> {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "26984")) {
                    ipChange1.ipc$dispatch("26984", new Object[0]);
                    return;
                }
                // Sends cached targets in the order they were added, then clears the list so none
                // is sent twice.
                for (PushRegisterMonitor target : statCache) {
                    Seer.getMonitorTracker().monitor(target);
                }
                statCache.clear();
            });
        }
    }

    @NonNull
    public static String getStatTypeName(@NonNull String type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26952")) {
            return ((String) ipChange.ipc$dispatch("26952", new Object[]{type}));
        }
        // Maps the ten codes "0" to "9" to names; for example, "3" gives "data_parse_failed",
        // while "10" or "" give "".
        switch (type) {
            case "0": {
                return "init";
            }
            case "1": {
                return "register";
            }
            case "2": {
                return "report_device_token";
            }
            case "3": {
                return "data_parse_failed";
            }
            case "4": {
                return "third_push_open";
            }
            case "5": {
                return "accs_connected";
            }
            case "6": {
                return "accs_disconnected";
            }
            case "7": {
                return "message_received";
            }
            case "8": {
                return "large_icon_download";
            }
            case "9": {
                return "notification_show";
            }
            default: {
                return "";
            }
        }
    }
}
