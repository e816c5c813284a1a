/*
 * Shows one image whose height is set from the thumbnail's aspect ratio across the full content
 * width. onCreate adds a bare ImageView and sets padding and a line divider. On each bind the card
 * measures the height, resizes the view and loads the thumbnail URL.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ArticleItem2;
import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ImageLoaderUtils;
import unnamed.ResHelper;
import unnamed.SystemInfoHolder;

/**
 * 图片卡，单张图片按缩略图宽高比显示
 *
 */
@SuppressLint("ViewConstructor")
public class STImage10Card extends AbsCommonCard {

    private ImageView                   mImageView;

    public STImage10Card(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void onCreate(Context context) {
        mImageView = new ImageView(getContext());
        // The view's layout params are read and changed in bind, so it must be added here first.
        addChildView(mImageView);

        int h_feed_padding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        setParentLayoutPadding(h_feed_padding, h_feed_padding, h_feed_padding, h_feed_padding);

        // Draws a LINE_BASE divider at the bottom of the card.
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
    }

    @Override
    public void bind(int position, FeedItemWrapper cardData) {
        super.bind(position, cardData);
        FeedItem item = (FeedItem) cardData;
        ArticleItem2 articleItem = item.getContent();
        Thumbnail thumbnail = articleItem.getDefaultThumbnail();
        // Falls back to an empty Thumbnail so the width, height and URL reads below do not throw
        // on null.
        if (thumbnail == null) {
            thumbnail = new Thumbnail();
        }

        int h_feed_padding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        // Content width is the screen width minus the left and right padding, each
        // h_feed_padding2.
        int contentWidth = SystemInfoHolder.systemInfo.getScreenWidth(getContext()) - h_feed_padding * 2;

        // Example: a content width of 1000 with a 640x360 thumbnail gives 1000 * 360 / 640 = 562
        // after integer division.
        int height = getImageHeight(contentWidth, thumbnail.width, thumbnail.height);
        mImageView.getLayoutParams().height = height;
        mImageView.requestLayout();

        ImageLoaderUtils.loadImage(mImageView, thumbnail.getUrl());
    }

    private int getImageHeight(int contentWidth, int width, int height) {
        if (width == 0) {
            // A zero width would make the division throw, so the image height becomes 0 instead.
            return 0;
        }
        return contentWidth * height / width;
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        return data instanceof FeedItem;
    }

    @Override
    public int getCardType() {
        return CardType.ST_IMAGE_10;
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        int h_feed_padding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        // The top padding matches the horizontal padding when visible and is 0 otherwise; the
        // bottom padding stays fixed.
        int v_feed_padding = visible ? h_feed_padding : 0;
        setParentLayoutPadding(h_feed_padding, v_feed_padding, h_feed_padding, h_feed_padding);
    }

    @Override
    public void unbind() {
    }

}
