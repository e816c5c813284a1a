/*
 * Live room online state as an int, OFFLINE = 0 and ONLINE = 1, checked only by lint.
 */
package com.calteno.open.live.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {LiveRoomOnlineStatus.OFFLINE, LiveRoomOnlineStatus.ONLINE})
public @interface LiveRoomOnlineStatus {
    int OFFLINE = 0;
    int ONLINE = 1;
}
