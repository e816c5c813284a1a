/*
 * Int codes for live room menu options, checked by lint through this source-retained annotation.
 * Values run 0 to 6 and then jump to 9 for PROGRAM_LIST, so 7 and 8 are not members.
 */
package com.calteno.open.live.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 直播间菜单选项
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {LiveRoomMenuType.UNKNOWN, LiveRoomMenuType.COMMENT, LiveRoomMenuType.PICTURE_TEXT,
        LiveRoomMenuType.PROFILE, LiveRoomMenuType.VIDEO, LiveRoomMenuType.RECOMMEND, LiveRoomMenuType.H5,
        LiveRoomMenuType.PROGRAM_LIST})
public @interface LiveRoomMenuType {
    int UNKNOWN = 0;
    int COMMENT = 1;
    int PICTURE_TEXT = 2;
    int PROFILE = 3;
    int VIDEO = 4;
    int RECOMMEND = 5;
    int H5 = 6;
    int PROGRAM_LIST = 9;
}
