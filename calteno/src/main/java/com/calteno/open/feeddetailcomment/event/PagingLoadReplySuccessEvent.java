/*
 * Delivers one loaded page of replies: the comment data key, the page info holding CommentModel
 * items and the page number it belongs to.
 */
package com.calteno.open.feeddetailcomment.event;

import androidx.annotation.NonNull;

import com.calteno.open.feeddetailcomment.pojo.CommentPageInfo;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.comment.CommentModel;

/**
 * PagingLoadReplySuccessEvent
 */
public class PagingLoadReplySuccessEvent {

    /**
     * commentDataKey
     */
    @NonNull
    public CommentDataKey commentDataKey;

    /**
     * commentPageInfo
     */
    public CommentPageInfo<CommentModel> commentPageInfo;

    /**
     * currentPage
     */
    public int currentPage;


    public PagingLoadReplySuccessEvent(@NonNull CommentDataKey commentDataKey,
                                       CommentPageInfo<CommentModel> commentPageInfo, int currentPage) {
        this.commentDataKey = commentDataKey;
        this.commentPageInfo = commentPageInfo;
        this.currentPage = currentPage;
    }
}
