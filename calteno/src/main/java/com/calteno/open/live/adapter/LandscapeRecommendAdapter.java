/*
 * Shows recommended FeedsDetail entries in a RecyclerView, followed by one footer row. The footer
 * row appears only when the list is non-empty, and its text comes from the tips generator. Item
 * clicks and item binds are reported to the listener with the item the holder currently shows.
 * setDataAndNotify replaces the whole list and rebinds everything.
 */
package com.calteno.open.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutRes9;
import unnamed.SafeClickListener;
import unnamed.ViewIds10;

public class LandscapeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "LandscapeRecommendAdapter";

    private static final int FOOTER_COUNT = 1;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_NORMAL = 0;

    private ArrayList<FeedsDetail> mFeedsDetails = new ArrayList<>();
    private OnRecommendItemClickListener mItemClickListener;
    private @Nullable IPullToRefreshTipsGenerator mTipsGenerator;

    @Override
    public int getItemCount() {
        // For example, 5 entries give 6 rows, and row 5 is the footer; an empty list shows
        // nothing, not even the footer.
        return mFeedsDetails.size() == 0 ? 0 : (mFeedsDetails.size() + FOOTER_COUNT);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position at or past the data size is the footer, so get(position) in
        // onBindViewHolder only runs for positions inside the list.
        if(position >= mFeedsDetails.size()){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class rather than on the position, relying on onCreateViewHolder
        // to match each view type to its holder.
        if(holder instanceof LiveRecommendViewHolder) {
            LiveRecommendViewHolder liveHolder = (LiveRecommendViewHolder) holder;
            liveHolder.bindData(mFeedsDetails.get(position));
            if (mItemClickListener != null) {
                mItemClickListener.onItemBindData(liveHolder.getItemData());
            }
        }else if(holder instanceof RecommendFooterViewHolder) {
            RecommendFooterViewHolder footerHolder = (RecommendFooterViewHolder)holder;
            footerHolder.bindData(mTipsGenerator);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes9.recycleview_load_all_item,
                    viewGroup, false);
            RecommendFooterViewHolder footerViewHolder = new RecommendFooterViewHolder(footerView);
            return footerViewHolder;
        }else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes9.live_recommend_item,
                    viewGroup, false);
            LiveRecommendViewHolder viewHolder = new LiveRecommendViewHolder(view);
            // The click listener is attached once per holder and reads the holder's data at click
            // time, so a recycled holder reports the item it shows now.
            viewHolder.itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(viewHolder.getItemData(), view);
                    }
                }
            });
            return viewHolder;
        }
    }

    public static class RecommendFooterViewHolder extends RecyclerView.ViewHolder{

        private @Nullable TextView mLoadNoMoreTv;

        public RecommendFooterViewHolder(@NonNull View itemView) {
            super(itemView);
            // May be null if the inflated layout lacks that view.
            mLoadNoMoreTv = itemView.findViewById(ViewIds10.tv_load_no_more);
        }

        public void bindData(@Nullable IPullToRefreshTipsGenerator tipsGenerator) {
            // With no view or no generator, the footer keeps whatever text its layout already has.
            if (mLoadNoMoreTv != null && tipsGenerator != null) {
                mLoadNoMoreTv.setText(tipsGenerator.generateLoadNoMore());
            }
        }
    }

    /**
     * Copies the entries into the adapter's own list; passing null makes ArrayList.addAll throw.
     */
    public void setDataAndNotify(List<FeedsDetail> list) {
        mFeedsDetails.clear();
        mFeedsDetails.addAll(list);
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClick(@Nullable FeedsDetail item, View view);
        void onItemBindData(@Nullable FeedsDetail item);
    }

    public void setItemClickListener(@Nullable OnRecommendItemClickListener listener) {
        // Passing null turns off the click and bind callbacks; the listener is read on each event,
        // so it can be swapped at any time.
        mItemClickListener = listener;
    }

    public void setTipsGenerator(@Nullable IPullToRefreshTipsGenerator tipsGenerator) {
        // Nothing is notified here, so a new generator only shows when the footer is bound next.
        mTipsGenerator = tipsGenerator;
    }
}
