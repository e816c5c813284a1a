/*
 * Empty placeholder card whose content comes from a layout resource inflated straight into the
 * card. Unlike the other empty cards shown, it leaves clickability unchanged and does not register
 * with the theme manager. A wrapper is valid when non-null and its index equals the LTR empty
 * type.
 */
package com.calteno.open.feeds.ui.biz.card;

import android.content.Context;
import android.widget.FrameLayout;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.LayoutIds;

public class EmptyCardLTR extends AbstractCard implements IThemeObserver {

    private static final String TAG = "EmptyCardLTR";

    public EmptyCardLTR(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public boolean checkValid(FeedItemWrapper itemWrapper) {
        if (itemWrapper == null
                || getCardType() != itemWrapper.getIndex()) {
            return false;
        }

        return true;
    }

    @Override
    public int getCardType() {
        return FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().emptyTypeLTR();
    }

    @Override
    public void onCreate(Context context) {
        // Passing this card as the root attaches the inflated views directly to the card.
        FrameLayout.inflate(getContext(), LayoutIds.layout_feeds_card_empty, this);
    }
}
