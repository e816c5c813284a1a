/*
 * Callback contract for live-room data pushed to a listener: stream state and interruptions,
 * announcements, basic info, statistics, settings, campaigns, like styles, notice scripts, pinned
 * comments, camera angles, anchor posts and their updates, menus, pop-ups, banners, scenes and
 * effects. Comments arrive in two overloads: a page of CommentBean items with a first-page flag,
 * or a single comment with a type and an append flag. Implementers must provide every callback
 * except the effect one, whose default does nothing.
 */
package com.calteno.open.live.repositorys;

import androidx.annotation.NonNull;

import com.calteno.open.live.effects.LiveEffectMessage;
import com.calteno.open.mqtt.protobuf.ContentUpdateMode;

import java.util.List;

import unnamed.VideoStats;
import unnamed.CameraInterruptInfo;
import unnamed.CameraStatus;
import unnamed.CommentBean;
import unnamed.AnnouncementMessage;
import unnamed.AdsResponse;
import unnamed.LiveRoomInfo;
import unnamed.FeedItem2;
import unnamed.RoomCameraListResponse;
import unnamed.CampaignInfoResponse;
import unnamed.PlaybackInfo2;
import unnamed.LikeStyleHolder;
import unnamed.RoomMenuAdResponse;
import unnamed.NoticeScriptMessage;
import unnamed.PopupWindowResponse;
import unnamed.SceneResponse;
import unnamed.LiveRoomSettings;

/**
 * Overloads share the name onLiveCommentMessage, so implementers must match on parameter types, a
 * List of comments or a single CommentBean, to tell page loads from single pushes.
 */
public interface IMessageArrivedListener {

    /**
     * 直播状态
     */
    void onLiveStreamStateMessage(CameraStatus status);

    /**
     * 直播间公告信息
     */
    void onLiveRoomAnnounceInfoMessage(AnnouncementMessage message);

    /**
     * 直播间基本信息
     */
    void onLiveRoomBasicInfoMessage(LiveRoomInfo info);

    /**
     * 直播统计信息
     */
    void onLiveRoomStatisInfoMessage(VideoStats message);

    /**
     * 直播间配置
     */
    void onLiveRoomSettingInfoMessage(LiveRoomSettings settings);

    /**
     * 直播间运营活动
     */
    void onLiveRoomCampaignsMessage(CampaignInfoResponse list);

    /**
     * 直播间点赞样式
     */
    void onLiveRoomDoLikeStyleInfoMessage(LikeStyleHolder item);

    /**
     * 直播间公告脚本信息
     */
    void onLiveRoomNoticeScriptInfoMessage(NoticeScriptMessage message);

    /**
     * 直播间评论置顶
     */
    void onLiveRoomCommentUpWallMessage(PlaybackInfo2 message);

    /**
     * 评论列表
     *
     * @param isFirstPage 是否第一页
     */
    void onLiveCommentMessage(int page, List<CommentBean> message, boolean isFirstPage);

    /**
     * 视角信息
     */
    void onLiveRoomCamerasMessage(RoomCameraListResponse message);

    /**
     * 主播动态消息
     */
    void onLiveAnchorMessage(int page, FeedItem2 message);

    /**
     * 主播信息更新
     */
    void onLiveAnchorMessageUpdate(ContentUpdateMode update, FeedItem2 message);

    /**
     * 单条评论
     */
    void onLiveCommentMessage(int type, CommentBean message, boolean append);

    /**
     * 直播间菜单
     */
    void onLiveRoomMenusMessage(RoomMenuAdResponse message);

    /**
     * 直播间弹框消息
     */
    void onLiveRoomPopupWindowMessage(PopupWindowResponse popUP);

    /**
     * 直播间幻灯片
     */
    void onLiveRoomBannersMessage(AdsResponse message);

    /**
     * 直播流中断
     */
    void onLiveStreamInterruptMessage(CameraInterruptInfo message);

    /**
     * 直播间场景信息
     */
    void onLiveRoomScrollingSceneMessage(SceneResponse message);

    /**
     * 特效消息
     */
    default void onLiveRoomEffectMessage(@NonNull LiveEffectMessage message) {
    }

}
