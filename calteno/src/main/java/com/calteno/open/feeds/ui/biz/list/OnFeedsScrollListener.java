package com.calteno.open.feeds.ui.biz.list;

import android.widget.AbsListView;

/**
 * List滚动监听器
 */
public interface OnFeedsScrollListener extends AbsListView.OnScrollListener {

    /**
     * 滚动到顶部
     */
    void onListTop();

    /**
     * 向上滚动
     */
    void onScrollUp();

    /**
     * 向下滚动
     */
    void onScrollDown();
}
