/*
 * Int codes for where a live view was opened from, with UNKNOWN as 0; checked only by lint.
 */
package com.calteno.open.live.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {Source.UNKNOWN, Source.LIVE_ROOM, Source.LIVE_TV_CARD})
public @interface Source {
    int UNKNOWN = 0;
    int LIVE_ROOM = 1;
    int LIVE_TV_CARD = 2;
}
