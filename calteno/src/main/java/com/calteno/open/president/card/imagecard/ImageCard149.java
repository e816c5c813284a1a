/*
 * Card type that builds an image-only body: createWidget returns an ImageWidget149 for the given
 * context and observer, and getCardType reports LaunchStageConstants.STAGE_RENDER as its type
 * value.
 */
package com.calteno.open.president.card.imagecard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.president.card.BasePresidentCard;
import com.calteno.open.president.card.BasePresidentCardWidget;

import unnamed.LaunchStageConstants;

public class ImageCard149 extends BasePresidentCard {

    public ImageCard149(@NonNull Context context, IObserver observer) {
        super(context, observer);
    }

    @NonNull
    @Override
    public BasePresidentCardWidget createWidget(@NonNull Context context, @Nullable IObserver observer) {
        // Each call yields a new widget instance.
        return new ImageWidget149(context, observer);
    }

    @Override
    public int getCardType() {
        return LaunchStageConstants.STAGE_RENDER;
    }
}
