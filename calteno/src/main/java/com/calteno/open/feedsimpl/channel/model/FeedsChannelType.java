/*
 * Declares the feed channel types as shared ChannelType constants, each built from a number, a
 * flag and a string name; several older types are marked deprecated but are still defined.
 */
package com.calteno.open.feedsimpl.channel.model;

import com.calteno.open.feeds.model.api.bean.ChannelType;

public interface FeedsChannelType {
    /**
     * NEWS is the only constant built with true as the second argument; every other type passes
     * false.
     */
    ChannelType NEWS = new ChannelType(0, true, "news");
    @Deprecated
    ChannelType VIDEO = new ChannelType(1, false, "video");
    @Deprecated
    ChannelType BAILING = new ChannelType(2, false, "lark");
    @Deprecated
    ChannelType RADIO = new ChannelType(3, false, "radio");
    @Deprecated
    ChannelType PLAYLIST = new ChannelType(4, false, "playlist");
    @Deprecated
    ChannelType HOT = new ChannelType(5, false, "hot");
    @Deprecated
    ChannelType SUBSCRIBE = new ChannelType(6, false, "subscribe");
    /**
     * Numbers do not follow declaration order: SINGLE_CHANNEL takes 9 while TRUMP_CARD below it
     * takes 8, and 7, 10 and 11 are not used here.
     */
    ChannelType SINGLE_CHANNEL = new ChannelType(9, false, "single_channel");
    @Deprecated
    ChannelType TRUMP_CARD = new ChannelType(8, false, "trump_card");
    ChannelType CCTV = new ChannelType(12, false, "cctn_channel");
    ChannelType PRESIDENT_CHANNEL_TYPE = new ChannelType(13, false, "president");
    ChannelType INTERACTIVE = new ChannelType(14, false, "interactive");
    ChannelType NEWS_24_HOURS = new ChannelType(16, false, "24_hours");
    ChannelType WATCH_TV_CHANNEL = new ChannelType(18, false, "watch_tv_channel");
    ChannelType LIVE_CHANNEL = new ChannelType(5, false, "live_channel");
    ChannelType LIANBO_CHANNEL = new ChannelType(22, false, "lianbo_channel");

}
