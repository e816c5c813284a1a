package com.calteno.open.comment.module.factory;

/**
 * Scroll events of the comment list, without the AbsListView argument.
 */
public interface TorchOnScrollListener {
    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void onScrollStateChanged(int scrollState);
}
