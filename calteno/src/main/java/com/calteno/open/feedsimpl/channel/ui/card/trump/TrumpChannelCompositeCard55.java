/*
 * Feed card for composite type 55 that hosts a single TrumpChannelCompositeSubItemWidget55.
 * onCreate builds that widget and routes both its cover and enter clicks to one handler. That
 * handler sends event 47 to the observer with the item URL, the card data and fixed trace
 * parameters. bind rejects data of the wrong type, binds the base card, then binds the widget.
 * unbind releases the base card first and then the widget.
 */
package com.calteno.open.feedsimpl.channel.ui.card.trump;

import android.content.Context;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.HashMap;
import java.util.Map;

import unnamed.CardType;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.RecyclableBundle;

public class TrumpChannelCompositeCard55 extends AbsCommonCard {
    private static transient IpChange $ipChange;

    /**
     * Created in onCreate. bind and unbind dereference it, so they depend on onCreate having run.
     */
    private TrumpChannelCompositeSubItemWidget55 mChannelCompositeWidget;

    public TrumpChannelCompositeCard55(Context context, IObserver uiObserver) {
        super(context, uiObserver);
    }

    /**
     * 【进入】、【封面】点击响应
     */
    private void handleEnterAndCoverClick() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47165")) {
            change.ipc$dispatch("47165", new Object[]{this});
            return;
        }

        // Assumes the stored card data is a FeedItem, which checkValid enforces on bind.
        FeedItem feedItem = (FeedItem) mAbstractCardData;

        // Initial capacity 5 leaves room for the three fixed entries without resizing.
        Map<String, String> traceParams = new HashMap<>(5);
        traceParams.put("element_pos", "1");
        traceParams.put("module", "feeds");
        traceParams.put("element", "more_btn");

        RecyclableBundle eventData = RecyclableBundle.obtain()
                .put(EventKeys.URL, feedItem.getUrl())
                .put(EventKeys.DATA, getData())
                .put(EventKeys.TRACE_PARAMS, traceParams);
        // The bundle is recycled as soon as handleEvent returns. A handler must copy anything it
        // needs rather than keep the bundle.
        mObserver.handleEvent(47, eventData, null);
        eventData.recycle();

    }

    @Override
    public void bind(int position, FeedItemWrapper data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47161")) {
            change.ipc$dispatch("47161", new Object[]{this, position, data});
            return;
        }


        // Data that fails checkValid throws, with the item's index and this card's type in the
        // message, instead of binding.
        if (!checkValid(data)) {
            throw new RuntimeException("Invalid card data or stock widget is null. DataType:" + data.getIndex() + " CardType:" + getCardType());
        }

        super.bind(position, data);

        // The cast is safe because checkValid has confirmed the item is a FeedItem.
        final FeedItem feedItem = (FeedItem) data;
        mChannelCompositeWidget.bind(feedItem);
    }

    @Override
    public boolean checkValid(FeedItemWrapper item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47162")) {
            return (Boolean) change.ipc$dispatch("47162", new Object[]{this, item});
        }

        // Accepts only FeedItem instances whose index equals TRUMP_CHANNEL_COMPOSITE_55.
        if (!(item instanceof FeedItem) || item.getIndex() != getCardType()) {
            return false;
        }

        return true;
    }

    @Override
    public int getCardType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47163")) {
            return (Integer) change.ipc$dispatch("47163", new Object[]{this});
        }

        return CardType.TRUMP_CHANNEL_COMPOSITE_55;
    }

    @Override
    public void onCreate(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47167")) {
            change.ipc$dispatch("47167", new Object[]{this, context});
            return;
        }

        mChannelCompositeWidget = new TrumpChannelCompositeSubItemWidget55(context, mObserver);

        // Cover and enter clicks take the same path, so both send an identical event.
        mChannelCompositeWidget.setOnWidgetClickListener(new TrumpChannelCompositeSubItemWidget55.OnWidgetClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCoverClick() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "47155")) {
                    change.ipc$dispatch("47155", new Object[]{this});
                    return;
                }

                handleEnterAndCoverClick();
            }

            @Override
            public void onEnterClick() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "47158")) {
                    change.ipc$dispatch("47158", new Object[]{this});
                    return;
                }

                handleEnterAndCoverClick();
            }
        });

        // The widget fills the card's width and takes only the height its content needs.
        addChildView(mChannelCompositeWidget, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "47169")) {
            change.ipc$dispatch("47169", new Object[]{this});
            return;
        }


        super.unbind();
        mChannelCompositeWidget.unbind();
    }
}
