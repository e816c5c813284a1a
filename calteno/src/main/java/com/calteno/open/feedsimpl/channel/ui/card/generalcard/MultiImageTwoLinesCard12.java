/*
 * Makes a multi-image card whose image widget is ThreeImageWidgetTwoLine, with horizontal and
 * vertical feed padding set in the constructor.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;

import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.ResHelper;

/**
 * 2行文字标题的图片卡，卡片模式 12
 *
 */
public class MultiImageTwoLinesCard12 extends BaseMultiImageCard {

    public MultiImageTwoLinesCard12(Context context, IObserver observer) {
        super(context, observer);
        // Sets the same padding that setTopMarginVisible(true) would set: h_feed_padding2 on the
        // sides and v_feed_padding1 on the top and bottom.
        setParentLayoutPadding(
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2),
                ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1),
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2),
                ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1)
        );
    }

    @Override
    public BaseThreeImageWidget createThreeImageWidget(Context context, IObserver observer) {
        // The base multi-image card calls this factory to get its image widget.
        return new ThreeImageWidgetTwoLine(context, observer);
    }

    @Override
    public int getCardType() {
        return CardType.MULTI_IMAGE_TWO_LINES_12;
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        super.setTopMarginVisible(visible);
        final int h_margin = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        final int v_margin = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
        // Only the top padding depends on visible; it drops to 0 when visible is false.
        setParentLayoutPadding(h_margin, visible ? v_margin : 0, h_margin, v_margin);
    }
}
