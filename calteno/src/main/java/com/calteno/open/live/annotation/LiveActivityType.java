/*
 * Int constants for the live video playback page, 0 for non-full-screen and 1 for full-screen;
 * SOURCE retention means only lint checks them.
 */
package com.calteno.open.live.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频直播播放页面
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {LiveActivityType.ACTIVITY_TYPE_NON_FULL_SCREEN, LiveActivityType.ACTIVITY_TYPE_FULL_SCREEN})
public @interface LiveActivityType {
    int ACTIVITY_TYPE_NON_FULL_SCREEN = 0;
    int ACTIVITY_TYPE_FULL_SCREEN = 1;
}
