/*
 * Describes the full-width carousel card through createCarouselCardInfo. It pairs the card type
 * with the inverse of the cover aspect ratio read from a string resource.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.IndexedWeight;
import unnamed.ResHelper;
import unnamed.StringResources8;

public class FullWidthCarouselCard38 extends BaseCarouselCard {
    private static transient /* synthetic */ IpChange $ipChange;

    public FullWidthCarouselCard38(Context context, IObserver eventObserver) {
        super(context, eventObserver);
    }

    @Override
    public IndexedWeight createCarouselCardInfo(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44154")) {
            return (IndexedWeight) ipChange.ipc$dispatch("44154", new Object[]{this, context});
        }
        // With 1.7777778, the fallback passed here, the value is 1 / 1.7777778 = 0.5625, so a
        // wider cover gives a smaller value.
        return new IndexedWeight(CardType.FULL_WIDTH_CAROUSEL, 1.0f / ResHelper.getAspectRatio(StringResources8.feed_cover_topnews_aspect_ratio, 1.7777778f));
    }
}
