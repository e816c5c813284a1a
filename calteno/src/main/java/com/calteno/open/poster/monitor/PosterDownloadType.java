/*
 * Source-only annotation holding two int codes for poster download kinds, image or not.
 */
package com.calteno.open.poster.monitor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PosterDownloadType {
    int IMAGE = 1000;
    int NO_IMAGE = 1001;
}
