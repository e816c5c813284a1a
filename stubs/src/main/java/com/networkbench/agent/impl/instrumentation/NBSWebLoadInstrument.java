/*
 * Stand-in for the APM agent's NBSWebLoadInstrument (com.networkbench, not served by any registry here):
 * sets the client on the WebView; nothing is measured or sent.
 */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {
    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
