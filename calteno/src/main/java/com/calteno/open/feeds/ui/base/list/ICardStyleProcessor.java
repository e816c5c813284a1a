/*
 * Decides a card's dividers, top margin and module or neighbour styling from its item and the
 * items next to it. BaseFeedsAdapter.getView calls these methods after saving each item and passes
 * null as the previous item for the first row.
 */
package com.calteno.open.feeds.ui.base.list;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.AbstractCard;

import unnamed.FeedItemWrapper;

public interface ICardStyleProcessor {
    /**
     * The result is applied directly to the card's top divider visibility.
     */
    boolean shouldShowTopDivider(AbstractCard card, FeedItemWrapper feedItemWrapper, FeedItemWrapper preFeedItemWrapper);

    boolean shouldShowBottomDivider(AbstractCard card, FeedItemWrapper feedItemWrapper, FeedItemWrapper nextFeedItemWrapper);

    void processDividerWithSubscribeCard(AbstractCard card, FeedItemWrapper nextFeedItemWrapper);

    void processCardTopMargin(AbstractCard card, FeedItemWrapper feedItemWrapper, @Nullable FeedItemWrapper preFeedItemWrapper);

    void processModuleHeadCardStyle(int cardIndex, AbstractCard card, FeedItemWrapper nextFeedItemWrapper);

    void processModuleFootCardStyle(FeedItemWrapper preFeedItemWrapper, int cardIndex, AbstractCard card);

    void processNearbyCardStyle(@Nullable FeedItemWrapper preFeedItemWrapper, AbstractCard card, @Nullable FeedItemWrapper nextFeedItemWrapper);
}
