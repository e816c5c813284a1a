/*
 * Gives an empty body for all five callbacks of OnFeedsScrollListener, including the two inherited
 * from AbsListView.OnScrollListener, so a subclass overrides only the events it needs.
 */
package com.calteno.open.feeds.ui.biz.list;

import android.widget.AbsListView;

/**
 * List滚动监听器的空实现
 */
public class OnFeedsScrollListenerAdapter implements OnFeedsScrollListener {

    @Override
    public void onListTop() {

    }

    @Override
    public void onScrollUp() {

    }

    @Override
    public void onScrollDown() {

    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
