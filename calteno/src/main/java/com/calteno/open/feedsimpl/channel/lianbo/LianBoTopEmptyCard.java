/*
 * Placeholder card for the channel top that shows a fixed layout and ignores clicks.
 */
package com.calteno.open.feedsimpl.channel.lianbo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.CardType;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes7;

/**
 * 连播顶部的空卡片
 */
@SuppressLint("ViewConstructor")
public class LianBoTopEmptyCard extends AbstractCard implements IThemeObserver {

    public LianBoTopEmptyCard(final Context context, final IObserver observer) {
        super(context, observer);
    }

    @Override
    public boolean checkValid(final FeedItemWrapper data) {
        // Accepts data only when it is non-null and its getIndex equals this card's type constant.
        return data != null && getCardType() == data.getIndex();
    }

    @Override
    public int getCardType() {
        return CardType.LIANBO_TOP_EMPTY;
    }

    @Override
    public void onCreate(final Context context) {
        // Passing this as the root attaches the inflated views directly to the card, with no extra
        // wrapper returned.
        FrameLayout.inflate(context, LayoutRes7.layout_feeds_lianbo_top_empty_card, this);
        // 此卡片不需要点击
        setCardClickable(false);
    }
}
