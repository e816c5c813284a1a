// Stand-in for the UC web core's WebSettings: hands each setting on to the core view's android.webkit.WebSettings.
package com.uc.webview.export;

public class WebSettings {
    private final android.webkit.WebSettings mSettings;

    public WebSettings(android.webkit.WebSettings settings) {
        mSettings = settings;
    }

    public String getUserAgentString() {
        return mSettings.getUserAgentString();
    }

    public void setUserAgentString(String ua) {
        mSettings.setUserAgentString(ua);
    }

    public void setJavaScriptEnabled(boolean flag) {
        mSettings.setJavaScriptEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        mSettings.setDomStorageEnabled(flag);
    }

    /** The UC core's crash-report (WPK) ids; the system core sends no crash reports, so they are only kept. */
    private String mLowPriWpkBid;
    private String mHighPriWpkBid;

    public void setLowPriWpkBid(String bid) {
        mLowPriWpkBid = bid;
    }

    public void setHighPriWpkBid(String bid) {
        mHighPriWpkBid = bid;
    }
}
