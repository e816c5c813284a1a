/*
 * Sets up a vertical list of items inside its own constructor. It uses a one-column staggered grid
 * layout manager, a spacing decoration sized from a dimension resource, a layout animation, fixed
 * size, an item view cache of 30 and a high-quality drawing cache. The two shorter constructors
 * both delegate to the three-argument one, so every creation path runs the same setup.
 */
package com.calteno.open.speech.ui.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calteno.open.speech.ui.view.recyclerview.adapter.RecyclerDecoration;

import unnamed.AnimRes;
import unnamed.AppContextHolder;
import unnamed.DimenIds;
import unnamed.ResHelper;

public class RecyclerViewOptimized extends RecyclerView {
  private final String TAG = "RecyclerViewOptimized";
  private static final int SPAN_COUNT = 1;
  private static final int ITEM_CACHE_SIZE = 30;
  private int mItemSpace = ResHelper.getDimenAsInt(DimenIds.speech_dp8);

  public RecyclerViewOptimized(@NonNull Context context) {
    this(context, null);
  }

  public RecyclerViewOptimized(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public RecyclerViewOptimized(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // mItemSpace is already set here, because field initializers run after super(...) returns and
    // before the rest of this constructor body.
    initData(SPAN_COUNT, mItemSpace);
  }

  private void initData(int spanCount, int itemSpace) {
    // With a span count of 1, the staggered grid acts as a single vertical column.
    this.setLayoutManager(
        new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    this.addItemDecoration(new RecyclerDecoration(itemSpace));
    this.setLayoutAnimation(
        AnimationUtils.loadLayoutAnimation(AppContextHolder.getAppContext(), AnimRes.layoutanim));
    // Fixed size tells RecyclerView that item changes never resize the view itself, so insert,
    // move and remove updates can skip a full relayout of the parent.
    this.setHasFixedSize(true);
    this.setItemViewCacheSize(ITEM_CACHE_SIZE);
    this.setDrawingCacheEnabled(true);
    this.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
  }
}
