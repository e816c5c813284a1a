/*
 * Integer codes for floating window kinds, 0 through 6 with UNKNOWN at 0; the source-retained
 * IntDef lets lint check parameters marked @FloatingType, as in IFloatingConfig and
 * IFloatingStateListener.
 */
package com.calteno.open.service.module.services.floating;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        FloatingType.UNKNOWN,
        FloatingType.AUDIO,
        FloatingType.VIDEO,
        FloatingType.AD,
        FloatingType.TV_AUDIO,
        FloatingType.LIVE,
        FloatingType.DEV_CONFIG
})
@Retention(RetentionPolicy.SOURCE)
public @interface FloatingType {

    int UNKNOWN = 0;
    int AUDIO = 1;
    int VIDEO = 2;
    int AD = 3;
    int TV_AUDIO = 4;
    int LIVE = 5;
    int DEV_CONFIG = 6;
}
