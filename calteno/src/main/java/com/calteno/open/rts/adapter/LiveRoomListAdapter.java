/*
 * Shows live room entries with a cover thumbnail, a title, a live status text and a choose button.
 * The button's text and enabled state come from the room's release status. setData replaces the
 * list and loadMoreData appends to it, and both then redraw every cell. A tap on the button goes
 * to the listener with the room last bound to that holder, and only while the holder's enable flag
 * is true. Cell height and top margin depend on whether the cell is first in the list.
 */
package com.calteno.open.rts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteno.open.rts.model.bean.LiveListItemBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.StatusCodes;
import unnamed.DisplayUtils;
import unnamed.StringUtils;
import unnamed.ResHelper;
import unnamed.ViewIds;
import unnamed.LayoutRes;
import unnamed.StringRes;

/**
 * 直播列表Adapter
 */
public class LiveRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mItemClickListener;
    private ArrayList<LiveListItemBean> mListDetails = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mListDetails.size();
    }

    public interface OnItemClickListener {
        void onItemClick(LiveListItemBean liveListItemBean, View view);
    }

    /**
     * Appends without clearing or checking for duplicates, so paging adds rooms after the existing
     * ones.
     */
    public void loadMoreData(List<LiveListItemBean> data) {
        mListDetails.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof LiveRoomViewHolder) {
            ((LiveRoomViewHolder) viewHolder).bindData(mListDetails.get(i), i);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LiveRoomViewHolder viewHolder = new LiveRoomViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        LayoutRes.live_room_item, viewGroup, false));
        // Only the button reports a choice. When bindData disables it, Android delivers no click,
        // so only rooms whose release status matches the enabled code can be chosen.
        viewHolder.btnChoose.setOnClickListener(view -> {
            if (viewHolder.enable) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(viewHolder.getItemData(), view);
                }
            }
        });

        return viewHolder;
    }

    public static class LiveRoomViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mCoverImg;
        private final TextView mRoomTitle;
        private final TextView mTvStatus;
        public final Button btnChoose;
        private LiveListItemBean mLiveListItemBean;
        private final View relItem;
        private final View item;

        /**
         * Boxed flag read by the click handler created in onCreateViewHolder; it starts as true.
         */
        public Boolean enable = true;

        public LiveRoomViewHolder(@NonNull View itemView) {
            super(itemView);
            mCoverImg = itemView.findViewById(ViewIds.image_item_cover);
            mRoomTitle = itemView.findViewById(ViewIds.tv_room_title);
            mTvStatus = itemView.findViewById(ViewIds.tv_live_status);
            btnChoose = itemView.findViewById(ViewIds.btn_choose);
            relItem = itemView.findViewById(ViewIds.rel_choose_room_item);
            item = itemView.findViewById(ViewIds.item);
        }

        public void bindData(@NonNull LiveListItemBean itemBean, int position) {
            mLiveListItemBean = itemBean;

            // Only the first thumbnail is used as the cover, with corners rounded by 3 dp.
            if (!CollectionUtils.isCollectionEmpty(mLiveListItemBean.getRoomThumbnails())) {
                Glide.with(mCoverImg)
                        .load(mLiveListItemBean.getRoomThumbnails().get(0).getThumbUrl())
                        .transform(new RoundedCorners(DisplayUtils.dpToPx(3.0F)))
                        .into(mCoverImg);
            } else {
                // Clearing is needed because holders are reused; without it a room with no
                // thumbnail would show the previous room's cover.
                Glide.with(mCoverImg).clear(mCoverImg);
            }

            if (!StringUtils.isEmpty(mLiveListItemBean.getRoomTitle())) {
                mRoomTitle.setText(mLiveListItemBean.getRoomTitle());
            } else {
                // Reset to empty for the same reuse reason, so an untitled room does not keep an
                // old title.
                mRoomTitle.setText("");
            }

            ViewGroup.LayoutParams lp = relItem.getLayoutParams();
            // The cast assumes this view's parent is a RelativeLayout; any other parent throws
            // ClassCastException.
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) item.getLayoutParams();

            // The first item has no top margin and a lower height
            if (position == 0) {
                // Both branches set height and margin, because a reused holder can move between
                // the first position and later ones.
                lp.height = DisplayUtils.dpToPx(68.0F);
                lp2.topMargin = 0;
            } else {
                lp.height = DisplayUtils.dpToPx(78.0F);
                lp2.topMargin = DisplayUtils.dpToPx(10.0F);
            }

            // Two status codes map to living and finished; any other value, including null, shows
            // stand by.
            if (StatusCodes.REFRESH_TWO.equals(mLiveListItemBean.getLiveStatus())) {
                mTvStatus.setText(ResHelper.getString(StringRes.live_status_living));
            } else if (StatusCodes.THREE.equals(mLiveListItemBean.getLiveStatus())) {
                mTvStatus.setText(ResHelper.getString(StringRes.live_status_finish));
            } else {
                mTvStatus.setText(ResHelper.getString(StringRes.live_status_stand_by));
            }
            // Only the first code enables the button. The second shows the audit text and every
            // other value shows the unable text, and both of these disable it.
            if (StatusCodes.LOAD_ONE.equals(mLiveListItemBean.getReleaseStatus())) {
                btnChoose.setText(ResHelper.getString(StringRes.release_status_enable));
                btnChoose.setEnabled(true);
            } else if (StatusCodes.FOUR.equals(mLiveListItemBean.getReleaseStatus())) {
                btnChoose.setText(ResHelper.getString(StringRes.release_status_audit));
                btnChoose.setEnabled(false);
            } else {
                btnChoose.setText(ResHelper.getString(StringRes.release_status_unable));
                btnChoose.setEnabled(false);
            }
        }

        @Nullable
        public LiveListItemBean getItemData() {
            return mLiveListItemBean;
        }
    }

    /**
     * 加载数据 和刷新数据相同 都清空原来数据再插入
     */
    public void setData(List<LiveListItemBean> data) {
        // Clearing first makes loading and refreshing behave the same; a null list makes addAll
        // throw NullPointerException.
        mListDetails.clear();
        mListDetails.addAll(data);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
