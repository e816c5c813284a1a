/*
 * BaseFeedsAdapter calls doBeforeBind before card.bind and onBind after styling, passing the next
 * item, which may be null.
 */
package com.calteno.open.feeds.ui.base.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.AbstractCard;

import unnamed.FeedItemWrapper;

public interface ICardBindingPostHandler {
    void doBeforeBind(@NonNull AbstractCard card, @NonNull FeedItemWrapper controller);
    void onBind(@NonNull AbstractCard card, @NonNull FeedItemWrapper controller, @Nullable FeedItemWrapper nextController);
}
