/*
 * Provides a carousel card with a horizontal feed padding, a line-style bottom divider, and an
 * image ratio that comes from a string resource.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.IndexedWeight;
import unnamed.ResHelper;
import unnamed.StringResources8;

public class BeltCarouselCard72 extends BaseCarouselCard {
    private static transient IpChange $ipChange;

    public BeltCarouselCard72(Context context, IObserver observer) {
        super(context, observer);
        // Sets the horizontal image margin from a dimension resource instead of leaving it at the
        // base default.
        setImageMarginX(ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2));
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
    }

    @Override
    public IndexedWeight createCarouselCardInfo(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43989")) {
            return (IndexedWeight) ipChange.ipc$dispatch("43989", new Object[]{this, context});
        }
        // The weight is the height-to-width ratio, 1 divided by the aspect ratio; with 16/9 it is
        // 9/16 = 0.5625.
        return new IndexedWeight(CardType.N, 1.0f / ResHelper.getAspectRatio(StringResources8.feed_cover_topnews_aspect_ratio, 16.0f / 9));
    }
}
