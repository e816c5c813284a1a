/*
 * Holds back the page-finished notification until the preloaded view has also been marked as used.
 * onPageFinished and setUsed each set their flag and then check, so the inner IPreloadWebView is
 * notified by whichever call comes second. The flags are never cleared, so every later call to
 * either method notifies again. setInnerPreloadWebView does not check, so an inner view set
 * afterwards waits for the next call.
 */
package com.calteno.open.hybrid.webview.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calteno.open.service.module.services.web.IWebPreloadService;

public class PreloadWebView extends BaseWebView implements IPreloadWebView {

    private boolean mUsed;
    private boolean mOnPageFinished;

    @IWebPreloadService.PreloadType
    private String mPreloadType = "none";

    private IPreloadWebView mInnerPreloadWebView;

    public PreloadWebView(Context context) {
        super(context);
    }

    private void checkPageFinish() {
        if (mInnerPreloadWebView != null && mUsed && mOnPageFinished) {
            mInnerPreloadWebView.onPageFinished();
        }
    }

    public String getPreloadType() {
        return mPreloadType;
    }

    @Override
    public void onPageFinished() {
        mOnPageFinished = true;
        checkPageFinish();
    }

    public void setInnerPreloadWebView(@Nullable IPreloadWebView webView) {
        mInnerPreloadWebView = webView;
    }

    public void setPreloadType(@IWebPreloadService.PreloadType String type) {
        mPreloadType = type;
    }

    public void setUsed() {
        mUsed = true;
        checkPageFinish();
    }
}
