/*
 * Horizontal slide card of short videos. The constructor fixes the card type to
 * SMALL_VIDEO_SLIDE_29, and createSlideItemWidget supplies a SmallVideoSlideSubItemWidget29 for
 * each item.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video29;

import android.content.Context;

import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STBaseSlideCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;

/**
 * 时长短视频-左右滑动卡片
 */
public class SmallVideoSlideCard29 extends STBaseSlideCard {
    public SmallVideoSlideCard29(Context context, IObserver observer) {
        super(context, observer);
        setCardType(CardType.SMALL_VIDEO_SLIDE_29);
    }

    @Override
    public ISlideItemWidget createSlideItemWidget(Context context, int count, IObserver observer) {
        return new SmallVideoSlideSubItemWidget29(context);
    }
}
