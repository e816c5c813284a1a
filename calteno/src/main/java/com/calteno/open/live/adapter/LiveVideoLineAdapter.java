/*
 * A RecyclerView adapter for the line list on the live playback page. Each row shows a title, a
 * cover loaded by Glide from the item's getSubtitle() value with rounded corners, a live icon and
 * selected border on the chosen row, an optional tag, and an icon for adding that line as an extra
 * player. The host pushes in data, the selected position, the unique ids already playing in
 * sub-players, and three flags, and all of them are read at bind time. setData, setSelected and
 * setSubPlayingList redraw the whole list, but the flag setters do not, so a flag change appears
 * only on the next rebind. Row and add-icon clicks go to the one OnItemClickListener with the
 * holder's current adapter position.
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

import com.bumptech.glide.Glide;
import com.calteno.open.live.widget.VRTagView;
import com.calteno.open.themelottie.ThemeLottieView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceEvaluationCore;
import unnamed.DimenResources;
import unnamed.GlideUtil;
import unnamed.ItemInfo4;
import unnamed.LayoutRes9;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.VideoConfig;
import unnamed.ViewIds10;

/**
 * 直播线路播放页面的线路列表
 */
public class LiveVideoLineAdapter extends RecyclerView.Adapter<LiveVideoLineAdapter.MyViewHolder> {
    /**
     * Read once when the class loads and shared by every row's cover transform.
     */
    private static final int S_ROUNDING_RADIUS = ResHelper.getDimenAsInt(DimenResources.live_play_line_image_conor_radio);
    @NonNull
    private final List<ItemInfo4> mDataList = new ArrayList<>();
    /**
     * Holds the unique ids of lines playing in a sub-player; a row whose getUniqueId() is equal to
     * one of these hides its add icon.
     */
    private final List<String> mSubPlayingList = new ArrayList<>();
    /**
     * Defaults to 0, so the first row draws as selected until setSelected is called.
     */
    private int mCurrentSelectedPos;
    @Nullable
    private OnItemClickListener mItemClickListener;
    private boolean isLiveStatus;
    private boolean isCloseMultipleInstance;
    private boolean isNotPlayerCommonModel;


    /**
     * getAdapterPosition() is -1 while the holder is detached or awaiting layout; getItem then
     * returns null, so the listener can receive -1 with a null item.
     */
    private void handleItemClick(MyViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(position, getItem(position));
        }
    }
    private void handleAddSubPlayerClick(MyViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        if (mItemClickListener != null) {
            mItemClickListener.onAddSubPlayerClick(position, getItem(position));
        }
    }

    /**
     * Bounds-checked lookup: with three items, positions -1 and 3 both give null instead of
     * throwing.
     */
    @Nullable
    public ItemInfo4 getItem(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setCloseMultipleInstance(boolean closeMultipleInstance) {
        isCloseMultipleInstance = closeMultipleInstance;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the rows; null just empties the list.
     */
    public void setData(@Nullable List<ItemInfo4> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setLiveStatus(boolean status) {
        isLiveStatus = status;
    }

    public void setNotPlayerCommonModel(boolean notPlayerCommonModel) {
        isNotPlayerCommonModel = notPlayerCommonModel;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * No bounds check; a position outside the list, such as -1, leaves every row unselected.
     */
    public void setSelected(int pos) {
        mCurrentSelectedPos = pos;
        notifyDataSetChanged();
    }

    public void setSubPlayingList(@NonNull List<String> subPlayingList) {
        mSubPlayingList.clear();
        mSubPlayingList.addAll(subPlayingList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The selected and sub-playing checks are worked out here and passed down, so the holder
        // needs no reference back to the adapter.
        holder.bindData(mDataList.get(position), isLiveStatus, position == mCurrentSelectedPos,
                mSubPlayingList.contains(mDataList.get(position).getUniqueId()), isCloseMultipleInstance,
                isNotPlayerCommonModel);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final MyViewHolder viewHolder = MyViewHolder.get(parent);
        // Bound once per created holder; the position is read at click time, so a recycled holder
        // reports the row it currently shows.
        viewHolder.itemView.setOnClickListener(v -> handleItemClick(viewHolder, v));
        viewHolder.mAddItemPlayerIcon.setOnClickListener(v -> handleAddSubPlayerClick(viewHolder, v));
        return viewHolder;
    }
    /**
     * Lets outside code run the same add-sub-player callback as tapping the icon.
     */
    public void dispatchAddSubPlayerClick(MyViewHolder viewHolder, View v) {
        handleAddSubPlayerClick(viewHolder, v);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvCover;
        public ThemeLottieView mLavLiveIcon;
        public TextView mTvTitle;
        public View mItemBorder;
        public View mAddItemPlayerIcon;
        public VRTagView mVrTag;

        /**
         * The tag is visible only for isHidden() items; when the markdown is null or its content
         * empty, setVrData is skipped and the tag gets no new data.
         */
        private void bindVrTagData(@NonNull ItemInfo4 item) {
            mVrTag.setVisibility(item.isHidden() ? View.VISIBLE : View.GONE);
            if (item.isHidden() && item.getMarkdown() != null && StringUtils5.isNotEmpty(item.getMarkdown().getContent())) {
                mVrTag.setVrData(item.getMarkdown());
            }
        }

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvCover = itemView.findViewById(ViewIds10.iv_cover);
            mLavLiveIcon = itemView.findViewById(ViewIds10.lav_live_icon);
            // Auto-play is enabled once at construction rather than on every bind.
            mLavLiveIcon.setAutoPlay(true);
            mTvTitle = itemView.findViewById(ViewIds10.tv_title);
            mItemBorder = itemView.findViewById(ViewIds10.item_border);
            mAddItemPlayerIcon = itemView.findViewById(ViewIds10.add_item_player);
            mVrTag = itemView.findViewById(ViewIds10.item_vr_tag);
        }

        /**
         * Every check returns false on its own. For example, a non-hidden, unselected, not
         * sub-playing row in live status, with multi-instance not closed, the common model, and a
         * device that supports multi-player, shows the icon only if
         * VideoConfig.isVideoMultipleInstanceEnable() is true.
         */
        private boolean isShowAppItemPlayerIcon(boolean isHidden, boolean isLiveStatus, boolean isSelected, boolean isSubPlaying, boolean isCloseMultipleInstance, boolean isNotPlayerCommonModel) {
            if (isHidden) {
                return false;
            }
            if (!DeviceEvaluationCore.instance.get().getEvaluationInfo().isSupportMultiPlayer()) {
                return false;
            }
            if (!isLiveStatus) {
                return false;
            }
            if (isSelected) {
                return false;
            }
            if (isSubPlaying) {
                return false;
            }
            if (isCloseMultipleInstance) {
                return false;
            }
            if (isNotPlayerCommonModel) {
                return false;
            }
            return VideoConfig.isVideoMultipleInstanceEnable();
        }

        /**
         * Inflated with attachToRoot false because RecyclerView attaches item views itself.
         */
        public static MyViewHolder get(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes9.live_video_line_item, parent, false);
            return new MyViewHolder(view);
        }

        public void bindData(@NonNull ItemInfo4 itemInfo, boolean isLiveStatus, boolean isSelected, boolean isSubPlaying,
                             boolean isCloseMultipleInstance, boolean isNotPlayerCommonModel) {
            mTvTitle.setText(itemInfo.getTitle());
            mLavLiveIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            mItemBorder.setSelected(isSelected);
            // bindVrTagData sets the same visibility again.
            mVrTag.setVisibility(itemInfo.isHidden() ? View.VISIBLE : View.GONE);
            mAddItemPlayerIcon.setVisibility(isShowAppItemPlayerIcon(itemInfo.isHidden(), isLiveStatus, isSelected, isSubPlaying, isCloseMultipleInstance, isNotPlayerCommonModel) ? View.VISIBLE : View.GONE);
            bindVrTagData(itemInfo);
            // Loading into the same ImageView replaces the request a recycled row started, so an
            // old cover cannot land on a new row.
            Glide.with(mIvCover)
                    .load(itemInfo.getSubtitle())
                    .transform(GlideUtil.createCenterCropTransformations(true, LiveVideoLineAdapter.S_ROUNDING_RADIUS))
                    .into(mIvCover);
        }
    }

    /**
     * Both callbacks may get position -1 and a null item when the tapped holder has no adapter
     * position.
     */
    public interface OnItemClickListener {
        void onAddSubPlayerClick(int position, @Nullable ItemInfo4 item);

        void onItemClick(int position, @Nullable ItemInfo4 item);
    }
}
