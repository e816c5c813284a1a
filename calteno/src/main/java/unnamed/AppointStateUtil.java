package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The live room's statistics: builds the room's stat parameters and reports the live pages'
 * clicks, exposures, appointments and errors to the remote log under the "live" event, each as
 * its action with the parameters as JSON. The caller's maps are copied, never changed.
 */
public class AppointStateUtil {
    private static final String EVENT = "live";

    /** The room's own stat parameters; an empty map for no room. */
    @NonNull
    public static Map<String, String> buildParams(@Nullable LiveRoom room) {
        Map<String, String> params = new HashMap<>();
        if (room != null) {
            params.put("room_id", String.valueOf(room.getRoomId()));
            params.put("item_id", String.valueOf(room.getItemId()));
            params.put("live_status", String.valueOf(room.getLiveStatus()));
        }
        return params;
    }

    @NonNull
    public static Map<String, String> buildStatInfo(@Nullable LiveRoom room) {
        return buildParams(room);
    }

    @NonNull
    public static Map<String, String> buildRoomStat(@Nullable LiveRoom room) {
        return buildParams(room);
    }

    @NonNull
    public static Map<String, String> buildStatArgs(@Nullable LiveRoom room) {
        return buildParams(room);
    }

    /** The room's parameters with its appointment state. */
    @NonNull
    public static Map<String, String> buildAppointInfo(@Nullable LiveRoom room) {
        Map<String, String> params = buildParams(room);
        if (room != null) {
            params.put("appointed", room.isAppointFlag() ? "1" : "0");
            params.put("start_time", String.valueOf(room.getStartTime()));
        }
        return params;
    }

    @NonNull
    public static Map<String, String> from(@Nullable LiveRoom room) {
        return buildAppointInfo(room);
    }

    /** The room's parameters for the given page scene. */
    @NonNull
    public static Map<String, String> buildStatParams(@Nullable LiveRoom room, @Nullable String scene) {
        Map<String, String> params = buildParams(room);
        params.put("scene", String.valueOf(scene));
        return params;
    }

    @NonNull
    public static Map<String, String> buildReportParams(@Nullable LiveRoom room, @Nullable String scene) {
        return buildStatParams(room, scene);
    }

    /** A banner's stat parameters within its room. */
    @NonNull
    public static Map<String, String> buildBannerExtras(@Nullable LiveRoom room, @NonNull LiveRoom.Banner banner) {
        Map<String, String> params = buildParams(room);
        params.put("banner_id", String.valueOf(banner.bannerId));
        params.put("banner_url", String.valueOf(banner.bannerUrl));
        return params;
    }

    /**
     * Reports an appointment answer for a programme of the room: type 1 answers "add" and 2 any
     * other action; another type is the server's failure code.
     */
    public static void updateAppointState(@Nullable LiveRoom room, long programId, int appointType, boolean add) {
        Map<String, String> params = buildParams(room);
        params.put("program_id", String.valueOf(programId));
        params.put("action", add ? "add" : "del");
        params.put("success", appointType == (add ? 1 : 2) ? "1" : "0");
        params.put("code", String.valueOf(appointType));
        send("appoint_state", params);
    }

    /** Reports a click on a programme's appointment button, with the state it had. */
    public static void handleAppointClick(@Nullable LiveRoom room, @NonNull LiveRoom.TvProgram program) {
        Map<String, String> params = buildParams(room);
        params.put("program_id", String.valueOf(program.id));
        params.put("appointed", program.isAppointed ? "1" : "0");
        send("appoint_click", params);
    }

    public static void handleEntranceClick(@Nullable VideoProviderWrapper provider) {
        send("floating_entrance_click", null);
    }

    public static void onFollowClick(@Nullable DefaultVideoLayer weMedia, @Nullable Map<String, String> bizArgs) {
        send("follow_click", bizArgs);
    }

    public static void onWeMediaClick(@Nullable DefaultVideoLayer weMedia, @Nullable Map<String, String> bizArgs) {
        send("we_media_click", bizArgs);
    }

    public static void report(@Nullable Map<String, String> params) {
        send("report", params);
    }

    public static void reportAdClick(@Nullable Map<String, String> params) {
        send("report_ad_click", params);
    }

    public static void reportAdClose(@Nullable Map<String, String> params) {
        send("report_ad_close", params);
    }

    public static void reportAdLoaded(@Nullable Map<String, String> params) {
        send("report_ad_loaded", params);
    }

    public static void reportAppoint(@Nullable Map<String, String> params) {
        send("report_appoint", params);
    }

    public static void reportAppointExposure(@Nullable Map<String, String> params) {
        send("report_appoint_exposure", params);
    }

    public static void reportBannerExposure(@Nullable Map<String, String> params) {
        send("report_banner_exposure", params);
    }

    public static void reportClick(@Nullable Map<String, String> params) {
        send("report_click", params);
    }

    public static void reportEffectClick(@Nullable Map<String, String> params) {
        send("report_effect_click", params);
    }

    public static void reportEmotionClick(@Nullable Map<String, String> params) {
        send("report_emotion_click", params);
    }

    public static void reportEmotionIconClick(@Nullable Map<String, String> params) {
        send("report_emotion_icon_click", params);
    }

    public static void reportExposure(@Nullable Map<String, String> params) {
        send("report_exposure", params);
    }

    public static void reportLike(@Nullable Map<String, String> params) {
        send("report_like", params);
    }

    public static void reportLocationClick(@Nullable Map<String, String> params) {
        send("report_location_click", params);
    }

    public static void reportMoreClick(@Nullable Map<String, String> params) {
        send("report_more_click", params);
    }

    public static void reportMultipleAdd(@Nullable Map<String, String> params) {
        send("report_multiple_add", params);
    }

    public static void reportMultipleRemove(@Nullable Map<String, String> params) {
        send("report_multiple_remove", params);
    }

    public static void reportReservationClick(@Nullable Map<String, String> params) {
        send("report_reservation_click", params);
    }

    public static void reportRoomUpdated(@Nullable Map<String, String> params) {
        send("report_room_updated", params);
    }

    public static void reportShareClick(@Nullable Map<String, String> params) {
        send("report_share_click", params);
    }

    public static void track(@Nullable Map<String, String> params) {
        send("track", params);
    }

    public static void trackClick(@Nullable Map<String, String> params) {
        send("track_click", params);
    }

    public static void trackExposure(@Nullable Map<String, String> params) {
        send("track_exposure", params);
    }

    public static void update(@Nullable Map<String, String> params) {
        send("update", params);
    }

    public static void updateState(@Nullable Map<String, String> params) {
        send("update_state", params);
    }

    /** A click on a control of a page area; extra adds to the parameters. */
    public static void reportClick(@Nullable Map<String, String> params, @NonNull String area, @NonNull String control,
            @Nullable Map<String, String> extra) {
        Map<String, String> all = copy(params);
        all.put("area", area);
        all.put("control", control);
        if (extra != null) {
            all.putAll(extra);
        }
        send("click", all);
    }

    public static void trackClick(@Nullable Map<String, String> params, @NonNull String area, @NonNull String control,
            @Nullable Map<String, String> extra) {
        reportClick(params, area, control, extra);
    }

    /** A favourite toggle: favorite is the state the click asks for, position where it was. */
    public static void reportFavorite(@Nullable Map<String, String> params, boolean favorite, @Nullable String position) {
        Map<String, String> all = copy(params);
        all.put("favorite", favorite ? "1" : "0");
        all.put("position", String.valueOf(position));
        send("favorite_click", all);
    }

    public static void reportFavoriteClick(@Nullable Map<String, String> params, boolean favorite, @Nullable String position) {
        reportFavorite(params, favorite, position);
    }

    public static void trackFavoriteClick(@Nullable Map<String, String> params, boolean favorite, @Nullable String position) {
        reportFavorite(params, favorite, position);
    }

    public static void reportVideoLineToggle(@Nullable Map<String, String> params, boolean show) {
        Map<String, String> all = copy(params);
        all.put("show", show ? "1" : "0");
        send("video_line_toggle", all);
    }

    public static void reportAppointClick(@Nullable Map<String, String> params, @Nullable String module) {
        Map<String, String> all = copy(params);
        all.put("module", String.valueOf(module));
        send("appoint_click", all);
    }

    public static void reportAppointResult(@Nullable Map<String, String> params, int code) {
        Map<String, String> all = copy(params);
        all.put("code", String.valueOf(code));
        send("appoint_result", all);
    }

    public static void reportPageCreate() {
        send("page_create", null);
    }

    public static void reportError(@NonNull String page, @Nullable LiveRoom room, @Nullable Throwable error) {
        Map<String, String> params = buildParams(room);
        params.put("page", page);
        params.put("error", String.valueOf(error));
        RemoteLogger.error(EVENT, "room_load_error", JsonUtils.toJson(params));
    }

    public static void reportLoadError(@NonNull String page, @Nullable LiveRoom room, @Nullable Throwable error) {
        reportError(page, room, error);
    }

    public static void reportRoomDetailError(@NonNull String page, @Nullable LiveRoom room, @Nullable Throwable error) {
        reportError(page, room, error);
    }

    public static void logError(@Nullable LiveRoom room, @NonNull String message) {
        Map<String, String> params = buildParams(room);
        params.put("message", message);
        RemoteLogger.error(EVENT, "room_error", JsonUtils.toJson(params));
    }

    public static void logRoomError(@Nullable LiveRoom room, @NonNull String message) {
        logError(room, message);
    }

    @NonNull
    private static Map<String, String> copy(@Nullable Map<String, String> params) {
        return params == null ? new HashMap<>() : new HashMap<>(params);
    }

    private static void send(@NonNull String action, @Nullable Map<String, String> params) {
        RemoteLogger.info(EVENT, action, JsonUtils.toJson(copy(params)));
    }
}
