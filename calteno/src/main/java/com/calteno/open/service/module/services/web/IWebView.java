/*
 * Wraps a web view behind a container-neutral interface. Callers get the view, load a url or raw
 * data, register a JS object, bind it to a lifecycle, and set the error view, loading view and
 * container type.
 */
package com.calteno.open.service.module.services.web;

import android.graphics.Paint;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The three setters return IWebView, so calls can be chained, for example
 * setErrorViewResId(a).setLoadingViewResId(b).
 */
public interface IWebView {

    /**
     * 返回当前的 WebView
     *
     * @return WebView
     */
    @NonNull
    View getView();

    /**
     * 返回一个 UCWebView
     *
     * @return UCWebView
     */
    @NonNull
    View getUCWebView();

    /*设置WebView布局策略*/
    void setLayerType(int layerType, @Nullable Paint paint);

    /*加载网页*/
    void loadUrl(@NonNull String url);

    /**
     * Takes the same parameters, in the same order, as Android WebView.loadDataWithBaseURL.
     */
    void loadDataWithBaseURL(String baseUrl, String data,
                             String mimeType, String encoding, String historyUrl);

    /*注册 JS 对象*/
    void registerJs(@Nullable Object object);

    /**
     * 和 fragment 或 activity 生命周期绑定
     *
     * @param viewModelStoreOwner viewModelStoreOwner
     * @param lifecycleOwner      lifecycleOwner
     */
    void bindToLifecycle(@NonNull ViewModelStoreOwner viewModelStoreOwner,
                         @NonNull LifecycleOwner lifecycleOwner);

    boolean isUseSystemCore();

    /**
     * 设置异常页面布局
     */
    IWebView setErrorViewResId(@LayoutRes int viewResId);

    /**
     * 设置异loading界面
     */
    IWebView setLoadingViewResId(@LayoutRes int viewResId);

    /**
     * 设置搜索位置
     */
    IWebView setContainerType(String SearchPosition);
}
