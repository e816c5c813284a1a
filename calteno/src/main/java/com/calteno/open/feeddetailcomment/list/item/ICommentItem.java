/*
 * Callbacks each comment list row implements: bind a CommentModel and react to expand or collapse.
 */
package com.calteno.open.feeddetailcomment.list.item;

import com.calteno.open.service.module.services.comment.CommentModel;

public interface ICommentItem {

    void onBindData(CommentModel comment);

    void onExpandStatus(boolean isExpanded);
}
