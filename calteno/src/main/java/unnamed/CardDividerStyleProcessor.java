/*
 * Applies a divider and spacing policy to feed cards: a top divider above every card, never a
 * bottom divider, and no change to margins or to subscribe, module head, module foot or
 * neighbouring-card styling.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.list.ICardStyleProcessor;

/**
 * 分割线
 */
public class CardDividerStyleProcessor implements ICardStyleProcessor {

    /**
     * Ignores the card and both items, so each card gets a top divider.
     */
    @Override
    public boolean shouldShowTopDivider(AbstractCard card, FeedItemWrapper feedItemWrapper, FeedItemWrapper prevItem) {
        return true;
    }

    /**
     * With no bottom divider, the line between two cards comes only from the lower card's top
     * divider.
     */
    @Override
    public boolean shouldShowBottomDivider(AbstractCard card, FeedItemWrapper feedItemWrapper, FeedItemWrapper nextItem) {
        return false;
    }

    @Override
    public void processCardTopMargin(AbstractCard card, FeedItemWrapper feedItemWrapper, @Nullable FeedItemWrapper prevItem) {
    }

    @Override
    public void processDividerWithSubscribeCard(AbstractCard card,FeedItemWrapper feedItemWrapper) {
    }

    @Override
    public void processModuleHeadCardStyle(int position, AbstractCard card, FeedItemWrapper feedItemWrapper) {
    }

    @Override
    public void processModuleFootCardStyle(FeedItemWrapper feedItemWrapper,int position,AbstractCard card) {
    }

    @Override
    public void processNearbyCardStyle(@Nullable FeedItemWrapper prevItem, AbstractCard currentCard, @Nullable FeedItemWrapper nextItem) {
    }

}
