/*
 * Adapts the feed's pull-to-refresh footer view to SmartRefreshLayout's RefreshFooter contract.
 * Only state changes and the no-more-data flag have any effect. setNoMoreData stores the flag, and
 * onStateChanged reads it to decide whether a pull-up or loading state switches the footer to its
 * loading look with generated text. The moving, release, animation and colour callbacks do
 * nothing, and the footer translates with the content.
 */
package com.calteno.open.feedsimpl.channel.ui.recycler;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.calteno.open.feeds.ui.biz.pullrefresh.footer.PullToRefreshFooterView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout;

import unnamed.FeedsUiEntryImpl;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class TorchRefreshFooterView extends PullToRefreshFooterView implements RefreshFooter {

    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * False until setNoMoreData sets it. While it is true, loading states leave the footer
     * unchanged, so whatever it showed before stays.
     */
    private boolean mNoMoreData;

    public TorchRefreshFooterView(Context context, SmartRefreshLayout smartRefreshLayout) {
        super(context, null);
        mSmartRefreshLayout = smartRefreshLayout;
    }

    @NonNull
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the layout move the footer together with the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }


    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {

        // Returning 0 gives the layout no extra finish-animation time before it closes the footer.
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

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        // All four pull-up and loading states show the same loading text; LoadFinish and None switch
        // nothing back, so the last shown state stays.
        switch (newState) {
            case PullUpToLoad:
            case PullUpCanceled:
            case ReleaseToLoad:
            case Loading: {
                // 有更多数据
                if (!mNoMoreData) {
                    // A new footer data object is built on each matching state change, and its
                    // text is asked from the tips generator each time.
                    IFooterLoadingLayout.IFooterData.SimpleFooterData footerData = new IFooterLoadingLayout.IFooterData.SimpleFooterData();
                    footerData.setText(FeedsUiEntryImpl.obtainInstance().getPullToRefreshTipsGenerator().generateLoading());
                    // Switches the footer to LOADING again even when it already shows that state,
                    // since each of the four states leads here.
                    switchLoadingState(IFooterLoadingLayout.IFooterState.DefaultFooterState.LOADING, footerData);
                }
                break;
            }
            case LoadFinish:
            case None:
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {

        // Keeps the layout's flag for onStateChanged and returns false.
        mNoMoreData = noMoreData;
        return false;
    }

}
