/*
 * Footer card that closes a module: onCreate sets a zero top divider and a base bottom line, and
 * each bind chooses the bottom divider style from the footer item's aggregated style. Group cards
 * get a double line, other cards a base line. Only FooterCardItem data matching the footer type is
 * accepted.
 */
package com.calteno.open.feeds.ui.biz.card;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.FooterCardItem;

@SuppressLint("ViewConstructor")
public class ModuleFootCard extends AbstractCard {

    public ModuleFootCard(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int position, FeedItemWrapper data) {
        // Data that fails checkValid makes bind throw instead of showing a card of the wrong type.
        if (!checkValid(data)) {
            throw new RuntimeException("Invalid card data. DataType:" + data.getIndex() + " CardType:" + getCardType());
        }

        super.bind(position, data);

        //Group卡片的底部使用双线分割线
        final FooterCardItem footerItem = (FooterCardItem) data;
        // With no content the bottom divider style is left as set by onCreate or the previous
        // bind.
        if (footerItem.getContent() == null) {
            return;
        }

        // The group card detector decides from the aggregated style whether the footer closes a
        // group.
        final boolean isModuleOrGroupCard = FeedsModelEntryImpl.peekInstance().getGroupCardDetector().isGroupCard(footerItem.getAggregatedStyle());
        if (isModuleOrGroupCard) {
            setBottomDividerStyle(CardDivider.Style.DOUBLE_LINE);
        } else {
            setBottomDividerStyle(CardDivider.Style.LINE_BASE);
        }
    }

    @Override
    public boolean checkValid(FeedItemWrapper itemWrapper) {
        if (itemWrapper == null
                || !(itemWrapper instanceof FooterCardItem)
                || itemWrapper.getIndex() != getCardType()) {
            return false;
        }

        return true;
    }

    @Override
    public int getCardType() {
        return FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().footerType();
    }

    @Override
    public void onCreate(Context context) {
        // Default dividers until the first bind, which may switch the bottom line to a double
        // line.
        setTopDividerStyle(CardDivider.Style.LINE_ZERO);
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
    }
}
