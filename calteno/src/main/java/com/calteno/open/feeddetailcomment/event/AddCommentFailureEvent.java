/*
 * Reports a failed comment add as the comment data key plus the cause.
 */
package com.calteno.open.feeddetailcomment.event;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.comment.CommentDataKey;

/**
 * AddCommentFailureEvent
 */
public class AddCommentFailureEvent {

    /**
     * commentDataKey
     */
    @NonNull
    public CommentDataKey commentDataKey;

    /**
     * throwable
     */
    public Throwable throwable;

    public AddCommentFailureEvent(@NonNull CommentDataKey commentDataKey, Throwable throwable) {
        this.commentDataKey = commentDataKey;
        this.throwable = throwable;
    }
}
