/*
 * Source-retained int codes for entry points used in statistics; FeedsDetailStat.fromHot uses
 * LIST. Push and share are 100 and 101, and the rest lie between 201 and 220, listed out of
 * numeric order, with each value used once.
 */
package com.calteno.open.feeds.detail.stat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatSource {
    int LIST = 201;
    int FEEDS_DETAIL_PAGE = 202;
    int TINY_COLLECTION = 218;
    int SPLASH = 219;
    int LIVE_BANNER = 220;
    int INTERACTIVE = 207;
    int TELEVISION = 206;
    int MINE = 205;
    int SUBSCRIPTION = 204;
    int SEARCH = 203;
    int BROADCAST = 209;
    int AUDIO_FLOATING = 208;
    int BOOT_POP = 213;
    int FLOAT_BALL = 214;

    int PUSH = 100;
    int SHARE = 101;
    /**
     * 二维码扫描
     */
    int SCAN = 210;
    /**
     * 摇一摇
     */
    int SHAKE = 211;
    /**
     * 全局大喇叭
     */
    int GLOBAL_BROADCAST = 212;
    /**
     * 直播列表的帖子弹窗
     */
    int LIVE_ROOM_POPUP_PAGE = 215;
}
