/*
 * Source-only annotation of message type codes. MqttChannelMessage picks a content parser by these
 * codes, except that system messages (4) are parsed by their action code instead.
 */
package com.calteno.open.mqtt.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MsgType {
    // 消息类型枚举
    int MSG_TYPE_INVALID = -1;
    int MSG_TYPE_TEXT = 1;
    int MSG_TYPE_IMAGE = 2;
    int MSG_TYPE_CARD = 3;
    int MSG_TYPE_SYSTEM = 4;
    // 文字不可点击的评论
    int MSG_TYPE_COMMENT = 7;
    // 图文扩展消息
    int MSG_TYPE_IMG_TXT_EXT = 9;

    // 表情地理位置送到讲台
    int EMOTION_LOCATION_COMMENT_UP_WALL = 8;
    // 直播大屏展示的消息
    int MSG_TYPE_BROADCAST = 5;
    // 讲台模式下，视频播放的pod消息
    int MSG_TYPE_VIDEO_POD = 6;
    // 直播特效消息
    int MSG_TYPE_LIVE_EFFECT = 10;
}
