package com.calteno.open.feeddetailcomment.util;

public class CommentItemTypeConstant {
    // Must be declared before the constants below, which are assigned in order from it
    public static int idCounter = -1;

    public static int genernalId() {
        return ++idCounter;
    }

    /**
     * Values follow declaration order from 0, so NORMAL is 0, LONG_DIVIDER 1 and on up to EMPTY at
     * 6. Reordering these lines renumbers every type.
     */
    public static final int COMMENT_ITEM_NORMAL = genernalId();
    public static final int COMMENT_ITEM_LONG_DIVIDER = genernalId();
    public static final int COMMENT_ITEM_SHORT_DIVIDER = genernalId();
    public static final int COMMENT_ITEM_HEADER_DETAIL = genernalId();
    public static final int COMMENT_ITEM_TAIL_END = genernalId();
    public static final int COMMENT_ITEM_TAIL_EMPTY = genernalId();
    public static final int COMMENT_ITEM_EMPTY = genernalId();
}
