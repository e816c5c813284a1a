/*
 * Abstract feed card that owns exactly one widget, built by the subclass and added as a child view
 * during construction. Its lifecycle calls run the base card's handling first and then forward to
 * the widget: `bind` passes position and data, `unbind` tears down, and `updateReadStatus` passes
 * the card data when it is a `FeedItem`. Construction also sets a bottom padding, and `onCreate`
 * sets the bottom divider style.
 */
package com.calteno.open.president.card;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.Dimen;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;

public abstract class BasePresidentCard<T extends BasePresidentCardWidget> extends AbsCommonCard {
    private static transient IpChange $ipChange;

    @NonNull
    private T mWidget;

    public BasePresidentCard(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
        // `createWidget` runs inside this constructor, before the subclass's own field
        // initializers, so it must not rely on subclass fields.
        mWidget = createWidget(context, observer);
        addChildView(mWidget);
        // Adds only bottom padding; the other three sides are zero.
        setParentLayoutPadding(0, 0, 0, ResHelper.getDimenAsInt(Dimen.president_card_bottom_padding_8));
    }

    @Override
    public void bind(int pos, FeedItemWrapper data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "22792")) {
            ipChange.ipc$dispatch("22792", new Object[]{
                    this, pos, data});
            return;
        }
        // The base card binds first, so its state is set before the widget sees the same data.
        super.bind(pos, data);
        mWidget.bind(pos, data);
    }

    @Override
    public void onCreate(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "22885")) {
            ipChange.ipc$dispatch("22885", new Object[]{
                    this, context});
            return;
        }
        // Uses the zero line style for the bottom divider.
        setBottomDividerStyle(CardDivider.Style.LINE_ZERO);
    }

    @Override
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "22946")) {
            ipChange.ipc$dispatch("22946",
                    new Object[]{this});
            return;
        }
        super.unbind();
        mWidget.unbind();
    }

    @Override
    public void updateReadStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,
                "22974")) {
            ipChange.ipc$dispatch("22974",
                    new Object[]{this});
            return;
        }
        super.updateReadStatus();
        // Only `FeedItem` data reaches the widget; for any other data type the widget's read state
        // is left unchanged.
        if (mAbstractCardData instanceof FeedItem) {
            mWidget.updateReadStatus((FeedItem) mAbstractCardData);
        }
    }

    /**
     * Must return a non-null widget; it is called once per card, from the constructor.
     */
    @NonNull
    public abstract T createWidget(@NonNull Context context,
                                   @Nullable IObserver observer);
}
