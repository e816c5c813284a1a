/*
 * Describes a reply added under a parent comment: the comment data key, the parent comment model
 * and the reply model.
 */
package com.calteno.open.feeddetailcomment.event;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

/**
 * AddReplySuccessEvent
 */
public class AddReplySuccessEvent {

    /**
     * commentDataKey
     */
    @NonNull
    public CommentDataKey commentDataKey;

    /**
     * parentCommentModel
     */
    public CommentModel parentCommentModel;

    /**
     * replyModel
     */
    public CommentModel commentModel;


    /**
     * Arguments go to key, parent and reply in that order; the field named commentModel holds the
     * reply, not the parent, so take care not to swap the two.
     */
    public AddReplySuccessEvent(@NonNull CommentDataKey commentDataKey, @NonNull CommentModel parentCommentModel, CommentModel commentModel) {
        this.commentDataKey = commentDataKey;
        this.parentCommentModel = parentCommentModel;
        this.commentModel = commentModel;
    }
}
