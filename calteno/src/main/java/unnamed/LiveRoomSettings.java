/*
 * Decodes a protobuf LiveRoomSetting message into public flags that control what viewers may do in
 * a live room, such as commenting, liking, sharing and barrage display. fromBytes builds a fresh
 * instance and runs parse on it, while parse can also refresh an existing instance in place.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

public class LiveRoomSettings extends BaseMessage {

    public String liveRoomNumber;//直播间号码
    public boolean allowCollect;//是否允许收藏
    public boolean allowLike;//是否允许点赞
    public boolean allowShare;//是否允许分享
    public boolean barrageOnOff;//开关弹幕
    public boolean barrageOnWall;//是否允许弹幕上墙
    public boolean allowComment;//是否允许评论
    public boolean allowReply;//是否允许回复
    public boolean commentShow;//是否公屏展示评论
    public boolean imgTxtShow;//图文消息是否显示
    public boolean allowEmotionCmt;//是否允许表情评论
    public boolean allowLocationCmt;//是否允许地理评论
    public boolean allowSharePoster;//是否允许分享海报
    public boolean allowInteractiveEffects;//互动特效

    public static LiveRoomSettings fromBytes(@Nullable byte[] bytes) {
        // For null, empty or invalid bytes the result keeps its defaults: a null room number and
        // every flag false.
        LiveRoomSettings model = new LiveRoomSettings();
        model.parse(bytes);
        return model;
    }

    public void parse(@Nullable byte[] bytes) {
        try {
            // Empty input returns early rather than decoding, which would reset every field to
            // protobuf defaults.
            if (bytes == null || bytes.length == 0) {
                return;
            }
            // Decoding finishes before any field is assigned, so a malformed message throws here
            // and never leaves a mix of old and new values.
            LiveRoomSetting roomSetting = LiveRoomSetting.parseFrom(bytes);
            this.liveRoomNumber = roomSetting.getLiveRoomNumber();
            this.allowCollect = roomSetting.getAllowCollect();
            this.allowLike = roomSetting.getAllowLike();
            this.allowShare = roomSetting.getAllowShare();
            this.barrageOnOff = roomSetting.getBarrageOnOff();
            this.barrageOnWall = roomSetting.getBarrageOnWall();
            this.allowComment = roomSetting.getAllowComment();
            this.allowReply = roomSetting.getAllowReply();
            this.commentShow = roomSetting.getCommentShow();
            this.imgTxtShow = roomSetting.getImgTxtShow();
            this.allowEmotionCmt = roomSetting.getAllowEmotionCmt();
            this.allowLocationCmt = roomSetting.getAllowLocationCmt();
            this.allowSharePoster = roomSetting.getAllowSharePoster();
            this.allowInteractiveEffects = roomSetting.getAllowInteractiveEffects();
        } catch (InvalidProtocolBufferException e) {
            // invalid data leaves the fields unchanged
        }
    }

}
