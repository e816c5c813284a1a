/*
 * Attaches reporting arguments to feed cards. Click and exposure arguments are stored on the
 * card's data under separate keys, so one kind of report does not overwrite the other.
 */
package com.calteno.open.feedsimpl.channel.stat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.feeds.IFeedsCardStatService;

import java.util.Map;

import unnamed.FeedItem;

/**
 * 用来填充Feeds卡片上报信息
 */
@AutoService(IFeedsCardStatService.class)
public class FeedsCardStatServiceImpl implements IFeedsCardStatService {
    public final void addExtraData(Object data, @NonNull String key, @Nullable Map<String, String> map) {
        // Data that is not a FeedItem is ignored without error, so callers may pass any card data.
        if (!(data instanceof FeedItem)) {
            return;
        }
        FeedItem itemData = (FeedItem) data;
        itemData.putExtra(key, map);
    }

    @Override
    public void fillClickBizArgs(@NonNull Object data, @Nullable Map<String, String> map) {
        addExtraData(data, "Click_extra_data", map);
    }

    @Override
    public void fillExposureBizArgs(@NonNull Object data, @Nullable Map<String, String> map) {
        addExtraData(data, "Exposure_extra_data", map);
    }
}
