/*
 * Timeline date card that supplies a normal date widget and gives it top padding only for the item
 * with rank 0.
 */
package com.calteno.open.feedsimpl.channel.hours24;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;

public class TimelineNormalDateCard extends BaseTimelineDateCard {

    public TimelineNormalDateCard(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int position, FeedItemWrapper feedItemWrapper) {
        super.bind(position, feedItemWrapper);

        // The cast requires every item bound to this card to be a TimelineCardData.
        TimelineCardData feedItemWrapper1 = (TimelineCardData) feedItemWrapper;
        // Rank 0 gets the top margin dimen as top padding. Any other rank gets 0, which also
        // clears padding left from an earlier bind.
        int padding = (mTimeLineDateWidget == null || feedItemWrapper1.getRank() != 0) ? 0 :
                ResHelper.getDimenAsInt(DimenResIds.infoflow_timeline_wrapper_view_top_margin);
        // Left, right and bottom padding are always reset to 0.
        mTimeLineDateWidget.getView().setPadding(0, padding, 0, 0);
    }

    @NonNull
    @Override
    public ITimelineDateWidget createTimeLineDateWidget() {
        return new TimeLineNormalDateWidget(getContext());
    }

    @Override
    public int getCardType() {
        return CardType.TIMELINE_NORMAL_DATE;
    }
}
