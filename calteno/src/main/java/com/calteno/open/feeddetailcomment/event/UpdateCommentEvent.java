/*
 * Carries a single comment model for subscribers that refresh their copy of that comment.
 */
package com.calteno.open.feeddetailcomment.event;

import com.calteno.open.service.module.services.comment.CommentModel;

/**
 * UpdateCommentEvent
 */
public class UpdateCommentEvent {

    /**
     * commentModel
     */
    public CommentModel commentModel;


    /**
     * Keeps the model reference as passed; a null model is accepted.
     */
    public UpdateCommentEvent(CommentModel commentModel) {
        this.commentModel = commentModel;
    }
}
