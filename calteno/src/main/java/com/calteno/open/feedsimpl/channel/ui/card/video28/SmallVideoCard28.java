/*
 * Feed card that shows one small video item. onCreate builds a SmallVideoWidget, and bind hands
 * that widget the item's ArticleItem2 content and installs a click listener. A click is passed to
 * the observer as event 22, with the item, card and position packed in a pooled bundle.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video28;

import android.content.Context;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ArticleItem2;
import unnamed.CardType;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.RecyclableBundle;

public class SmallVideoCard28 extends AbstractCard {
    private SmallVideoWidget mWidget;

    public SmallVideoCard28(Context context, IObserver observer) {
        super(context, observer);
    }

    private void onClick(int pos, FeedItemWrapper<ArticleItem2> wrapper) {
        RecyclableBundle data = RecyclableBundle.obtain();
        data.put(EventKeys.KEY_ITEM, wrapper);
        data.put(EventKeys.KEY_EXTRA, null);
        data.put(EventKeys.KEY_CARD, this);
        data.put(EventKeys.KEY_POSITION, pos);
        // The bundle is recycled as soon as handleEvent returns.
        mObserver.handleEvent(22, data, null);
        data.recycle();
    }

    @Override
    public void bind(int pos, FeedItemWrapper data) {
        super.bind(pos, data);
        // Assumes the wrapper is a FeedItem whose content is an ArticleItem2; checkValid
        // guarantees only the FeedItem part, and other content types fail this cast.
        mWidget.bind((ArticleItem2) ((FeedItem) data).getContent());
        setOnClickListener(v -> {
            onClick(pos, data);
        });
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        if (data instanceof FeedItem) {
            // Accepts only FeedItem wrappers whose index equals this card's type.
            return getCardType() == data.getIndex();
        } else {
            return false;
        }
    }

    @Override
    public int getCardType() {
        return CardType.SMALL_VIDEO_28;
    }

    @Override
    public void onCreate(Context context) {
        mWidget = new SmallVideoWidget(context);
        // -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height.
        addView(mWidget, -1, -2);
    }
}
