/*
 * Event-line card that uses an EventLineTextWidget for its content and reports the text event-line
 * card type.
 */
package com.calteno.open.feedsimpl.channel.ui.card.eventline130;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;

public class EventLineTextCard16 extends BaseEventLineCard<EventLineTextWidget> {

    private static transient /* synthetic */ IpChange $ipChange;

    public EventLineTextCard16(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @NonNull
    @Override
    public EventLineTextWidget createWidget(@NonNull Context context, @Nullable IObserver observer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45102")) {
            return (EventLineTextWidget) ipChange.ipc$dispatch("45102", new Object[]{this, context, observer});
        }

        return new EventLineTextWidget(context, observer);
    }

    @Override
    public int getCardType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45103")) {
            return ((Integer) ipChange.ipc$dispatch("45103", new Object[]{this})).intValue();
        }

        return CardType.EVENT_LINE_TEXT_CARD;
    }
}
