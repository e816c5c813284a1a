/*
 * Shares the free horizontal space of a grid row between columns. Neighbouring items end up
 * separated by one equal gap, and the outer columns touch the list's edges. calculateDivideSpan
 * finds the gap from the list width, and getItemOffsets gives each item its share by column.
 */
package com.calteno.open.emotionkeyboard.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static transient IpChange $ipChange;
    private final String TAG = "GridSpaceItemDecoration";
    private final int mSpanCount;
    private final int mEmotionWith;

    public GridSpaceItemDecoration(int spanCount, int emotionWith) {
        // With fewer than two columns the gap formula would divide by zero, so the count is raised
        // to 2.
        if (spanCount <= 1) {
            spanCount = 2;
        }
        mSpanCount = spanCount;
        mEmotionWith = emotionWith;
    }

    private int calculateDivideSpan(@NonNull RecyclerView parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15153")) {
            return ((Integer) change.ipc$dispatch("15153", new Object[]{this, parent})).intValue();
        }
        int width = parent.getWidth();
        int total = mSpanCount * mEmotionWith;
        return (width - total) / (mSpanCount - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15225")) {
            change.ipc$dispatch("15225", new Object[]{this, outRect, view, parent, state});
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Position 0 and unbound views (-1) get no offsets. Counting columns from position 1 keeps
        // the remaining items aligned.
        if (position <= 0) {
            return;
        }
        int divideSpan = calculateDivideSpan(parent);
        position = position - 1;
        int divideSpanItem = position % mSpanCount;
        // Example: a width of 1000 and 4 columns of 220 px leave 120 px, which is a 40 px gap.
        // Column 0 gets left 0 and right 30, column 1 gets 10 and 20, column 2 gets 20 and 10, and
        // column 3 gets 30 and 0. Each item's right plus the next item's left is therefore 40.
        outRect.left = divideSpanItem * divideSpan / mSpanCount;
        outRect.right = divideSpan - (divideSpanItem + 1) * divideSpan
                / mSpanCount;
        if (position > mSpanCount) {
            outRect.top = 0;
        }
    }
}
