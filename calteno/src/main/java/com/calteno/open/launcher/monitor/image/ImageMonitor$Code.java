/*
 * Source-only annotation whose string constants give the result code: "0" for success and "-1" for
 * failure.
 */
package com.calteno.open.launcher.monitor.image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 定义code类型，失败时的错误代码定义
@Retention(RetentionPolicy.SOURCE)
public @interface ImageMonitor$Code {
    String success = "0";
    String failure = "-1";
}
