/*
 * Two-valued int switch for the live room, OFF = 0 and ON = 1, checked only by lint.
 */
package com.calteno.open.live.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {LiveRoomCommonSwitch.OFF, LiveRoomCommonSwitch.ON})
public @interface LiveRoomCommonSwitch {

    int OFF = 0;
    int ON = 1;
}
