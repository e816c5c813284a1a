/*
 * Ties a BizStyleController to a lifecycle so that it is destroyed when the observed owner reaches
 * ON_DESTROY. It has an effect only after being added as an observer to that owner's Lifecycle.
 */
package com.calteno.unified.web;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.BizStyleController;

public class WebViewLayoutProviderLifecycle implements DefaultLifecycleObserver {
  @NonNull private final BizStyleController mWebViewContainer;

  public WebViewLayoutProviderLifecycle(@NonNull BizStyleController mWebViewContainer) {
    this.mWebViewContainer = mWebViewContainer;
  }

  @Override public void onDestroy(@NonNull LifecycleOwner owner) {
    mWebViewContainer.destroy();
  }
}
