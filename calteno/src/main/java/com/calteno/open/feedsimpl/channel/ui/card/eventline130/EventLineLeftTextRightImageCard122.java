/*
 * Event-line card whose widget is an EventLineLeftTextRightImageWidget and whose reported type is
 * the left-text, right-image event-line card.
 */
package com.calteno.open.feedsimpl.channel.ui.card.eventline130;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;

public class EventLineLeftTextRightImageCard122 extends BaseEventLineCard<EventLineLeftTextRightImageWidget> {

    private static transient /* synthetic */ IpChange $ipChange;

    public EventLineLeftTextRightImageCard122(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @NonNull
    @Override
    public EventLineLeftTextRightImageWidget createWidget(@NonNull Context context, @Nullable IObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45086")) {
            return (EventLineLeftTextRightImageWidget) ipChange.ipc$dispatch("45086", new Object[]{this, context, observer});
        }

        return new EventLineLeftTextRightImageWidget(context, observer);
    }

    @Override
    public int getCardType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45088")) {
            return ((Integer) ipChange.ipc$dispatch("45088", new Object[]{this})).intValue();
        }

        return CardType.EVENT_LINE_LEFT_TEXT_RIGHT_IMAGE_CARD;
    }
}
