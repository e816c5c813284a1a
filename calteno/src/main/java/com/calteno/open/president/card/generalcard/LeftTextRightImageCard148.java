/*
 * Card type that pairs the shared president card base with a left-text, right-image body:
 * createWidget returns a LeftTextRightImageWidget148 for the given context and observer, and
 * getCardType reports LaunchStageConstants.STAGE_LOAD as its type value.
 */
package com.calteno.open.president.card.generalcard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.president.card.BasePresidentCard;
import com.calteno.open.president.card.BasePresidentCardWidget;

import unnamed.LaunchStageConstants;

public class LeftTextRightImageCard148 extends BasePresidentCard {

    public LeftTextRightImageCard148(@NonNull Context context, IObserver observer) {
        super(context, observer);
    }

    @NonNull
    @Override
    public BasePresidentCardWidget createWidget(@NonNull Context context, @Nullable IObserver observer) {
        // Each call builds a new widget; nothing is cached here.
        return new LeftTextRightImageWidget148(context, observer);
    }

    @Override
    public int getCardType() {
        return LaunchStageConstants.STAGE_LOAD;
    }
}
