// Stand-in for the UC web core's host: its remote debugging. The system WebView core that stands in for the UC
// core has no debugging server to connect to an address: starting it turns on the system WebView's own remote
// debugging (WebView.setWebContentsDebuggingEnabled); the address the scan gave is not used.
package com.uc.webview.export.extension;

import android.webkit.WebView;

public class Sdk2CoreHost {
    private static final Sdk2CoreHost sImpl = new Sdk2CoreHost();

    public static Sdk2CoreHost impl() {
        return sImpl;
    }

    public void startRemoteDebugging(String info) {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
