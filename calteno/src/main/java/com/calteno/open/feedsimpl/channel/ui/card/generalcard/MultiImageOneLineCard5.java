/*
 * Makes a multi-image card whose image widget is ThreeImageWidgetOneLine, with feed padding on all
 * sides. It also takes part in the 24-hour timeline as an ITimelineAdaptedCard.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;

import com.calteno.open.feedsimpl.channel.hours24.ITimelineAdaptedCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.ResHelper;

/**
 * 1行3图的卡片
 *
 */
public class MultiImageOneLineCard5 extends BaseMultiImageCard implements ITimelineAdaptedCard {

    public MultiImageOneLineCard5(Context context, IObserver observer) {
        super(context, observer);
        int h_margin = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        // The starting vertical padding comes from h_feed_padding1; setTopMarginVisible later
        // replaces it with v_feed_padding1 values.
        int v_margin = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1);
        setParentLayoutPadding(h_margin, v_margin, h_margin, v_margin);
    }

    @Override
    public BaseThreeImageWidget createThreeImageWidget(Context context, IObserver observer) {
        // The base multi-image card calls this factory to get its image widget.
        return new ThreeImageWidgetOneLine(context, observer);
    }

    @Override
    public int getCardType() {
        return CardType.MULTI_IMAGE_ONE_LINE_5;
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        super.setTopMarginVisible(visible);
        final int h_margin = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        final int v_margin = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
        // With visible false the top padding is 0, while the bottom keeps v_margin.
        setParentLayoutPadding(h_margin, visible ? v_margin : 0, h_margin, v_margin);
    }

    @Override
    public boolean shouldAddHeaderCard() {
        // Always asks the timeline to add a header card before this one.
        return true;
    }
}
