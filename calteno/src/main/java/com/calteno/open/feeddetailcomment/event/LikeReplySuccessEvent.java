/*
 * Reports a successful like action on a reply: the comment data key, the reply model and the
 * boolean like flag.
 */
package com.calteno.open.feeddetailcomment.event;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

/**
 * LikeReplySuccessEvent
 */
public class LikeReplySuccessEvent {

    /**
     * dataKey
     */
    @NonNull
    public CommentDataKey commentDataKey;

    /**
     * replyModel
     */
    public CommentModel commentModel;

    /**
     * like
     */
    public boolean like;


    /**
     * Stores the three values as given; the field named commentModel holds the reply model.
     */
    public LikeReplySuccessEvent(@NonNull CommentDataKey commentDataKey, CommentModel commentModel, boolean like) {
        this.commentDataKey = commentDataKey;
        this.commentModel = commentModel;
        this.like = like;
    }
}
