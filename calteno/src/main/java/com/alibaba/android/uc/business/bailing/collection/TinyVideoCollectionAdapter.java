/*
 * Binds a tiny video collection to a RecyclerView. Until syncDataAndNotifyChanged stores the
 * model's video list in mDataList, the row count comes from the model. After that, count and
 * binding use only that list. Each row shows a cover, title, publish time and an optional
 * description. The row whose id matches the located id gets a highlight background, and taps go
 * through each holder to the shared click listener.
 */
package com.alibaba.android.uc.business.bailing.collection;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.framework.ui.widget.textview.TextView;

import java.util.List;

import unnamed.ColorResources;
import unnamed.FontLoader;
import unnamed.LayoutResources;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.TimeUtils;
import unnamed.ViewIds;

public class TinyVideoCollectionAdapter extends RecyclerView.Adapter<TinyVideoCollectionAdapter.CollectionViewHolder> {

    private static final float LINE_SPACING = 1.15f;

    @NonNull
    private TinyVideoCollectionModel mModel;
    /**
     * Id of the row to highlight, compared case-insensitively with each bound video's id.
     */
    private String mLocatedItemId;
    /**
     * Null until the first sync; while it is null, rows are counted but left unbound.
     */
    private List<VideoData> mDataList;

    /**
     * Given to each holder only at creation, so later changes don't reach holders that already
     * exist.
     */
    private CollectionItemClickListener mItemClickListener;

    public TinyVideoCollectionAdapter(@NonNull TinyVideoCollectionModel model, String locatedItemId) {
        mModel = model;
        mLocatedItemId = locatedItemId;
    }

    @Override
    public int getItemCount() {
        if (mDataList != null) {
            return mDataList.size();
        }

        // Before any sync, the model's count is shown only if isInitialRefreshNotEmpty() is true
        // or the count is above one. For example, one item with that flag false gives 0 rows.
        return mModel.isInitialRefreshNotEmpty() || mModel.getItemCount() > 1 ? mModel.getItemCount() : 0;
    }

    public void setItemClickListener(CollectionItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * 数据源更新后同步
     */
    public void syncDataAndNotifyChanged() {
        // Count and binding read only mDataList from now on, so call this after each model change
        // that should show.
        mDataList = mModel.cloneVideoList();
        notifyDataSetChanged();
    }

    /**
     * 更新定位项的 ID
     *
     * @param locatedItemId 不可空的字符串
     */
    public void updateLocatedItemId(@NonNull String locatedItemId) {
        // Only stores the id; rows keep their old highlight until they are rebound, for example by
        // the next sync.
        mLocatedItemId = locatedItemId;
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, int position) {
        VideoData videoData = null;

        if (mDataList != null) {
            videoData = mDataList.get(position);
        }

        if (videoData != null) {
            // A null mLocatedItemId makes equalsIgnoreCase return false, so no row is highlighted.
            holder.bindData(position, videoData, videoData.id.equalsIgnoreCase(mLocatedItemId));
        }
    }

    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.video_collection_item, parent, false);
        CollectionViewHolder holder = new CollectionViewHolder(view);
        holder.setItemClickListener(mItemClickListener);
        return holder;
    }

    public static class CollectionViewHolder extends RecyclerView.ViewHolder {
        public ImageCoverView mImageView;
        public TextView mTitleView;
        public TextView mTimelineTextView;
        public DesignTokenLabelView mPlayDurationView;

        public int mPosition;
        public VideoData mVideoData;

        private CollectionItemClickListener mItemClickListener;

        public CollectionViewHolder(@NonNull View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(ViewIds.iv_cover);
            mTitleView = itemView.findViewById(ViewIds.tv_title);
            mTitleView.setTypeface(FontLoader.getTypeface());

            mTimelineTextView = itemView.findViewById(ViewIds.tv_date);
            mTimelineTextView.setTypeface(FontLoader.getTypeface());

            mPlayDurationView = itemView.findViewById(ViewIds.dtl_duration);
            mPlayDurationView.removeLottieView();

            // Reads mPosition and mVideoData at click time, so the click reports whatever the
            // holder last bound.
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (CollectionViewHolder.this.mItemClickListener != null) {
                        CollectionViewHolder.this.mItemClickListener.onItemClick(CollectionViewHolder.this.mPosition, CollectionViewHolder.this.mVideoData);
                    }
                }
            });
        }

        private String formatBottomText(@NonNull VideoData videoData) {
            return TimeUtils.formatDateTime(videoData.publishTime);
        }

        public void bindData(int position, @NonNull VideoData videoData, boolean isLocated) {
            mPosition = position;
            mVideoData = videoData;

            if (videoData.cardCover != null && !TextUtils.isEmpty(videoData.cardCover.getUrl())) {
                mImageView.setImageUrl(videoData.cardCover.getUrl());
            }

            mTitleView.setText(videoData.title);
            mTitleView.setLetterSpacing(0.01f);

            mTimelineTextView.setText(formatBottomText(videoData));

            // Visibility is set in both branches so a recycled holder doesn't keep a stale state.
            if (TextUtils.isEmpty(videoData.desc)) {
                mPlayDurationView.setVisibility(View.GONE);
            } else {
                mPlayDurationView.setVisibility(View.VISIBLE);
                mPlayDurationView.setText(videoData.desc);
            }

            // Also set in both branches, so a recycled holder doesn't keep another row's
            // highlight.
            if (isLocated) {
                itemView.setBackgroundColor(ResHelper.getColor(ColorResources.common_line_hard_color));
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        public void setItemClickListener(CollectionItemClickListener itemClickListener) {
            mItemClickListener = itemClickListener;
        }
    }
}
