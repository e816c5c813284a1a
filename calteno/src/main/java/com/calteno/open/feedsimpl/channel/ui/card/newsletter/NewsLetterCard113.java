/*
 * Feed card that wraps a single NewsLetterWidget113 inside the common card layout and pads it
 * evenly on all four sides. bind lets the base card handle the item first, then passes the same
 * object, cast to FeedItem, to the widget. updateReadStatus later refreshes the title's read
 * marking from the card's stored data. Top padding follows setTopMarginVisible, and onCreate sets
 * a line-style bottom divider.
 */
package com.calteno.open.feedsimpl.channel.ui.card.newsletter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;

/**
 * @描述: 电子报card类型
*/
public class NewsLetterCard113 extends AbsCommonCard {

    private static transient IpChange $ipChange;

    @NonNull
    private NewsLetterWidget113 mWidget;

    public NewsLetterCard113(@NonNull Context context, @Nullable IObserver feedChannelActionObserver) {
        super(context, feedChannelActionObserver);
        // The same dimension on all four sides; setTopMarginVisible may later zero the top value
        // only.
        setParentLayoutPadding(ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2),
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2),
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2),
                ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2));
        mWidget = new NewsLetterWidget113(context);
        addChildView(mWidget);
    }

    @Override
    public void bind(int position, FeedItemWrapper data) {
        if (AndroidInstantRuntime.support($ipChange, "46427")) {
            $ipChange.ipc$dispatch("46427", new Object[]{this, new Integer(position), data});
            return;
        }
        // The cast below assumes each wrapper bound to this card is a FeedItem; any other type
        // throws ClassCastException.
        super.bind(position, data);
        mWidget.bind((FeedItem) data);
    }

    @Override
    public int getCardType() {
        return !AndroidInstantRuntime.support($ipChange, "46430") ? CardType.NEWS_LETTER_113 : ((Integer) $ipChange.ipc$dispatch("46430", new Object[]{this})).intValue();
    }

    @Override
    public void onCreate(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "46432")) {
            $ipChange.ipc$dispatch("46432", new Object[]{this, context});
            return;
        }
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
    }

    @Override
    public void setTopMarginVisible(boolean isVisible) {
        if (AndroidInstantRuntime.support($ipChange, "46434")) {
            $ipChange.ipc$dispatch("46434", new Object[]{this, new Boolean(isVisible)});
            return;
        }
        super.setTopMarginVisible(isVisible);
        int padding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        // Left, right and bottom keep the padding and only the top changes: a padding of 24 gives
        // (24, 0, 24, 24) when hidden and (24, 24, 24, 24) when visible.
        setParentLayoutPadding(padding, isVisible ? padding : 0, padding, padding);
    }

    @Override
    public void updateReadStatus() {
        if (AndroidInstantRuntime.support($ipChange, "46435")) {
            $ipChange.ipc$dispatch("46435", new Object[]{this});
            return;
        }
        super.updateReadStatus();
        // Skips the widget when the stored data is not a FeedItem, rather than casting as bind
        // does.
        if (mAbstractCardData instanceof FeedItem) {
            mWidget.updateReadStatus((FeedItem) mAbstractCardData);
        }
    }

}
