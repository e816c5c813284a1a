/*
 * Builds a new row view for a comment-list view type. create compares the type against
 * CommentItemTypeConstant values in order and constructs the matching item class with only the
 * arguments that class takes, so it never returns null.
 */
package com.calteno.open.feeddetailcomment.list;

import android.content.Context;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.list.item.CommentListItem;
import com.calteno.open.feeddetailcomment.list.item.EmptyDataListItem;
import com.calteno.open.feeddetailcomment.list.item.ReplyDividerListItem;
import com.calteno.open.feeddetailcomment.list.item.ReplyLongDividerListItem;
import com.calteno.open.feeddetailcomment.list.item.TailListItem;
import com.calteno.open.feeddetailcomment.util.CommentItemTypeConstant;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class STCommentListItemFactory {
    /**
     * Patch hook for this class: when AndroidInstantRuntime.support accepts it for a method's id,
     * that method passes its boxed arguments to it and skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Returns a new, unattached view on each call; observer reaches the comment and both tail
     * items, isChildComment reaches the comment and empty-data items, and hasMore reaches only the
     * empty-data item.
     */
    public static View create(
            int viewType
            , Context context
            , String extra
            , IObserver observer
            , boolean hasMore
            , boolean isChildComment) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12432")) {
            return (View) ipChange.ipc$dispatch("12432", new Object[]{new Integer(viewType), context, extra, observer, new Boolean(hasMore), new Boolean(isChildComment)});
        }
        View view;
        if (viewType == CommentItemTypeConstant.COMMENT_ITEM_NORMAL) {
            view = new CommentListItem(context, observer, isChildComment);
        } else if (viewType == CommentItemTypeConstant.COMMENT_ITEM_LONG_DIVIDER) {
            view = new ReplyLongDividerListItem(context);
        } else if (viewType == CommentItemTypeConstant.COMMENT_ITEM_SHORT_DIVIDER) {
            view = new ReplyDividerListItem(context);
        } else if (viewType == CommentItemTypeConstant.COMMENT_ITEM_HEADER_DETAIL) {
            // Header detail rows are built with the same class and arguments as normal comment
            // rows.
            view = new CommentListItem(context, observer, isChildComment);
        } else if (viewType == CommentItemTypeConstant.COMMENT_ITEM_TAIL_EMPTY) {
            view = new EmptyDataListItem(context, observer, hasMore, isChildComment);
        } else if (viewType == CommentItemTypeConstant.COMMENT_ITEM_TAIL_END) {
            view = new TailListItem(context, observer);
        } else if (viewType == CommentItemTypeConstant.COMMENT_ITEM_EMPTY) {
            // The empty type gets a bare View with no content.
            view = new View(context);
        } else {
            // Unknown types go to AssertUtil.dieEmpty; if that returns, a bare View is used so the
            // caller still gets a non-null view.
            AssertUtil.dieEmpty();
            view = new View(context);
        }
        return view;
    }
}
