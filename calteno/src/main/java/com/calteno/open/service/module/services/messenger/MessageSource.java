/*
 * Source of a message (pulled, pushed or probed), as source-retained int codes 0 to 2.
 */
package com.calteno.open.service.module.services.messenger;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        MessageSource.PULL,
        MessageSource.PUSH,
        MessageSource.PROBE
})
@Retention(RetentionPolicy.SOURCE)
public @interface MessageSource {
    int PULL = 0;
    int PUSH = 1;
    int PROBE = 2;
}
