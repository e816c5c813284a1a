/*
 * Adapts the web view overlay so that showing the error view only notifies one optional listener,
 * which can be set through the public field or its setter.
 */
package com.calteno.open.biz.webview;

import android.content.Context;
import android.view.View;

import unnamed.WebViewOverlay;

public class BizWVUIModel extends WebViewOverlay {
    public OnErrorPageShownListener errorPageShownListener;

    public interface OnErrorPageShownListener {
        void onShown();
    }

    public BizWVUIModel(Context context, View webView) {
        super(context, webView);
        clearShownFlag();
    }

    @Override
    public void showErrorView() {
        // Nothing is drawn here; with no listener set, the call has no effect.
        if (errorPageShownListener != null) {
            errorPageShownListener.onShown();
        }
    }

    public void setErrorPageShownListener(OnErrorPageShownListener errorPageShownListener) {
        this.errorPageShownListener = errorPageShownListener;
    }
}
