/*
 * Uses the bare hybrid web view as the whole content layer, with no native views around it. When
 * the web view is added on API 23 or later, scroll changes of the inner web view are forwarded to
 * the embedded video host, and onDetachedFromWindow removes that listener.
 */
package com.calteno.unified.web.style.content;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.unified.web.HybridStyleWebView;

import unnamed.ViewUtils;

/**
 * 只包含网页的内容层
 */
public class CommonContentLayer extends BaseContentLayer {

    public CommonContentLayer(@NonNull Context context) {
        this(context, null);
    }

    public CommonContentLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonContentLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addWebView(HybridStyleWebView webView) {
        super.addWebView(webView);
        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices get no
        // forwarding.
        if (mBizWebView.getWebView() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBizWebView.getWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (mIContextProvider != null && mIContextProvider.getEmbedVideoViewHost() != null) {
                        // Passes 0 for horizontal positions and forwards only the new and old
                        // vertical offsets.
                        mIContextProvider.getEmbedVideoViewHost().notifyOnScrollChange(v, 0, scrollY, 0, oldScrollY);
                    }
                }
            });
        }
    }

    @Override
    @Nullable
    public View getContentLayer() {
        if (mBizWebView == null) {
            String msg = "CommonContentLayer mWebView should not be null!!!";
            AssertUtil.fail(msg);
            return null;
        }
        // Detached from any earlier parent so the caller can add it elsewhere; nothing is cached,
        // so every call detaches it again.
        ViewUtils.removeViewFromParent(mBizWebView);
        return mBizWebView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FrameLayout webView = mBizWebView != null ? mBizWebView.getWebView() : null;
        // Same API check as in addWebView; clearing the listener stops scroll forwarding once the
        // layer leaves the window.
        if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener(null);
        }
    }
}
