package com.calteno.webview.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

/**
 * Returning null lets the WebView load the request itself; a non-null response is used instead.
 */
public interface IWebInterceptHandler {

    /**
     * 当 UCWebView 内部发起的网络请求需要拦截时，调用该方法
     *
     * @param webView 当前 webView
     * @param request 当前 WebResourceRequest
     */
    @Nullable
    WebResourceResponse shouldInterceptRequest(@NonNull WebView webView, @NonNull WebResourceRequest request);
}
