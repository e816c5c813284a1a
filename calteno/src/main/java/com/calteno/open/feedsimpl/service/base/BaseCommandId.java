/*
 * Base ids that keep web plugin command ids apart from comment plugin ones.
 */
package com.calteno.open.feedsimpl.service.base;

public interface BaseCommandId {

    /*** Web相关插件 ***/
    int WEB_BASE_ID = 1000;

    /*** 评论相关插件 ***/
    int COMMENT_BASE_ID = 2000;

}
