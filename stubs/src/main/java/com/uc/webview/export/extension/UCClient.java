// Stand-in for the UC web core's extension client: web view events and same-layer (embedded) views. The core here
// is android.webkit.WebView, which embeds no native views, so getEmbedView is asked only by code that calls it.
package com.uc.webview.export.extension;

import com.uc.webview.export.WebView;

public class UCClient {
    public void onWebViewEvent(WebView webView, int eventType, Object data) {
    }

    public IEmbedView getEmbedView(EmbedViewConfig config, IEmbedViewContainer viewContainer) {
        return null;
    }
}
