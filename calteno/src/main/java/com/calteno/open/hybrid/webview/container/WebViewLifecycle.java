/*
 * Forwards an AndroidX lifecycle owner's destroy, pause and resume events straight to one
 * WVUCWebView once this observer is registered. Each call runs only when WebViewUtils.isViewAlive
 * accepts the view. Create, start and stop stay empty defaults.
 */
package com.calteno.open.hybrid.webview.container;

import android.taobao.windvane.extra.uc.WVUCWebView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.WebViewUtils;

public class WebViewLifecycle implements DefaultLifecycleObserver {
    /**
     * Final and set once in the constructor, so the observer always acts on the same view for its
     * whole life.
     */
    private final WVUCWebView mWVUCWebView;

    public WebViewLifecycle(@NonNull WVUCWebView webView) {
        this.mWVUCWebView = webView;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (WebViewUtils.isViewAlive(mWVUCWebView)) {
            mWVUCWebView.destroy();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (WebViewUtils.isViewAlive(mWVUCWebView)) {
            mWVUCWebView.onPause();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (WebViewUtils.isViewAlive(mWVUCWebView)) {
            mWVUCWebView.onResume();
        }
    }
}
