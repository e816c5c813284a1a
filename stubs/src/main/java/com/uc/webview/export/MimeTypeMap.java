// Stand-in for the UC web core's MimeTypeMap: hands on to android.webkit.MimeTypeMap.
package com.uc.webview.export;

public class MimeTypeMap {
    public static String getFileExtensionFromUrl(String url) {
        return android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
    }
}
