/*
 * Source-only annotation listing the action codes a message body carries; like MsgType, it only
 * documents which int is expected, and nothing checks the values at runtime. For system messages,
 * MqttChannelMessage chooses the content parser by these codes.
 */
package com.calteno.open.mqtt.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MsgAction {
    // 消息动作枚举
    int MSG_ACTION_TYPE_NON = 0;
    // 进入房间
    int MSG_ACTION_TYPE_ENTER_ROOM = 1;
    // 离开房间
    int MSG_ACTION_TYPE_LEAVE_ROOM = 2;
    // 礼物
    int MSG_ACTION_TYPE_GIFT = 3;
    // 关注
    int MSG_ACTION_TYPE_FOLLOW = 4;
    // 踢人
    int MSG_ACTION_TYPE_KICK_OUT = 5;

    // 直播间基本信息变更
    int MSG_ACTION_TYPE_LIVE_BASIC_INFO_CHANGE = 20;
    // 摄像头信息变更
    int MSG_ACTION_TYPE_LIVE_CAMERA_INFO_CHANGE = 22;
    // 直播间设置变更
    int MSG_ACTION_TYPE_LIVE_SETTING_INFO_CHANGE = 23;
    // 直播间状态变更
    int MSG_ACTION_TYPE_LIVE_STATUS_INFO_CHANGE = 24;
    // 主持人在线状态变化
    int MSG_ACTION_TYPE_LIVE_ANCHOR_TOP_STATUS_CHANGE = 25;
    /**
     * TV listing change: its content is read as a list of channel ids into a
     * TvListingChangeMessage.
     */
    int MSG_ACTION_TYPE_LIVE_TV_LISTING_CHANGE = 26;
    // 直播流中断状态变更
    int MSG_ACTION_TYPE_LIVE_STREAM_INTERRUPT_STATE_CHANGE = 29;
    // 直播流状态变更
    int MSG_ACTION_TYPE_LIVE_STREAM_STATE_CHANGE = 31;
    /**
     * Banner state change, parsed as AdsResponse. It is declared after 31, so the constants here
     * are not in numeric order, and 21, 27, 28 and 35 are unassigned.
     */
    int MSG_ACTION_TYPE_LIVE_BANNER_STATE_CHANGE = 30;
    // 公告滚屏脚本变更
    int MSG_ACTION_TYPE_LIVE_NOTICE_SCRIPT_INFO_CHANGE = 32;
    // 公告变更
    int MSG_ACTION_TYPE_LIVE_ANNOUNCE_INFO_CHANGE = 33;
    // 点赞样式
    int MSG_ACTION_TYPE_LIVE_DO_LIKE_STYLE_INFO_CHANGE = 34;
    // 活动弹窗
    int MSG_ACTION_TYPE_LIVE_POPUP_WINDOW = 40;
    // 图文信息变更
    int MSG_ACTION_TYPE_LIVE_IMG_TXT_MESSAGE_CHANGE = 41;
    // 公屏菜单变更
    int MSG_ACTION_TYPE_LIVE_MENU_INFO_CHANGE = 42;
    // 特效评论
    int MSG_ACTION_TYPE_LIVE_EFFECT_COMMENT = 43;
    // 活动横幅
    int MSG_ACTION_TYPE_LIVE_CAMPAIGN_INFO_CHANGE = 44;
    // 跑马灯更新
    int MSG_ACTION_TYPE_LIVE_SCROLLING_SCENE_MESSAGE_CHANGE = 39;
    // 送评论到讲台
    int MSG_ACTION_TYPE_COMMENT_UP_WALL = 38;
    // 有效的Emoji列表
    int MSG_ACTION_TYPE_LIVE_VALID_EMOTION_LIST = 37;
    // 地理位置或者表情
    int MSG_ACTION_TYPE_LOCATION_OR_EMOTION = 36;
}
