// Stand-in for the UC web core's extension object of a WebView: holds its UCClient, the pre-render flag and the
// provider of scripts or head markup to put into each page (run when the page finishes loading).
package com.uc.webview.export.extension;

import com.uc.webview.export.WebView;

public class UCExtension {
    public interface InjectJSProvider {
        String getJS(int type, String url);
    }

    private final WebView mWebView;
    private UCClient mClient;
    private InjectJSProvider mInjectJSProvider;
    private int mInjectType;
    private boolean mPreRender;

    public UCExtension(WebView webView) {
        mWebView = webView;
    }

    public void setClient(UCClient client) {
        mClient = client;
    }

    public UCClient getClient() {
        return mClient;
    }

    public void setInjectJSProvider(InjectJSProvider provider) {
        mInjectJSProvider = provider;
    }

    /** type 0 is a script run on the page; any other type is markup added to the page's head. */
    public void setInjectJSProvider(InjectJSProvider provider, int type) {
        mInjectJSProvider = provider;
        mInjectType = type;
    }

    public int getInjectType() {
        return mInjectType;
    }

    public InjectJSProvider getInjectJSProvider() {
        return mInjectJSProvider;
    }

    public void setIsPreRender(boolean preRender) {
        mPreRender = preRender;
    }

    public boolean isPreRender() {
        return mPreRender;
    }
}
