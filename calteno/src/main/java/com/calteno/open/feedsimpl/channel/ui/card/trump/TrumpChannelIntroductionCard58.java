/*
 * A feed card that hosts the channel introduction widget. onCreate builds the widget and turns its
 * follow clicks into an observer event carrying the item and this card. bind validates the wrapper
 * before forwarding it, which requires onCreate to have run first. unbind releases the widget and
 * the item. Tab exit is passed through to the widget.
 */
package com.calteno.open.feedsimpl.channel.ui.card.trump;

import android.content.Context;
import android.view.ViewGroup;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.RecyclableBundle;

/**
 * 频道中，频道介绍的 Card 封装
 */
public class TrumpChannelIntroductionCard58 extends AbsCommonCard implements IExitTabEventSubscriberWidget {
    /**
     * Null until onCreate builds it.
     */
    private TrumpChannelIntroductionWidget58 mTrumpChannelIntroductionWidget58;
    /**
     * Set by bind and cleared by unbind. The follow listener sends whatever it holds at click
     * time.
     */
    private FeedItem mArticle;

    public TrumpChannelIntroductionCard58(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public int getCardType() {
        return CardType.TRUMP_CHANNEL_INTRODUCTION_58;
    }

    @Override
    public void bind(int position, FeedItemWrapper itemWrapper) {
        // Invalid data throws instead of rendering, with the wrapper's index and the expected card
        // type in the message.
        if (!checkValid(itemWrapper)) {
            throw new RuntimeException("Invalid card data or stock widget is null. DataType:" + itemWrapper.getIndex() + " CardType:" + getCardType());
        }
        super.bind(position, itemWrapper);

        // The cast cannot fail here because checkValid has already confirmed it is a FeedItem.
        mArticle = (FeedItem) itemWrapper;
        mTrumpChannelIntroductionWidget58.bind(mArticle);
    }

    @Override
    public void onCreate(Context context) {
        mTrumpChannelIntroductionWidget58 = new TrumpChannelIntroductionWidget58(context, mObserver);
        mTrumpChannelIntroductionWidget58.setOnWidgetClickListener(new TrumpChannelIntroductionWidget58.OnWidgetClickListener() {
            @Override
            public void onFollowClick(boolean isFollow) {
                // The bundle carries the item and this card to the observer under event code 1314.
                // recycle is called right after handleEvent returns, so the bundle is only used
                // for the duration of that call.
                RecyclableBundle recyclablePayload = RecyclableBundle.obtain();
                recyclablePayload.put(EventKeys.ITEM, mArticle);
                recyclablePayload.put(EventKeys.CARD, TrumpChannelIntroductionCard58.this);
                mObserver.handleEvent(1314,
                        recyclablePayload, null);
                recyclablePayload.recycle();
            }
        });
        addChildView(mTrumpChannelIntroductionWidget58, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBottomDividerStyle(CardDivider.Style.BLOCK_WIDE);
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        // Data is valid only when it is a FeedItem whose index equals this card's type.
        return (data instanceof FeedItem) && data.getIndex() == getCardType();
    }

    @Override
    public void unbind() {
        super.unbind();
        mTrumpChannelIntroductionWidget58.unbind();
        mArticle = null;
    }

    @Override
    public void onTabExit() {
        // Guarded because a tab exit can arrive before onCreate has built the widget.
        if (mTrumpChannelIntroductionWidget58 != null) {
            mTrumpChannelIntroductionWidget58.onTabExit();
        }
    }
}
