/*
 * Spaces list items by setting a fixed pixel offset on the left, right and bottom of every item
 * and leaving the top at zero. A negative space falls back to the base class offsets.
 */
package com.calteno.open.speech.ui.view.recyclerview.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerDecoration extends RecyclerView.ItemDecoration {
  private int space;

  public RecyclerDecoration(int space) {
    this.space = space;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
      @NonNull RecyclerView.State state) {
    // Zero still takes the else branch; with space 8 each item gets 8 px on the left, right and
    // bottom, so stacked items end up 8 px apart.
    if (space < 0) {
      super.getItemOffsets(outRect, view, parent, state);
    } else {
      outRect.left = space;
      outRect.right = space;
      outRect.bottom = space;
    }
  }
}
