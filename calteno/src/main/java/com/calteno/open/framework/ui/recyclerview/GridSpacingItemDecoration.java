/*
 * Spreads the leftover cross-axis space of a GridLayoutManager evenly around fixed-size items, and
 * adds a fixed gap along the scroll axis. getItemOffsets subtracts the padding and spanCount item
 * sizes from the parent's cross-axis size. calcAvgSpacing turns that remainder into a per-gap
 * share, and one of the two offset setters splits the share across the item's column using integer
 * arithmetic. The fields are read on every call, so the setters take effect on the next layout
 * pass.
 */
package com.calteno.open.framework.ui.recyclerview;

import android.graphics.Rect;
import android.util.Size;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 网格间距绘制助手
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * When AndroidInstantRuntime.support finds a handler for a method's id, that method forwards
     * its arguments here and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Assumed equal for all items: its width for vertical grids, or its height for horizontal
     * ones, times spanCount is taken from the available space.
     */
    private @NonNull
    Size mItemSize;// 条目大小
    private int mSpacing;// 固定间距
    /**
     * When true, leftover space also goes to the two outer edges, giving spanCount + 1 gaps
     * instead of spanCount - 1.
     */
    private boolean mIncludeEdge;// 是否包含边缘

    public GridSpacingItemDecoration(@NonNull Size itemSize, int spacing, boolean includeEdge) {
        mItemSize = itemSize;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    /**
     * 计算平均间距
     */
    private int calcAvgSpacing(boolean includeEdge, int totalSpace, int spanCount) {
        if (AndroidInstantRuntime.support($ipChange, "33315")) {
            return (int) $ipChange.ipc$dispatch("33315", new Object[]{this, includeEdge, totalSpace, spanCount});
        }
        // Items larger than the space leave a negative remainder, which becomes no extra gap
        // instead of negative offsets.
        if (totalSpace <= 0) return 0;
        if (includeEdge) return totalSpace / (spanCount + 1);
        // A single span has no inner gap, and this check also keeps the divisor from being zero.
        // Example: 100 px left over in 3 spans gives 25 per gap with edges, or 50 without.
        return spanCount > 1 ? totalSpace / (spanCount - 1) : 0;
    }

    /**
     * 设置水平偏移
     */
    private void setHorizontalOffsets(boolean includeEdge, int spacing, int extra, @NonNull Rect outRect, int spanCount, int pos) {
        if (AndroidInstantRuntime.support($ipChange, "33339")) {
            $ipChange.ipc$dispatch("33339", new Object[]{this, includeEdge, spacing, extra, outRect, spanCount, pos});
            return;
        }
        // Column is the index across the scroll axis. pos < spanCount picks the first line of
        // items along the scroll axis, which alone gets a leading gap with edges and none without.
        int column = pos % spanCount;
        if (includeEdge) {
            outRect.left = (pos < spanCount) ? spacing : 0;
            // Each item takes part of both neighbouring gaps. With extra 25 and 3 spans, tops are
            // 25, 17, 9 and bottoms are 8, 16, 25, so every gap sums to 25.
            outRect.top = extra - column * extra / spanCount;
            outRect.right = spacing;
            outRect.bottom = (column + 1) * extra / spanCount;
        } else {
            outRect.left = (pos < spanCount) ? 0 : spacing;
            // With extra 50 and 3 spans, tops are 0, 16, 33 and bottoms are 34, 17, 0, so the
            // outer edges stay flush and the inner gaps are about 50.
            outRect.top = column * extra / spanCount;
            outRect.right = 0;
            outRect.bottom = extra - (column + 1) * extra / spanCount;
        }
    }

    /**
     * 设置垂直偏移
     */
    private void setVerticalOffsets(boolean isIncludeEdge, int spacing, int extra, @NonNull Rect outRect, int spanCount, int pos) {
        if (AndroidInstantRuntime.support($ipChange, "33389")) {
            $ipChange.ipc$dispatch("33389", new Object[]{this, isIncludeEdge, spacing, extra, outRect, spanCount, pos});
            return;
        }
        int column = pos % spanCount;
        if (isIncludeEdge) {
            // Same split as the horizontal case, but across left and right, with the fixed spacing
            // on top and bottom.
            outRect.left = extra - column * extra / spanCount;
            outRect.top = (pos < spanCount) ? spacing : 0;
            outRect.right = (column + 1) * extra / spanCount;
            outRect.bottom = spacing;
        } else {
            outRect.left = column * extra / spanCount;
            outRect.top = (pos < spanCount) ? 0 : spacing;
            outRect.right = extra - (column + 1) * extra / spanCount;
            outRect.bottom = 0;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (AndroidInstantRuntime.support($ipChange, "33328")) {
            $ipChange.ipc$dispatch("33328", new Object[]{this, outRect, view, parent, state});
            return;
        }
        // Non-grid layout managers get the default zero offsets.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int orientation = layoutManager.getOrientation();
        int itemPos = parent.getChildAdapterPosition(view);
        // Example: width 1000, no padding, and items 300 wide in 3 spans leave 100.
        int totalSpace = (orientation == RecyclerView.HORIZONTAL)
                ? parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom() - mItemSize.getHeight() * spanCount
                : parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - mItemSize.getWidth() * spanCount; // 计算总空间
        int extra = calcAvgSpacing(mIncludeEdge, totalSpace, spanCount);
        if (orientation == RecyclerView.HORIZONTAL)
            setHorizontalOffsets(mIncludeEdge, mSpacing, extra, outRect, spanCount, itemPos);
        else setVerticalOffsets(mIncludeEdge, mSpacing, extra, outRect, spanCount, itemPos);
    }

    public void setIncludeEdge(boolean isIncludeEdge) {
        if (AndroidInstantRuntime.support($ipChange, "33363")) {
            $ipChange.ipc$dispatch("33363", new Object[]{this, isIncludeEdge});
            return;
        }
        mIncludeEdge = isIncludeEdge;
    }

    public void setItemSize(@NonNull Size itemSize) {
        if (AndroidInstantRuntime.support($ipChange, "33374")) {
            $ipChange.ipc$dispatch("33374", new Object[]{this, itemSize});
            return;
        }
        mItemSize = itemSize;
    }

    public void setSpacing(int spacing) {
        if (AndroidInstantRuntime.support($ipChange, "33382")) {
            $ipChange.ipc$dispatch("33382", new Object[]{this, spacing});
            return;
        }
        mSpacing = spacing;
    }
}
