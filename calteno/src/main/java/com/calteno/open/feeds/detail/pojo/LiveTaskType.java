/*
 * Runtime-retained int constants that number the live tasks from 1 to 4: watching, sharing the
 * room, liking and commenting.
 */
package com.calteno.open.feeds.detail.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LiveTaskType {
    /**
     * 看直播
     */
    int WATCH = 1;

    /**
     * 分享直播间
     */
    int SHARE = 2;
    /**
     * 点赞
     */
    int LIKE = 3;
    /**
     * 评论
     */
    int COMMENT = 4;
}
