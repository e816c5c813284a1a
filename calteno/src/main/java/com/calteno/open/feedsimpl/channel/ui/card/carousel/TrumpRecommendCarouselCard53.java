/*
 * A carousel card whose card info is card type D paired with an aspect ratio read from the 1:1
 * ratio resource, with 1.0F passed alongside it.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.IndexedWeight;
import unnamed.StringResources8;
import unnamed.ResHelper;
import unnamed.CardType;

public class TrumpRecommendCarouselCard53 extends BaseCarouselCard {
    private static transient IpChange $ipChange;

    public TrumpRecommendCarouselCard53(Context context, IObserver viewEvent) {
        super(context, viewEvent);
    }

    @Override
    public IndexedWeight createCarouselCardInfo(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44231")) {
            return (IndexedWeight) ipChange.ipc$dispatch("44231", new Object[]{this, context});
        }
        // A new IndexedWeight is built on every call, and no instance is cached between calls.
        return new IndexedWeight(
                CardType.D, ResHelper.getAspectRatio(StringResources8.aspect_ratio_1_1, 1.0F));
    }
}
