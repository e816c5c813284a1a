/*
 * Placeholder card that shows a fixed image across the full card width, with side padding, and
 * ignores clicks. A wrapper is valid when it is non-null and its index matches the empty type from
 * the model entry's card type definitions, whatever its class. The card registers itself with the
 * theme manager when constructed.
 */
package com.calteno.open.feeds.ui.biz.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.DrawableResources3;
import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.ResHelper;
import unnamed.ThemeManager;

@SuppressLint("ViewConstructor")
public class EmptyCard extends AbstractCard implements IThemeObserver {

    public EmptyCard(Context context, IObserver observer) {
        super(context, observer);
        ThemeManager.INSTANCE.registerObserver(this);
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
        return FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().emptyType();
    }

    @Override
    public void onCreate(Context context) {
        ImageView imgView = new ImageView(context);
        imgView.setImageResource(DrawableResources3.empty_card_place_holder);

        int width = LayoutParams.MATCH_PARENT;
        // 110dp is converted to pixels so the placeholder keeps the same physical height on
        // screens of any density.
        int height = ResHelper.dpToPxInt(110.0F);
        addView(imgView, width, height);

        int paddingSize = ResHelper.dpToPxInt(18.0F); //左右边距是18dp
        setPadding(paddingSize, 0, paddingSize, 0);
        setCardClickable(false); //当空卡片被点击时不做任何处理
    }
}
