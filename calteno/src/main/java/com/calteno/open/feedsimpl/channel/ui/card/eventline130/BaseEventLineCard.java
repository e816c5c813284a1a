/*
 * Provides shared behaviour for event-line cards. A subclass supplies a BaseEventLineWidget
 * subtype through createWidget, and the constructor calls it once and adds the widget as a child
 * after setting side padding. Binding, unbinding, top margin and read-state calls first run the
 * superclass version and then pass the same call on to the widget. processNearbyCardStyle looks at
 * the neighbouring items to decide whether the widget's line draws its top and bottom separators.
 */
package com.calteno.open.feedsimpl.channel.ui.card.eventline130;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.FooterCardItem;
import unnamed.HeaderCard2;
import unnamed.ResHelper;
import unnamed.StringUtils;

public abstract class BaseEventLineCard<T extends BaseEventLineWidget> extends AbsCommonCard {

    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Created once in the constructor and never replaced, so every forwarded call reaches the same
     * widget.
     */
    @NonNull
    private T mWidget;

    public BaseEventLineCard(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
        // 内容部分，设置左右内边距
        int padding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        setParentLayoutPadding(padding, 0, padding, 0);

        // createWidget runs inside this constructor, before any subclass constructor body or field
        // initializer, so implementations must build the widget from their arguments alone.
        mWidget = createWidget(context, observer);
        addChildView(mWidget);
    }


    @NonNull
    public abstract T createWidget(@NonNull Context context, @Nullable IObserver observer);

    @Override
    public void bind(int position, FeedItemWrapper item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45032")) {
            ipChange.ipc$dispatch("45032", new Object[]{this, Integer.valueOf(position), item});
            return;
        }

        super.bind(position, item);

        mWidget.bind(position, item);
    }

    @Override
    public void onCreate(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45035")) {
            ipChange.ipc$dispatch("45035", new Object[]{this, context});
            return;
        }

        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
    }

    public void processNearbyCardStyle(@Nullable FeedItemWrapper preItem, AbstractCard nextCard, @Nullable FeedItemWrapper nextItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45038")) {
            ipChange.ipc$dispatch("45038", new Object[]{this, preItem, nextCard, nextItem});
            return;
        }

        // The top separator is off only when the previous item is a HeaderCard2; a null previous
        // item fails instanceof and so keeps it on.
        boolean top = !(preItem instanceof HeaderCard2);
        // The bottom separator is off only when the next item is a FooterCardItem whose index
        // equals the footer-with-more type and whose URL is empty; a null next item passes the
        // first test, so getIndex is never reached on null.
        boolean bottom = !(nextItem instanceof FooterCardItem)
                || nextItem.getIndex() != FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().footerTypeWithMore()
                || !StringUtils.isEmpty(nextItem.getUrl());
        setEnableDrawSeparator(top, bottom);
    }

    public void setEnableDrawSeparator(boolean top, boolean bottom) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45040")) {
            ipChange.ipc$dispatch("45040", new Object[]{this, Boolean.valueOf(top), Boolean.valueOf(bottom)});
            return;
        }

        mWidget.setEnableDrawSeparator(top, bottom);
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45042")) {
            ipChange.ipc$dispatch("45042", new Object[]{this, Boolean.valueOf(visible)});
            return;
        }

        super.setTopMarginVisible(visible);
        mWidget.setTopMarginVisible(visible);
    }

    @Override
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45046")) {
            ipChange.ipc$dispatch("45046", new Object[]{this});
            return;
        }

        super.unbind();
        mWidget.unbind();
    }

    @Override
    public void updateReadStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45049")) {
            ipChange.ipc$dispatch("45049", new Object[]{this});
            return;
        }

        super.updateReadStatus();
        // mAbstractCardData comes from the superclass; anything other than a FeedItem, including
        // null, leaves the widget's read state untouched.
        if (mAbstractCardData instanceof FeedItem) {
            mWidget.updateReadStatus((FeedItem) mAbstractCardData);
        }
    }
}
