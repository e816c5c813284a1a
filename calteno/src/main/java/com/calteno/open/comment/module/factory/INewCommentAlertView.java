package com.calteno.open.comment.module.factory;

import android.view.View;

/**
 * The "new comments" alert that CommentWall lays over its list.
 */
public interface INewCommentAlertView {
    View getView();

    void hide();

    void show();
}
