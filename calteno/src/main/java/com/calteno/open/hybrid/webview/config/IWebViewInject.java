/*
 * Declares the setters for giving a WebView setup a JS monitor, a business and user ID pair, a
 * WVUCWebViewClient and extra user-agent text.
 */
package com.calteno.open.hybrid.webview.config;

import android.taobao.windvane.extra.uc.WVUCWebViewClient;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.monitor.IJsMonitor;

public interface IWebViewInject {

    void setJsMonitor(@NonNull IJsMonitor jsBridgeMonitor);

    void setWpkBid(String bizId, String userId);

    void setWebViewClient(@NonNull WVUCWebViewClient client);

    void appendUserAgentString(@NonNull String userAgent);
}
