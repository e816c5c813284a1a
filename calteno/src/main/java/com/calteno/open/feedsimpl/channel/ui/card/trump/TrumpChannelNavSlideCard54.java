/*
 * Shows one feed item as a horizontally scrolling grid of sub-items and turns the widget's clicks
 * into observer events. mSlideCardWidget is only created in onCreate, so onCreate must run before
 * bind, unbind or the touch check use it. bind checks the data type, stores the item and passes it
 * down to the widget. A sub-item tap sends event 22 with the chosen sub-item, this card, the
 * parent item and the position. The more button sends event 47 with the item URL and tracking
 * extras, and determineTouchEventPriority claims touches that land on the widget.
 */
package com.calteno.open.feedsimpl.channel.ui.card.trump;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedItem;
import unnamed.RecyclableBundle;
import unnamed.CardType;
import unnamed.ArticleItem2;

public class TrumpChannelNavSlideCard54 extends AbsCommonCard implements IScrollableTabItem {

    private TrumpChannelNavSlideSubItemWidget54 mSlideCardWidget;

    private FeedItem mArticle;

    public TrumpChannelNavSlideCard54(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int position, FeedItemWrapper data) {
        // The check runs before super.bind, so an item of the wrong type or card type never
        // reaches the base class or the widget.
        if (!checkValid(data)) {
            throw new RuntimeException("Invalid card data or stock widget is null. " + "DataType:" + data.getIndex() + " CardType:" + getCardType());
        }
        super.bind(position, data);
        mArticle = (FeedItem) data;
        mSlideCardWidget.bind(mArticle);
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        // True only when data is a FeedItem whose index equals TRUMP_CHANNEL_NAV_SLIDE; a null
        // data fails the instanceof test.
        return !(!(data instanceof FeedItem) || data.getIndex() != getCardType());
    }

    @Override
    public boolean determineTouchEventPriority(MotionEvent ev) {
        // Raw event coordinates are not offset by parent views, so the test works no matter which
        // parent dispatches the event; a point outside the widget's visible area returns false.
        Rect rect = new Rect();
        mSlideCardWidget.getGlobalVisibleRect(rect);
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        return rect.contains(rawX, rawY);
    }

    @Override
    public int getCardType() {
        return CardType.TRUMP_CHANNEL_NAV_SLIDE;
    }

    @Override
    public void onCreate(Context context) {
        mSlideCardWidget = new TrumpChannelNavSlideSubItemWidget54(context, mObserver);
        mSlideCardWidget.setOnWidgetClickListener(new TrumpChannelNavSlideSubItemWidget54.OnWidgetClickListener() {
            @Override
            public void onSubItemClick(int pos, ArticleItem2 subItem) {
                RecyclableBundle bundle = RecyclableBundle.obtain();
                // selectSubItem on the parent gives the FeedItem for the tapped sub-item; the
                // parent item and the position travel with it.
                bundle.put(EventKeys.ARTICLE, mArticle.selectSubItem(subItem));
                bundle.put(EventKeys.CARD, TrumpChannelNavSlideCard54.this);

                bundle.put(EventKeys.PARENT_ARTICLE, mArticle);
                bundle.put(EventKeys.POSITION, pos);

                mObserver.handleEvent(22, bundle, null);
                // The bundle is recycled as soon as handleEvent returns, so a handler must not
                // keep a reference to it.
                bundle.recycle();
            }

            @Override
            public void onEnterClick() {
                handleEnterClick();
            }
        });
        addChildView(mSlideCardWidget, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void unbind() {
        super.unbind();
        mSlideCardWidget.unbind();
    }

    @Override
    public int getTabIndex() {
        // Always reports tab 0, and tab index updates are ignored.
        return 0;
    }

    @Override
    public void onTabIndexUpdated(int initTabIndex, int currTabIndex) {
    }

    private void handleEnterClick() {

        // Reads the card data held by the base class rather than mArticle.
        FeedItem article = (FeedItem) mAbstractCardData;

        // These tracking extras mark the event as the more button in the feeds module.
        Map<String, String> extraInfo = new HashMap<>(5);
        extraInfo.put("element_pos", "1");
        extraInfo.put("module", "feeds");
        extraInfo.put("element", "more_btn");

        final RecyclableBundle bundle = RecyclableBundle.obtain()
                .put(EventKeys.URL, article.getUrl())
                .put(EventKeys.ARTICLE, getData())
                .put(EventKeys.EXTRA_INFO, extraInfo);

        mObserver.handleEvent(47, bundle, null);
        bundle.recycle();
    }

}
