/*
 * Shows a FeedsDetail in a RecyclerView row by handing the item view to a shared feed card binder,
 * and keeps the last bound item so getItemData can return it.
 */
package com.calteno.open.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.detail.model.FeedsDetail;

import unnamed.FeedCardViewHolder;
import unnamed.ViewIds10;

public class LiveRecommendViewHolder extends RecyclerView.ViewHolder {

    private FeedCardViewHolder mDecorator;
    private FeedsDetail mFeedsDetail;

    public LiveRecommendViewHolder(@NonNull View itemView) {
        super(itemView);
        mDecorator = new FeedCardViewHolder(itemView);
    }

    /**
     * After the card binds, the cover container takes on the cover image's visibility, so the
     * container is hidden along with the cover. This step is skipped if either view is missing
     * from the layout.
     */
    public void bindData(@NonNull FeedsDetail feedsDetail) {
        this.mFeedsDetail = feedsDetail;
        mDecorator.bind(feedsDetail);
        View cover = mDecorator.getItemView().findViewById(ViewIds10.iv_cover);
        View coverContainer = mDecorator.getItemView().findViewById(ViewIds10.rl_cover_container);
        if (cover != null && coverContainer != null) {
            coverContainer.setVisibility(cover.getVisibility());
        }
    }

    /**
     * Null until bindData has been called.
     */
    @Nullable
    public FeedsDetail getItemData() {
        return mFeedsDetail;
    }
}
