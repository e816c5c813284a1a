// Stand-in for the UC web core's CookieManager: hands on to the platform's android.webkit.CookieManager.
package com.uc.webview.export;

import android.webkit.ValueCallback;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        android.webkit.CookieManager.getInstance().removeAllCookies(callback);
    }

    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
