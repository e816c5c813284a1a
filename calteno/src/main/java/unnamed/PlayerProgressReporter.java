/*
 * Reports video progress events as remote logs and monitor points. The load, record, remove and
 * memory reporters each put their arguments into a string map and log it as JSON under
 * "app_player_module" and "PLAYER_PROGRESS_TAG", prefixed with an action name. The load, record
 * and remove reporters also send a monitor point through reportPlayerError under the same action
 * name; the memory reporter only logs. All methods are static and keep no state.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.seer.adapter.Seer;

import java.util.HashMap;
import java.util.Map;

public class PlayerProgressReporter {
    // When set and supporting a method id, calls are dispatched to it instead.
    private static transient IpChange $ipChange;

    /**
     * For action loadProgress, the logged text is "action:loadProgress,param:" followed by
     * JsonUtils.toJson of the three-entry map.
     */
    public static void reportLoadProgress(String videoKey, String errorName, String errorMsg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39837")) {
            change.ipc$dispatch("39837",new Object[]{videoKey,errorName,errorMsg});
        } else {
            // HashMap keeps no key order, so key order in the logged JSON is not fixed.
            Map<String, String> params = new HashMap<>();
            params.put("videoKey", videoKey);
            params.put("errorName", errorName);
            params.put("errorMsg", errorMsg);
            RemoteLogger.info("app_player_module", "PLAYER_PROGRESS_TAG", "action:" + "loadProgress" + ",param:" + JsonUtils.toJson(params));
            // The same values go on as dimensions, reordered: action first and videoKey last.
            reportPlayerError("loadProgress", errorName, errorMsg, videoKey);
        }
    }

    public static void reportMemoryProgress(String videoKey, int progress) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39846")) {
            change.ipc$dispatch("39846",new Object[]{videoKey,progress});
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("videoKey", videoKey);
            // The int is made a string so the map stays Map<String, String>; a progress of 42 is
            // logged as "42".
            params.put("progress", progress + "");
            RemoteLogger.info("app_player_module", "PLAYER_PROGRESS_TAG", "action:" + "loadProgressFromMemory" + ",param:" + JsonUtils.toJson(params));
        }
    }

    /**
     * Builds a "playerError"/"playerErrorPoint" monitor target with four dimensions and hands it
     * to Seer's monitor tracker. Three of the reporters call it with their action name.
     */
    public static void reportPlayerError(@NonNull String action, @NonNull String errorName, @NonNull String errorMsg, @NonNull String videoKey) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39852")) {
            change.ipc$dispatch("39852",new Object[]{action,errorName,errorMsg,videoKey});
        } else {
            MonitorTargetFactory.Builder builder =
                    MonitorTargetFactory.create("playerError", "playerErrorPoint")
                            .addDimension("action", action)
                            .addDimension("errorName", errorName)
                            .addDimension("errorMsg", errorMsg)
                            .addDimension("videoKey", videoKey);
            // The builder is built only here, after all four dimensions are added.
            Seer.getMonitorTracker().monitor(builder.build());
        }
    }

    public static void reportRecordProgress(String videoKey, String errorName, String errorMsg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39856")) {
            change.ipc$dispatch("39856",new Object[]{videoKey,errorName,errorMsg});
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("videoKey", videoKey);
            params.put("errorName", errorName);
            params.put("errorMsg", errorMsg);
            RemoteLogger.info("app_player_module", "PLAYER_PROGRESS_TAG", "action:" + "recordProgress" + ",param:" + JsonUtils.toJson(params));
            // Same path as loadProgress, with the action name "recordProgress" in both the log and
            // the monitor point.
            reportPlayerError("recordProgress", errorName, errorMsg, videoKey);
        }
    }

    public static void reportRemoveProgress(String videoKey, String errorName, String errorMsg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39861")) {
            change.ipc$dispatch("39861",new Object[]{videoKey,errorName,errorMsg});
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("videoKey", videoKey);
            params.put("errorName", errorName);
            params.put("errorMsg", errorMsg);
            RemoteLogger.info("app_player_module", "PLAYER_PROGRESS_TAG", "action:" + "removeProgress" + ",param:" + JsonUtils.toJson(params));
            // Same path again, with the action name "removeProgress".
            reportPlayerError("removeProgress", errorName, errorMsg, videoKey);
        }
    }
}
