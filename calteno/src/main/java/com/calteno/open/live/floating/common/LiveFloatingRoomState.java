/*
 * Source-retained int-constant annotation for floating-card room states 0 to 5; updatePageStateTip
 * switches on these values to choose the overlay it shows.
 */
package com.calteno.open.live.floating.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveFloatingRoomState {

    int STATE_ERROR = 0;

    int STATE_LOADING = 1;

    int STATE_CONTENT = 2;

    // 视频截至
    int STATE_NO_CONTENT = 3;

    // back to live 恢复直播
    int STATE_BACK_TO_LIVE_CHANGE = 4;

    // 直播到back 切回场
    int STATE_LIVE_TO_BACK_CHANGE = 5;

}
