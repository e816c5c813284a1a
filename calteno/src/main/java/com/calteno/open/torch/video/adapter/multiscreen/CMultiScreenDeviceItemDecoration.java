/*
 * Gives every RecyclerView item the same fixed spacing on all positions: 68dp converted to pixels
 * on the left and right, and 6dp on the top and bottom.
 */
package com.calteno.open.torch.video.adapter.multiscreen;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ResourceUtils;

public class CMultiScreenDeviceItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight = ResourceUtils.dpToPxInt(68.0F);
    private int topBottom = ResourceUtils.dpToPxInt(6.0F);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {

        outRect.left = outRect.right = leftRight;
        outRect.top = outRect.bottom = topBottom;
    }
}
