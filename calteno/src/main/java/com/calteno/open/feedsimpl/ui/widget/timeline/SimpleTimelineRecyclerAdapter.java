/*
 * Concrete timeline adapter where every row is inflated from one layout into a TimelineViewHolder.
 * Binding first lets the base class set the line type, then passes the item from getItemData to
 * the subclass's applyDataToItemView, which can fill the date, title and image through applyData.
 * Row clicks go to the listener set with setItemClickListener.
 */
package com.calteno.open.feedsimpl.ui.widget.timeline;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import unnamed.ColorResources;
import unnamed.LayoutResources;
import unnamed.ResHelper;
import unnamed.ViewIds;

public abstract class SimpleTimelineRecyclerAdapter<T> extends BaseTimelineRecyclerAdapter<SimpleTimelineRecyclerAdapter.TimelineViewHolder> {

    private LayoutInflater mLayoutInflater;

    @NonNull
    @Override
    public TimelineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }

        View itemView = mLayoutInflater.inflate(LayoutResources.item_timeline, parent, false);
        return new TimelineViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull TimelineViewHolder holder, final int position) {
        // Calling super first sets the timeline line type before the subclass fills in the row's
        // content.
        super.onBindViewHolder(holder, position);
        applyDataToItemView(position, getItemData(position), holder);
        // The listener is read at click time, so one set after binding still gets clicks, and with
        // none set the click is ignored. The item is fetched again for the position captured at
        // bind time.
        holder.itemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onClick(getItemData(position), position);
            }
        });
    }

    public abstract T getItemData(int position);

    public abstract void applyDataToItemView(int position, @Nullable T data, @NonNull TimelineViewHolder holder);

    public static class TimelineViewHolder extends BaseTimelineViewHolder {

        public TextView mTvDateView;
        public TextView mTvTitleView;
        public ImageView mIvImage;

        public TimelineViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
            // This field has to be set before the holder is bound, because the base adapter's
            // onBindViewHolder calls initLine on it.
            mTimelineView = findTimelineView(itemView);

            mTvDateView = itemView.findViewById(ViewIds.text_timeline_date);
            mTvTitleView = itemView.findViewById(ViewIds.text_timeline_title);
            mIvImage = itemView.findViewById(ViewIds.iv_timeline_image);
        }

        public void applyData(String date, String content, String imageUrl) {
            mTvDateView.setText(date);
            mTvTitleView.setText(content);
            // An empty or null URL clears the image so a recycled row doesn't keep the previous
            // row's picture. Otherwise Glide loads the image with a light colour placeholder.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(mIvImage)
                        .load(imageUrl)
                        .placeholder(new ColorDrawable(ResHelper.getColor(ColorResources.common_fg_light_color)))
                        .into(mIvImage);
            } else {
                mIvImage.setImageDrawable(null);
            }
        }

        @Override
        public TimelineView findTimelineView(@NonNull View itemView) {
            return itemView.findViewById(ViewIds.timeline);
        }
    }

    public ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener<T> {
        void onClick(T data, int position);
    }

}
