/*
 * Lists radio entries as AudioViewData rows in a RecyclerView, each filled through data binding.
 * setDataList copies the given entries into a list the adapter owns.
 * notifyItemChanged(AudioViewData) patches one row in place by matching its radio id, so one row
 * can be refreshed without rebuilding the list. Row clicks set up in onBindViewHolder go to an
 * optional ItemClickListener along with the position, view and item. getItem gives bounds-checked
 * access to the entries.
 */
package com.calteno.open.biz.audio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.biz.audio.databinding.RadioListItemBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutIds;

public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.ItemViewHolder> {


    @NonNull
    private final List<AudioViewData> mDataList = new ArrayList<>();

    @NonNull
    private final Context mContext;

    @Nullable
    private ItemClickListener mItemClickListener;

    /**
     * Receives the position captured when the row was bound, the clicked view and that row's item.
     */
    public interface ItemClickListener {
        void onClick(int position, @NonNull View view, @NonNull AudioViewData data);
    }

    public RadioListAdapter(@NonNull Context context) {
        mContext = context;
    }

    @Nullable
    public AudioViewData getItem(int position) {
        // Out-of-range positions, such as -1 or any index on an empty list, return null instead of
        // throwing.
        if (position >= 0 && position < getItemCount()) {
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void notifyItemChanged(@NonNull AudioViewData item) {
        // Stays -1 when nothing matches; only the first row with the same radio id is updated.
        int equalRadioPosition = -1;
        for (int position = 0; position < mDataList.size(); position++) {
            AudioViewData of = mDataList.get(position);
            // TextUtils.equals treats two null ids as equal, so an item with no id matches the
            // first row that also has none.
            if (TextUtils.equals(of.getRadioId(), item.getRadioId())) {
                equalRadioPosition = position;
                of.setName(item.getName());

                // Start and end times are copied only when both the stored row and the incoming
                // item are ProgramViewData; otherwise only the name changes.
                if(of instanceof ProgramViewData && item instanceof ProgramViewData) {
                    ((ProgramViewData) of).setStartTime(((ProgramViewData) item).getStartTime());
                    ((ProgramViewData) of).setEndTime(((ProgramViewData) item).getEndTime());
                }
                break;
            }
        }

        if (equalRadioPosition != -1 && equalRadioPosition < mDataList.size()) {
            notifyItemChanged(equalRadioPosition);
        }
    }

    public void setDataList(@Nullable List<AudioViewData> dataList) {
        mDataList.clear();
        // A null list leaves the adapter empty.
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(@Nullable ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.itemView.setOnClickListener((view) -> {
            // The field is read at click time, so a listener set or cleared after binding still
            // takes effect.
            ItemClickListener itemClickListener = mItemClickListener;
            if (itemClickListener != null) {
                itemClickListener.onClick(position, view, mDataList.get(position));
            }
        });
        holder.mBinding.setAudioData(mDataList.get(position));
        holder.mBinding.executePendingBindings();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final RadioListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(mContext), LayoutIds.radio_list_item,
                parent, false);
        return new ItemViewHolder(binding);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final RadioListItemBinding mBinding;

        public ItemViewHolder(RadioListItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

}
