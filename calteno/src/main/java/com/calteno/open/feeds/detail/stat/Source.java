/*
 * Source-retained string constants naming where a user reached content from, such as search,
 * share, push, scan, live room or feeds detail. Values differ in case: most are lowercase,
 * BOOT_POP is uppercase and LIVE_ROOM_POPUP_PAGE is camel case.
 */
package com.calteno.open.feeds.detail.stat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Source {
    String RECOMMEND = "recommend";
    String SEARCH = "search";
    String SHARE = "share";
    String NOTIFICATION = "notification";
    String PUSH = "push";
    String SPECIAL = "special";
    String MINE = "mine";
    String SUBSCRIPTION = "subscription";
    String SCAN = "scan";
    String SHAKE = "shake";
    String BOOT_POP = "BOOT_POP";
    String FLOATING = "floating";
    String LIVE_ROOM_POPUP_PAGE = "liveRoomPopupPage";
    String LIVE_ROOM = "live_room";
    String INTERACTIVE = "interactive";
    String GLOBAL_BROADCAST = "global_broadcast";
    String TINY_VIDEO = "tiny_video";
    String TINY_COLLECTION = "tiny_collection";
    String FEEDS = "feeds";
    String FEEDS_DETAIL = "feeds_detail";
}
