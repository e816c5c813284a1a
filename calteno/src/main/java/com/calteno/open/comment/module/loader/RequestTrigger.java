package com.calteno.open.comment.module.loader;

/**
 * What started a comment request: CommentWall.mustRefresh and AbstractCommentWallAdapter read it.
 */
public enum RequestTrigger {
    ENTER_ROOM,
    HEADER,
    PullDown,
    Push,
    SCROLL_END
}
