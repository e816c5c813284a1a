/*
 * Callback for switching a WebView's visible state between a loading page for a URL, an error page
 * and the loaded content.
 */
package com.calteno.unified.web.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * WebView加载状态页面(加载中/错误/内容)切换
 **/
public interface IWebViewLoadingHandler {
    void onShowLoadingPage(@NonNull String url);

    void onShowErrorPage(@Nullable Map<String, String> extInfo);

    void onShowContentPage();

}
