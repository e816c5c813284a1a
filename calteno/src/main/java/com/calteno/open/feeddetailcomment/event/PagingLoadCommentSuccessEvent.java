/*
 * Delivers one loaded page of comments: the comment data key, the page info holding CommentModel
 * items and the page number it belongs to.
 */
package com.calteno.open.feeddetailcomment.event;

import androidx.annotation.NonNull;

import com.calteno.open.feeddetailcomment.pojo.CommentPageInfo;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

/**
 * PagingLoadCommentSuccessEvent
 */
public class PagingLoadCommentSuccessEvent {

    /**
     * commentDataKey
     */
    @NonNull
    public CommentDataKey commentDataKey;

    /**
     * commentPageInfo
     */
    @NonNull
    public CommentPageInfo<CommentModel> commentPageInfo;

    /**
     * currentPage
     */
    public int currentPage;


    /**
     * Stores the arguments as given; the page info is shared, not copied, and currentPage is
     * stored as passed without any bounds check.
     */
    public PagingLoadCommentSuccessEvent(@NonNull CommentDataKey commentDataKey, @NonNull CommentPageInfo<CommentModel> commentPageInfo, int currentPage) {
        this.commentDataKey = commentDataKey;
        this.commentPageInfo = commentPageInfo;
        this.currentPage = currentPage;
    }
}
