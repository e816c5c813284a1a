/*
 * Shows pre-tag choices as checkable rows, each with a cover image loaded by Glide, a name, a mask
 * view and a checkbox. Selection lives on each PreTagInfo's isSelected flag, so a recycled row
 * rebuilds its look from the item. A checkbox change or a tap on the row writes the new state back
 * into that item, restyles the row and then tells the optional OnItemClickListener.
 */
package com.calteno.open.userpretags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PreTagsListAdapter extends RecyclerView.Adapter<PreTagsListAdapter.TagViewHolder> {

    private static final String TAG = "PreTagsListAdapter";
    /**
     * Kept by reference, not copied: checking a row changes isSelected on these same objects.
     */
    private List<PreTagInfo> mData;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Leaves mData null, and nothing else here sets it, so this adapter reports zero rows.
     */
    public PreTagsListAdapter() {

    }

    public PreTagsListAdapter(List<PreTagInfo> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView cover;
        public View mask;
        public CheckBox checkBox;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            cover = itemView.findViewById(R.id.cover);
            mask = itemView.findViewById(R.id.mask);
            checkBox = itemView.findViewById(R.id.check_box);
        }
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.userpretags_list_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        // The listener must be detached before updateStatus calls setChecked. Otherwise a recycled
        // holder's old listener would fire, write this row's state into the previous item and
        // notify the listener with that wrong item.
        holder.checkBox.setOnCheckedChangeListener(null);
        final PreTagInfo preTagInfo = mData.get(position);
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk. PreTagsModel
        // already requests each imgUrl through Glide when the list arrives, so this load can be
        // served from that cache.
        Glide.with(holder.cover).applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(preTagInfo.imgUrl).priority(Priority.HIGH).into(holder.cover);
        holder.title.setText(preTagInfo.name);
        // Applies the item's stored state while no listener is attached, so binding never counts
        // as a user change.
        updateStatus(holder, preTagInfo.isSelected);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes back into the shared item so the choice survives scrolling and can be
                // read from it later.
                preTagInfo.isSelected = isChecked;
                holder.mask.setSelected(isChecked);
                // Calling setChecked here with the value it already has changes nothing, so the
                // listener does not fire again.
                updateStatus(holder, isChecked);

                // With no listener set, the change still updates the item and row but nobody else
                // is told.
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(preTagInfo);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the whole row act as the toggle: performClick flips the checkbox and goes
                // through the same change listener.
                holder.checkBox.performClick();
            }
        });
    }

    /**
     * Selected rows get a mask at alpha 0.6 and a full-alpha checkbox. Unselected rows get a mask
     * at 1.0 and a checkbox at 0.75.
     */
    private void updateStatus(TagViewHolder holder, boolean selected) {
        updateMaskStatus(holder.mask, selected);
        updateCheckBoxStatus(holder.checkBox, selected);
    }

    private void updateMaskStatus(View mask, boolean selected) {
        mask.setAlpha(selected ? 0.6f : 1.0f);
        mask.setSelected(selected);
    }


    private void updateCheckBoxStatus(CheckBox checkBox, boolean selected) {
        checkBox.setAlpha(selected ? 1.0f : 0.75f);
        checkBox.setChecked(selected);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(PreTagInfo preTagInfo);
    }
}
