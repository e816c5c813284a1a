/*
 * Hosts a pull-to-refresh list that shows a given set of feed cards, with its footer fixed in the
 * no-more-data state. The constructor builds the list and one observer, and that observer is set
 * on the list and on every adapter that bind creates. Card events reach the observer, which hands
 * each one to a CommandChain holding a click handler and then an exposure tracker.
 * onViewShown(true) sends event 43 with the list view through the same observer, and unbind does
 * nothing in the local body.
 */
package com.calteno.open.feedsimpl.feeds.simple;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.ui.base.list.BaseFeedsListView;
import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout;
import com.calteno.open.feedsimpl.channel.widget.refresh.CFeedsPullToRefreshListView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.services.feeds.AbsSimpleFeedsListView;

import java.util.List;

import unnamed.ChannelClickHandler;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedsCardTrackerImpl;
import unnamed.ChannelExposureTracker;
import unnamed.CommandChain;
import unnamed.FeedsUiEntryImpl;
import unnamed.RecyclableBundle;
import unnamed.ResourceUtils;

public class SimpleFeedsListView extends AbsSimpleFeedsListView<FeedItemWrapper> {
    private static transient IpChange $ipChange;
    /**
     * Passed unchanged to each SimpleFeedsListAdapter that bind creates.
     */
    private int mCardStyle;
    @NonNull
    private BaseFeedsListView mBaseFeedsListView;
    @NonNull
    private IObserver mObserver;
    @NonNull
    private AbsFeedsPullToRefreshListView mRefreshListView;

    /**
     * The card style is handed to each adapter that bind creates.
     */
    public SimpleFeedsListView(@NonNull Context context, int cardStyle) {
        super(context);
        this.mCardStyle = 0;
        this.mCardStyle = cardStyle;
        // initView runs in the constructor so the fields marked NonNull are set before bind or
        // onViewShown can use them.
        initView();
    }

    /**
     * Static and called once per view, so each view gets its own chain, tracker and observer.
     */
    private static IObserver createSimpleObserver(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51001")) {
            return (IObserver) ipChange.ipc$dispatch("51001", new Object[]{context});
        }
        // The chain is made first so the observer can capture it, and its handlers are added
        // afterwards because the exposure tracker takes the observer itself.
        final CommandChain commandChain = new CommandChain();
        IObserver observer = new IObserver() {
            private static transient IpChange $ipChange;

            @Override
            public boolean handleEvent(int i, RecyclableBundle recyclableBundle, @Nullable RecyclableBundle recyclableBundle2) {
                IpChange ipChange = $ipChange;
                // The event's result is whatever the chain returns from processCommand.
                return AndroidInstantRuntime.support(ipChange, "50990") ? ((Boolean) ipChange.ipc$dispatch("50990", new Object[]{this, Integer.valueOf(i), recyclableBundle, recyclableBundle2})).booleanValue() : commandChain.processCommand(i, recyclableBundle, recyclableBundle2);
            }
        };
        FeedsCardTrackerImpl feedsCardTrackerImpl = new FeedsCardTrackerImpl();
        // In the local body all three getters return null, so the handlers receive no content
        // view, channel type or data service.
        IChannelContentCallback contentCallback = new IChannelContentCallback() {
            private static transient IpChange $ipChange;

            @Override
            public ChannelContentView getChannelContentView() {
                IpChange ipChange = $ipChange;
                return AndroidInstantRuntime.support(ipChange, "50992") ? (ChannelContentView) ipChange.ipc$dispatch("50992", new Object[]{this}) : null;
            }

            @Override
            public ChannelType getChannelType() {
                IpChange ipChange = $ipChange;
                return AndroidInstantRuntime.support(ipChange, "50993") ? (ChannelType) ipChange.ipc$dispatch("50993", new Object[]{this}) : null;
            }

            @Override
            public IFeedsDataService getFeedsDataService() {
                IpChange ipChange = $ipChange;
                return AndroidInstantRuntime.support(ipChange, "50994") ? (IFeedsDataService) ipChange.ipc$dispatch("50994", new Object[]{this}) : null;
            }
        };
        // Click handling is added before exposure tracking, and both share one tracker instance
        // and one callback.
        commandChain.addHandler(new ChannelClickHandler(context, contentCallback, feedsCardTrackerImpl));
        commandChain.addHandler(new ChannelExposureTracker(context, contentCallback, observer, feedsCardTrackerImpl));
        return observer;
    }

    private void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51003")) {
            ipChange.ipc$dispatch("51003", new Object[]{this});
            return;
        }
        // The observer is built before the list so it can be set on the inner list right after the
        // list is created.
        this.mObserver = createSimpleObserver(getContext());
        this.mRefreshListView = new CFeedsPullToRefreshListView(getContext()) {
            private static transient IpChange $ipChange;

            @Override
            public int getFooterHeight() {
                IpChange ipChange = $ipChange;
                // The footer height is a fixed 44 dp converted to pixels.
                return AndroidInstantRuntime.support(ipChange, "50988") ? ((Integer) ipChange.ipc$dispatch("50988", new Object[]{this})).intValue() : ResourceUtils.dpToPxInt(44.0f);
            }
        };
        addView(this.mRefreshListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The cast requires the refreshable view of CFeedsPullToRefreshListView to be a
        // BaseFeedsListView.
        this.mBaseFeedsListView = (BaseFeedsListView) this.mRefreshListView.getRefreshableView();
        this.mBaseFeedsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.mBaseFeedsListView.setObserver(this.mObserver);
        this.mRefreshListView.completeRefreshing(true);
        this.mRefreshListView.setMode(2);
        // The footer text is the tips generator's load-no-more string; it is set once here, and
        // bind does not change the footer.
        IFooterLoadingLayout.IFooterData.SimpleFooterData simpleFooterData = new IFooterLoadingLayout.IFooterData.SimpleFooterData();
        simpleFooterData.setText(FeedsUiEntryImpl.obtainInstance().getPullToRefreshTipsGenerator().generateLoadNoMore());
        this.mRefreshListView.switchFooterLoadingState(IFooterLoadingLayout.IFooterState.DefaultFooterState.NO_MORE_DATA, simpleFooterData);
    }

    private void notifyCurShowItem() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51004")) {
            ipChange.ipc$dispatch("51004", new Object[]{this});
            return;
        }
        // The bundle comes from a pool and is recycled right after handleEvent, so it is valid
        // only during that call.
        RecyclableBundle obtain = RecyclableBundle.obtain();
        obtain.put(EventKeys.LIST_VIEW, this.mRefreshListView.getRefreshableView());
        this.mObserver.handleEvent(43, obtain, null);
        obtain.recycle();
    }

    @Override
    public void bind(@Nullable List<FeedItemWrapper> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "50999")) {
            ipChange.ipc$dispatch("50999", new Object[]{this, list});
            return;
        }
        // Each call replaces the adapter with a new one over list; a null list shows no rows.
        this.mBaseFeedsListView.setAdapter(new SimpleFeedsListAdapter(getContext(), list, this.mObserver, this.mCardStyle));
    }

    @Override
    public void onViewShown(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51005")) {
            ipChange.ipc$dispatch("51005", new Object[]{this, Boolean.valueOf(z)});
        } else if (z) {
            notifyCurShowItem();
        }
    }

    @Override
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51006")) {
            // Only the dispatch path does anything; locally, the adapter and observer stay in
            // place.
            ipChange.ipc$dispatch("51006", new Object[]{this});
        }
    }
}
