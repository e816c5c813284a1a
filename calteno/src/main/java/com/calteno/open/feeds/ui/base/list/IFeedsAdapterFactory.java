/*
 * Creates a channel's list adapter and the card style processor that BaseFeedsAdapter falls back
 * to when given none.
 */
package com.calteno.open.feeds.ui.base.list;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.foundation.utils.event.IObserver;

public interface IFeedsAdapterFactory {
    @NonNull BaseFeedsAdapter createCardListAdapter(Context context, ChannelType channelType, long flushStamp, IObserver observer);
    @NonNull ICardStyleProcessor createCardStyleProcessor();
}
