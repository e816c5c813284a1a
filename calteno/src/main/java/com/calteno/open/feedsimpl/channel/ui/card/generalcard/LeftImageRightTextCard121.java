/*
 * Shows a FeedItem through a single LeftImageRightTextWidget121 child and forwards binding and
 * read-status updates to it. Padding and the widget are set up in the constructor, so both exist
 * before onCreate runs, and onCreate only picks the divider style.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feedsimpl.channel.hours24.ITimelineAdaptedCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;

/**
 * 图在左
 */
public class LeftImageRightTextCard121
        extends AbsCommonCard
        implements ITimelineAdaptedCard {

    @NonNull
    private LeftImageRightTextWidget121 mWidget;

    public LeftImageRightTextCard121(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);

        // Uses h_feed_padding2 on both sides and v_feed_padding1 top and bottom. Nothing in this
        // class changes these values afterwards.
        setParentLayoutPadding(
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2),
                ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1),
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2),
                ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1)
        );

        mWidget = new LeftImageRightTextWidget121(context, this);
        addChildView(mWidget);
    }

    @Override
    public int getCardType() {
        return CardType.LEFT_IMAGE_RIGHT_TEXT_CARD_121;
    }

    @Override
    public void onCreate(Context context) {
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
    }

    @Override
    public void bind(int position, FeedItemWrapper cardData) {
        super.bind(position, cardData);
        // The data must be a FeedItem or this cast throws. All of the rendering is left to the
        // widget.
        mWidget.bind((FeedItem) cardData);
    }

    @Override
    public void updateReadStatus() {
        super.updateReadStatus();
        // Only FeedItem data is passed to the widget. Any other type is skipped.
        if (mAbstractCardData instanceof FeedItem) {
            mWidget.updateReadStatus((FeedItem) mAbstractCardData);
        }
    }

}
