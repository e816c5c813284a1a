/*
 * Binds each video line to a VideoLineItemView for the line panel. The title comes from the item
 * title, the cover from its subtitle, a VR tag from its hidden flag and markdown, and the
 * selection from whether the position equals the panel's currentIndex. Because selection is read
 * from the panel at bind time, changing currentIndex and calling notifyDataSetChanged redraws it.
 */
package com.calteno.open.live.player;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.ItemInfo4;

/**
 * The raw list is cast to ItemInfo4 on bind and on click, so it must hold only ItemInfo4 items.
 */
public class VideoLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the click listener, which indexes it by currentIndex and by the clicked
     * position.
     */
    public final List videoLines;
    public final CVideoLinePanel panel;

    public VideoLineAdapter(CVideoLinePanel panel, List videoLines) {
        this.panel = panel;
        this.videoLines = videoLines;
    }

    @Override
    public int getItemCount() {
        return videoLines.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ItemInfo4 videoLine = (ItemInfo4) videoLines.get(i);
        String title = videoLine.getTitle();
        String url = videoLine.getSubtitle();
        VideoLineItemView videoLineItemView = (VideoLineItemView) holder.itemView;
        videoLineItemView.setTitle(title);
        videoLineItemView.setCover(url);
        videoLineItemView.setSelected(panel.currentIndex == i);
        videoLineItemView.setVrTagData(videoLine.isHidden(), videoLine.getMarkdown());
        // A new listener per bind captures this item and position, replacing any listener left on
        // a recycled view.
        videoLineItemView.setOnClickListener(new VideoLineClickListener(this, videoLine, i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The cast requires the item layout's root to be a VideoLineItemView; inflating with no
        // parent drops its root layout params.
        VideoLineItemView videoLineItemView = (VideoLineItemView) LayoutInflater.from(CVideoLinePanel.getPanelContext(panel)).inflate(LayoutIds.video_line_item, null);
        return new VideoLineViewHolder(this, videoLineItemView);
    }

}
