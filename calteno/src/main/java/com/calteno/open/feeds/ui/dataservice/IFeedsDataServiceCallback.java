package com.calteno.open.feeds.ui.dataservice;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.service.IFeedsDataService;

/**
 * Hands the feeds UI the data service that loads its channels and articles.
 */
public interface IFeedsDataServiceCallback {
    @Nullable
    IFeedsDataService getIFeedsDataService();
}
