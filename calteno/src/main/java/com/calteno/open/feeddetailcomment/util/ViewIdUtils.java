/*
 * View ids generated up front for comment item parts, the empty view, the detail window title bar
 * and input, and the failed tail view.
 */
package com.calteno.open.feeddetailcomment.util;

import unnamed.ViewUtils3;

/**
 * 提前初始化View Id
 *
 *
 */
public interface ViewIdUtils {

    /**
     * Each field holds the result of its own generateViewId call, made once in declaration order
     * when the interface is first initialized; the values then stay fixed for the process.
     */
    int COMMENT_ITEM_AVATAR = ViewUtils3.generateViewId();
    int COMMENT_ITEM_USER_NAME = ViewUtils3.generateViewId();
    int COMMENT_ITEM_USER_TAG = ViewUtils3.generateViewId();
    int COMMENT_ITEM_LIKE_COUNT = ViewUtils3.generateViewId();
    int COMMENT_ITEM_LIKE = ViewUtils3.generateViewId();
    int COMMENT_ITEM_LIKE_AREA = ViewUtils3.generateViewId();
    int COMMENT_ITEM_SHARE = ViewUtils3.generateViewId();
    int COMMENT_ITEM_COMMENT_TEXT = ViewUtils3.generateViewId();
    int COMMENT_ITEM_MARK = ViewUtils3.generateViewId();
    int COMMENT_ITEM_TIME = ViewUtils3.generateViewId();
    int COMMENT_ITEM_REPLY = ViewUtils3.generateViewId();
    int COMMENT_ITEM_DELETE = ViewUtils3.generateViewId();
    int COMMENT_ITEM_REPLY_ITEM_AREA = ViewUtils3.generateViewId();
    int COMMENT_ITEM_SINGLE_REPLY_ITEM = ViewUtils3.generateViewId();
    int COMMENT_ITEM_ALL_REPLY_ENTRANCE = ViewUtils3.generateViewId();
    int COMMENT_EMPTY_VIEW = ViewUtils3.generateViewId();
    int COMMENT_EMPTY_VIEW_MSG = ViewUtils3.generateViewId();

    /**
     * As these are not compile-time constants, none of these ids can serve as a switch case label.
     */
    int COMMENT_DETAIL_WINDOW_TITLE_BAR_TITLE = ViewUtils3.generateViewId();
    int COMMENT_DETAIL_WINDOW_TITLE_BAR_CLOSE = ViewUtils3.generateViewId();
    int COMMENT_DETAIL_WINDOW_COMMENT_INPUT = ViewUtils3.generateViewId();
    int COMMENT_TAIL_FAILED_VIEW = ViewUtils3.generateViewId();

}
