/*
 * Callback for a preloaded web view whose page has finished loading.
 */
package com.calteno.open.hybrid.webview.adapter;

public interface IPreloadWebView {
    void onPageFinished();
}
