/*
 * Source-only int constants for the two list modes: NORMAL is 0 and DIALOG is 1.
 */
package com.calteno.open.feeddetailcomment.list;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CommentListType {
    public static final int DIALOG = 1;
    public static final int NORMAL = 0;
}
