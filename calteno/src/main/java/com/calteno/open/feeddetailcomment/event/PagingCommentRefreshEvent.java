/*
 * Asks for a paging refresh of one parent comment within the data set named by the key; both
 * fields are annotated @NonNull.
 */
package com.calteno.open.feeddetailcomment.event;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

/**
 * PagingCommentRefreshEvent
 */
public class PagingCommentRefreshEvent {

    /**
     * commentDataKey
     */
    @NonNull
    public CommentDataKey commentDataKey;

    /**
     * parentCommentModel
     */
    @NonNull
    public CommentModel parentCommentModel;


    /**
     * Stores both references as given; the annotations are not enforced at run time.
     */
    public PagingCommentRefreshEvent(@NonNull CommentDataKey commentDataKey, @NonNull CommentModel parentCommentModel) {
        this.commentDataKey = commentDataKey;
        this.parentCommentModel = parentCommentModel;
    }
}
