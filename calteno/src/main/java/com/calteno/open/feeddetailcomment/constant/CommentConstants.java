package com.calteno.open.feeddetailcomment.constant;

/**
 * CommentConstants
 */
public class CommentConstants {

    /**
     * DEFAULT_PAGE_SIZE
     */
    public static final int DEFAULT_PAGE_SIZE = 25;
}
