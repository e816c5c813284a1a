/*
 * Int codes for the kind of live content, 0 to 3 with UNKNOWN as 0; SOURCE retention leaves no
 * runtime check.
 */
package com.calteno.open.live.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {LiveType.UNKNOWN, LiveType.LIVE_VIDEO, LiveType.LIVE_PICTURE_TEXT, LiveType.LIVE_PORTRAIT_VIDEO})
@Retention(RetentionPolicy.SOURCE)
public @interface LiveType {

    int UNKNOWN = 0;
    int LIVE_VIDEO = 1;
    int LIVE_PICTURE_TEXT = 2;
    int LIVE_PORTRAIT_VIDEO = 3;
}
