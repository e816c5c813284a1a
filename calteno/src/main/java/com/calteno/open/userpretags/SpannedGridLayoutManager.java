package com.calteno.open.userpretags;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag page's grid: {@code columns} columns of cells that keep their width-to-height ratio; each item takes the
 * columns and rows its {@link SpanInfo} asks for, at the first free place row by row. It scrolls vertically.
 */
public class SpannedGridLayoutManager extends RecyclerView.LayoutManager {

    public interface GridSpanLookup {
        SpanInfo getSpanInfo(int position);
    }

    public static class SpanInfo {
        public final int columnSpan;
        public final int rowSpan;

        public SpanInfo(int columnSpan, int rowSpan) {
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
        }
    }

    private final GridSpanLookup spanLookup;
    private final int columns;
    private final float cellAspectRatio;
    private final List<Rect> itemBounds = new ArrayList<>();
    private int contentHeight;
    private int scrollY;

    public SpannedGridLayoutManager(GridSpanLookup spanLookup, int columns, float cellAspectRatio) {
        this.spanLookup = spanLookup;
        this.columns = columns;
        this.cellAspectRatio = cellAspectRatio;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        itemBounds.clear();
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        int cellHeight = Math.round(cellWidth / cellAspectRatio);
        List<boolean[]> taken = new ArrayList<>();
        for (int position = 0; position < state.getItemCount(); position++) {
            SpanInfo span = spanLookup.getSpanInfo(position);
            int columnSpan = Math.min(span.columnSpan, columns);
            search:
            for (int row = 0; ; row++) {
                for (int column = 0; column + columnSpan <= columns; column++) {
                    if (isFree(taken, row, column, columnSpan, span.rowSpan)) {
                        for (int r = row; r < row + span.rowSpan; r++) {
                            while (taken.size() <= r) {
                                taken.add(new boolean[columns]);
                            }
                            for (int c = column; c < column + columnSpan; c++) {
                                taken.get(r)[c] = true;
                            }
                        }
                        itemBounds.add(new Rect(column * cellWidth, row * cellHeight, (column + columnSpan) * cellWidth,
                                (row + span.rowSpan) * cellHeight));
                        break search;
                    }
                }
            }
        }
        contentHeight = taken.size() * cellHeight;
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - visibleHeight()));
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollY + dy, contentHeight - visibleHeight()));
        int consumed = target - scrollY;
        scrollY = target;
        fill(recycler);
        return consumed;
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private static boolean isFree(List<boolean[]> taken, int row, int column, int columnSpan, int rowSpan) {
        for (int r = row; r < row + rowSpan && r < taken.size(); r++) {
            for (int c = column; c < column + columnSpan; c++) {
                if (taken.get(r)[c]) {
                    return false;
                }
            }
        }
        return true;
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        Rect insets = new Rect();
        for (int position = 0; position < itemBounds.size(); position++) {
            Rect bounds = itemBounds.get(position);
            if (bounds.bottom <= scrollY || bounds.top >= scrollY + visibleHeight()) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            calculateItemDecorationsForChild(view, insets);
            view.measure(View.MeasureSpec.makeMeasureSpec(bounds.width() - insets.left - insets.right, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bounds.height() - insets.top - insets.bottom, View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + bounds.left;
            int top = getPaddingTop() + bounds.top - scrollY;
            layoutDecorated(view, left, top, left + bounds.width(), top + bounds.height());
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }
}
