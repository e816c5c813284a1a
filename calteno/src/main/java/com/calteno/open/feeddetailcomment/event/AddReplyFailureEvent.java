/*
 * Reports a failed reply: the comment data key, the comment model involved and the cause of the
 * failure.
 */
package com.calteno.open.feeddetailcomment.event;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

/**
 * AddReplyFailureEvent
 */
public class AddReplyFailureEvent {

    /**
     * commentDataKey
     */
    @NonNull
    public CommentDataKey commentDataKey;

    /**
     * commentModel
     */
    public CommentModel commentModel;

    /**
     * throwable
     */
    public Throwable throwable;


    public AddReplyFailureEvent(@NonNull CommentDataKey commentDataKey, CommentModel commentModel, Throwable throwable) {
        this.commentDataKey = commentDataKey;
        this.commentModel = commentModel;
        this.throwable = throwable;
    }
}
