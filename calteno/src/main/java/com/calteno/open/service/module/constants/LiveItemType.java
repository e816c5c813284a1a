/*
 * Source-only int codes for live item types: video 111, picture-text 112, portrait 117.
 */
package com.calteno.open.service.module.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveItemType {
    // 视频直播
    int ITEM_TYPE_VIDEO_LIVE = 111;
    // 图文直播
    int ITEM_TYPE_PICTURE_TEXT_LIVE = 112;
    int ITEM_TYPE_PORTRAIT_LIVE = 117;
}
