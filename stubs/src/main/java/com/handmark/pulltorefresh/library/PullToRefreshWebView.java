/*
 * Stand-in for Android-PullToRefresh's PullToRefreshWebView (com.handmark.pulltorefresh.library, not served by any
 * registry here): a WebView that, dragged down past a threshold while at its top or up while at its bottom, tells
 * its listener once, until onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class PullToRefreshWebView extends WebView implements PullToRefreshBase<WebView> {
    private static final float THRESHOLD_DP = 64;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<WebView> listener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WebView getRefreshableView() {
        return this;
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener2<WebView> listener) {
        this.listener = listener;
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && listener != null && !refreshing) {
            float pulled = (event.getY() - downY) / getResources().getDisplayMetrics().density;
            boolean fromStart = mode == Mode.BOTH || mode == Mode.PULL_FROM_START;
            boolean fromEnd = mode == Mode.BOTH || mode == Mode.PULL_FROM_END;
            if (pulled > THRESHOLD_DP && fromStart && !canScrollVertically(-1)) {
                refreshing = true;
                listener.onPullDownToRefresh(this);
            } else if (pulled < -THRESHOLD_DP && fromEnd && !canScrollVertically(1)) {
                refreshing = true;
                listener.onPullUpToRefresh(this);
            }
        }
        return super.onTouchEvent(event);
    }
}
