package com.calteno.open.comment.module.factory;

/**
 * The comment wall's host: CommentWall hands it the list's pull and load events.
 */
public interface IViewActionListener {
    void onHeaderLoadMore();

    void onPullDown();

    void onPullUp();

    void onScrollToEnd();
}
