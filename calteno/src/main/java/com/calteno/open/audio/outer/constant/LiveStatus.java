/*
 * Live-status int constants declared as a source-retained @IntDef, so lint flags annotated ints
 * outside these five values.
 */
package com.calteno.open.audio.outer.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({LiveStatus.UNKNOWN, LiveStatus.GUIDE, LiveStatus.LIVE, LiveStatus.OVER, LiveStatus.PLAY_BACK})
public @interface LiveStatus {
    int UNKNOWN = 0;
    int GUIDE = 1;
    int LIVE = 2;
    int OVER = 3;
    int PLAY_BACK = 4;
}
