/*
 * Inflates the comment layout into itself and offers the comment list as this child's scrollable
 * view for the consecutive scroller. The list is not found in the layout; it is pulled from a
 * supplier set by the owner on every call, so the answer follows whatever list the supplier
 * returns at that moment. Until a supplier is set, or while it returns null, there is no current
 * scroller view and the scrolled-view list is empty.
 */
package com.calteno.unified.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutResIds;
import unnamed.Logger;
import unnamed.ViewIds;

/**
 * 评论载体
 */
public class CommentFrameLayout extends LinearLayout implements IConsecutiveScrollerChild {
    private static final String TAG = CommentFrameLayout.class.getSimpleName();

    public CommentFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this view as root with attachToRoot true adds the inflated content to this
        // layout at construction time.
        LayoutInflater.from(context).inflate(LayoutResIds.unified_layout_comment, this, true);
    }

    public void setRecyclerViewSupplier(RecyclerViewSupplier supplier) {
        mRecyclerViewSupplier = supplier;
    }

    public interface RecyclerViewSupplier {
        RecyclerView get();
    }

    @Nullable
    private RecyclerViewSupplier mRecyclerViewSupplier;

    private RecyclerView getCommentRecyclerView() {
        return mRecyclerViewSupplier == null ? null : mRecyclerViewSupplier.get();
    }

    @IdRes
    public int getFragmentContainerResId() {
        return ViewIds.fragment_container;
    }

    @Nullable
    @Override
    public View getCurrentScrollerView() {
        return getCommentRecyclerView();
    }

    @Override
    public List<View> getScrolledViews() {
        // A new list on each call, holding either no view or the single comment list.
        List<View> list = new ArrayList<>();
        RecyclerView view = getCommentRecyclerView();
        if (view != null) {
            list.add(view);
        }
        return list;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.debug(TAG, "CommentFrameLayout onMeasure...");
    }
}
