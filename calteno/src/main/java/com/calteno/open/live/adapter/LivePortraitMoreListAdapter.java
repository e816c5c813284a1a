/*
 * Lists FeedsDetail recommendations as rows. Each bind passes the bound item to the listener's
 * onItemBindData, and each tap passes the item and its view to onItemClick through a
 * SafeClickListener. setData replaces the rows. setItemType clears them when the type changes, so
 * after switching types the caller supplies fresh rows with setData.
 */
package com.calteno.open.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.detail.model.FeedsDetail;

import java.util.ArrayList;
import java.util.List;

import unnamed.Layouts;
import unnamed.SafeClickListener;

public class LivePortraitMoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the rows shown. setData copies the caller's elements into this list rather than
     * keeping the caller's list.
     */
    private ArrayList<FeedsDetail> mFeedsDetails = new ArrayList<>();
    private OnRecommendItemClickListener mItemClickListener;
    /**
     * Current list type. It starts at 0, which setItemType compares against before storing a new
     * value.
     */
    private int mItemType;

    @Override
    public int getItemCount() {
        return mFeedsDetails.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveRecommendViewHolder) {
            LiveRecommendViewHolder recommendHolder = (LiveRecommendViewHolder) holder;
            recommendHolder.bindData(mFeedsDetails.get(position));
            // Runs on every bind, including re-binds after scrolling, so the listener can receive
            // the same item more than once.
            if (mItemClickListener != null) {
                mItemClickListener.onItemBindData(recommendHolder.getItemData());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LiveRecommendViewHolder holder = new LiveRecommendViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(Layouts.live_portrait_recommend_item, parent, false));
        // The listener is read when the tap happens, not when the holder is created, so a listener
        // set later still receives taps.
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getItemData(), v);
                }
            }
        });
        return holder;
    }

    public void setData(List<FeedsDetail> dataList) {
        mFeedsDetails.clear();
        mFeedsDetails.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnRecommendItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Changing the type empties the list and notifies the change, so rows already shown are
     * removed. A first call with 0 keeps the list, because 0 is the starting type.
     */
    public void setItemType(int itemType) {
        if (mItemType != itemType) {
            mFeedsDetails.clear();
            notifyDataSetChanged();
        }
        mItemType = itemType;
    }
}
