package com.calteno.unified.web.view;

import android.view.View;

import androidx.annotation.Nullable;

import com.calteno.open.hybrid.webview.adapter.BaseWebView;

/**
 * 支持更多的功能
 */
public interface IConsecutiveScrollerChildEx extends IConsecutiveScrollerChild {

    /**
     * 处理Fling
     */
    void handleFling(int vX, int vY);

    /**
     * 订阅{@link BaseWebView.OnDispatchTouchListener}触摸事件
     */
    void setOnChildDispatchTouchListener(BaseWebView.OnDispatchTouchListener onDispatchTouchListener);

    /**
     * 订阅{@link BaseWebView.OnOverScrollListener}溢出事件
     */
    void setOnChildOverScrollListener(@Nullable BaseWebView.OnOverScrollListener overScrollListener);

    /**
     * 设置触摸代理View
     */
    void setTouchProxyView(View touchProxyView);


}
