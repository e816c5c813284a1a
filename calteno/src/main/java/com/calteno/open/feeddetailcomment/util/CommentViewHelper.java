/*
 * Drives a comment RecyclerView through its adapter: query pages and single comments are added or
 * removed, then showEndItem picks the tail row from whether the comments list given to the adapter
 * is empty. That same emptiness decides when the list is made visible and, in detail mode, when
 * the first comment of a page becomes the header whose reply count syncCommentDetailHeaderReplies
 * adjusts. addLoadMoreListener requests further pages near the end while enLoadMore is true.
 */
package com.calteno.open.feeddetailcomment.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.calteno.open.feeddetailcomment.list.CommentListViewAdapter;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.services.comment.CommentModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.CommentConfig;

public class CommentViewHelper {

    public Context   context;
    public  CommentListViewAdapter adapter;
    public  IObserver observer;
    public  RecyclerView recyclerView;
    public  boolean         fromDialog;
    public  boolean         enLoadMore = true;
    /**
     * Given to the adapter by setData; this class only reads and clears it, so its emptiness
     * checks follow what the adapter does with that list.
     */
    public  List<CommentModel> comments   = new ArrayList<>();
    /**
     * Null until setDetailTitle or the first non-empty queryCommentDetail page sets it, and again
     * after clear.
     */
    public  CommentModel    commentHeader = null;
    public  boolean         detailMode;

    public static final int LAST_COUNT_TO_LOAD_MORE = 5;

    public CommentViewHelper(Context context, int from, CommentListViewAdapter adapter, IObserver observer, RecyclerView recyclerView, boolean isFullDetail) {
        this.context = context;
        this.adapter = adapter;
        this.observer = observer;
        this.recyclerView = recyclerView;
        // Only a from value of 1 means the dialog case.
        fromDialog = from == 1;
        detailMode = isFullDetail;
        adapter.setDetail(detailMode);
        this.adapter.setFromDialog(fromDialog);
        this.adapter.setData(comments);
        closeDefaultAnimator(recyclerView);
    }

    public CommentModel getCommentHeader() {
        return commentHeader;
    }

    /**
     * Resets the list state to the field defaults. enLoadMore goes back to true so paging can fire
     * again. The dialog and detail flags given to the constructor stay, as the adapter keeps them.
     */
    public void clear() {
        enLoadMore = true;
        commentHeader = null;
        comments.clear();
        adapter.clear();
    }

    /**
     * Zeroes every item animation duration and turns off change animations, so rows updated
     * through changeData are rebound in place without a cross-fade. The cast needs the item
     * animator to be a SimpleItemAnimator, as RecyclerView's default DefaultItemAnimator is.
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public void setEnLoadMore(boolean enLoadMore) {
        this.enLoadMore = enLoadMore;
    }

    public static boolean canLoadMore(CommentViewHelper holder) {
        return holder.enLoadMore;
    }

    public void setDetailTitle(CommentModel commentModelTitle) {
        this.commentHeader = commentModelTitle;
        showDetailHeader(this.commentHeader);
    }

    public final void showDetailHeader(CommentModel commentModelTitle) {
        adapter.setHeaderViewType(CommentItemTypeConstant.COMMENT_ITEM_HEADER_DETAIL, commentModelTitle);
    }

    public interface OnLoadMore {
        void onLoadMore();
    }

    /**
     * 加载更多数据监听，通过OnLoadMore回调通知加载更多。
     */
    public void addLoadMoreListener(RecyclerView recyclerView, OnLoadMore onLoadMore) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getAdapter() == null) {
                    return;
                }
                if (!canLoadMore(CommentViewHelper.this)) {
                    return;
                }
                if (dy <= 0) {
                    return;
                }
                int lastVisibleItemPosition = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // With any other layout manager the position stays 0, so loading only triggers
                // while the adapter holds at most five items.
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                // Example: with 30 items, last visible position 25 gives 30 >= 30 and requests
                // more, while 24 gives 29 and does not. It fires again on every qualifying
                // downward scroll until enLoadMore is switched off.
                if (onLoadMore != null && (lastVisibleItemPosition + LAST_COUNT_TO_LOAD_MORE >= recyclerView.getAdapter().getItemCount())) {
                    onLoadMore.onLoadMore();
                }
            }
        });
    }

    public void addComment(CommentModel comment) {
        adapter.addData(comment);
        showEndItem();
    }

    public void addDetailComment(CommentModel comment) {
        adapter.addData(comment);
        showEndItem();
        syncCommentDetailHeaderReplies(true);
    }

    public void updateComment(CommentModel comment) {
        if (CollectionUtils3.isCollectionEmpty(comments)) {
            return;
        }
        adapter.changeData(comment);
    }

    public void deleteComment(CommentModel comment) {
        adapter.removeData(comment);
        showEndItem();
    }

    public void queryCommentModel(@NonNull List<CommentModel> comments) {
        for (CommentModel comment : comments) {
            comment.mExpandStatus = false;
        }
        // Only the first non-empty page makes the list visible, undoing showUnable.
        if (CollectionUtils3.isCollectionEmpty(this.comments) && !CollectionUtils3.isCollectionEmpty(comments)) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.addDataList(comments);
        showEndItem();
    }

    /**
     * 首次加载时，第一条评论作为详情头部，其余评论加入列表，并更新UI。
     */
    public void queryCommentDetail(@NonNull List<CommentModel> comments) {
        for (CommentModel comment : comments) {
            comment.mExpandStatus = false;
        }
        // Example: on a first page [A, B, C], A becomes the header and is removed from the
        // caller's list, so only B and C are added. Later pages, once the list is not empty, are
        // added whole.
        if (CollectionUtils3.isCollectionEmpty(this.comments) && !CollectionUtils3.isCollectionEmpty(comments)) {
            commentHeader = comments.get(0);
            comments.remove(0);
            showDetailHeader(commentHeader);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.addDataList(comments);
        showEndItem();
    }

    /**
     * 显示列表末尾项（显示：没有更多评论、空列表提示文案）
     */
    public void showEndItem() {
        // Detail mode never shows the empty tail, even with no replies.
        if (CollectionUtils3.isCollectionEmpty(this.comments) && !detailMode) {
            // 空评论列表
            adapter.setTailType(CommentItemTypeConstant.COMMENT_ITEM_TAIL_EMPTY, 0);
        } else {
            // 没有更多评论
            adapter.setTailType(CommentItemTypeConstant.COMMENT_ITEM_TAIL_END, 0);
        }
    }

    /**
     * Outside detail mode the whole list is hidden; the next non-empty query page shows it again.
     */
    public void showUnable() {
        adapter.setTailType(CommentItemTypeConstant.COMMENT_ITEM_TAIL_END, 0);
        if (!detailMode) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        // Unlike showEndItem, an empty list picks the empty tail here even in detail mode; the
        // second argument is 1 here, -1 in showErrorLoad and 0 in the other tail calls.
        if (CollectionUtils3.isCollectionEmpty(this.comments)) {
            adapter.setTailType(CommentItemTypeConstant.COMMENT_ITEM_TAIL_EMPTY, 1);
        } else {
            adapter.setTailType(CommentItemTypeConstant.COMMENT_ITEM_TAIL_END, 1);
        }
    }

    public void showErrorLoad() {
        if (CollectionUtils3.isCollectionEmpty(this.comments)) {
            adapter.setTailType(CommentItemTypeConstant.COMMENT_ITEM_TAIL_EMPTY, -1);
        } else {
            adapter.setTailType(CommentItemTypeConstant.COMMENT_ITEM_TAIL_END, -1);
        }
    }

    /**
     * 评论详情场景，新增二级评论或删除评论后，主动更新评论详情Header UI 项。
     */
    public void syncCommentDetailHeaderReplies(boolean add) {
        if (commentHeader == null || !CommentConfig.isSyncReplayCountEnabled()) {
            return;
        }

        // The header keeps a reference to the comments list itself, or an immutable empty list
        // when there are none.
        commentHeader.commentReplies = CollectionUtils3.isCollectionEmpty(comments)
                ? Collections.emptyList() : comments;
        int plus = add ? 1 : -1;
        int count = commentHeader.mMaxReplies + plus;
        // The reply count never goes below zero: 3 with add becomes 4, while 0 on removal would
        // give -1 and is left at 0.
        if (count >= 0) {
            commentHeader.mMaxReplies = count;
        }
    }
}
