/*
 * A footer card with no content of its own that only sets its dividers. The top divider is fixed
 * to LINE_ZERO at creation. Each bind picks a wide block bottom divider for group cards and a base
 * line otherwise.
 */
package com.calteno.open.feedsimpl.channel.ui.card.footer;

import android.content.Context;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.FooterCardItem;

/**
 * 底部卡片
 *
 */
public class CModuleFootCard extends AbstractCard {
    public CModuleFootCard(final Context context, final IObserver obs) {
        super(context, obs);
    }

    @Override
    public void bind(final int position, final FeedItemWrapper data) {
        if (!checkValid(data)) {
            throw new RuntimeException("Invalid card data. DataType:" + data.getIndex() + " CardType:" + getCardType());
        }

        super.bind(position, data);
        final FeedItemWrapper footCardItem = (FooterCardItem) data;
        // With no content, the bottom divider keeps whatever style was set earlier.
        if (footCardItem.getContent() == null) {
            return;
        }
        if (FeedsModelEntryImpl.peekInstance().getGroupCardDetector().isGroupCard(footCardItem.getAggregatedStyle())) {
            setBottomDividerStyle(CardDivider.Style.BLOCK_WIDE);
        } else {
            setBottomDividerStyle(CardDivider.Style.LINE_BASE);
        }
    }

    @Override
    public boolean checkValid(final FeedItemWrapper data) {
        // Accepts only a non-null FooterCardItem whose index equals the footer card type; bind
        // throws on anything else.
        return !(data == null || !(data instanceof FooterCardItem) || data.getIndex() != getCardType());
    }

    @Override
    public int getCardType() {
        return FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().footerType();
    }

    @Override
    public void onCreate(final Context context) {
        setTopDividerStyle(CardDivider.Style.LINE_ZERO);
    }
}
