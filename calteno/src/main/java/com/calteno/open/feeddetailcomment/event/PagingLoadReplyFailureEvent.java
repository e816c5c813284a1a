/*
 * Reports a failed page load of replies as the comment data key plus the cause.
 */
package com.calteno.open.feeddetailcomment.event;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.comment.CommentDataKey;

/**
 * PagingLoadReplyFailureEvent
 */
public class PagingLoadReplyFailureEvent {

    /**
     * commentDataKey
     */
    @NonNull
    public CommentDataKey commentDataKey;

    /**
     * throwable
     */
    public Throwable throwable;


    /**
     * Stores both arguments unchanged; throwable may be null and is not checked.
     */
    public PagingLoadReplyFailureEvent(@NonNull CommentDataKey commentDataKey, Throwable throwable) {
        this.commentDataKey = commentDataKey;
        this.throwable = throwable;
    }
}
