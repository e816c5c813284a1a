/*
 * Turns video-player events into tracker reports. Each event method builds a new map holding an
 * "action" key and its fields. It then passes the map to reportMultipleInstances,
 * reportLiveBackground or reportVR, which fix module "video_player" and an event name and call
 * reportEvent. reportEvent takes "action" out of the map, serializes the rest to JSON and sends
 * the combined message through TrackerLogger2. Player events share buildPlayerParams for the count
 * and the two URLs, and nullToEmpty turns null strings into "". reportLiveRetry and
 * logMultipleInstancesEvent skip the map and send their raw string both to the local log and to
 * the tracker.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class PlayerLogReporter {
    /**
     * When AndroidInstantRuntime.support returns true for a method's key, that method hands its
     * arguments to ipc$dispatch and returns without building or reporting anything itself.
     */
    private static transient IpChange $ipChange;

    public static void addPlayer(int playerSize, String homeUrl, String subUrl) {
        Map<String, Object> params;
        if (AndroidInstantRuntime.support($ipChange, "40759")) {
            $ipChange.ipc$dispatch("40759", new Object[]{new Integer(playerSize), homeUrl, subUrl});
            return;
        }
        // For example addPlayer(2, null, "u") reports action "addPlayer" with playerCount 2,
        // homeUrl "" and subUrl "u".
        params = buildPlayerParams(playerSize, homeUrl, subUrl);
        params.put("action", "addPlayer");
        reportMultipleInstances(params);
    }

    public static void addPlayerError(int errorCode) {
        Map<String, Object> params;
        if (AndroidInstantRuntime.support($ipChange, "40769")) {
            $ipChange.ipc$dispatch("40769", new Object[]{new Integer(errorCode)});
            return;
        }
        params = new HashMap<>();
        params.put("action", "addPlayerError");
        // The code is stored as a boxed Integer, not as text, unlike the URL fields.
        params.put("reason", errorCode);
        reportMultipleInstances(params);
    }

    public static void changeHomePlayer(int playerSize, String homeUrl, String subUrl) {
        Map<String, Object> params;
        if (AndroidInstantRuntime.support($ipChange, "40775")) {
            $ipChange.ipc$dispatch("40775", new Object[]{new Integer(playerSize), homeUrl, subUrl});
            return;
        }
        params = buildPlayerParams(playerSize, homeUrl, subUrl);
        params.put("action", "changeHomePlayer");
        reportMultipleInstances(params);
    }

    /**
     * Returns a new mutable map so each caller can add its own action and extra keys without
     * affecting other reports.
     */
    public static Map<String, Object> buildPlayerParams(int playerSize, String homeUrl, String subUrl) {
        Map<String, Object> params;
        if (AndroidInstantRuntime.support($ipChange, "40782")) {
            return (Map) $ipChange.ipc$dispatch("40782", new Object[]{new Integer(playerSize), homeUrl, subUrl});
        }
        params = new HashMap<>();
        params.put("playerCount", playerSize);
        params.put("homeUrl", nullToEmpty(homeUrl));
        params.put("subUrl", nullToEmpty(subUrl));
        return params;
    }

    public static void liveLineClose(String lineId) {
        Map<String, Object> params;
        if (AndroidInstantRuntime.support($ipChange, "40795")) {
            $ipChange.ipc$dispatch("40795", new Object[]{lineId});
            return;
        }
        params = new HashMap<>();
        params.put("action", "liveLineClose");
        params.put("lineId", nullToEmpty(lineId));
        reportMultipleInstances(params);
    }

    public static void liveStatusChange(int oldStatus, int newStatus, boolean needCloseMultpleInstances) {
        Map<String, Object> stringObjectMap;
        if (AndroidInstantRuntime.support($ipChange, "40800")) {
            $ipChange.ipc$dispatch("40800", new Object[]{new Integer(oldStatus), new Integer(newStatus), new Boolean(needCloseMultpleInstances)});
            return;
        }
        stringObjectMap = new HashMap<>();
        stringObjectMap.put("action", "liveStatusChange");
        stringObjectMap.put("oldStatus", oldStatus);
        stringObjectMap.put("newStatus", newStatus);
        // The flag is stored as 1 or 0 rather than a Boolean, for example true gives
        // needCloseMultiple 1.
        stringObjectMap.put("needCloseMultiple", needCloseMultpleInstances ? 1 : 0);
        reportMultipleInstances(stringObjectMap);
    }

    public static void preAddPlayer(int playerSize, String homeUrl, String subUrl, boolean hasCacheBefore) {
        Map<String, Object> params;
        if (AndroidInstantRuntime.support($ipChange, "40809")) {
            $ipChange.ipc$dispatch("40809", new Object[]{new Integer(playerSize), homeUrl, subUrl, new Boolean(hasCacheBefore)});
            return;
        }
        params = buildPlayerParams(playerSize, homeUrl, subUrl);
        params.put("action", "preAddPlayer");
        // hasCacheBefore is recorded under the key "isMultiple" as 1 or 0.
        params.put("isMultiple", hasCacheBefore ? 1 : 0);
        reportMultipleInstances(params);
    }

    public static void preRemovePlayer(int playerSize, String homeUrl, String subUrl) {
        Map<String, Object> params;
        if (AndroidInstantRuntime.support($ipChange, "40818")) {
            $ipChange.ipc$dispatch("40818", new Object[]{new Integer(playerSize), homeUrl, subUrl});
            return;
        }
        params = buildPlayerParams(playerSize, homeUrl, subUrl);
        // The action text is "preRemove", which differs from the method name, so reports must be
        // searched by that value; unlike removePlayer, no isMultiple field is added.
        params.put("action", "preRemove");
        reportMultipleInstances(params);
    }

    public static void reportEvent(@NonNull String moduleName, @NonNull String eventName, Map<String, Object> params) {
        String action;
        String fieldsLog;
        if (AndroidInstantRuntime.support($ipChange, "40826")) {
            $ipChange.ipc$dispatch("40826", new Object[]{moduleName, eventName, params});
            return;
        }
        // A null map sends nothing and writes no local log.
        if (params == null) {
            return;
        }
        // remove changes the caller's map, so after this call the map no longer holds "action"; if
        // the key is absent the message reads "action:null".
        action = (String) params.remove("action");
        // Serialized after the removal, so the action appears once, in the message prefix, and not
        // again inside the JSON.
        fieldsLog = JsonUtils.toJsonString(params);
        // For example liveLineClose("L1") produces a message starting with
        // "action:liveLineClose,param:" followed by the JSON of the lineId field.
        TrackerLogger2.info(moduleName, eventName).message("action:" + action + ",param:" + fieldsLog).report();
    }

    /**
     * Writes content to the local log only, under the tag reportLiveRetry uses.
     */
    public static void log(String content) {
        // Has no dispatch check, so this body always runs.
        Logger4.i("VIDEO_PLAYER_REMOTE_LOG", content);
    }

    public static void reportLiveRetry(String content) {
        if (AndroidInstantRuntime.support($ipChange, "40858")) {
            $ipChange.ipc$dispatch("40858", new Object[]{content});
            return;
        }
        Logger4.i("VIDEO_PLAYER_REMOTE_LOG", content);
        // The content goes to the tracker as-is, with no "action:" prefix and no JSON, under event
        // "live_retry".
        TrackerLogger2.info("video_player", "live_retry").message(content).report();
    }

    public static void reportLiveBackground(Map<String, Object> params) {
        if (AndroidInstantRuntime.support($ipChange, "40862")) {
            $ipChange.ipc$dispatch("40862", new Object[]{params});
            return;
        }
        // Every background-tab report shares event "live_background", and only the action value
        // tells them apart.
        reportEvent("video_player", "live_background", params);
    }

    public static void reportMultipleInstances(Map<String, Object> params) {
        if (AndroidInstantRuntime.support($ipChange, "40865")) {
            $ipChange.ipc$dispatch("40865", new Object[]{params});
            return;
        }
        // logMultipleInstancesEvent reports under the same event name, so structured player
        // reports and raw strings land together.
        reportEvent("video_player", "multiple_instances_player", params);
    }

    public static void logMultipleInstancesEvent(String content) {
        if (AndroidInstantRuntime.support($ipChange, "40866")) {
            $ipChange.ipc$dispatch("40866", new Object[]{content});
            return;
        }
        Logger4.i("VIDEO_PLAYER_REMOTE_LOG", content);
        TrackerLogger2.info("video_player", "multiple_instances_player").message(content).report();
    }

    public static void reportVR(Map<String, Object> params) {
        if (AndroidInstantRuntime.support($ipChange, "40869")) {
            $ipChange.ipc$dispatch("40869", new Object[]{params});
            return;
        }
        // Used by showVRUnsupported; the event name is "VR".
        reportEvent("video_player", "VR", params);
    }

    public static void removePlayer(int playerSize, String homeUrl, String subUrl, boolean hasCacheBefore) {
        Map<String, Object> params;
        if (AndroidInstantRuntime.support($ipChange, "40871")) {
            $ipChange.ipc$dispatch("40871", new Object[]{new Integer(playerSize), homeUrl, subUrl, new Boolean(hasCacheBefore)});
            return;
        }
        params = buildPlayerParams(playerSize, homeUrl, subUrl);
        params.put("action", "removePlayer");
        // Carries the same fields as preAddPlayer, with hasCacheBefore stored as 1 or 0 under
        // "isMultiple".
        params.put("isMultiple", hasCacheBefore ? 1 : 0);
        reportMultipleInstances(params);
    }

    public static void setTabBackgroundInfo(int liveRec, String adId, String backgroundUrl) {
        Map<String, Object> stringObjectMap;
        if (AndroidInstantRuntime.support($ipChange, "40877")) {
            $ipChange.ipc$dispatch("40877", new Object[]{new Integer(liveRec), adId, backgroundUrl});
            return;
        }
        stringObjectMap = new HashMap<>();
        stringObjectMap.put("action", "setTabBackgroundInfo");
        // The liveRec argument is stored under the key "liveRoomMenuType", here and in the other
        // background methods.
        stringObjectMap.put("liveRoomMenuType", liveRec);
        stringObjectMap.put("adId", nullToEmpty(adId));
        stringObjectMap.put("backgroundUrl", nullToEmpty(backgroundUrl));
        reportLiveBackground(stringObjectMap);
    }

    public static void showAd(int liveRec) {
        Map<String, Object> stringObjectMap;
        if (AndroidInstantRuntime.support($ipChange, "40883")) {
            $ipChange.ipc$dispatch("40883", new Object[]{new Integer(liveRec)});
            return;
        }
        stringObjectMap = new HashMap<>();
        stringObjectMap.put("action", "showAD");
        stringObjectMap.put("liveRoomMenuType", liveRec);
        reportLiveBackground(stringObjectMap);
    }

    public static void showBackgroundContent(int liveRec, String adId, String backgroundUrl, boolean needAdAgua, boolean needbackgroundAgua) {
        Map<String, Object> stringObjectMap;
        if (AndroidInstantRuntime.support($ipChange, "40887")) {
            $ipChange.ipc$dispatch("40887", new Object[]{new Integer(liveRec), adId, backgroundUrl, new Boolean(needAdAgua), new Boolean(needbackgroundAgua)});
            return;
        }
        stringObjectMap = new HashMap<>();
        stringObjectMap.put("action", "showBackgroundContent");
        stringObjectMap.put("liveRoomMenuType", liveRec);
        stringObjectMap.put("adId", nullToEmpty(adId));
        stringObjectMap.put("backgroundUrl", nullToEmpty(backgroundUrl));
        // These two flags are stored as Boolean objects, unlike the 1/0 integers used for flags in
        // the player events.
        stringObjectMap.put("adAgua", Boolean.valueOf(needAdAgua));
        stringObjectMap.put("backgroundImageAgua", Boolean.valueOf(needbackgroundAgua));
        reportLiveBackground(stringObjectMap);
    }

    public static void showBackgroundImage(int liveRec) {
        Map<String, Object> stringObjectMap;
        if (AndroidInstantRuntime.support($ipChange, "40891")) {
            $ipChange.ipc$dispatch("40891", new Object[]{new Integer(liveRec)});
            return;
        }
        stringObjectMap = new HashMap<>();
        stringObjectMap.put("action", "showBackgroundImage");
        stringObjectMap.put("liveRoomMenuType", liveRec);
        reportLiveBackground(stringObjectMap);
    }

    public static void showVRUnsupported(boolean isSupportVR) {
        Map<String, Object> params;
        if (AndroidInstantRuntime.support($ipChange, "40894")) {
            $ipChange.ipc$dispatch("40894", new Object[]{new Boolean(isSupportVR)});
            return;
        }
        params = new HashMap<>();
        // The action text is "showVRUnSupport", and the boolean is stored boxed under
        // "isSupportVR".
        params.put("action", "showVRUnSupport");
        params.put("isSupportVR", isSupportVR);
        reportVR(params);
    }

    public static String nullToEmpty(String source) {
        String str;
        if (AndroidInstantRuntime.support($ipChange, "40792")) {
            return (String) $ipChange.ipc$dispatch("40792", new Object[]{source});
        }
        str = source;
        // Only null is replaced; an empty or blank string is returned unchanged.
        if (source == null) {
            str = "";
        }
        return str;
    }
}
