/*
 * Pairs the key of a comment data set with the comment model that was added to it.
 */
package com.calteno.open.feeddetailcomment.event;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

/**
 * AddCommentSuccessEvent
 */
public class AddCommentSuccessEvent {

    /**
     * commentDataKey
     */
    @NonNull
    public CommentDataKey commentDataKey;

    /**
     * commentModel
     */
    @NonNull
    public CommentModel commentModel;

    /**
     * Assigns both references without copying or checks, so later changes to either object show
     * through this event.
     */
    public AddCommentSuccessEvent(@NonNull CommentDataKey commentDataKey, @NonNull CommentModel commentModel) {
        this.commentDataKey = commentDataKey;
        this.commentModel = commentModel;
    }
}
