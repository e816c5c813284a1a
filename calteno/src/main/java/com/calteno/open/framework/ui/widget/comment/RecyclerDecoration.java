/*
 * Adds a fixed bottom margin under every RecyclerView item.
 */
package com.calteno.open.framework.ui.widget.comment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class RecyclerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels; a negative value turns the offset off.
     */
    private int space;
    private static transient IpChange $ipChange;

    public RecyclerDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (AndroidInstantRuntime.support($ipChange, "41920")) {
            $ipChange.ipc$dispatch("41920", new Object[]{this, outRect, view, parent, state});
            return;
        }
        if (space < 0) {
            // The base implementation sets every offset to zero, so space -1 gives no gap.
            super.getItemOffsets(outRect, view, parent, state);
        } else {
            // Only the bottom is set; the other sides keep the values RecyclerView passed in. With
            // space 0 no gap appears.
            outRect.bottom = space;
        }
    }

}
