package com.calteno.open.common.photoview.model.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2ex.widget.ViewPager2;

/**
 * The photo browser's pager: a ViewPager2 whose page views can be looked up by position.
 */
public class PhotoViewPager extends ViewPager2 {

    public PhotoViewPager(Context context) {
        super(context);
    }

    /**
     * The view of the page at this position, or null when the page has no view (not laid out, or
     * beyond the offscreen limit).
     */
    @Nullable
    public View getRealItemView(int position) {
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
        return holder != null ? holder.itemView : null;
    }
}
