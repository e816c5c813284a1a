package com.calteno.open.feeds.ui.biz.header;

import android.view.View;

import androidx.annotation.Nullable;

import unnamed.FeedItemWrapper;

/**
 * common header card interface.
 */
public interface IHeaderCard {

    /**
     * bind the card to an item.
     */
    void bind(@Nullable FeedItemWrapper item);

    /**
     * unbind the card.
     */
    void unbind();

    /**
     * card container view.
     */
    View getCardView();

    /**
     * card container height.
     */
    int getCardHeight();

    /**
     * card container visibility.
     */
    int getCardVisibility();

    /**
     * remove the card paddings.
     */
    void removePaddings();
}
