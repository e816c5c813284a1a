/*
 * Supplies the defaults: an anonymous BaseFeedsAdapter that keeps the base behaviour and ignores
 * channel type and id, and a CardDividerStyleProcessor.
 */
package com.calteno.open.feeds.ui.base.list;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardDividerStyleProcessor;

public class DefaultFeedsAdapterFactory implements IFeedsAdapterFactory {
    @NonNull
    @Override
    public BaseFeedsAdapter createCardListAdapter(Context context, ChannelType type, long id, IObserver observer) {
        return new BaseFeedsAdapter(context, observer) {
        };
    }

    @NonNull
    @Override
    public ICardStyleProcessor createCardStyleProcessor() {
        return new CardDividerStyleProcessor();
    }
}
