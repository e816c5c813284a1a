/*
 * Holder carrying only the item view and its adapter; binding works on holder.itemView directly.
 */
package com.calteno.open.live.player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoLineViewHolder extends RecyclerView.ViewHolder {
    public final VideoLineAdapter adapter;

    public VideoLineViewHolder(VideoLineAdapter videoLineAdapter, View itemView) {
        super(itemView);
        adapter = videoLineAdapter;
    }
}
