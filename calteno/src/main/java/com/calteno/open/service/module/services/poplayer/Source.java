/*
 * Int codes for where a pop-layer record came from (unknown, push or messenger), as values 0 to 2.
 */
package com.calteno.open.service.module.services.poplayer;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        Source.UNKNOWN,
        Source.PUSH,
        Source.MESSENGER
})
public @interface Source {

    int UNKNOWN = 0;
    int PUSH = 1;
    int MESSENGER = 2;
}
