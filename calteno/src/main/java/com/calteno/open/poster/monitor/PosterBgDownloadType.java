/*
 * Source-only annotation holding two int codes for poster background download kinds.
 */
package com.calteno.open.poster.monitor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PosterBgDownloadType {
    int HARD_CODE = 0;
    int NO_HARD_CODE = 1;
}
