/*
 * Adapts the immersive video window to a video collection. It turns load-more and refresh results
 * into footer and header tip text, then finishes the refresh layout's loading state.
 */
package com.alibaba.android.uc.business.bailing.collection;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.uc.business.bailing.ImmersiveVideoViewModel;
import com.alibaba.android.uc.business.bailing.STImmersiveWindow;

/**
 * 视频合集沉浸窗口
 */
public class CollImmersiveWindow extends STImmersiveWindow {
    public CollImmersiveWindow(Context context) {
        super(context);

        // Stops the content from scrolling into view when a pull-to-refresh finishes.
        mRefreshLayout.setEnableScrollContentWhenRefreshed(false);
    }

    /**
     * 加载更多结果处理
     *
     * @param result 结果数据模型
     */
    @Override
    public void hideLoadMoreLayout(@NonNull ImmersiveVideoViewModel.LoadingResult result) {
        if (mRefreshFooter != null && !result.isSuccess()) {
            mRefreshFooter.setLoadFailedTips(result.message);
        }
        // Load more is enabled again even after a failure, so the user can pull up again.
        mRefreshLayout.setEnableLoadMore(true);
        // Finishes at once with no delay, passes the success flag, and never marks the list as
        // having no more data.
        mRefreshLayout.finishLoadMore(0, result.isSuccess(), false);
    }

    @Override
    public void hideRefreshLayout(@NonNull ImmersiveVideoViewModel.LoadingResult result) {
        if (mRefreshHeader != null) {
            if (result.isSuccess()) {
                mRefreshHeader.setRefreshSuccTips(result.message);
            } else {
                mRefreshHeader.setRefreshFailedTips(result.message);
            }
        }

        super.hideRefreshLayout(result);
    }
}
