/*
 * Lets an implementer return its WebView through a single getter.
 */
package com.calteno.open.news.detail.style;

import com.uc.webview.export.WebView;

public interface WebViewCallback {
    WebView getWebView();
}
