package com.calteno.open.comment.module.factory;

/**
 * Hands CommentWall its list and its new-comment alert.
 */
public interface ICommentWallViewFactory {
    ICommentWallListView getCommentListView();

    INewCommentAlertView getNewCommentAlertView();
}
