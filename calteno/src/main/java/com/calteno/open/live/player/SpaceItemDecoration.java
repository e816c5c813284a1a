/*
 * Adds spacing around items of a RecyclerView that uses a LinearLayoutManager. In a vertical list,
 * each item gets top, left and right offsets, and the last item also gets a bottom offset. In a
 * horizontal list, each item gets top and bottom offsets. The first and last items have their
 * outer edge reduced by a margin dimension.
 */
package com.calteno.open.live.player;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DimenResources;
import unnamed.ResHelper;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();
        // With no layout manager, no offsets are set.
        if (lm == null) {
            return;
        }

        if (lm.getOrientation() == LinearLayoutManager.VERTICAL) {
            // With 5 items, only position 4 gets a bottom offset; other items get only a top
            // offset, so the gap between neighbors equals topBottom.
            if (parent.getChildAdapterPosition(view) == lm.getItemCount() - 1) {
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.right = leftRight;
        } else {
            if (parent.getChildAdapterPosition(view) == lm.getItemCount() - 1) {
                // Subtracts the margin dimension from the edge spacing: leftRight 20 with a margin
                // of 12.5 gives 7 after the int cast truncates. A single item is both first and
                // last, so both of its edges are reduced.
                outRect.right = (int) (leftRight + -ResHelper.getDimen(DimenResources.video_line_recycle_view_margin_left));
            }
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = (int) (leftRight + -ResHelper.getDimen(DimenResources.video_line_recycle_view_margin_left));
            } else {
                outRect.left = leftRight;
            }
            outRect.top = topBottom;
            outRect.bottom = topBottom;
        }
    }
}
