/*
 * A comment list for the live TV card, built on AbstractCommentListView with CommentBean rows.
 * Both addCommentData overloads pass a single comment or a batch, with its head-or-not flag,
 * straight to the base class's onCommentDataArrived. The overrides supply the settings the base
 * class asks for: the comment number as the id, CommentItemBinder2 for rows, an empty decoration,
 * a cap of 10, and a history hook that does nothing. The list therefore shows only comments pushed
 * in through addCommentData.
 */
package com.calteno.open.live.feeds.cards.livetv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.recyclerview.RecyclerViewItemBinder;
import com.calteno.open.live.widget.AbstractCommentListView;

import java.util.List;

import unnamed.CommentBean;
import unnamed.CommentItemBinder2;

public class LiveTvCardCommentListView extends AbstractCommentListView<CommentBean> {

    private static transient IpChange $ipChange;

    /**
     * Equal to the literal that getMaxItemCount returns; if either changes, the other must be
     * changed to match.
     */
    public static final int MAX_ITEM_COUNT = 10;

    public LiveTvCardCommentListView(Context context) {
        super(context);
    }

    public LiveTvCardCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTvCardCommentListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addCommentData(@androidx.annotation.NonNull CommentBean comment, boolean toHead) {
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this key, the call goes to $ipChange and the body
        // below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "43994")) {
            ipChange.ipc$dispatch("43994", new Object[]{this, comment, Boolean.valueOf(toHead)});
            return;
        }
        // toHead decides whether the comment is added at the head of the list; all placement and
        // trimming happen in the base class.
        this.onCommentDataArrived(comment, toHead);
    }

    public void addCommentData(@androidx.annotation.NonNull List<CommentBean> commentList, boolean toHead) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43996")) {
            ipChange.ipc$dispatch("43996", new Object[]{this, commentList, Boolean.valueOf(toHead)});
            return;
        }
        // The whole batch goes to the base class in one call with a single placement flag for all
        // of its comments.
        this.onCommentDataArrived(commentList, toHead);
    }

    @Nullable
    @Override
    public String getCommentId(@androidx.annotation.NonNull CommentBean bean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43999")) {
            return (String) ipChange.ipc$dispatch("43999", new Object[]{this, bean});
        }
        // The comment number acts as the row's identity; the override is declared nullable, so it
        // may return null.
        return bean.getCommentNumber();
    }

    @NonNull
    @Override
    public RecyclerViewItemBinder<CommentBean> getItemBinder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44002")) {
            return (RecyclerViewItemBinder) ipChange.ipc$dispatch("44002", new Object[]{this});
        }
        // A new binder is created each time this is called.
        return new CommentItemBinder2();
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44004")) {
            return (RecyclerView.ItemDecoration) ipChange.ipc$dispatch("44004", new Object[]{this});
        }
        // The anonymous decoration overrides nothing, so rows get no extra offsets or drawing; it
        // exists only to meet the non-null return.
        return new RecyclerView.ItemDecoration() {};
    }

    @Override
    public int getMaxItemCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44008")) {
            return (Integer) ipChange.ipc$dispatch("44008", new Object[]{this});
        }
        // The list is capped at 10 comments.
        return 10;
    }

    @Override
    public void loadHistoryComment(@Nullable CommentBean oldestComment) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44010")) {
            ipChange.ipc$dispatch("44010", new Object[]{this, oldestComment});
            return;
        }
    }
}
