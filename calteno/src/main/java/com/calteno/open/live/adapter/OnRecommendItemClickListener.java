package com.calteno.open.live.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.model.FeedsDetail;

/**
 * 直播推荐列表回调
 */
public interface OnRecommendItemClickListener {
    /**
     * @param data view 的绑定数据
     */
    void onItemBindData(@Nullable FeedsDetail data);

    /**
     * @param data view 的绑定数据
     * @param itemView 推荐 view
     */
    void onItemClick(@Nullable FeedsDetail data, View itemView);
}
