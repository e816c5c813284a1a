/*
 * Integer ids that tag comment list and comment detail click events, plus one data key, kept as
 * interface constants that are implicitly static and final.
 */
package com.calteno.open.feeddetailcomment.util;

public interface EventId {

    // --- COMMENT LIST EVENT ID START ---
    int ON_COMMENT_EMPTY_LIST_ITEM_CLICK    = 1;
    int ON_COMMENT_ITEM_AVATAR_CLICK        = 2;
    int ON_COMMENT_ITEM_USER_NAME_CLICK     = 3;
    int ON_COMMENT_ITEM_USER_TAG_CLICK      = 4;
    int ON_COMMENT_ITEM_LIKE_COUNT_CLICK    = 5;
    int ON_COMMENT_ITEM_LIKE_CLICK          = 6;
    int ON_COMMENT_ITEM_SHARE_CLICK         = 7;
    int ON_COMMENT_ITEM_COMMENT_TEXT_CLICK  = 8;
    int ON_COMMENT_ITEM_TIME_CLICK          = 9;
    int ON_COMMENT_ITEM_REPLY_CLICK         = 10;
    int ON_COMMENT_ITEM_DELETE_CLICK        = 11;
    int ON_COMMENT_ITEM_REPLY_ITEM_AREA_CLICK   = 12;
    int ON_COMMENT_ITEM_SINGLE_REPLY_ITEM_CLICK = 13;
    // --- COMMENT LIST EVENT ID END ---

    int ON_COMMENT_ITEM_ALL_REPLY_ENTRANCE_CLICK    = 14;
    int ON_COMMENT_ITEM_TAIL_CLICK                  = 15;
    int ON_COMMENT_DETAIL_WINDOW_CLOSE_CLICK        = 15;

    int ON_COMMENT_DETAIL_WINDOW_COMMENT_INPUT_CLICK    = 16;
    int ON_COMMENT_LIST_DIALOG_CLOSE_CLICK              = 16;

    /**
     * Unlike the others, this names a data key rather than a click.
     */
    int GET_COMMENT_DATA_KEY = 17;
    // --- COMMENT DETAIL EVENT ID END ---
}
