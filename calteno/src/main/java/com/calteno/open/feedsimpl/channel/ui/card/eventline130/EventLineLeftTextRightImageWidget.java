/*
 * Fills the event-line container with a GeneralArticleWidget whose bottom bar is hidden. Binding,
 * unbinding and read-state updates are handed to that article widget after the base class has
 * handled the time label. The article widget is created in buildContentView during the base
 * constructor, using the observer the base class has already stored.
 */
package com.calteno.open.feedsimpl.channel.ui.card.eventline130;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.ui.card.generalcard.GeneralArticleWidget;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.FeedItem;
import unnamed.FeedItemWrapper;

public class EventLineLeftTextRightImageWidget extends BaseEventLineWidget {

    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Assigned inside buildContentView while the base constructor runs; because it has no
     * initializer, that value survives into the finished object.
     */
    @NonNull
    private GeneralArticleWidget mGeneralArticleWidget;

    public EventLineLeftTextRightImageWidget(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int index, @NonNull FeedItemWrapper data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45091")) {
            ipChange.ipc$dispatch("45091", new Object[]{this, Integer.valueOf(index), data});
            return;
        }

        // The time label is set first, so it still updates when the article data is rejected
        // below.
        super.bind(index, data);

        // The guard reports a missing article widget or non-FeedItem data instead of throwing. After
        // it, data is a FeedItem, so the cast cannot throw.
        if ((mGeneralArticleWidget == null) || !(data instanceof FeedItem)) {
            AssertUtil.failWith("Invalid EventLineLeftTextRightImageWidget data or article widget is null. DataType:" + data.getIndex());
            return;
        }
        mGeneralArticleWidget.bind((FeedItem) data);
    }

    @Override
    public View buildContentView(FrameLayout container) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45094")) {
            return (View) ipChange.ipc$dispatch("45094", new Object[]{this, container});
        }

        // mObserver is already set here, because the base constructor assigns it before calling
        // initView.
        mGeneralArticleWidget = new GeneralArticleWidget(getContext(), mObserver);
        // Only the bottom bar is hidden; the rest of the article widget stays as built.
        mGeneralArticleWidget.getBottomBar().setVisibility(View.GONE);
        return mGeneralArticleWidget;
    }

    @Override
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45095")) {
            ipChange.ipc$dispatch("45095", new Object[]{this});
            return;
        }

        super.unbind();
        // Base unbind runs first, then the article widget releases its own item.
        mGeneralArticleWidget.unbind();
    }

    @Override
    public void updateReadStatus(@NonNull FeedItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "45097")) {
            ipChange.ipc$dispatch("45097", new Object[]{this, item});
            return;
        }

        // Read styling is left entirely to the article widget.
        mGeneralArticleWidget.updateReadStatus(item);
    }
}
