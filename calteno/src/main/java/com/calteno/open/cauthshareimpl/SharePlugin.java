/*
 * Lists the plugin key strings as constants; ShareMenuPanelV4.getChannel maps all but PosterShare
 * to logging channels. The annotation is kept only in source.
 */
package com.calteno.open.cauthshareimpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SharePlugin {
    String WeChat = "wechat_share_plugin";
    String WeChatMoment = "wechat_moment_share_plugin";
    String Weibo = "weibo_share_plugin";
    String QQ = "qq_share_plugin";
    String QZone = "qzone_share_plugin";
    String PosterShare = "poster_share_plugin";
    String Copy = "copy_plugin";
}
