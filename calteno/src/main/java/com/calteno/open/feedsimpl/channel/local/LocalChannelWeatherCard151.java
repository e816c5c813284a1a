/*
 * Weather card for the local channel feed that wraps one LocalChannelHeaderWidget, added as a
 * child in the constructor, and passes each bound item to it.
 */
package com.calteno.open.feedsimpl.channel.local;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;

/**
 * 天气卡片
 */
public class LocalChannelWeatherCard151 extends AbsCommonCard {
    @NonNull
    private LocalChannelHeaderWidget mWidget;

    public LocalChannelWeatherCard151(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);

        mWidget = new LocalChannelHeaderWidget(context);
        addChildView(mWidget);
    }

    /**
     * Left empty because the widget is already built and added in the constructor.
     */
    @Override
    public void onCreate(Context context) {
    }

    @Override
    public void bind(int position, FeedItemWrapper item) {
        super.bind(position, item);
        // Casts the wrapper to FeedItem, so items bound to this card must be FeedItem instances.
        mWidget.bind((FeedItem) item);
    }

    @Override
    public int getCardType() {
        return CardType.LOCAL_CHANNEL_WEATHER;
    }
}
