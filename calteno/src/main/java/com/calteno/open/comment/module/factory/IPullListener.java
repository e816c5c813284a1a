package com.calteno.open.comment.module.factory;

/**
 * Pull and load events of the comment list.
 */
public interface IPullListener {
    void onHeaderLoadMore();

    void onPullDown();

    void onPullUp();

    void onScrollToEnd();
}
