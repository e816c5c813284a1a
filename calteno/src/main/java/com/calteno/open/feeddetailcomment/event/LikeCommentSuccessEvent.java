/*
 * Reports a successful like action on a comment: the comment data key, the comment model and the
 * boolean like flag.
 */
package com.calteno.open.feeddetailcomment.event;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

/**
 * LikeCommentSuccessEvent
 */
public class LikeCommentSuccessEvent {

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
     * like
     */
    public boolean like;


    /**
     * Stores the three values as given; the flag is copied by value, while the key and model are
     * shared references.
     */
    public LikeCommentSuccessEvent(@NonNull CommentDataKey commentDataKey, CommentModel commentModel, boolean like) {
        this.commentDataKey = commentDataKey;
        this.commentModel = commentModel;
        this.like = like;
    }
}
