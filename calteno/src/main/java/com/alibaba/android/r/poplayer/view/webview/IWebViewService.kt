/*
 * Declares what a web view host must offer: building a WebView inside a parent view with a given
 * client, then loading, firing named string events, and teardown.
 */
package com.alibaba.android.r.poplayer.view.webview

import android.view.ViewGroup
import com.uc.webview.export.WebView
import com.uc.webview.export.WebViewClient
import unnamed.ConfigItem2

interface IWebViewService {

    @Throws(RuntimeException::class)
    fun buildWebView(parentView: ViewGroup, webViewClient: WebViewClient, webView: WebView?): WebView

    fun loadUrl()

    fun getContainerId(): String?
    fun setConfigBean(configItem: ConfigItem2?)

    fun fireEvent(eventName: String, eventData: String)

    fun destroy()
 }
