/*
 * Source-only annotation holding the image file-type names "webp" and "gif" as compile-time string
 * constants.
 */
package com.calteno.open.launcher.monitor.image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 定义fileType类型
@Retention(RetentionPolicy.SOURCE)
public @interface ImageMonitor$FileType {
    String webp= "webp";
    String gif= "gif";
}
