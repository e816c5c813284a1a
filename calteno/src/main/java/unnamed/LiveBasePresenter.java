package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.live.effects.LiveEffectMessage;
import com.calteno.open.live.repositorys.IMessageArrivedListener;
import com.calteno.open.mqtt.protobuf.ContentUpdateMode;

import java.util.List;

/**
 * A room's push listener that hears nothing until a subclass takes the messages it needs (the
 * floating window's room model takes the basic info, cameras and stream states).
 */
public abstract class LiveBasePresenter implements IMessageArrivedListener {
    @Override
    public void onLiveStreamStateMessage(CameraStatus status) {
    }

    @Override
    public void onLiveRoomAnnounceInfoMessage(AnnouncementMessage message) {
    }

    @Override
    public void onLiveRoomBasicInfoMessage(LiveRoomInfo info) {
    }

    @Override
    public void onLiveRoomStatisInfoMessage(VideoStats message) {
    }

    @Override
    public void onLiveRoomSettingInfoMessage(LiveRoomSettings settings) {
    }

    @Override
    public void onLiveRoomCampaignsMessage(CampaignInfoResponse list) {
    }

    @Override
    public void onLiveRoomDoLikeStyleInfoMessage(LikeStyleHolder item) {
    }

    @Override
    public void onLiveRoomNoticeScriptInfoMessage(NoticeScriptMessage message) {
    }

    @Override
    public void onLiveRoomCommentUpWallMessage(PlaybackInfo2 message) {
    }

    @Override
    public void onLiveCommentMessage(int page, List<CommentBean> message, boolean isFirstPage) {
    }

    @Override
    public void onLiveRoomCamerasMessage(RoomCameraListResponse message) {
    }

    @Override
    public void onLiveAnchorMessage(int page, FeedItem2 message) {
    }

    @Override
    public void onLiveAnchorMessageUpdate(ContentUpdateMode update, FeedItem2 message) {
    }

    @Override
    public void onLiveCommentMessage(int type, CommentBean message, boolean append) {
    }

    @Override
    public void onLiveRoomMenusMessage(RoomMenuAdResponse message) {
    }

    @Override
    public void onLiveRoomPopupWindowMessage(PopupWindowResponse popUP) {
    }

    @Override
    public void onLiveRoomBannersMessage(AdsResponse message) {
    }

    @Override
    public void onLiveStreamInterruptMessage(CameraInterruptInfo message) {
    }

    @Override
    public void onLiveRoomScrollingSceneMessage(SceneResponse message) {
    }

    @Override
    public void onLiveRoomEffectMessage(@NonNull LiveEffectMessage message) {
    }
}
