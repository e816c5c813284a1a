/*
 * Disabled and enabled as 0 and 1; the annotation is kept only in source.
 */
package com.calteno.open.video.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AvailableStatus {
    int DISABLED = 0;
    int ENABLED = 1;
}
