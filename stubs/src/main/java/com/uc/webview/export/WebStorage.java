// Stand-in for the UC web core's WebStorage: hands on to the platform's android.webkit.WebStorage.
package com.uc.webview.export;

public class WebStorage {
    private static final WebStorage INSTANCE = new WebStorage();

    public static WebStorage getInstance() {
        return INSTANCE;
    }

    public void deleteAllData() {
        android.webkit.WebStorage.getInstance().deleteAllData();
    }
}
