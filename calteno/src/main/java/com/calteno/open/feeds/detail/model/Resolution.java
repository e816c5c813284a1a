/*
 * Source-retained IntDef for playback definition levels, letting lint reject any annotated int
 * outside the listed constants.
 */
package com.calteno.open.feeds.detail.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 清晰度；
 * 1：流畅，2：高清，3：超清，4：蓝光，6：4K, 10:原画，16HDR
 */
@IntDef({Resolution.SMOOTH_DEFINITION, Resolution.HIGH_DEFINITION, Resolution.SUPER_DEFINITION,
    Resolution.BLUE_RAY, Resolution.DEFINITION_4K, Resolution.HDR, Resolution.ORIGINAL_DEFINITION})
@Retention(RetentionPolicy.SOURCE)
public @interface Resolution {
    int SMOOTH_DEFINITION = 1;
    int HIGH_DEFINITION = 2;
    int SUPER_DEFINITION = 3;
    int BLUE_RAY = 4;
    // The values are not contiguous: 5 is skipped here and 7 to 9 and 11 to 15 later, so any of
    // those fails the lint check.
    int DEFINITION_4K = 6;
    int ORIGINAL_DEFINITION = 10;
    int HDR = 16;
}
