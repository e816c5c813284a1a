/*
 * Contract for an owner that gives a BizWebView to callers and takes it back: it attaches one,
 * detaches a non-null one and describes itself.
 */
package com.calteno.unified.web;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * BizWebView 的持有者。
 */
public interface IBizWebViewHolder {
    @Nullable
    Activity getActivity();

    @Nullable
    BizWebView getBizWebView();

    void attachWebView(@NonNull BizWebView webView);

    @NonNull
    BizWebView detachWebView();

    String desc();
}
