/*
 * Source-only annotation holding three int result codes: success, download failure and measure
 * failure.
 */
package com.calteno.open.poster.monitor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PosterStatusCode {
    int SUCCESS = 1000;
    int DOWNLOAD_FAIL = 1001;
    int MEASURE_FAIL = 1002;
}
