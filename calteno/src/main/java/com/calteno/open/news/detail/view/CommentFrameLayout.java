/*
 * A vertical LinearLayout that inflates the comment layout into itself and reports, through
 * IConsecutiveScroller, which RecyclerView does the scrolling. The RecyclerView is not held here:
 * it comes from a supplier that the caller sets, so the scroll target changes whenever the
 * supplier returns a different list. The fragment container id tells callers where inside the
 * inflated layout to attach a fragment.
 */
package com.calteno.open.news.detail.view;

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

import unnamed.LayoutIds8;
import unnamed.Logger4;
import unnamed.ViewIds27;

public class CommentFrameLayout extends LinearLayout implements IConsecutiveScroller {

    private static final String TAG = CommentFrameLayout.class.getSimpleName();

    /**
     * This is null until setRecyclerViewSupplier is called, and until then both scroller methods
     * see no RecyclerView.
     */
    private RecyclerViewSupplier mRecyclerViewSupplier;

    public CommentFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated children are attached directly to this layout, so there is no separate root
        // to keep.
        inflater.inflate(LayoutIds8.layout_comment, this, true);
    }


    @Nullable
    private RecyclerView getCommentRecyclerView() {
        // The supplier is asked again on each call rather than cached, so a swapped list is picked
        // up.
        return mRecyclerViewSupplier == null ? null : mRecyclerViewSupplier.get();
    }

    /**
     * 当前可以滚动的控件
     */
    @Override
    public View getCurrentScrollerView() {
        return getCommentRecyclerView();
    }

    /**
     * fragment holder layout id.
     */
    @IdRes
    public int getFragmentContainerResId() {
        return ViewIds27.fragment_container;
    }

    /**
     * 获取直接滚动的视图列表
     */
    @Override
    public List<View> getScrolledViews() {
        List<View> views = new ArrayList<>();
        // The element is added even when it is null, so before a supplier is set callers get a
        // one-item list that holds null.
        views.add(getCommentRecyclerView());
        return views;
    }

    public interface RecyclerViewSupplier {
        /**
         * @return current RecyclerView
         */
        RecyclerView get();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Logger4.logDebug(TAG, "CommentFrameLayout onMeasure...");
    }

    public void setRecyclerViewSupplier(RecyclerViewSupplier recyclerViewSupplier) {
        mRecyclerViewSupplier = recyclerViewSupplier;
    }
}
