/*
 * Shows a vertical placeholder page holding a pull-down progress animation above an empty-state
 * view, both inflated from one layout. All constructors chain to the three-argument one, so init
 * runs once per instance. The progress animation is restarted from zero whenever the view attaches
 * to a window and it is not already running.
 */
package com.calteno.open.feedsimpl.h5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.HeaderProgressView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;

import unnamed.PullToRefreshHeaderUtil;
import unnamed.ViewIds;
import unnamed.LayoutRes;

public class H5PagerLoadingView extends LinearLayout {

    public H5PagerLoadingView(Context context) {
        this(context, null);
    }

    public H5PagerLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5PagerLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Passing true attaches the inflated children directly to this layout, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(LayoutRes.h5_pager_loading_view, this, true);
        // init loadingView
        final HeaderProgressView loadingView = findViewById(ViewIds.loading_view);
        PullToRefreshHeaderUtil.applyDefaultTheme(loadingView);
        loadingView.setLottieAnimType(HeaderProgressView.LottieAnimType.PULL_DOWN);
        loadingView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // init emptyView
        final FeedsListStateView emptyView = findViewById(ViewIds.empty_view);
        // The state view receives a factory that builds a FeedsListEmptyView for the given
        // context, and it must be initialised before onInit is called.
        emptyView.init(context -> new FeedsListEmptyView(context, null));
        emptyView.onInit();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Start Animation
        final HeaderProgressView loadingView = findViewById(ViewIds.loading_view);
        // The guard keeps a running animation from restarting on reattach, and resetting progress
        // to zero starts a new run from the beginning.
        if (!loadingView.isRefreshAnimAnimating()) {
            loadingView.setProgress(0);
            loadingView.startRefreshingAnim();
        }
    }
}
