// Stand-in for the UC web core's WebChromeClient: progress, title, full-screen views, permission prompts and file
// choosing of com.uc.webview.export.WebView, fed by the android.webkit.WebChromeClient on its core view.
package com.uc.webview.export;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;

public class WebChromeClient {
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    public static class FileChooserParams {
        private final android.webkit.WebChromeClient.FileChooserParams mParams;

        public FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            mParams = params;
        }

        public String[] getAcceptTypes() {
            return mParams == null ? new String[0] : mParams.getAcceptTypes();
        }

        public int getMode() {
            return mParams == null ? 0 : mParams.getMode();
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }
}
