/*
 * Base holder for timeline rows that stores the view type. Subclasses must assign mTimelineView,
 * for example through findTimelineView, before binding, because the adapter's onBindViewHolder
 * calls initLine on it.
 */
package com.calteno.open.feedsimpl.ui.widget.timeline;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTimelineViewHolder extends RecyclerView.ViewHolder {

    public TimelineView mTimelineView;
    public int mViewType;

    public BaseTimelineViewHolder(@NonNull View itemView, int viewType) {
        super(itemView);
        mViewType = viewType;
    }

    /**
     * 在 Item View 中查找 {@link TimelineView}
     */
    public abstract TimelineView findTimelineView(@NonNull View itemView);
}
