/*
 * Card type that builds a text-only body: createWidget returns a TextWidget147 for the given
 * context and observer, and getCardType reports LaunchStageConstants.STAGE_INIT as its type value.
 */
package com.calteno.open.president.card.textcard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.president.card.BasePresidentCard;
import com.calteno.open.president.card.BasePresidentCardWidget;

import unnamed.LaunchStageConstants;

public class TextCard147 extends BasePresidentCard {

    public TextCard147(@NonNull Context context, IObserver observer) {
        super(context, observer);
    }

    @NonNull
    @Override
    public BasePresidentCardWidget createWidget(@NonNull Context context, @Nullable IObserver observer) {
        // Each call yields a new widget instance.
        return new TextWidget147(context, observer);
    }

    @Override
    public int getCardType() {
        return LaunchStageConstants.STAGE_INIT;
    }
}
