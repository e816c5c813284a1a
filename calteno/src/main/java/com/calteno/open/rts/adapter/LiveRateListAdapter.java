/*
 * Shows a list of LiveRate options, each cell sized so four fit across the shorter screen side
 * after a 16 dp inset. One rate is held as the selection, starting from the constructor value. Its
 * cell shows the image and one text colour, and every other cell hides the image and uses a second
 * colour. setData replaces the list and computes the cell width. A tap on a cell reports it to the
 * listener, then makes that cell's rate the selection and rebinds every cell.
 */
package com.calteno.open.rts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.rts.model.LiveRate;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ColorResources;
import unnamed.ResHelper;
import unnamed.ViewIds;
import unnamed.LayoutRes;

public class LiveRateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Divisor for the cell width in setData, so exactly this many cells span the usable width.
     */
    private static final int MAX_COUNT_IN_SCREEN = 4;
    private OnItemClickListener mItemClickListener;
    private ArrayList<LiveRate> mListDetails = new ArrayList<>();
    private int mWidth;
    /**
     * Current selection, matched with LiveRate.equals in bindData; may be null, in which case no
     * cell is highlighted.
     */
    private LiveRate bitRate;

    public LiveRateListAdapter(LiveRate bitRate) {
        this.bitRate = bitRate;
    }

    @Override
    public int getItemCount() {
        return mListDetails.size();
    }

    public interface OnItemClickListener {
        void onItemClick(LiveRate liveListItemBean, View view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof LiveRoomViewHolder) {
            ((LiveRoomViewHolder) viewHolder).bindData(mListDetails.get(i));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LiveRoomViewHolder viewHolder = new LiveRoomViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        LayoutRes.live_rate_item, viewGroup, false));

        // The selection is updated whether or not a listener is set, so highlighting works even
        // without one.
        viewHolder.mItemView.setOnClickListener(view -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(viewHolder.getItemData(), view);
            }
            // Remember the chosen rate so it is highlighted on rebind
            bitRate = viewHolder.getItemData();
            // A full rebind is needed because both the previously selected cell and the new one
            // must change appearance.
            notifyDataSetChanged();
        });

        return viewHolder;
    }

    public class LiveRoomViewHolder extends RecyclerView.ViewHolder {
        public final View mItemView;
        private final ImageView mRateImg;
        private final TextView mTvRate;
        private LiveRate mLiveListItemBean;

        public LiveRoomViewHolder(View itemView) {
            super(itemView);
            mRateImg = itemView.findViewById(ViewIds.img_rate);
            mTvRate = itemView.findViewById(ViewIds.tv_rate);
            mItemView = itemView.findViewById(ViewIds.item_view);
        }

        public void bindData(@NonNull LiveRate itemBean) {
            // Items only exist after setData with a non-empty list, which also sets mWidth, so the
            // width is known before any bind.
            mItemView.getLayoutParams().width = mWidth;
            mLiveListItemBean = itemBean;
            mTvRate.setText(mLiveListItemBean.getDesc());
            // Both branches set the image visibility and the text colour because holders are
            // reused and must not keep a previous cell's look.
            if(bitRate!=null && bitRate.equals(mLiveListItemBean)){
                mRateImg.setVisibility(View.VISIBLE);
                mTvRate.setTextColor(ResHelper.getColor(ColorResources.common_white_color));
            }else{
                mTvRate.setTextColor(ResHelper.getColor(ColorResources.common_white_50_color));
                mRateImg.setVisibility(View.GONE);
            }
        }

        @Nullable
        public LiveRate getItemData() {
            return mLiveListItemBean;
        }
    }


    public void setData(List<LiveRate> data) {
        mListDetails.clear();
        mListDetails.addAll(data);
        // An empty list leaves the last computed width unchanged.
        if (mListDetails.size() > 0) {
            // Example: a shorter side of 1080 px and 16 dp = 48 px at density 3 give (1080 - 48) /
            // 4 = 258 px; integer division drops any remainder.
            mWidth = (DisplayUtils.getMinScreenSide() - DisplayUtils.dpToPx(16.0F)) / MAX_COUNT_IN_SCREEN;

        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
