/*
 * Adapts the feed's pull-to-refresh header view to SmartRefreshLayout's RefreshHeader contract.
 * The layout drives it through two callbacks. onMoving turns the drag distance into a capped
 * progress value for the header. onStateChanged maps the layout's refresh states onto the header's
 * own states, and setState adds a refreshing(false) call on each pull-to-refresh state. The theme
 * is applied once in the constructor, the other callbacks do nothing, and the header translates
 * with the content.
 */
package com.calteno.open.feedsimpl.channel.ui.recycler;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.PullToRefreshHeaderView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import unnamed.PullToRefreshHeaderUtil;

public class CRefreshHeaderView extends PullToRefreshHeaderView implements RefreshHeader {

    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Defaults both darkMode and refreshTips to true.
     */
    public CRefreshHeaderView(@NonNull Context context, SmartRefreshLayout smartRefreshLayout) {
        this(context, smartRefreshLayout, true, true);
    }

    public CRefreshHeaderView(@NonNull Context context, SmartRefreshLayout smartRefreshLayout, boolean darkMode, boolean refreshTips) {
        super(context);
        mSmartRefreshLayout = smartRefreshLayout;
        // Theme and tips choice are applied once here, and nothing else in the class changes them
        // later.
        PullToRefreshHeaderUtil.applyViewTheme(this, darkMode, refreshTips);
    }

    @NonNull
    public View getView() {
        return this;
    }

    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the layout move the header together with the content instead of leaving
        // it fixed behind it.
        return SpinnerStyle.Translate;
    }

    public void setPrimaryColors(int... primaryColors) {

    }

    public void onInitialized(@NonNull RefreshKernel refreshKernel, int i, int i1) {
    }

    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

        // Only percent and the heights' ratio (the layout's header max drag rate) are used.
        updateProgressWithTolerance(percent, (float) maxDragHeight / height);
    }

    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * Returning 0 gives the layout no extra finish-animation time before it closes the header.
     */
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {

        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Leaves the automatic open to the refresh layout's own animation.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * Maps the refresh layout's state onto the header's pull-to-refresh state.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        // States without a case, such as RefreshFinish or any pull-up or loading state, leave the
        // header's state as it was.
        switch (newState) {
            case None: {
                setState(AbsPullToRefreshView.State.RESET);
                break;
            }
            case PullDownToRefresh: {
                setState(AbsPullToRefreshView.State.PULL_TO_REFRESH);
                break;
            }
            case ReleaseToRefresh: {
                setState(AbsPullToRefreshView.State.RELEASE_TO_REFRESH);
                break;
            }
            case Refreshing: {
                setState(AbsPullToRefreshView.State.REFRESHING);
                break;
            }
        }
    }

    @Override
    public void setState(AbsPullToRefreshView.State state, boolean... params) {
        super.setState(state, params);

        // The base state change runs first. Each entry into PULL_TO_REFRESH, whether it comes from
        // onStateChanged or from a direct caller, then also calls refreshing(false), while other
        // states get only the base behaviour.
        switch (state) {
            case PULL_TO_REFRESH:
                refreshing(false);
                break;
        }
    }

    private void updateProgressWithTolerance(float percent, float headerMaxDragRate) {
        // Subtracts the drag allowance beyond one header height, plus a 0.2 margin, then caps the
        // result at 1. Example: header 100 and max drag 250 give a rate of 2.5, so a full drag
        // (percent 2.5) gives 2.5 - 1.5 - 0.2 = 0.8, and percent 1.0 gives -0.7. Only the upper
        // end is capped, so short pulls pass values below zero.
        updateProgress(Math.min(percent - (headerMaxDragRate - 1.0f) - 0.2f, 1f));
    }
}
