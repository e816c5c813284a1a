/*
 * Timeline date card of the top-date type that supplies no date widget, returning null where
 * TimelineNormalDateCard returns a TimeLineNormalDateWidget.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;

public class TimelineTopDateCard extends BaseTimelineDateCard{

    public TimelineTopDateCard(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public int getCardType() {
        return CardType.TIMELINE_TOP_DATE;
    }

    @Nullable
    @Override
    public ITimelineDateWidget createTimeLineDateWidget() {
        return null;
    }
}
