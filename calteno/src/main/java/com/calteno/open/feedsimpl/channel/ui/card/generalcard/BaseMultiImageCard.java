/*
 * An abstract feed card that shows a multi-image item through a widget built by the subclass's
 * createThreeImageWidget. onCreate builds that widget and adds it, and bind checks the data before
 * filling the title, three image slots and the picture count. The interactive-region, unbind and
 * theme methods pass the call on to the widget. Some of them use the widget without a null check,
 * so onCreate must run before them.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.view.ViewGroup;

import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;

/**
 * 三图基类
 */
public abstract class BaseMultiImageCard 
        extends AbsCommonCard {

    /**
     * Null until onCreate; set once and reused on every bind.
     */
    private BaseThreeImageWidget mThreeImageWidget;

    public BaseMultiImageCard(Context context, IObserver observer) {
        super(context, observer);
        // The same padding goes on all four sides at first; setTopMarginVisible may later set the
        // top to zero.
        int padding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        setParentLayoutPadding(padding, padding, padding, padding);
    }

    @Override
    public void bind(int position, FeedItemWrapper data) {
        super.bind(position, data);

        // Invalid data, or a widget not yet created by onCreate, does not fall through silently;
        // it throws below.
        if (mThreeImageWidget != null && checkValid(data)) {
            FeedItem article = (FeedItem) data;
            mThreeImageWidget.setTitle(article, article.isRead());
            mThreeImageWidget.setData(data);

            int thumbnailCount = article.getThumbnailCount();
            List<Thumbnail> thumbnails = article.getThumbnails();
            // Three or more thumbnails fill the slots with the first three. With one or two, the
            // first URL is repeated, for example two thumbnails give three copies of thumbnail 0.
            // With zero, setImageUrl is not called at all.
            if (thumbnailCount > 2) {
                mThreeImageWidget.setImageUrl(thumbnails.get(0).getUrl(), thumbnails.get(1).getUrl(), thumbnails.get(2).getUrl());
            } else if (thumbnailCount > 0) {
                mThreeImageWidget.setImageUrl(thumbnails.get(0).getUrl(), thumbnails.get(0).getUrl(), thumbnails.get(0).getUrl());
            }

            mThreeImageWidget.dealWithPictureNumView(article);
        } else {
            throw new RuntimeException("Invalid card data or image widget is null. DataType:" + data.getIndex() + " CardType:" + getCardType());
        }
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        // True only for a non-null FeedItem whose getIndex equals getCardType, which is
        // MULTI_IMAGE unless a subclass overrides it.
        return !(data == null || !(data instanceof FeedItem) || getCardType() != data.getIndex());
    }

    @Override
    public int getCardType() {
        return CardType.MULTI_IMAGE;
    }

    @Override
    public void hideInteractiveRegion() {
        super.hideInteractiveRegion();
        mThreeImageWidget.hideInteractiveRegion();
    }

    public abstract BaseThreeImageWidget createThreeImageWidget(Context context, IObserver observer);

    @Override
    public void onCreate(Context context) {
        // mObserver comes from the superclass constructor, so it is already set when onCreate
        // runs.
        mThreeImageWidget = createThreeImageWidget(context, mObserver);
        // Full width with wrap-content height, so the card's height follows the widget.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addChildView(mThreeImageWidget, layoutParams);

        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        if (mThreeImageWidget != null) {
            mThreeImageWidget.onThemeChanged();
        }
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        super.setTopMarginVisible(visible);
        int padding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        // When the top margin is hidden, only the top padding drops to zero and the other three
        // sides keep the dimension value.
        setParentLayoutPadding(padding, visible ? padding : 0, padding, padding);
    }

    @Override
    public void showInteractiveRegion() {
        super.showInteractiveRegion();
        mThreeImageWidget.showInteractiveRegion();
    }

    @Override
    public void unbind() {
        super.unbind();
        // unbind clears the widget, so a later bind with zero thumbnails shows no images left over
        // from the previous item.
        mThreeImageWidget.clear();
    }

    @Override
    public void updateReadStatus() {
        super.updateReadStatus();

        if (mThreeImageWidget != null) {
            // Reads the data stored by super.bind, so it reflects the last bound item; for
            // non-FeedItem data it does nothing.
            if (mAbstractCardData instanceof FeedItem) {
                FeedItem article = (FeedItem) mAbstractCardData;
                mThreeImageWidget.setTitle(article, article.isRead());
            }
        }
    }
}
