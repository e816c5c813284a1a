/*
 * Stand-in for the networkbench (Tingyun) APM agent (com.networkbench, not served by any registry here): page
 * loads are not measured; the client is set on the WebView as given.
 */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {
    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
