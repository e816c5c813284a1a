/*
 * Reports a deleted comment as the comment data key plus the comment model that was removed.
 */
package com.calteno.open.feeddetailcomment.event;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

/**
 * DeleteCommentSuccessEvent
 */
public class DeleteCommentSuccessEvent {

    /**
     * commentDataKey
     */
    @NonNull
    public CommentDataKey commentDataKey;

    /**
     * commentModel
     */
    public CommentModel commentModel;


    public DeleteCommentSuccessEvent(@NonNull CommentDataKey commentDataKey, CommentModel commentModel) {
        this.commentDataKey = commentDataKey;
        this.commentModel = commentModel;
    }
}
