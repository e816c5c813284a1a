/*
 * Declares a factory that returns an IWebViewService, or null when it creates none.
 */
package com.alibaba.android.r.poplayer.port

import com.alibaba.android.r.poplayer.view.webview.IWebViewService

interface IWebViewFactory {
    fun createWebViewService(): IWebViewService?
}
