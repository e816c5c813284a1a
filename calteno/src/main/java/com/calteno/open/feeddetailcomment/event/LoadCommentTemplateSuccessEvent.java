/*
 * Carries the list of comment template strings from a successful load.
 */
package com.calteno.open.feeddetailcomment.event;

import java.util.List;

/**
 * LoadCommentTemplateSuccessEvent
 */
public class LoadCommentTemplateSuccessEvent {

    /**
     * templates
     */
    public List<String> commentTemplates;

    /**
     * Keeps the list reference as passed; null or empty lists are not rejected.
     */
    public LoadCommentTemplateSuccessEvent(List<String> commentTemplates) {
        this.commentTemplates = commentTemplates;
    }
}
