/*
 * String values used in share click events. They cover the channel values written under
 * share_channel, the element name, the bizArgs keys and the share type values.
 */
package com.calteno.open.cauthshareimpl;

public class StatConstants {
    // 埋点相关常量
    public static final String CHANNEL_NONE = "";
    /**
     * getChannel maps each pluginKey to one of these channel values. Both the poster branch and
     * action_save_image can yield CHANNEL_SAVE_IMAGE.
     */
    public static final String CHANNEL_WECHAT = "share_wechat";
    public static final String CHANNEL_WECHAT_MOMENT = "share_wechat_timeline";
    public static final String CHANNEL_WEIBO = "share_weibo";
    public static final String CHANNEL_QQ = "share_qq";
    public static final String CHANNEL_QQ_ZONE = "share_qq_zone";
    public static final String CHANNEL_COPY = "share_copy_url";
    public static final String CHANNEL_MULTISCREEN = "shadow";
    public static final String CHANNEL_POSTER = "open_poster";
    public static final String CHANNEL_SAVE_IMAGE = "share_save_poster";
    public static final String CHANNEL_CONTENT_FEEDBACK = "content_feedback";
    public static final String CHANNEL_SHARE_POSTER = "share_poster";

    public static final String WECHAT = "wechat";
    public static final String WECHAT_MOMENT = "wechat_timeline";
    public static final String WEIBO = "weibo";
    public static final String QQ = "qq";
    public static final String QQ_ZONE = "qq_zone";
    public static final String COPY_URL = "copy_url";

    /**
     * Set as the element of every event that clickShareItemStat sends.
     */
    public static final String SHARE_BTN = "share_btn";

    public static final String KEY_SHARE_URL = "share_url";
    public static final String KEY_SHARE_CHANNEL = "share_channel";
    public static final String KEY_IS_ENTRY = "is_entry";
    /**
     * clickShareItemStat always writes this value under KEY_IS_ENTRY, whatever extraArgs holds.
     */
    public static final String IS_NOT_ENTRY = "1";
    public static final String KEY_SHARE_TYPE = "share_type";

    // 分享的分类
    // 海报的
    public static final String POSTER_TYPE = "1";
    // 传统的
    public static final String ORDINARY_TYPE = "0";
}
