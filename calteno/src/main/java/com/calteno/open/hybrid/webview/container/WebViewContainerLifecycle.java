/*
 * Connects a UcWebViewAdapter to an AndroidX lifecycle. Once this is registered as an observer,
 * the owner's destroy, pause and resume events are forwarded to the adapter. Each call runs only
 * when WebViewUtils.isHolderViewAlive accepts the adapter. The create, start and stop callbacks
 * keep DefaultLifecycleObserver's empty defaults, so nothing is forwarded for them.
 */
package com.calteno.open.hybrid.webview.container;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.UcWebViewAdapter;
import unnamed.WebViewUtils;

public class WebViewContainerLifecycle implements DefaultLifecycleObserver {
    private UcWebViewAdapter mWebViewContainer;

    public WebViewContainerLifecycle(UcWebViewAdapter webViewContainer) {
        this.mWebViewContainer = webViewContainer;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // On destroy the adapter's destroy() is called, not its onDestroy().
        if (WebViewUtils.isHolderViewAlive(mWebViewContainer)) {
            mWebViewContainer.destroy();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (WebViewUtils.isHolderViewAlive(mWebViewContainer)) {
            mWebViewContainer.onPause();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (WebViewUtils.isHolderViewAlive(mWebViewContainer)) {
            mWebViewContainer.onResume();
        }
    }
}
