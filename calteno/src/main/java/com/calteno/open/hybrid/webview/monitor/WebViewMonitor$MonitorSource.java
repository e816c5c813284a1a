/*
 * Limits annotated String values to the monitor sources "biz" or "uc". SOURCE retention means only
 * lint checks it; it is gone at runtime.
 */
package com.calteno.open.hybrid.webview.monitor;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({WebViewMonitor$MonitorSource.biz, WebViewMonitor$MonitorSource.uc})
@Retention(RetentionPolicy.SOURCE)
public @interface WebViewMonitor$MonitorSource {
    String biz = "biz";
    String uc = "uc";
}
