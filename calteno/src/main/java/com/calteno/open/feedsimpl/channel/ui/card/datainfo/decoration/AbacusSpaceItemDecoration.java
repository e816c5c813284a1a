/*
 * Adds gaps between grid cells: a left gap for each cell outside the first column and a top gap
 * for each cell outside the first row.
 */
package com.calteno.open.feedsimpl.channel.ui.card.datainfo.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AbacusSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final String TAG = "AbacusSpaceItemDecoration";
    private int mColumnCount;
    private int mRowSpacing;
    private int mColumnSpacing;

    public AbacusSpaceItemDecoration(int columnCount, int rowSpacing, int columnSpacing) {
        mColumnCount = columnCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // With 3 columns, position 4 is column 1, row 1 and gets both gaps. Position 2 gets only a
        // left gap, position 0 gets none, and -1 (no adapter position) gets none.
        int columnIndex = position % mColumnCount;

        if (columnIndex > 0) {
            outRect.left = mColumnSpacing;
        }
        if (position >= mColumnCount) {
            outRect.top = mRowSpacing;
        }
    }
}
