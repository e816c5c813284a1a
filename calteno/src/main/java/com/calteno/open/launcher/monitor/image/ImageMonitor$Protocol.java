/*
 * Source-only annotation listing HTTP version strings as constants; HTTP/2 is written "h2", the
 * other two as "http/1.x".
 */
package com.calteno.open.launcher.monitor.image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 定义Protocol类型，http版本
@Retention(RetentionPolicy.SOURCE)
public @interface ImageMonitor$Protocol {
    String http_1_0= "http/1.0";
    String http_1_1= "http/1.1";
    String http_2= "h2";
}
