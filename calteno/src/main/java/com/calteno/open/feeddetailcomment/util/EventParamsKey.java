/*
 * Hands out keys from a counter in declaration order, so COMMENT_DATA is 0 and COMMENT_DATA_KEY is
 * 1.
 */
package com.calteno.open.feeddetailcomment.util;

public class EventParamsKey {
    public static int counter = 0;
    public static int nextKey() {
        return counter++;
    }
    // 评论列表event post数据
    public static final int COMMENT_DATA = nextKey();
    public static final int COMMENT_DATA_KEY = nextKey();
}
