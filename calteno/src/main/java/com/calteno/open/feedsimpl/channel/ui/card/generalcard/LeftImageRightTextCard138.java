/*
 * Shows a FeedItem through a LeftImageRightTextWidget138 child and forwards bind, unbind and
 * read-status updates to it. Padding and the widget are created in onCreate rather than in the
 * constructor, so onCreate has to run before bind, unbind or updateReadStatus, all of which
 * dereference mWidget.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;

/**
 * 图在左
 */
public class LeftImageRightTextCard138
        extends AbsCommonCard {

    /**
     * Assigned in onCreate, not in the constructor.
     */
    @NonNull
    private LeftImageRightTextWidget138 mWidget;

    public LeftImageRightTextCard138(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);

    }

    @Override
    public int getCardType() {
        return CardType.LEFT_IMAGE_RIGHT_TEXT_CARD_138;
    }

    @Override
    public void onCreate(Context context) {
        // Uses v_feed_padding2 at the top and bottom, where the 121 card uses v_feed_padding1.
        setParentLayoutPadding(
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2),
                ResHelper.getDimenAsInt(DimenResIds.v_feed_padding2),
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2),
                ResHelper.getDimenAsInt(DimenResIds.v_feed_padding2)
        );

        mWidget = new LeftImageRightTextWidget138(context, this);
        addChildView(mWidget);
    }

    @Override
    public void bind(int position, final FeedItemWrapper cardData) {
        super.bind(position, cardData);
        mWidget.bind((FeedItem) cardData);
    }

    @Override
    public void unbind() {
        super.unbind();
        // The widget is unbound after the superclass unbind has run.
        mWidget.unbind();
    }

    @Override
    public void updateReadStatus() {
        super.updateReadStatus();
        // Other data types leave the widget's read state as it is.
        if (mAbstractCardData instanceof FeedItem) {
            mWidget.updateReadStatus((FeedItem) mAbstractCardData);
        }
    }

}
