/*
 * Adds live card style codes to the info flow type definitions: the small codes 45, 112 and 141,
 * plus 2000141 and 2000142 for the guide entrance and calendar.
 */
package com.calteno.open.live.feeds;

import com.calteno.open.feedsimpl.channel.utils.InfoFlowCardTypeDef;

public interface LiveInfoFlowCardType extends InfoFlowCardTypeDef {

    int STYLE_TYPE_LIVE_45 = 45;

    int STYLE_TYPE_LIVE_TV_112 = 112;

    int STYLE_TYPE_LIVE_GUIDE_141 = 141;

    /**
     * 直播间引导入口
     */
    int STYLE_TYPE_LIVE_GUIDE_ENTRANCE_2000141 = 2000141;

    /**
     * 直播间引导日历
     */
    int STYLE_TYPE_LIVE_GUIDE_CALENDAR_2000142 = 2000142;


}
