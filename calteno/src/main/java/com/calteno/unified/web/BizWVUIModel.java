package com.calteno.unified.web;

import android.content.Context;
import android.view.View;

import unnamed.WebViewOverlay;

public class BizWVUIModel extends WebViewOverlay {
    public OnErrorPageShownListener onErrorPageShownListener;

    public BizWVUIModel(Context context, View view) {
        super(context, view);
        clearShownFlag();
    }

    @Override
    public void showErrorView() {
        if (onErrorPageShownListener != null) {
            onErrorPageShownListener.onShown();
        }
    }

    public interface OnErrorPageShownListener {
        void onShown();
    }
}
