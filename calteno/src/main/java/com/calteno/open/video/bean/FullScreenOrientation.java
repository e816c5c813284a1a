/*
 * String values for the two full-screen orientations; the annotation is kept only in source.
 */
package com.calteno.open.video.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FullScreenOrientation {
    String landscape = "landscape";
    String portrait = "portrait";
}
