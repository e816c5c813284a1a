/*
 * Feed card that hosts a date carousel widget and reports date selection changes to its observer
 * as event 1330. onCreate builds the widget, wires its selection listener, and adds it with
 * zero-line dividers and no padding. bind, unbind, channel exit and touch priority all pass
 * through to the widget. The widget field is set only in onCreate, so every other method needs
 * onCreate to have run first.
 */
package com.calteno.open.feedsimpl.channel.lianbo;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.DateInfo;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.RecyclableBundle;

public class LianBoDateCarouseCard142 extends AbsCommonCard implements IScrollableTabItem {
    @NonNull
    private LianBoDateCarouselWidget142 mLianBoDateCarouselWidget;

    public LianBoDateCarouseCard142(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    /**
     * Sends nothing when there is no observer.
     */
    private void handleSelectDateChanged(@Nullable DateInfo dateInfo, boolean isUserSwitch, int source) {
        if (mObserver != null) {
            RecyclableBundle data = RecyclableBundle.obtain();
            data.put(EventKeys.SELECTED_DATE, dateInfo);
            // Only source 0 adds the widget's begin and end dates; other sources send just the
            // selected date and the user-switch flag.
            if (source == 0) {
                data.put(EventKeys.BEGIN_DATE, mLianBoDateCarouselWidget.getBeginDate());
                data.put(EventKeys.END_DATE, mLianBoDateCarouselWidget.getEndDate());
            }
            data.put(EventKeys.IS_USER_SWITCH, isUserSwitch);
            mObserver.handleEvent(1330, data, null);
            // The pooled bundle is recycled as soon as handleEvent returns, so the observer must
            // not keep a reference to it.
            data.recycle();
        }
    }

    public void onChannelExit() {
        mLianBoDateCarouselWidget.onChannelExit();
    }

    @Override
    public void onCreate(Context context) {
        setTopDividerStyle(CardDivider.Style.LINE_ZERO);
        setBottomDividerStyle(CardDivider.Style.LINE_ZERO);
        mLianBoDateCarouselWidget = new LianBoDateCarouselWidget142(context);
        // preDate is dropped; only the new date, the flag and the source reach the observer.
        mLianBoDateCarouselWidget.setOnDateSelectChangedListener((preDate, newDate, isUserSwitch, source) -> handleSelectDateChanged(newDate, isUserSwitch, source));
        addChildView(mLianBoDateCarouselWidget);
        removePaddings();
    }

    @Override
    public void bind(int position, @NonNull FeedItemWrapper feedItemWrapper) {
        super.bind(position, feedItemWrapper);
        // The cast requires a FeedItem; checkValid accepts only FeedItem items.
        mLianBoDateCarouselWidget.bind((FeedItem) feedItemWrapper);
    }

    @Override
    public void unbind() {
        super.unbind();
        mLianBoDateCarouselWidget.unbind();
    }

    @Override
    public boolean checkValid(FeedItemWrapper feedItemWrapper) {
        // Valid only for a FeedItem whose index equals this card's type, LIANBO_DATE_CAROUSEL_142;
        // any other wrapper returns false.
        return feedItemWrapper instanceof FeedItem ?
                (getCardType() == feedItemWrapper.getIndex()) : false;
    }

    @Override
    public int getCardType() {
        return CardType.LIANBO_DATE_CAROUSEL_142;
    }

    @Override
    public int getTabIndex() {
        // Always reports tab 0, and onTabIndexUpdated ignores index changes.
        return 0;
    }

    @Override
    public void onTabIndexUpdated(int oldIndex, int newIndex) {

    }

    @Override
    public boolean determineTouchEventPriority(MotionEvent ev) {
        // The widget alone decides whether it claims the touch event.
        return mLianBoDateCarouselWidget.determineTouchEventPriority(ev);
    }
}
