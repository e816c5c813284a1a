/*
 * Static helpers that read a RecyclerView's current layout: one asks the attached layout manager
 * for the first fully visible adapter position, and the other maps a touch coordinate to the
 * ViewHolder of the child drawn under it. Both read only what is laid out at call time, so they
 * are meaningful after layout has run.
 */
package com.calteno.open.feeddetailcomment.widget.recyclerview.util;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView工具类。
 */

public class RecyclerUtils {

    /**
     * 第一个全部可见的元素位置。
     */
    public static int findFirstCompletelyVisibleItemPosition(RecyclerView recyclerView) {

        // Stays -1 when there is no layout manager or it is none of the three handled types, so
        // callers must treat -1 as "not found".
        int firstVisibleItemPosition = -1;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {

            firstVisibleItemPosition =
                ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        else if (layoutManager instanceof GridLayoutManager) {

            firstVisibleItemPosition =
                ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager) {

            StaggeredGridLayoutManager stateManager = (StaggeredGridLayoutManager) layoutManager;

            // The staggered manager returns one position per span, and passing null makes it
            // allocate that array; only the first span's entry is kept, so with spans showing
            // positions {4, 3} this returns 4, not the smaller 3.
            firstVisibleItemPosition = stateManager.findFirstCompletelyVisibleItemPositions(null)[0];
        }

        return firstVisibleItemPosition;
    }

    /**
     * 根据坐标信息，寻找当前视图中的ViewHolder。
     */
    public static RecyclerView.ViewHolder getViewHolderByPosition(RecyclerView recyclerView,
        float x, float y) {

        // The coordinates must be strictly positive, so a touch exactly on the left or top edge (x
        // or y equal to 0) returns null, as does a touch over a gap between children.
        if (recyclerView != null && x > 0 && y > 0) {

            View view = recyclerView.findChildViewUnder(x, y);

            if (view != null) {

                return recyclerView.getChildViewHolder(view);
            }
        }

        return null;
    }
}
