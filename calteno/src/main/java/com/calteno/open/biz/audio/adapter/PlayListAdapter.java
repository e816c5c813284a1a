/*
 * Shows a numbered play list of AudioViewData in a RecyclerView through data binding.
 * onCreateViewHolder inflates the item layout and hands the binding to the holder through
 * setBinding, which has to happen before bind is called. onBindViewHolder then passes the holder
 * each item, the click listener given to the constructor, and the row's position. setDataList
 * replaces the whole list and redraws every row.
 */
package com.calteno.open.biz.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.databinding.PlayListItemBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.PlayItemViewHolder> {

    private final Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setDataList is called.
     */
    private List<AudioViewData> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public PlayListAdapter(Context context, OnItemClickListener onItemClickListener) {
        mContext = context;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setDataList(List<AudioViewData> dataList) {
        // Keeps the caller's list itself rather than a copy, so the caller's later edits to it
        // show up after the next notify.
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PlayItemViewHolder holder, int position) {
        holder.bind(mDataList.get(position), mOnItemClickListener, position);
    }

    @NonNull
    @Override
    public PlayItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlayListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), LayoutIds.play_list_item, parent, false);
        PlayItemViewHolder playItemViewHolder =  new PlayItemViewHolder(binding.getRoot());
        playItemViewHolder.setBinding(binding);
        return playItemViewHolder;
    }

    public static class PlayItemViewHolder extends RecyclerView.ViewHolder {

        private PlayListItemBinding mBinding;

        public PlayItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(AudioViewData data, OnItemClickListener onItemClickListener, int index){
            // Shows a 1-based number, so position 0 is displayed as "1".
            mBinding.playListItemIndex.setText(String.valueOf(index + 1));
            mBinding.setAudioData(data);
            mBinding.executePendingBindings();
            mBinding.setItemClick(onItemClickListener);
        }

        public void setBinding(PlayListItemBinding binding) {
            mBinding = binding;
        }
    }
}
