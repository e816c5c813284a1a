// Stand-in for the UC web core's storage helpers: its own DNS cache, filled with the hosts the app resolved. The
// system WebView core resolves through the platform and keeps no such cache, so there is nothing to fill or clear.
package com.uc.webview.export.extension;

public class StorageUtils {
    public static void clearDnsCache(String[] hosts) {
    }

    public static void updateDnsCache(String[] hosts) {
    }
}
