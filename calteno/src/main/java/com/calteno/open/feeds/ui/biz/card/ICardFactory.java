package com.calteno.open.feeds.ui.biz.card;

import android.content.Context;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;

/**
 * Builds a card for a given card type, passing along the context and event observer the card
 * needs.
 */
public interface ICardFactory {
    AbstractCard create(int cardType, Context context, IObserver observer);
}
