/*
 * Converts live rooms and feed items into PlayItemModel entries for the player, and decides when
 * TV-audio listening must stop. Both converters fill the same fields, point routerUrl at the live
 * video page through buildRouterUrl, and use the room or feed id as both articleId and radioId.
 * The message handlers and needExitTvListening read the TvAudioManager singleton (mode flag,
 * current article id, current camera id) and report through a true result that listening should
 * end. hasPlayableCamera and isFirstCameraPlayable apply the same room gates to the camera list.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.List;

/**
 * 直播-视频播放 业务处理工具类
 */
public class LivePlayHelper {
    /**
     * When the dispatcher supports a method's key, that method returns the dispatcher's result
     * instead of running its own body.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = "d93";

    /**
     * Copies the id, share data, timing and live status from the room. itemType is fixed at -1,
     * recoid is empty, and contentSource takes the room's comment limit. channelId is stored as
     * given and may be null.
     */
    @NonNull
    public static PlayItemModel fromLiveRoom(@NonNull LiveRoom model, @Nullable String channelId) {
        if (AndroidInstantRuntime.support($ipChange, "48805")) {
            return (PlayItemModel) $ipChange.ipc$dispatch("48805", new Object[]{model, channelId});
        }
        PlayItemModel item = new PlayItemModel();
        item.articleId = model.roomId;
        item.title = model.getDefaultShareTitle();
        item.name = model.getDefaultShareTitle();
        item.cycleMode = 3;
        item.bizScene = "4";
        item.shareEnable = model.isShareFlag();
        item.shareUrl = model.getShareUrl();
        item.shareTitle = model.getShareTitle();
        item.shareDesc = model.getShareDesc();
        item.shareThumbUrl = model.getShareThumbUrl();
        item.routerUrl = buildRouterUrl(model.roomId);
        item.itemType = -1;
        item.contentSource = model.getCommentLimit();
        item.recoid = "";
        item.business = 2;
        item.radioId = model.roomId;
        item.startTime = model.getStartTime();
        item.endTime = model.endTime;
        item.roomLiveStatus = model.getLiveStatus();
        item.channelId = channelId;
        return item;
    }

    /**
     * The feed's article item must be non-null, because its share fields are read unconditionally.
     * Start time, end time and live status are copied only when it carries a live room; otherwise
     * they keep PlayItemModel's defaults.
     */
    @NonNull
    public static PlayItemModel fromFeedItem(@NonNull FeedItem feedItem) {
        if (AndroidInstantRuntime.support($ipChange, "48806")) {
            return (PlayItemModel) $ipChange.ipc$dispatch("48806", new Object[]{feedItem});
        }
        ArticleItem2 adInfo = feedItem.getArticleItem();
        PlayItemModel item = new PlayItemModel();
        item.articleId = feedItem.getId();
        item.title = feedItem.getTitle();
        item.name = feedItem.getTitle();
        item.cycleMode = 3;
        item.bizScene = "4";
        item.shareEnable = adInfo.shareEnable;
        item.shareUrl = adInfo.getShareUrl();
        item.shareTitle = adInfo.getShareTitle();
        item.shareDesc = adInfo.getShareDesc();
        item.shareThumbUrl = adInfo.getShareThumbUrl();
        item.routerUrl = buildRouterUrl(feedItem.getId());
        item.itemType = feedItem.getItemType();
        item.contentSource = feedItem.getContentSource();
        item.recoid = feedItem.getRecoid();
        item.business = 2;
        item.radioId = feedItem.getId();
        LiveRoom liveRoom = adInfo.liveRoom;
        if (null != liveRoom) {
            item.startTime = liveRoom.startTime;
            item.endTime = liveRoom.endTime;
            item.roomLiveStatus = liveRoom.liveStatus;
        }
        item.channelId = String.valueOf(feedItem.getChannelId());
        return item;
    }

    /**
     * The id is appended unencoded, so roomId "123" gives getPageUri() +
     * "/live/live_video?roomId=123". A null id yields "roomId=null" through string concatenation.
     */
    @NonNull
    public static String buildRouterUrl(@Nullable String roomId) {
        if (AndroidInstantRuntime.support($ipChange, "48808")) {
            return (String) $ipChange.ipc$dispatch("48808", new Object[]{roomId});
        }
        return RouterUris.getPageUri() + "/live/live_video?" + "roomId" + "=" + roomId;
    }

    /**
     * Returns true only when a room is given, its id matches the article held by TvAudioManager,
     * and none of its cameras passes hasPlayableCamera. A null room always yields false.
     */
    public static boolean needExitTvListening(@Nullable LiveRoom liveRoom) {
        if (AndroidInstantRuntime.support($ipChange, "48809")) {
            return (Boolean) $ipChange.ipc$dispatch("48809", new Object[]{liveRoom});
        }
        String articleId = TvAudioManager.getInstance().getArticleId();
        if (null != liveRoom
                && StringUtils5.isEqual(articleId, liveRoom.getRoomId())
                && !hasPlayableCamera(liveRoom)) {
            Logger4.log(TAG, "需要退出听电视");
            return true;
        }
        return false;
    }

    /**
     * Outside TV audio mode this returns false without inspecting the message. Inside it, a
     * message for the room being listened to ends listening when the room is offline or not live.
     * For example, onOff 1 with liveState 2 keeps listening, while onOff 1 with liveState 3 stops
     * it.
     */
    public static boolean handleRoomBasicInfoMessage(@NonNull LiveRoomInfo resInfo) {
        if (AndroidInstantRuntime.support($ipChange, "48810")) {
            return (Boolean) $ipChange.ipc$dispatch("48810", new Object[]{resInfo});
        }
        Logger4.log(TAG, "onLiveRoomBasicInfoMessage: liveRoomNumber=" + resInfo.liveRoomNumber
                + " onOff=" + resInfo.onOff
                + " liveState=" + resInfo.liveState);
        //直播间信息变更，听电视失效
        if (TvAudioManager.getInstance().isInTvAudioMode()) {
            String articleId = TvAudioManager.getInstance().getArticleId();
            // A null current article id never matches, so messages that arrive while no room is
            // tracked are ignored.
            if (null != articleId
                    && TextUtils.equals(articleId, resInfo.liveRoomNumber)) {
                if (resInfo.onOff == 0 // 0 下线
                        || resInfo.liveState != 2) { //非直播中
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Outside TV audio mode this returns false. Otherwise it looks up the camera whose number
     * equals TvAudioManager's item id among the message's cameras, and that lookup feeds the
     * checks below.
     */
    public static boolean handleCamerasMessage(@NonNull RoomCameraListResponse resInfo) {
        if (AndroidInstantRuntime.support($ipChange, "48811")) {
            return (Boolean) $ipChange.ipc$dispatch("48811", new Object[]{resInfo});
        }
        Logger4.log(TAG, "onLiveRoomCamerasMessage: message=" + resInfo);
        if (TvAudioManager.getInstance().isInTvAudioMode()) {
            LiveRoomCameraInfo cameraInfo = LiveVideoSourceHelper.findCameraByNumber(
                    TvAudioManager.getInstance().getItemId(), resInfo.roomCameras);
            if (cameraInfo == null
                    || cameraInfo.getIsAllowTvAudio() == 0 // 不允许听电视
                    || LiveVideoSourceHelper.isCameraCutting(cameraInfo)) { // 切机中
                // 无当前相机信息、不允许听电视或切机中，停止听电视
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only in TV audio mode, with a non-null current camera id that
     * LiveVideoSourceHelper.matchesBgInfo matches against the interrupt info.
     */
    public static boolean handleStreamInterruptMessage(@NonNull CameraInterruptInfo resInfo) {
        if (AndroidInstantRuntime.support($ipChange, "48812")) {
            return (Boolean) $ipChange.ipc$dispatch("48812", new Object[]{resInfo});
        }
        Logger4.log(TAG, "onLiveStreamInterruptMessage: cameraId=" + resInfo.cameraId
                + " interruptState=" + resInfo.interruptState
                + " interruptCode=" + resInfo.interruptCode);
        //当前相机推流中断命中时，听电视失效
        if (TvAudioManager.getInstance().isInTvAudioMode()) {
            String camera = TvAudioManager.getInstance().getItemId();
            if (camera != null && LiveVideoSourceHelper.matchesBgInfo(camera, resInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same pattern as the interrupt handler, but uses matchesCgInfo against the camera
     * status message.
     */
    public static boolean handleStreamStateMessage(@NonNull CameraStatus resInfo) {
        if (AndroidInstantRuntime.support($ipChange, "48813")) {
            return (Boolean) $ipChange.ipc$dispatch("48813", new Object[]{resInfo});
        }
        Logger4.log(TAG, "onLiveStreamStateMessage: cameraId=" + resInfo.cameraId
                + " state=" + resInfo.state
                + " reasonCode=" + resInfo.reasonCode);
        //当前相机推流状态命中时，听电视失效
        if (TvAudioManager.getInstance().isInTvAudioMode()) {
            String camera = TvAudioManager.getInstance().getItemId();
            if (camera != null && LiveVideoSourceHelper.matchesCgInfo(camera, resInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires TV audio to be enabled by config, a page index of 1, a liveStatus of 2 and a
     * non-empty camera list. It then returns true at the first camera that TvAudioManager can
     * switch to, that is neither cut- nor interrupt-enabled, and whose allow flag is exactly 1.
     * For cameras [A cut-enabled, B allowed and switchable], A is skipped and B returns true.
     */
    public static boolean hasPlayableCamera(@NonNull LiveRoom liveRoom) {
        if (AndroidInstantRuntime.support($ipChange, "48814")) {
            return (Boolean) $ipChange.ipc$dispatch("48814", new Object[]{liveRoom});
        }
        List<LiveRoom.LiveCamera> cameras = liveRoom.getLiveCameraList();
        if (VideoConfig.isEnableTvAudio(true)
                && liveRoom.getPageIndex() == 1
                && liveRoom.liveStatus == 2
                && !CollectionUtils3.isCollectionEmpty(cameras)) {
            for (int i = 0; i < cameras.size(); i++) {
                LiveRoom.LiveCamera camera = cameras.get(i);
                boolean cameraSwitchable = TvAudioManager.getInstance().canSwitchTo(liveRoom.roomId,
                        camera.getLiveCameraNumber());
                boolean cameraTransmitStatus = camera.isCutEnabled() || camera.isInterruptEnabled();
                boolean isEnableTvAudio = !cameraTransmitStatus
                        && camera.getIsAllowTvAudio() == 1;

                if (cameraSwitchable && isEnableTvAudio) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies the same room gates, but checks only the first camera and skips the canSwitchTo
     * test. A null first entry yields false.
     */
    public static boolean isFirstCameraPlayable(@NonNull LiveRoom liveRoom) {
        if (AndroidInstantRuntime.support($ipChange, "48815")) {
            return (Boolean) $ipChange.ipc$dispatch("48815", new Object[]{liveRoom});
        }
        List<LiveRoom.LiveCamera> cameras = liveRoom.getLiveCameraList();
        if (VideoConfig.isEnableTvAudio(true)
                && liveRoom.getPageIndex() == 1
                && liveRoom.liveStatus == 2
                && !CollectionUtils3.isCollectionEmpty(cameras)) {
            LiveRoom.LiveCamera camera = cameras.get(0);
            return camera != null
                    && (!camera.isCutEnabled() && !camera.isInterruptEnabled())
                    && camera.getIsAllowTvAudio() == 1;
        }
        return false;
    }
}
