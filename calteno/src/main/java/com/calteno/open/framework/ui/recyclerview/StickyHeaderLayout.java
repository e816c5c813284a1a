package com.calteno.open.framework.ui.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The frame the programme lists name in their layouts around their grouped list. Over the list it
 * keeps the header of the group its first visible row belongs to, bound again whenever that group
 * or the list's rows change, and tells the sticky listener.
 */
public class StickyHeaderLayout extends FrameLayout {

    @Nullable
    private RecyclerView mRecyclerView;
    @Nullable
    private OnStickyListener mStickyListener;
    @Nullable
    private BaseViewHolder mStickyHolder;
    private int mStickyGroup = RecyclerView.NO_POSITION;

    public StickyHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickyListener(@Nullable OnStickyListener stickyListener) {
        mStickyListener = stickyListener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (mRecyclerView == null && child instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) child;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // A layout of changed rows reports a scroll of 0, 0: the header is bound again.
                    updateStickyHeader(dx == 0 && dy == 0);
                }
            });
        }
    }

    private void updateStickyHeader(boolean rowsChanged) {
        if (!(mRecyclerView.getAdapter() instanceof BaseGroupedRecyclerViewAdapter)
                || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        BaseGroupedRecyclerViewAdapter adapter = (BaseGroupedRecyclerViewAdapter) mRecyclerView.getAdapter();
        int first = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int group = adapter.getGroupPositionForPosition(first);
        if (group < 0 || !adapter.hasHeader(group)) {
            mStickyGroup = RecyclerView.NO_POSITION;
            if (mStickyHolder != null) {
                mStickyHolder.itemView.setVisibility(View.GONE);
            }
            return;
        }
        if (mStickyHolder == null) {
            mStickyHolder = adapter.onCreateViewHolder(this, BaseGroupedRecyclerViewAdapter.TYPE_HEADER);
            addView(mStickyHolder.itemView);
        }
        mStickyHolder.itemView.setVisibility(View.VISIBLE);
        if (group != mStickyGroup || rowsChanged) {
            mStickyGroup = group;
            adapter.onBindHeaderViewHolder(mStickyHolder, group);
            if (mStickyListener != null) {
                mStickyListener.onSticky(mStickyHolder, group);
            }
        }
    }

    /** Told the holder of the header that sticks and the group it shows. */
    public interface OnStickyListener {
        void onSticky(BaseViewHolder holder, int position);
    }
}
