/*
 * Slide card for episodes type 57. The constructor fixes the card type to
 * TRUMP_CHANNEL_EPISODES_57. createSlideItemWidget builds each item widget for the base slide card
 * as a new TrumpChannelEpisodesCardWidget57 made from the context alone.
 */
package com.calteno.open.feedsimpl.channel.ui.card.trump;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STBaseSlideCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;

public class TrumpChannelEpisodesCard57 extends STBaseSlideCard {
    private static transient IpChange $ipChange;

    public TrumpChannelEpisodesCard57(Context context, IObserver uiObserver) {
        super(context, uiObserver);

        setCardType(CardType.TRUMP_CHANNEL_EPISODES_57);
    }

    @Override
    public ISlideItemWidget createSlideItemWidget(Context context, int position, IObserver uiObserver) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47202")) {
            return (ISlideItemWidget) change.ipc$dispatch("47202", new Object[]{this, context, position, uiObserver});
        }

        // Each call returns a fresh widget built from the context only. The position and observer
        // passed in are not forwarded to it.
        return new TrumpChannelEpisodesCardWidget57(context);
    }
}
