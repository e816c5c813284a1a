/*
 * Shows the stream lines (ItemInfo4) as rows and highlights the one at the selected position.
 * setSelected stores the position and redraws every row. Binding uses that position to show the
 * live icon and the selected border, sets the title and the VR tag, and loads a rounded,
 * center-cropped cover. A tap reports the row's position and item but does not move the highlight;
 * the caller does that with setSelected.
 */
package com.calteno.open.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.calteno.open.live.widget.VRTagView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenResources;
import unnamed.GlideUtil;
import unnamed.ItemInfo4;
import unnamed.Layouts;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.ViewIds;
import unnamed.ViewIds10;

public class LivePortraitMultiStreamAdapter
        extends RecyclerView.Adapter<LivePortraitMultiStreamAdapter.MultiStreamViewHolder> {

    /**
     * Read once, when the class is first initialized, and shared by every holder for the cover's
     * rounded corners.
     */
    private static final int S_ROUNDING_RADIUS = ResHelper.getDimenAsInt(DimenResources.radius_sm);

    @NonNull
    private final List<ItemInfo4> mDataList = new ArrayList<>();

    /**
     * Starts at 0, so the first row is highlighted until setSelected is called.
     */
    private int mCurrentSelectedPos;
    @Nullable
    private OnItemClickListener mItemClickListener;

    @Nullable
    public ItemInfo4 getItem(int pos) {
        // Bounds check: pos -1, or pos equal to the size, returns null instead of throwing.
        if (pos >= 0 && pos < mDataList.size()) {
            return mDataList.get(pos);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(@NonNull List<ItemInfo4> itemInfos) {
        mDataList.clear();
        mDataList.addAll(itemInfos);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setSelected(int pos) {
        mCurrentSelectedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MultiStreamViewHolder holder, int position) {
        holder.bindData(mDataList.get(position), position == mCurrentSelectedPos);
    }

    @NonNull
    @Override
    public MultiStreamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultiStreamViewHolder holder = MultiStreamViewHolder.get(parent);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time so a recycled holder reports its current row. It
            // can be RecyclerView.NO_POSITION (-1), which getItem turns into a null item.
            final int pos = holder.getAdapterPosition();
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(pos, getItem(pos));
            }
        });
        return holder;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, @Nullable ItemInfo4 itemInfo);
    }

    public static class MultiStreamViewHolder extends RecyclerView.ViewHolder {

        public LottieAnimationView mLavLiveIcon;
        public ImageView mIvCover;
        public TextView mTvTitle;
        public View mIvCoverBorder;
        public VRTagView mVrTag;

        public MultiStreamViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(ViewIds.iv_cover);
            mLavLiveIcon = itemView.findViewById(ViewIds10.lav_live_icon);
            mTvTitle = itemView.findViewById(ViewIds.tv_title);
            mIvCoverBorder = itemView.findViewById(ViewIds10.item_border);
            mVrTag = itemView.findViewById(ViewIds10.item_vr_tag);

            // The layout may or may not contain this view, so it is hidden only when it is found.
            View addPlayer = itemView.findViewById(ViewIds10.add_item_player);
            if (addPlayer != null) {
                addPlayer.setVisibility(View.GONE);
            }
        }

        private void bindVr(@NonNull ItemInfo4 vp) {
            // The VR tag is visible only when isHidden() returns true.
            mVrTag.setVisibility(vp.isHidden() ? View.VISIBLE : View.GONE);
            // Data is passed to the tag only when a markdown with non-empty content is present.
            if (vp.isHidden()
                    && vp.getMarkdown() != null
                    && StringUtils5.isNotEmpty(vp.getMarkdown().getContent())) {
                mVrTag.setVrData(vp.getMarkdown());
            }
        }

        public static MultiStreamViewHolder get(ViewGroup parent) {
            return new MultiStreamViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(Layouts.live_portrait_video_line_item, parent, false));
        }

        public void bindData(@NonNull ItemInfo4 vp, boolean isSelected) {
            // The live icon and the border's selected state both follow the single isSelected
            // flag, so only the row at the selected position shows them.
            mLavLiveIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            mIvCoverBorder.setSelected(isSelected);
            mTvTitle.setText(vp.getTitle());
            bindVr(vp);
            // Glide.with(view) ties the load to that view, and loading into the same ImageView
            // replaces the earlier request when the holder is recycled. The cover URL comes from
            // getSubtitle().
            Glide.with(mIvCover)
                    .load(vp.getSubtitle())
                    .transform(GlideUtil.createCenterCropTransformations(true, S_ROUNDING_RADIUS))
                    .into(mIvCover);
        }
    }
}
