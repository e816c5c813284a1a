package com.calteno.open.hybrid.webview.config

import com.google.auto.service.AutoService
import com.calteno.open.service.module.services.scan.ITextResultHandler
import com.uc.webview.export.extension.Sdk2CoreHost
import unnamed.WebViewInitializer

@AutoService(ITextResultHandler::class)
class WebRemoteDebugging : ITextResultHandler {
    override fun handle(text: String): Boolean {
        if (text.startsWith("compass://") && WebViewInitializer.getInstance().isAdapterEnabled()) {
            val info = text.substring(10)
            Sdk2CoreHost.impl().startRemoteDebugging(info)
            return true
        }

        return false
    }
}
