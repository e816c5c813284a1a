/*
 * Extends IWebView with the operations HybridStyleWebView carries out: binding to lifecycle
 * owners, loading URLs or data, switching between loading, error and content pages, and
 * registering JS handlers. Several setters return IWebViewDelegate so a caller can configure a
 * view in one chain. getWebView narrows the result to the UC WebView type, and getUCWebView is
 * redeclared as non-null.
 */
package com.calteno.unified.web;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.calteno.open.hybrid.webview.container.ContainerType;
import com.calteno.open.service.module.services.web.IEmbedVideoViewHost;
import com.calteno.open.service.module.services.web.IWebView;
import com.uc.webview.export.WebView;

import unnamed.NetworkOptions;

public interface IWebViewDelegate extends IWebView {

    @Override
    void bindToLifecycle(@NonNull ViewModelStoreOwner viewModelStoreOwner, @NonNull LifecycleOwner lifecycleOwner);

    @NonNull
    WebView getWebView();

    @Override
    @NonNull
    View getUCWebView();

    /**
     * Fluent setters; the implementation shown returns itself so calls can be chained.
     */
    IWebViewDelegate setUniqueId(@Nullable String uniqueId);

    IWebViewDelegate setUserData(@Nullable String userData);

    @Override
    void loadUrl(@NonNull String url);

    /**
     * Returns the delegate so it can be chained with the other setters.
     */
    IWebViewDelegate hideNativeUI(boolean isHide);

    @Override
    IWebViewDelegate setContainerType(@ContainerType String containerType);

    @Override
    IWebViewDelegate setErrorViewResId(@LayoutRes int errorViewResId);

    @Override
    IWebViewDelegate setLoadingViewResId(@LayoutRes int loadingViewResId);

    @Override
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    IWebViewDelegate setBizWebConfig(@NonNull NetworkOptions options);

    /**
     * Not fluent: it returns nothing, unlike the setters above.
     */
    void setEmbedVideoViewHost(@Nullable final IEmbedVideoViewHost iEmbedVideoViewHost);

    void reload();

    void showContentPage();

    IWebViewDelegate showLoadingPage();

    IWebViewDelegate showErrorPage();

    void onBackPressed();
}
