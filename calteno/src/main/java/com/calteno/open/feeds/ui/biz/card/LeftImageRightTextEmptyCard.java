/*
 * Empty placeholder card for the left-image, right-text style: it inflates a fixed layout into
 * itself and turns off clicks. Validity depends only on a non-null wrapper whose index equals the
 * matching empty type from the model entry's card type definitions; the wrapper's class is not
 * checked.
 */
package com.calteno.open.feeds.ui.biz.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.LayoutIds;

@SuppressLint("ViewConstructor")
public class LeftImageRightTextEmptyCard extends AbstractCard implements IThemeObserver {

    public LeftImageRightTextEmptyCard(Context context, IObserver observer) {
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
        return FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().emptyTypeLeftImageRightText();
    }

    @Override
    public void onCreate(Context context) {
        // The card is the inflate root, so the placeholder views become its direct children.
        FrameLayout.inflate(context, LayoutIds.layout_feeds_left_image_right_text_empty_card, this);
        setCardClickable(false); //当空卡片被点击时不做任何处理
    }
}
