/*
 * Base card for timeline date rows. onCreate asks the subclass for a date widget and adds its
 * view, and bind forwards the card's data to that widget. A subclass may return null, which leaves
 * the card with no date view and makes bind a no-op beyond the superclass.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.FeedItem;
import unnamed.FeedItemWrapper;

public abstract class BaseTimelineDateCard extends AbstractCard {
    @Nullable
    public ITimelineDateWidget mTimeLineDateWidget;

    public BaseTimelineDateCard(@NonNull Context context, @Nullable IObserver eventCenter) {
        super(context, eventCenter);
    }

    @Override
    public void bind() {
        super.bind();
        if (mTimeLineDateWidget != null) {
            mTimeLineDateWidget.bind(getData());
        }
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        return data instanceof FeedItem && getCardType() == data.getIndex();
    }

    @Override
    public void onCreate(Context context) {
        mTimeLineDateWidget = createTimeLineDateWidget();
        if (mTimeLineDateWidget != null) {
            addView(mTimeLineDateWidget.getView());
        }
        setOnClickListener((view) -> {});//空实现，避免点击背景，事件穿透到下层
    }

    @Nullable
    public abstract ITimelineDateWidget createTimeLineDateWidget();
}
