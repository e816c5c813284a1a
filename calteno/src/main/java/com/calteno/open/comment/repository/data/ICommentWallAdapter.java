package com.calteno.open.comment.repository.data;

import com.calteno.open.comment.module.loader.RequestTrigger;

/**
 * The comment wall's state as the comment queue sees it (CommentWall implements it).
 */
public interface ICommentWallAdapter {
    int getScrollDirection();

    boolean isIdle();

    boolean isInBehind();

    boolean isInFront();

    boolean isSlowScroll();

    boolean isTail();

    boolean mustRefresh(RequestTrigger requestTrigger);

    void showNewCommentAlert();
}
