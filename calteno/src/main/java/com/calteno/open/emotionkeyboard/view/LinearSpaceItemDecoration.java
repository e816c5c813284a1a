/*
 * Adds a right spacing of 12 dp, converted to pixels, after every item of a list whose adapter has
 * at least one item.
 */
package com.calteno.open.emotionkeyboard.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.DisplayUtils;

public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static transient IpChange $ipChange;

    private static final int EMOTION_COVER_MARGIN = 12;

    public LinearSpaceItemDecoration() {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15313")) {
            change.ipc$dispatch("15313", new Object[]{this, outRect, view, parent, state});
            return;
        }
        // The base call clears the rect first, so left, top and bottom stay zero, and a missing or
        // empty adapter gets no spacing.
        super.getItemOffsets(outRect, view, parent, state);
        int margin = DisplayUtils.dpToPx(EMOTION_COVER_MARGIN);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : -1;
        if (count > 0) {
            outRect.right = margin;
        }
    }
}
