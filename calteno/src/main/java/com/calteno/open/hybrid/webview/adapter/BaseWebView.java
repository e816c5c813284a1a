/*
 * Extends the base web view so callers can observe it. Page start, finish and error messages from
 * onMessage go to an optional state listener, and core touch dispatch and over-scroll calls go to
 * their own listeners before the base class handles them. The last URL passed to any load or post
 * method is remembered, and getCurrentUrl falls back to it when the base class reports none. Each
 * listener is a single nullable slot that its setter replaces, and every notification is made
 * synchronously inside the overridden call.
 */
package com.calteno.open.hybrid.webview.adapter;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.Map;

import unnamed.StringUtils5;
import unnamed.WebViewInitializer;

public class BaseWebView extends WVUCWebView {

    public interface OnWebStateChangeListener {
        void onPageStart();

        void onPageError(@NonNull Map<String, String> errorInfo);

        void onPageFinish();
    }

    public interface OnDispatchTouchListener {
        void dispatchTouchEvent(MotionEvent ev);
    }

    public interface OnOverScrollListener {
        void onOverScroll(View webView, int deltaX, int deltaY, int scrollX, int scrollY,
                int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                boolean isTouchEvent);
    }

    /**
     * Set by both loadUrl overloads, postUrl and loadDataWithBaseURL before they delegate, so it
     * already holds the requested URL while the load starts. It is read only by getCurrentUrl.
     */
    private String mCurrentUrl;

    @Nullable
    private OnWebStateChangeListener mOnWebStateChangeListener;

    @Nullable
    private OnDispatchTouchListener mOnDispatchTouchListener;

    @Nullable
    private OnOverScrollListener mOnOverScrollListener;

    public BaseWebView(Context context) {
        super(context);
        // The over-scroll mode is chosen once here from the WebViewInitializer flag and applied to
        // the core view, so a later change to the flag does not affect this instance.
        if (WebViewInitializer.getInstance().isOverScrollDisabled()) {
            getCoreView().setOverScrollMode(OVER_SCROLL_NEVER);
        } else {
            getCoreView().setOverScrollMode(OVER_SCROLL_ALWAYS);
        }
    }

    private void notifyPageStart() {
        if (mOnWebStateChangeListener != null) {
            mOnWebStateChangeListener.onPageStart();
        }
    }

    /**
     * The listener only observes the event. It is called first, and the result is always the base
     * class's, so it cannot consume or change dispatch.
     */
    @Override
    public boolean coreDispatchTouchEvent(MotionEvent ev) {
        if (mOnDispatchTouchListener != null) {
            mOnDispatchTouchListener.dispatchTouchEvent(ev);
        }
        return super.coreDispatchTouchEvent(ev);
    }

    /**
     * Reports each over-scroll request with this view as the source, then applies it unchanged
     * through the base class. TouchEnhancedWebView overrides this again and reaches here via
     * super.
     */
    @Override
    public boolean coreOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
            int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
            boolean isTouchEvent) {
        if (mOnOverScrollListener != null) {
            mOnOverScrollListener.onOverScroll(this, deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                    scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        }
        return super.coreOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * When StringUtils5.isEmpty judges the base value empty, this returns the last URL recorded by
     * this class instead. That is null if nothing was ever loaded through these overrides.
     */
    @Override
    public String getCurrentUrl() {
        String url = super.getCurrentUrl();
        return StringUtils5.isEmpty(url) ? mCurrentUrl : url;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
            String historyUrl) {
        mCurrentUrl = baseUrl;
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url) {
        mCurrentUrl = url;
        super.loadUrl(url);
    }

    @Override
    public void onMessage(int id, Object info) {
        // The base class handles every message first. Only the three listed ids reach the
        // listener, and any other id is ignored here.
        super.onMessage(id, info);

        // 402: page error, 401: page finish, 400: page start
        if (402 == id) {
            // For errors, info is cast to a string map. A failing cast and anything thrown by the
            // listener are both caught and passed to AssertUtil.e, so an error report does not
            // propagate out of onMessage. The start and finish callbacks have no such guard.
            if (mOnWebStateChangeListener != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Map<String, String> errInfo = (Map<String, String>) info;

                    mOnWebStateChangeListener.onPageError(errInfo);
                } catch (Throwable e) {
                    AssertUtil.e(e);
                }
            }
        } else if (401 == id) {
            if (mOnWebStateChangeListener != null) {
                mOnWebStateChangeListener.onPageFinish();
            }
        } else if (400 == id) {
            notifyPageStart();
        }
    }

    @Override
    public void postUrl(String url, byte[] params) {
        mCurrentUrl = url;
        super.postUrl(url, params);
    }

    public void setOnOverScrollListener(@Nullable OnOverScrollListener onOverScrollListener) {
        mOnOverScrollListener = onOverScrollListener;
    }

    public void setOnTouchEventListener(@Nullable OnDispatchTouchListener listener) {
        mOnDispatchTouchListener = listener;
    }

    public void setOnWebStateChangeListener(@Nullable OnWebStateChangeListener l) {
        mOnWebStateChangeListener = l;
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        mCurrentUrl = url;
        super.loadUrl(url, additionalHttpHeaders);
    }
}
