/*
 * Wraps a web view inside a frame layout so that a consecutive scroller can drive it. The layout
 * keeps the web view of the last child that implements IWebViewDelegate, and every scrolling,
 * fling and listener call is forwarded to that one shared reference. Until such a child is added,
 * these calls do nothing or return null or an empty list.
 */
package com.calteno.unified.web.style.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.adapter.BaseWebView;
import com.calteno.open.hybrid.webview.adapter.TouchEnhancedWebView;
import com.calteno.unified.web.IWebViewDelegate;
import com.calteno.unified.web.view.IConsecutiveScrollerChildEx;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.List;

public class WebFrameLayout extends FrameLayout implements IConsecutiveScrollerChildEx {

    @Nullable
    private WebView mWebView;

    public WebFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public WebFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Remember the web view of any delegate child added to this layout
        if (child instanceof IWebViewDelegate) {
            // A later delegate child replaces the stored web view. Nothing in this class clears
            // the field when a child is removed.
            mWebView = ((IWebViewDelegate) child).getWebView();
        }
    }

    @Nullable
    @Override
    public View getCurrentScrollerView() {
        // With no web view, calling getCoreView throws a NullPointerException, which the catch
        // turns into a null result.
        try {
            if (mWebView == null) {
                AssertUtil.d("mWebView should not be null!!!");
            }
            return mWebView.getCoreView();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public List<View> getScrolledViews() {
        // A new list is built on each call. It holds either zero items or the one stored web view.
        List<View> childList = new ArrayList<>();
        if (mWebView != null) {
            childList.add(mWebView);
        }
        return childList;
    }

    @Nullable
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void handleFling(int velocityX, int velocityY) {
        if (mWebView != null) {
            // A fling that arrives before a delegate child is added is dropped.
            mWebView.flingScroll(velocityX, velocityY);
        }
    }


    @Override
    public void setOnChildDispatchTouchListener(BaseWebView.OnDispatchTouchListener listener) {
        // The listener is only attached when the web view is a BaseWebView; otherwise it is
        // silently ignored.
        if (mWebView instanceof BaseWebView) {
            ((BaseWebView) mWebView).setOnTouchEventListener(listener);
        }
    }

    @Override
    public void setOnChildOverScrollListener(@Nullable BaseWebView.OnOverScrollListener listener) {
        if (mWebView instanceof BaseWebView) {
            ((BaseWebView) mWebView).setOnOverScrollListener(listener);
        }
    }

    @Override
    public void setTouchProxyView(View touchProxyView) {
        // The proxy view is only set on a TouchEnhancedWebView; other web views ignore it.
        if (mWebView instanceof TouchEnhancedWebView) {
            ((TouchEnhancedWebView) mWebView).setTouchProxyView(touchProxyView);
        }
    }
}
