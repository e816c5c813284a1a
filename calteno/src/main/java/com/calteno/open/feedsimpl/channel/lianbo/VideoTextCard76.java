/*
 * A card shell for CardType.VIDEO_TEXT items. onCreate builds one VideoTextWidget76 and adds it at
 * full width, vertically centred; bind, unbind and updateReadStatus then forward to that widget.
 * Binding only accepts FeedItem data whose index equals the card type.
 */
package com.calteno.open.feedsimpl.channel.lianbo;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;

/**
 * @description 视频标题卡片控制中心
 */
public class VideoTextCard76 extends AbsCommonCard {

    private VideoTextWidget76 mWidget;

    public VideoTextCard76(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int position, FeedItemWrapper itemWrapper) {
        super.bind(position, itemWrapper);
        // The RuntimeException is also thrown when onCreate has not run yet, because mWidget is
        // then null.
        if (mWidget != null && checkValid(itemWrapper)) {
            FeedItem feedItem = (FeedItem) itemWrapper;
            mWidget.bind(feedItem);
            return;
        }
        throw new RuntimeException("Invalid card data or widget is null." +
                " DataType:" + itemWrapper.getIndex() + " CardType:" + getCardType());
    }

    @Override
    public boolean checkValid(FeedItemWrapper itemWrapper) {
        // The instanceof test already rejects null, and the index must equal the card type
        // exactly.
        return itemWrapper != null
                && itemWrapper instanceof FeedItem
                && itemWrapper.getIndex() == getCardType();
    }

    @Override
    public int getCardType() {
        return CardType.VIDEO_TEXT;
    }

    @Override
    public void onCreate(Context context) {
        mWidget = new VideoTextWidget76(context, mObserver);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.CENTER_VERTICAL;
        addChildView(mWidget, params);
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        super.setTopMarginVisible(visible);
        // Top padding applies only when the margin is visible, while the bottom always uses
        // padding1. For example, visible=false gives (h, 0, h, v).
        int horizontalPadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        final int verticalPadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1);
        setParentLayoutPadding(horizontalPadding, visible ? verticalPadding : 0, horizontalPadding, verticalPadding);
    }

    @Override
    public void unbind() {
        super.unbind();
        mWidget.unbind();
    }

    @Override
    public void updateReadStatus() {
        super.updateReadStatus();
        if (mWidget != null && mAbstractCardData instanceof FeedItem) {
            mWidget.updateReadStatus((FeedItem) mAbstractCardData);
        }
    }

}
