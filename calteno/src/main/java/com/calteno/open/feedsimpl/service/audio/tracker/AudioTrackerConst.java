/*
 * Constants for statistics events of the floating audio player, adding to the constants inherited
 * from UTStatConstants. Key strings such as biz_type, button, type and status each pair with a
 * value set: the BizType and BizScene strings, the button names, the page codes and the status
 * codes.
 */
package com.calteno.open.feedsimpl.service.audio.tracker;

import com.calteno.open.feedsimpl.base.stastistic.ut.UTStatConstants;

public interface AudioTrackerConst extends UTStatConstants {

    String BIZ_TYPE = "biz_type";

    String MODULE = "floating_audio";

    String BUTTON = "button";

    String TYPE = "type";

    interface BizType {
        String BIZ_TYPE_MUSIC = "music";

        String BIZ_TYPE_RADIO = "radio";

        String BIZ_TYPE_VOICE = "voice";

        String BIZ_TYPE_SEGMENT_VOICE = "segment_voice";
    }

    interface BizScene {
        String BIZ_SCENE_NEWS = "news_page";

        String BIZ_SCENE_OTHER = "other";
    }

    /**
     * Page codes are strings "1" to "3", while the floating window status codes below are ints, so
     * keep each set's type when adding a value.
     */
    String PAGE_RADIO = "1";

    String PAGE_FLOATING = "2";

    String PAGE_NOTIFICATION = "3";

    String BACKWARD = "backward";

    String FORWARD = "forward";

    // 浮窗状态
    String STATUS = "status";
    // 展开
    int STATUS_FLOATING_EXPAND = 1;
    // 收起,浮窗模式
    int STATUS_FLOATING_COLLAPSE = 2;

    // 点击关闭按钮
    String BTN_CLOSE = "close";
    // 点击上一个
    String BTN_PREVIOUS = "previous";
    // 点击播放按钮
    String BTN_PLAY = "play";
    // 点击暂停
    String BTN_PAUSE = "pause";
    // 点击语音bar
    String BTN_VOICE = "voice_bar";
    // 点击"查看原文"
    String BTN_VIEW_ARTICLE = "view_article";
    // 点击"下一篇"
    String BTN_NEXT = "next";

    interface Key {
        String KEY_WEB_SEGMENT_VOICE_ITEM = "segment_voice_item";

        String KEY_WEB_STAT_ITEM = "stat_item";

        String KEY_WEB_SOURCE = "web_source";
    }
}
