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

    /** With no network the page will not load: the waiting view goes, and the page's error message follows. */
    public void onNetworkDisconnected() {
        hideWaitingView();
    }

    public interface OnErrorPageShownListener {
        void onShown();
    }
}
