/*
 * String codes naming pop-layer business types, checked by lint through a source-retained
 * StringDef; IBizPopLayerService.insertRecordIntoDatabase takes one of these.
 */
package com.calteno.open.service.module.services.poplayer;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        BizType.GLOBAL_BROADCAST,
        BizType.LIVE_ROOM_POPUP_PAGE,
        BizType.LIVE_ROOM_ACTIVITY_INCOMPLETE_PAGE,
        BizType.GLOBAL_BROADCAST_PUSH_NOTIFY_CLICKED,
        BizType.LIVE_ROOM_ACTIVITY_COMPLETE_PAGE
})
public @interface BizType {

    // The string value differs from the constant's name, so code that compares raw strings must
    // use home_page_bottom_banner.
    String GLOBAL_BROADCAST = "home_page_bottom_banner";

    String LIVE_ROOM_POPUP_PAGE = "live_room_popup_page";

    /* 直播间活动未完成引导 */
    String LIVE_ROOM_ACTIVITY_INCOMPLETE_PAGE = "live_room_activity_incomplete_page";
    String GLOBAL_BROADCAST_PUSH_NOTIFY_CLICKED = "global_broadcast_push_notify_clicked";

    /* 直播间活动完成度 展示区 */

    String LIVE_ROOM_ACTIVITY_COMPLETE_PAGE = "live_room_activity_complete_page";

}
