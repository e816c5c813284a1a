/*
 * A ListView that turns scrolling into load requests. Reaching the top asks a PullListenerDelegate
 * for older items, and reaching the bottom reports the end. Scroll events are also passed to an
 * optional TorchOnScrollListener. Header loading depends on mCanLoadMore, which the adapter also
 * reads to decide whether row 0 is a loading row. A header load stays in flight until
 * completeRefreshing clears mIsHeadLoading. Refresh model 0 turns header loading off and makes
 * setCanLoadMore ignore further changes.
 */
package com.calteno.open.comment.module.widget.listview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calteno.open.comment.module.factory.ICommentWallListView;
import com.calteno.open.comment.module.factory.TorchOnScrollListener;

import java.util.List;

import unnamed.OrderedItem;
import unnamed.PullListenerDelegate;
import unnamed.TorchLog;

public class TorchCommentListView extends ListView implements ICommentWallListView, ICommentWallListView.RefreshModel {
    private volatile boolean mIsHeadLoading;
    private int mScrollState;
    private boolean mCanLoadMore = false;
    private PullListenerDelegate mPullListener;
    private int mRefreshModel;
    private TorchOnScrollListener mTorchOnScrollListener;

    public TorchCommentListView(Context context) {
        super(context);

        setSelector(new ColorDrawable(Color.TRANSPARENT));

        mPullListener = new PullListenerDelegate();

        registerScrollListener();
    }

    /**
     * Moves the view past the loading row at position 0 by selecting row 1, but only once more
     * than one child is laid out.
     */
    private void hideLoadingView() {
        if (getChildCount() > 1) {
            setSelection(1);
        }
    }

    /**
     * True when no header load is in flight, header loading is enabled, scrolling has stopped and
     * the loading row at position 0 is showing.
     */
    private boolean needToHideLoadingView(int scrollState) {
        return !mIsHeadLoading
                && canHeadLoadMore()
                && scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && getFirstVisiblePosition() == 0;
    }

    private void notifyEndLoad() {
        mPullListener.onScrollToEnd();
    }

    /**
     * Repeated onScroll callbacks at the top fire onHeaderLoadMore only once, until
     * completeRefreshing resets the flag.
     */
    private void notifyHeaderLoad() {
        if (mIsHeadLoading) {
            return;
        }
        mIsHeadLoading = true;
        TorchLog.debug("onHeaderLoadMore");
        mPullListener.onHeaderLoadMore();
    }

    private void registerScrollListener() {
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // An empty list sends no callbacks and triggers no loads.
                if (totalItemCount == 0) {
                    return;
                }
                if (mTorchOnScrollListener != null) {
                    mTorchOnScrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // canScrollVertically(-1) is false only when the list is at its top.
                if (canHeadLoadMore() && !canScrollVertically(-1)) {
                    notifyHeaderLoad();
                }
                // There is no in-flight guard here, so onScrollToEnd fires on every onScroll
                // callback while the bottom is reached.
                if (!canScrollVertically(1)) {
                    notifyEndLoad();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Stored so that completeRefreshing can test the hide condition outside a scroll
                // callback.
                mScrollState = scrollState;
                TorchLog.debug("onScrollStateChanged:" + scrollState);
                if (mTorchOnScrollListener != null) {
                    mTorchOnScrollListener.onScrollStateChanged(scrollState);
                }
                if (needToHideLoadingView(scrollState)) {
                    hideLoadingView();
                }
            }
        });
    }

    public boolean canHeadLoadMore() {
        return mCanLoadMore;
    }

    /**
     * On success the adapter repositions the list itself. On failure, the loading row is hidden
     * only if the user is idle at the top.
     */
    public void completeRefreshing(boolean success) {
        TorchLog.debug("completeRefreshing:" + success);
        mIsHeadLoading = false;
        if (!success && needToHideLoadingView(mScrollState)) {
            hideLoadingView();
        }
    }

    @Override
    public PullListenerDelegate getPullListenerProxy() {
        return mPullListener;
    }

    @Override
    public boolean isBottomVisible() {
        // The adapter count includes the loading row, so the last adapter position is compared,
        // not the last data index.
        return getLastVisiblePosition() == getAdapter().getCount() - 1;
    }

    @Override
    public void scrollToEnd() {
        if (getAdapter().getCount() > 0) {
            setSelection(getAdapter().getCount() - 1);
        }
    }

    /**
     * In refresh model 0 the call is ignored, so header loading stays disabled.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        if (mRefreshModel == 0) {
            return;
        }
        mCanLoadMore = canLoadMore;
    }

    /**
     * This overload only stores the listener. The AbsListView listener set in
     * registerScrollListener calls it.
     */
    @Override
    public void setOnScrollListener(TorchOnScrollListener onScrollListener) {
        mTorchOnScrollListener = onScrollListener;
    }

    /**
     * Mode 0 also clears mCanLoadMore. Other modes leave it as it is until setCanLoadMore is
     * called.
     */
    @Override
    public void setRefreshModel(int mode) {
        mRefreshModel = mode;
        if (mode == 0) {
            mCanLoadMore = false;
        }
    }

    @Override
    public View getListView() {
        return this;
    }

    @Override
    public void updateData(List<OrderedItem> items) {

    }
}
