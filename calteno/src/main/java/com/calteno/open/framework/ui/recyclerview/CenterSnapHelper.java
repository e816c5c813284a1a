package com.calteno.open.framework.ui.recyclerview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the item nearest the middle of the list to its centre; attached to the list it is made for. Its snap
 * scroller, open to the list's owner, brings a chosen position to the centre the same way.
 */
public class CenterSnapHelper extends LinearSnapHelper {

    public CenterSnapHelper(@NonNull RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    public LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        return super.createSnapScroller(layoutManager);
    }
}
