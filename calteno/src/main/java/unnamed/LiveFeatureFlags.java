package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The mobile produce page's switches, read from the creator's permission ids that the page is
 * opened with ({@code permissions}: the role's ids, as a JSON list or separated by commas). The
 * material tab needs "material-shoot" and the live tab "live-initiate" (the ids of
 * {@code ProducerRole.Permission}), which also opens creating and joining rooms; the live room's
 * options each need their own "live-..." id.
 */
public final class LiveFeatureFlags {

    public static String permissions;

    private LiveFeatureFlags() {
    }

    static List<String> permissionIds() {
        List<String> ids = new ArrayList<>();
        if (permissions == null) {
            return ids;
        }
        for (String part : permissions.replace("[", "").replace("]", "").split(",")) {
            String id = part.replace("\"", "").trim();
            if (!id.isEmpty()) {
                ids.add(id.toLowerCase());
            }
        }
        return ids;
    }

    static boolean has(String id) {
        return permissionIds().contains(id);
    }

    public static boolean isMaterialEnabled() {
        return has("material-shoot");
    }

    public static boolean isLiveEnabled() {
        return has("live-initiate");
    }

    public static boolean isCreateRoomEnabled() {
        return isLiveEnabled();
    }

    public static boolean isJoinRoomEnabled() {
        return isLiveEnabled();
    }

    public static boolean isPublishNoticeEnabled() {
        return has("live-notice");
    }

    public static boolean isNoticeVisible() {
        return isPublishNoticeEnabled();
    }

    public static boolean isOnlyPushEnabled() {
        return has("live-only-push");
    }

    public static boolean isPushVisible() {
        return isOnlyPushEnabled();
    }

    public static boolean isInteractionEnabled() {
        return has("live-interaction");
    }

    public static boolean isCommentSupported() {
        return isInteractionEnabled();
    }

    public static boolean isReplayEnabled() {
        return has("live-replay");
    }

    public static boolean isReplaySupported() {
        return isReplayEnabled();
    }

    public static boolean isShowEndLiveRoom() {
        return has("live-end-room");
    }

    public static boolean isLiveRateEnabled() {
        return has("live-rate");
    }

    public static boolean isWaterMarkEnabled() {
        return has("live-watermark");
    }

    public static boolean isStampEnabled() {
        return isWaterMarkEnabled();
    }

    public static boolean isHorizontalEnabled() {
        return has("live-horizontal");
    }
}
