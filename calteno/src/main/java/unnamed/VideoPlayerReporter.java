/*
 * Turns player-core, video-view, audio-focus, background and definition-tip calls into tracking
 * log lines, and keeps no report history. Callers supply id strings for player and view objects
 * through registerPlayerId and registerVideoView, which store them in the two weak-keyed maps.
 * Most report methods start from createEventMap, add an action name and their own fields, then
 * pass the map to one of four channel senders. All four senders end in sendEvent, which removes
 * the action and logs the rest as JSON under the channel's category. Ids only appear in reports
 * after registration, and unknown objects are reported with empty id strings.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 视频播放器上报类
 * 不负责处理上报数据， 主要负责单纯的上报数据
 */
public class VideoPlayerReporter {

    /**
     * Null unless set from outside this class. Every method except reportMediaSource first calls
     * AndroidInstantRuntime.support with this field and a per-method string key. When that returns
     * true, the method forwards this and its arguments, with primitives boxed, to ipc$dispatch. It
     * then returns at once, or returns the dispatched result, and skips its own body.
     */
    private static transient IpChange $ipChange;

    @NonNull
    public static VideoPlayerReporter getInstance() {
        IpChange change = $ipChange;
        // support is checked on every call. The dispatched result is cast to the method's return
        // type, so whatever handles this key must return a VideoPlayerReporter.
        if (AndroidInstantRuntime.support(change, "19089")) {
            return (VideoPlayerReporter) change.ipc$dispatch("19089", new Object[0]);
        }
        // The shared instance lives in InstanceHolder, so it is created the first time the holder
        // is touched, not when VideoPlayerReporter itself loads.
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM initializes INSTANCE exactly once, on first access to this nested class, and class
     * initialization is synchronized, so concurrent first callers all receive the same object.
     */
    public static class InstanceHolder {

        public static final VideoPlayerReporter INSTANCE = new VideoPlayerReporter();

        /**
         * Never instantiated; only its static members are used.
         */
        private InstanceHolder() {
        }

        public static VideoPlayerReporter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * videoView和viewId保存在一起进行管理
     */
    @NonNull
    public final Map<WeakReference<Object>, String> viewIds = new HashMap();
    /**
     * Keys are WeakReference objects, which keep Object's identity equals and hashCode, so a
     * freshly built reference never finds an existing key. Every read therefore scans all entries
     * and compares referents with ==. When a referent is collected, the entry stays with a null
     * referent until an iterator removes it, as registerPlayerId does for playerIds. The same rules
     * apply to viewIds.
     */
    @NonNull
    public final Map<WeakReference<Object>, String> playerIds = new HashMap();

    /**
     * Private, so getInstance is the only way to reach a reporter, and every caller shares one
     * viewIds map and one playerIds map.
     */
    private VideoPlayerReporter() {
    }

    /**
     * Normalizes optional strings before they go into event maps, so logged fields such as
     * errorCode, controllerId or URLs carry "" instead of null.
     */
    public final String emptyIfNull(String value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19229")) {
            return (String) change.ipc$dispatch("19229", new Object[]{this, value});
        } else if (value == null) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Keeps the first id given for a view: if an entry already refers to this exact object, the
     * call returns without replacing it, so registering one view as "v1" and then "v2" keeps "v1".
     * Entries whose view has been collected are not removed here. With a null view, the scan
     * returns early as soon as one such cleared entry exists, because its get() also yields null.
     */
    public void registerVideoView(Object videoView, @NonNull String viewId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20151")) {
            change.ipc$dispatch("20151", new Object[]{this, videoView, viewId});
            return;
        }
        // Linear identity scan, so the cost grows with the number of entries, cleared ones
        // included.
        for (Map.Entry<WeakReference<Object>, String> entry : this.viewIds.entrySet()) {
            // The entry and key checks skip null keys; the fields are public, so other code could
            // have put a null key.
            if (entry != null && entry.getKey() != null && entry.getKey().get() == videoView) {
                return;
            }
        }
        // A fresh WeakReference key lets the view be collected while still registered; after that,
        // getVideoViewId stops finding it.
        this.viewIds.put(new WeakReference(videoView), viewId);
    }

    /**
     * Removes every entry whose referent is this object; under registerVideoView's first-wins rule
     * there is at most one. Called with null, it instead removes all entries whose view was
     * already collected, since their get() also returns null.
     */
    public void unregisterVideoView(Object videoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20352")) {
            change.ipc$dispatch("20352", new Object[]{this, videoView});
            return;
        }
        // Uses an explicit iterator so entries can be removed during the walk; removing through
        // the map inside a for-each loop would throw ConcurrentModificationException.
        Iterator<Map.Entry<WeakReference<Object>, String>> it = this.viewIds.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<WeakReference<Object>, String> next = it.next();
            if (next != null && next.getKey() != null && next.getKey().get() == videoView) {
                it.remove();
            }
        }
    }

    /**
     * Same identity match and removal on viewIds as unregisterVideoView, so either call leaves the
     * map in the same state.
     */
    public void unregisterVideoViewAll(Object videoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20366")) {
            change.ipc$dispatch("20366", new Object[]{this, videoView});
            return;
        }
        Iterator<Map.Entry<WeakReference<Object>, String>> it = this.viewIds.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<WeakReference<Object>, String> next = it.next();
            if (next != null && next.getKey() != null && next.getKey().get() == videoView) {
                it.remove();
            }
        }
    }

    /**
     * A single pass both prunes and checks. Entries whose player was collected are removed as they
     * are met, and the method returns as soon as it finds this player, keeping its first id.
     * Cleared entries after that point survive until a later pass. A null player never matches,
     * because null referents are removed first, so a WeakReference to null is added and then
     * dropped on the next call.
     */
    public void registerPlayerId(Object player, @NonNull String playerId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20105")) {
            change.ipc$dispatch("20105", new Object[]{this, player, playerId});
            return;
        }
        Iterator<Map.Entry<WeakReference<Object>, String>> it = this.playerIds.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<WeakReference<Object>, String> entry = it.next();
            // A null entry or key is treated like a collected referent and removed as well.
            Object referent = entry == null || entry.getKey() == null ? null : entry.getKey().get();
            if (referent == null) {
                it.remove();
            } else if (referent == player) {
                return;
            }
        }
        // Only reached after the whole map was walked without a match, so no remaining entry
        // refers to this player.
        this.playerIds.put(new WeakReference(player), playerId);
    }

    /**
     * Starting map for most reports: a new mutable HashMap holding playerId, which is "" when the
     * player is null, unregistered or collected. A new map per call matters because sendEvent
     * removes the action key from the map it receives.
     */
    public final Map<String, Object> createEventMap(@Nullable String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19070")) {
            return (Map) change.ipc$dispatch("19070", new Object[]{this, tag, player});
        }
        HashMap hashMap = new HashMap();
        // The id is looked up at report time, so a player registered after earlier reports still
        // gets its id on later ones.
        hashMap.put("playerId", getPlayerId(player));
        return hashMap;
    }

    /**
     * View-level reports carry both ids. For example, with the player registered as "p1" and the
     * view never registered, the logged param holds playerId "p1" and videoViewId "".
     */
    public void reportStopView(Object videoView, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20709")) {
            change.ipc$dispatch("20709", new Object[]{this, videoView, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("action", "stop_View");
        sendPlayerEvent(createEventMap);
    }

    /**
     * Differs from reportStopView only in the action string, which is how the two are told apart
     * in the log.
     */
    public void reportReplayView(Object videoView, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20432")) {
            change.ipc$dispatch("20432", new Object[]{this, videoView, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("action", "replay_View");
        sendPlayerEvent(createEventMap);
    }

    /**
     * Builds its map directly instead of through createEventMap, but still ends with the same
     * playerId value, plus videoViewId and enableHardWare. curUrl is added only when non-empty, so
     * a null or "" URL leaves the key out instead of logging "".
     */
    public void reportStartView(boolean enableHardWare, String curUrl, Object videoView, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20627")) {
            change.ipc$dispatch("20627", new Object[]{this, new Boolean(enableHardWare), curUrl, videoView, player});
            return;
        }
        // HashMap keeps no insertion order, so the order of these puts does not set the key order
        // of the map.
        HashMap hashMap = new HashMap();
        hashMap.put("action", "start_View");
        if (!TextUtils.isEmpty(curUrl)) {
            // emptyIfNull cannot change a value that has already passed the TextUtils.isEmpty
            // check.
            hashMap.put("curUrl", emptyIfNull(curUrl));
        }
        hashMap.put("playerId", getPlayerId(player));
        hashMap.put("videoViewId", getVideoViewId(videoView));
        hashMap.put("enableHardWare", Boolean.valueOf(enableHardWare));
        sendPlayerEvent(hashMap);
    }

    /**
     * Follows the same optional-curUrl rule as reportStartView, without a view id.
     */
    public void reportStartCore(String curUrl, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20618")) {
            change.ipc$dispatch("20618", new Object[]{this, curUrl, player});
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("action", "start_Core");
        if (!TextUtils.isEmpty(curUrl)) {
            hashMap.put("curUrl", emptyIfNull(curUrl));
        }
        hashMap.put("playerId", getPlayerId(player));
        sendPlayerEvent(hashMap);
    }

    /**
     * reportStart adds only an action name to the createEventMap result, as do the core reports
     * that follow it, and sends it on the c_video_player channel.
     */
    public void reportStart(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19783")) {
            change.ipc$dispatch("19783", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onStart_Core");
        sendPlayerEvent(createEventMap);
    }

    public void reportReplayCore(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20375")) {
            change.ipc$dispatch("20375", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "replay_Core");
        sendPlayerEvent(createEventMap);
    }

    public void reportStopCore(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20656")) {
            change.ipc$dispatch("20656", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "stop_Core");
        sendPlayerEvent(createEventMap);
    }

    public void reportCompletion(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19613")) {
            change.ipc$dispatch("19613", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onCompletion_Core");
        sendPlayerEvent(createEventMap);
    }

    public void reportPrepared(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19719")) {
            change.ipc$dispatch("19719", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onPrepared_Core");
        sendPlayerEvent(createEventMap);
    }

    public void reportPauseCore(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19890")) {
            change.ipc$dispatch("19890", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "pause_Core");
        sendPlayerEvent(createEventMap);
    }

    public void reportSeekComplete(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19750")) {
            change.ipc$dispatch("19750", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onSeekComplete_Core");
        sendPlayerEvent(createEventMap);
    }

    /**
     * Both error fields pass through emptyIfNull, so their keys are always present and a null
     * errorExtra is logged as "".
     */
    public void reportError(String errorCode, String tag, String errorExtra, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19660")) {
            change.ipc$dispatch("19660", new Object[]{this, errorCode, tag, errorExtra, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onError_Core");
        createEventMap.put("errorCode", emptyIfNull(errorCode));
        createEventMap.put("errorExtra", emptyIfNull(errorExtra));
        sendPlayerEvent(createEventMap);
    }

    /**
     * interruptedFrom is boxed and logged unchanged; no range is checked here.
     */
    public void reportInterrupted(int interruptedFrom, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19935")) {
            change.ipc$dispatch("19935", new Object[]{this, new Integer(interruptedFrom), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "interrupted");
        createEventMap.put("interruptedFrom", Integer.valueOf(interruptedFrom));
        sendPlayerEvent(createEventMap);
    }

    /**
     * name goes in without emptyIfNull, unlike most strings here, so a null name stays a null
     * value in the map and is serialized however JsonUtils treats nulls.
     */
    public void reportInterrupterTrue(String name, int interruptedFrom, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19974")) {
            change.ipc$dispatch("19974", new Object[]{this, name, new Integer(interruptedFrom), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "interrupterTrue");
        createEventMap.put("name", name);
        createEventMap.put("interruptedFrom", Integer.valueOf(interruptedFrom));
        sendPlayerEvent(createEventMap);
    }

    public void reportPlayerReleaseCore(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20042")) {
            change.ipc$dispatch("20042", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "playerRelease_Core");
        sendPlayerEvent(createEventMap);
    }

    public void reportVideoRenderingStart(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19816")) {
            change.ipc$dispatch("19816", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onVideoRenderingStart_Core");
        sendPlayerEvent(createEventMap);
    }

    public void reportVideoSizeChanged(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19866")) {
            change.ipc$dispatch("19866", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onVideoSizeChanged_Core");
        sendPlayerEvent(createEventMap);
    }

    /**
     * position is boxed with Long.valueOf and logged as given; no unit or range is checked.
     */
    public void reportSeekToCore(long position, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20493")) {
            change.ipc$dispatch("20493", new Object[]{this, new Long(position), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("position", Long.valueOf(position));
        createEventMap.put("action", "seekTo_Core");
        sendPlayerEvent(createEventMap);
    }

    /**
     * Carries the same fields as reportSeekToCore; only the action string separates the two kinds
     * of seek.
     */
    public void reportAccurateSeekToCore(long position, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18414")) {
            change.ipc$dispatch("18414", new Object[]{this, new Long(position), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("position", Long.valueOf(position));
        createEventMap.put("action", "accurateSeekTo_Core");
        sendPlayerEvent(createEventMap);
    }

    public void reportLoadingBegin(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19668")) {
            change.ipc$dispatch("19668", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onLoadingBegin_Core");
        sendPlayerEvent(createEventMap);
    }

    public void reportLoadingEnd(String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19713")) {
            change.ipc$dispatch("19713", new Object[]{this, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onLoadingEnd_Core");
        sendPlayerEvent(createEventMap);
    }

    /**
     * Adds the view id to the player id so a view-level release can be matched with the
     * playerRelease_Core report for the same player.
     */
    public void reportPlayerReleaseView(Object videoView, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20076")) {
            change.ipc$dispatch("20076", new Object[]{this, videoView, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("action", "playerRelease_View");
        sendPlayerEvent(createEventMap);
    }

    public void reportPauseView(Object videoView, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19899")) {
            change.ipc$dispatch("19899", new Object[]{this, videoView, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("action", "pause_View");
        sendPlayerEvent(createEventMap);
    }

    /**
     * The add and remove controller reports share layerType, logged as given, and controllerName,
     * which becomes "" when null, so a pair can be matched by view id, layer and name.
     */
    public void reportAddControllerView(Object videoView, int layerType, String controllerName, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18636")) {
            change.ipc$dispatch("18636", new Object[]{this, videoView, new Integer(layerType), controllerName, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("layerType", Integer.valueOf(layerType));
        createEventMap.put("controllerName", emptyIfNull(controllerName));
        createEventMap.put("action", "addController_View");
        sendPlayerEvent(createEventMap);
    }

    /**
     * Carries only the two ids and an action; the removed controllers are not listed.
     */
    public void reportRemoveAllControllerView(Object videoView, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20257")) {
            change.ipc$dispatch("20257", new Object[]{this, videoView, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("action", "removeAllController_View");
        sendPlayerEvent(createEventMap);
    }

    public void reportRemoveControllerView(Object videoView, int layerType, String controllerName, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20344")) {
            change.ipc$dispatch("20344", new Object[]{this, videoView, new Integer(layerType), controllerName, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("layerType", Integer.valueOf(layerType));
        createEventMap.put("controllerName", emptyIfNull(controllerName));
        createEventMap.put("action", "removeController_View");
        sendPlayerEvent(createEventMap);
    }

    public void reportRemoveAllFunctionView(Object videoView, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20287")) {
            change.ipc$dispatch("20287", new Object[]{this, videoView, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("action", "removeAllFunction_View");
        sendPlayerEvent(createEventMap);
    }

    /**
     * player must not be null, because player.getClass() throws NullPointerException before
     * anything is sent. The player id is logged twice, as playerId from createEventMap and as
     * playerCoreId, and playerClass holds the runtime class's fully qualified name.
     */
    public void reportCreateView(Object videoView, Object player, boolean isVR) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18843")) {
            change.ipc$dispatch("18843", new Object[]{this, videoView, player, new Boolean(isVR)});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(null, player);
        createEventMap.put("action", "create_View");
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("playerCoreId", getPlayerId(player));
        createEventMap.put("playerClass", player.getClass().getName());
        createEventMap.put("isVR", Boolean.valueOf(isVR));
        sendPlayerEvent(createEventMap);
    }

    public void reportSetMediaSourceView(String originVideoUrl, String videoId, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20590")) {
            change.ipc$dispatch("20590", new Object[]{this, originVideoUrl, videoId, player});
            return;
        }
        // Logs both the URL and the video id, each as "" when null.
        Map<String, Object> createEventMap = createEventMap(null, player);
        createEventMap.put("action", "setMediaSource_View");
        createEventMap.put("originVideoUrl", emptyIfNull(originVideoUrl));
        createEventMap.put("videoId", emptyIfNull(videoId));
        sendPlayerEvent(createEventMap);
    }

    /**
     * The only report with no player or view argument; its map is built directly, so it has no
     * playerId key at all.
     */
    public void reportIsGLSurfaceView(boolean isGLSurfaceView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19367")) {
            change.ipc$dispatch("19367", new Object[]{this, new Boolean(isGLSurfaceView)});
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("action", "isGLSurfaceView");
        hashMap.put("isGLSurfaceView", Boolean.valueOf(isGLSurfaceView));
        sendPlayerEvent(hashMap);
    }

    /**
     * Unlike reportStartCore, the URL key is always present, as "" when null.
     */
    public void reportSetVideoUrlCore(String videoUrl, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20613")) {
            change.ipc$dispatch("20613", new Object[]{this, videoUrl, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(null, player);
        createEventMap.put("action", "setVideoUrl_Core");
        createEventMap.put("videoUrl", emptyIfNull(videoUrl));
        sendPlayerEvent(createEventMap);
    }

    /**
     * Carries the view id, the position and the player id, so it can be matched with a later
     * seekTo_Core for the same player.
     */
    public void reportSeekToView(Object videoView, long position, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20517")) {
            change.ipc$dispatch("20517", new Object[]{this, videoView, new Long(position), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("position", Long.valueOf(position));
        createEventMap.put("action", "seekTo_View");
        sendPlayerEvent(createEventMap);
    }

    public void reportAccurateSeekToView(Object videoView, long position, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18494")) {
            change.ipc$dispatch("18494", new Object[]{this, videoView, new Long(position), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("position", Long.valueOf(position));
        createEventMap.put("action", "accurateSeekTo_View");
        sendPlayerEvent(createEventMap);
    }

    /**
     * Like the other remove-all view reports, it sends only the ids and an action.
     */
    public void reportClearAllControllerAndFunctionView(Object videoView, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18675")) {
            change.ipc$dispatch("18675", new Object[]{this, videoView, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("videoViewId", getVideoViewId(videoView));
        createEventMap.put("action", "clearAllControllerAndFunction_View");
        sendPlayerEvent(createEventMap);
    }

    @NonNull
    public final String getPlayerId(Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19177")) {
            return (String) change.ipc$dispatch("19177", new Object[]{this, player});
        }
        for (Map.Entry<WeakReference<Object>, String> entry : this.playerIds.entrySet()) {
            // player != null is tested in the loop so that a null player never matches a cleared
            // entry whose get() is also null.
            if (player != null && entry != null && entry.getKey() != null && entry.getKey().get() == player) {
                return emptyIfNull(entry.getValue());
            }
        }
        return "";
    }

    /**
     * Same lookup against viewIds. The null check on videoView keeps cleared entries from matching
     * a null view, whereas unregisterVideoView(null) does match them.
     */
    @NonNull
    public final String getVideoViewId(Object videoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19218")) {
            return (String) change.ipc$dispatch("19218", new Object[]{this, videoView});
        }
        for (Map.Entry<WeakReference<Object>, String> entry : this.viewIds.entrySet()) {
            if (videoView != null && entry != null && entry.getKey() != null && entry.getKey().get() == videoView) {
                return emptyIfNull(entry.getValue());
            }
        }
        return "";
    }

    /**
     * The four audio-focus reports go through sendFocusEvent to the focus_controller category, and
     * each always carries controllerId, as "" when null.
     */
    public void reportRequestAudioFocus(String controllerId, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20440")) {
            change.ipc$dispatch("20440", new Object[]{this, controllerId, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "requestAudioFocus");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        sendFocusEvent(createEventMap);
    }

    public void reportAbandonAudioFocus(String controllerId, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18406")) {
            change.ipc$dispatch("18406", new Object[]{this, controllerId, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "abandonAudioFocus");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        sendFocusEvent(createEventMap);
    }

    public void reportAudioFocusLoss(String controllerId, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19601")) {
            change.ipc$dispatch("19601", new Object[]{this, controllerId, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onAudioFocusLoss");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        sendFocusEvent(createEventMap);
    }

    public void reportAudioFocusGain(String controllerId, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19596")) {
            change.ipc$dispatch("19596", new Object[]{this, controllerId, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onAudioFocusGain");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        sendFocusEvent(createEventMap);
    }

    /**
     * Definition-tip reports go through sendDefinitionTipsEvent to the definition_tips category.
     * downGradeLaggedNorm is boxed and logged as given.
     */
    public void reportHandleLoadingBegin(String controllerId, int downGradeLaggedNorm, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19237")) {
            change.ipc$dispatch("19237", new Object[]{this, controllerId, new Integer(downGradeLaggedNorm), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "handleLoadingBegin");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        createEventMap.put("downGradeLaggedNorm", Integer.valueOf(downGradeLaggedNorm));
        sendDefinitionTipsEvent(createEventMap);
    }

    public void reportHandleLoadingEnd(String controllerId, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19305")) {
            change.ipc$dispatch("19305", new Object[]{this, controllerId, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "handleLoadingEnd");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        sendDefinitionTipsEvent(createEventMap);
    }

    /**
     * Each flag becomes its own Boolean key, so one event records the whole loading state at the
     * moment of the call.
     */
    public void reportLoadingChanged(String controllerId, boolean isLoading, boolean isSeeking, boolean verifyTipsData, boolean agua, boolean isBackground, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19686")) {
            change.ipc$dispatch("19686", new Object[]{this, controllerId, new Boolean(isLoading), new Boolean(isSeeking), new Boolean(verifyTipsData), new Boolean(agua), new Boolean(isBackground), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onLoadingChanged");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        createEventMap.put("isLoading", Boolean.valueOf(isLoading));
        createEventMap.put("isSeeking", Boolean.valueOf(isSeeking));
        createEventMap.put("verifyTipsData", Boolean.valueOf(verifyTipsData));
        createEventMap.put("agua", Boolean.valueOf(agua));
        createEventMap.put("isBackground", Boolean.valueOf(isBackground));
        sendDefinitionTipsEvent(createEventMap);
    }

    public void reportHideDefinitionTips(String controllerId, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19408")) {
            change.ipc$dispatch("19408", new Object[]{this, controllerId, tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "notifyHideDefinitionTips");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        sendDefinitionTipsEvent(createEventMap);
    }

    /**
     * delayTimeMillis is boxed as a Long and logged unchanged, and both tip strings become "" when
     * null.
     */
    public void reportShowDefinitionTips(String controllerId, String tipsFront, String tipsBack, long delayTimeMillis, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19412")) {
            change.ipc$dispatch("19412", new Object[]{this, controllerId, tipsFront, tipsBack, new Long(delayTimeMillis), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "notifyShowDefinitionTips");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        createEventMap.put("tipsFront", emptyIfNull(tipsFront));
        createEventMap.put("tipsBack", emptyIfNull(tipsBack));
        createEventMap.put("delayTimeMillis", Long.valueOf(delayTimeMillis));
        sendDefinitionTipsEvent(createEventMap);
    }

    /**
     * Activity and foreground/background reports go through sendBackgroundEvent to the
     * background_controller category.
     */
    public void reportActivityResume(String controllerId, boolean resumed, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19475")) {
            change.ipc$dispatch("19475", new Object[]{this, controllerId, new Boolean(resumed), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onActivityResume");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        createEventMap.put("resumed", Boolean.valueOf(resumed));
        sendBackgroundEvent(createEventMap);
    }

    public void reportActivityStop(String controllerId, boolean topActivityCanPauseVideo, boolean paused, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19511")) {
            change.ipc$dispatch("19511", new Object[]{this, controllerId, new Boolean(topActivityCanPauseVideo), new Boolean(paused), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "onActivityStop");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        createEventMap.put("topActivityCanPauseVideo", Boolean.valueOf(topActivityCanPauseVideo));
        createEventMap.put("paused", Boolean.valueOf(paused));
        sendBackgroundEvent(createEventMap);
    }

    /**
     * Four independent flags are logged side by side; nothing here checks how they relate to each
     * other.
     */
    public void reportEnterForeground(String controllerId, boolean isTopActivity, boolean backGroundStartInterrupted, boolean enterBackgroundPlaying, boolean resumed, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19031")) {
            change.ipc$dispatch("19031", new Object[]{this, controllerId, new Boolean(isTopActivity), new Boolean(backGroundStartInterrupted), new Boolean(enterBackgroundPlaying), new Boolean(resumed), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "enterForeground");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        createEventMap.put("isTopActivity", Boolean.valueOf(isTopActivity));
        createEventMap.put("backGroundStartInterrupted", Boolean.valueOf(backGroundStartInterrupted));
        createEventMap.put("enterBackgroundPlaying", Boolean.valueOf(enterBackgroundPlaying));
        createEventMap.put("resumed", Boolean.valueOf(resumed));
        sendBackgroundEvent(createEventMap);
    }

    public void reportEnterBackground(String controllerId, boolean enablePlayWhenAppInBackGround, boolean enterBackgroundPlaying, boolean paused, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18968")) {
            change.ipc$dispatch("18968", new Object[]{this, controllerId, new Boolean(enablePlayWhenAppInBackGround), new Boolean(enterBackgroundPlaying), new Boolean(paused), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "enterBackground");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        createEventMap.put("enablePlayWhenAppInBackGround", Boolean.valueOf(enablePlayWhenAppInBackGround));
        createEventMap.put("enterBackgroundPlaying", Boolean.valueOf(enterBackgroundPlaying));
        createEventMap.put("paused", Boolean.valueOf(paused));
        sendBackgroundEvent(createEventMap);
    }

    /**
     * laggedCount is logged as given; this method does no counting itself.
     */
    public void reportCountTimesToShowTips(String controllerId, int laggedCount, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18784")) {
            change.ipc$dispatch("18784", new Object[]{this, controllerId, new Integer(laggedCount), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "countTimes2ShowTips");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        createEventMap.put("laggedCount", Integer.valueOf(laggedCount));
        sendDefinitionTipsEvent(createEventMap);
    }

    public void reportClickTipsFindLowerDefinition(String controllerId, int downgradeType, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18721")) {
            change.ipc$dispatch("18721", new Object[]{this, controllerId, new Integer(downgradeType), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "clickTipsFindLowerDefinition2Play");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        createEventMap.put("downgradeType", Integer.valueOf(downgradeType));
        sendDefinitionTipsEvent(createEventMap);
    }

    /**
     * Six booleans are logged under their parameter names together with controllerId, so one event
     * shows every input the caller passed.
     */
    public void reportEnableShowTips(String controllerId, boolean tipsShowed, boolean countEnable, boolean isMultiScreen, boolean isFloatingScreen, boolean isMultiScreenPanel, boolean isNetWorkLock, String tag, Object player) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18906")) {
            change.ipc$dispatch("18906", new Object[]{this, controllerId, new Boolean(tipsShowed), new Boolean(countEnable), new Boolean(isMultiScreen), new Boolean(isFloatingScreen), new Boolean(isMultiScreenPanel), new Boolean(isNetWorkLock), tag, player});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "enableShowTips");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        createEventMap.put("tipsShowed", Boolean.valueOf(tipsShowed));
        createEventMap.put("countEnable", Boolean.valueOf(countEnable));
        createEventMap.put("isMultiScreen", Boolean.valueOf(isMultiScreen));
        createEventMap.put("isFloatingScreen", Boolean.valueOf(isFloatingScreen));
        createEventMap.put("isMultiScreenPanel", Boolean.valueOf(isMultiScreenPanel));
        createEventMap.put("isNetWorkLock", Boolean.valueOf(isNetWorkLock));
        sendDefinitionTipsEvent(createEventMap);
    }

    /**
     * bizType and styleType are added only when non-null, so they are absent instead of empty,
     * while controllerId is always present. styleType is logged as a string, so Integer 2 becomes
     * "2".
     */
    public void reportEnsurePausedAtBackground(String controllerId, String tag, Object player, boolean doPause, Integer styleType, @Nullable String bizType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18956")) {
            change.ipc$dispatch("18956", new Object[]{this, controllerId, tag, player, new Boolean(doPause), styleType, bizType});
            return;
        }
        Map<String, Object> createEventMap = createEventMap(tag, player);
        createEventMap.put("action", "ensurePausedAtBackground");
        createEventMap.put("controllerId", emptyIfNull(controllerId));
        createEventMap.put("doPause", Boolean.valueOf(doPause));
        if (bizType != null) {
            createEventMap.put("bizType", bizType);
        }
        if (styleType != null) {
            createEventMap.put("styleType", String.valueOf(styleType));
        }
        sendBackgroundEvent(createEventMap);
    }

    /**
     * Each channel sender only fixes the category string: c_video_player here, then
     * background_controller, definition_tips and focus_controller below. Otherwise all four hand
     * the map to sendEvent unchanged.
     */
    public final void sendPlayerEvent(Map<String, Object> map) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20254")) {
            change.ipc$dispatch("20254", new Object[]{this, map});
            return;
        }
        sendEvent("c_video_player", map);
    }

    public final void sendBackgroundEvent(Map<String, Object> map) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20178")) {
            change.ipc$dispatch("20178", new Object[]{this, map});
            return;
        }
        sendEvent("background_controller", map);
    }

    public final void sendDefinitionTipsEvent(Map<String, Object> map) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20187")) {
            change.ipc$dispatch("20187", new Object[]{this, map});
            return;
        }
        sendEvent("definition_tips", map);
    }

    public final void sendFocusEvent(Map<String, Object> map) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20208")) {
            change.ipc$dispatch("20208", new Object[]{this, map});
            return;
        }
        sendEvent("focus_controller", map);
    }

    /**
     * Logs one line per event. The action is removed from the map, so the caller's map is changed
     * and the action is not repeated in the JSON. The remaining entries are serialized with
     * JsonUtils, and TrackerLogger2.info receives "video_player" and the category before message
     * and commit. A null map logs nothing. For example, {action "pause_Core", playerId "p1"} gives
     * a message starting "action:pause_Core,param:" followed by the serialized {playerId "p1"}.
     */
    public final void sendEvent(String category, Map<String, Object> map) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "20218")) {
            change.ipc$dispatch("20218", new Object[]{this, category, map});
        } else if (map != null) {
            // If no action key was put, action is null and the message reads "action:null".
            String action = (String) map.remove("action");
            String param = JsonUtils.toJsonString(map);
            TrackerLogger2.info("video_player", category).message("action:" + action + ",param:" + param).commit();
        }
    }

    /**
     * Reported when a source is handed to the player: the video id and the url it will play.
     */
    public void reportMediaSource(String videoId, String curUrl, Object player) {
        // Runs without the $ipChange check the other methods make, so its body always executes.
        // curUrl passes through emptyIfNull, so unlike in reportStartView a null URL is logged as
        // "".
        Map<String, Object> createEventMap = createEventMap(curUrl, player);
        createEventMap.put("action", "set_MediaSource");
        createEventMap.put("videoId", emptyIfNull(videoId));
        createEventMap.put("curUrl", emptyIfNull(curUrl));
        sendPlayerEvent(createEventMap);
    }
}
