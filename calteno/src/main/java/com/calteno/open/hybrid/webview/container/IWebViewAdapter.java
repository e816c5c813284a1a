/*
 * Declares an adapter that builds a WebView from a HybridWebViewBuilder and exposes it. It
 * forwards host lifecycle, low-memory and back-press events to it, and sets its clients.
 */
package com.calteno.open.hybrid.webview.container;

import android.taobao.windvane.extra.uc.WVUCWebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc.webview.export.WebView;

import unnamed.BaseWebChromeClient;
import unnamed.HybridWebViewBuilder;

public interface IWebViewAdapter {

    void buildWebView(@NonNull HybridWebViewBuilder builder);

    /**
     * Callers must null-check the result.
     */
    @Nullable
    WebView getWebView();

    void destroy();

    void onLowMemory();

    void onDestroy();

    void onPause();

    void onResume();

    boolean onBackPressed();

    void setWebViewClient(WVUCWebViewClient webViewClient);

    void setWebChromeClient(BaseWebChromeClient webChromeClient);
}
