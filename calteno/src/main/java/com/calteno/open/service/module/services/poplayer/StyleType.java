/*
 * Int codes for pop-layer display styles, checked by lint through a source-retained IntDef.
 */
package com.calteno.open.service.module.services.poplayer;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        StyleType.WEB,
        StyleType.IMAGE,
        StyleType.GLOBAL_BROADCAST,
        StyleType.BOOT_TV_STRONG_TIPS
})
public @interface StyleType {

    int WEB = 1;

    int IMAGE = 2;

    int GLOBAL_BROADCAST = 3;

    // Value 4 is not assigned; the set is 1, 2, 3 and 5.
    int BOOT_TV_STRONG_TIPS = 5;
}
