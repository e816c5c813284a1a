/*
 * Base page view for a channel pager: a FrameLayout that holds the page's ChannelItem, tab index,
 * optional overlay layer and page tracker, and turns pager lifecycle calls into tracker updates
 * and integer commands. Every method except the constructors first asks AndroidInstantRuntime
 * whether the static $ipChange handler supports its key string. If it does, the method passes this
 * and its arguments to ipc$dispatch and casts any returned value back, in place of the body below.
 * Without that handler, most refresh, list and state hooks do nothing or return null, false or -1,
 * and subclasses override them. Tab enter, exit, pause, resume and content changes all end in
 * processCommand, while handleEvent and onFirstShown pass events up to the observer given at
 * construction.
 */
package com.calteno.open.feeds.ui.base.pager;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.biz.pager.PagerItemOverLayer;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshListView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IChannelPageTracker;
import com.calteno.open.feeds.ui.tracker.interfaces.ITrackerPageInfoGenerator;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.EventKeys;
import unnamed.RecyclableBundle;

/**
 * Acts as an IObserver only by forwarding each event to mObserver, so a child view can hand events
 * to this page and have them go one level up.
 */
public abstract class AbsPagerItemView extends FrameLayout implements IPagerItemView, IObserver {

    // Set by the instant-patch runtime; looked up by name.
    private static transient IpChange $ipChange;

    /**
     * Stays null until initOverlayLayer runs; getOverlayLayer returns this field unchanged.
     */
    public PagerItemOverLayer mOverlayLayer;

    /**
     * Written only through setTabIndex, which onTabIndexUpdated also calls with the new index.
     */
    public int mTabIndex;

    /**
     * Passed to the tracker on every updatePageInfo call. setTrackerPageInfoGenerator never
     * replaces it with null, but it is still null if no generator was set before
     * initByChannelItem.
     */
    public ITrackerPageInfoGenerator mTracePageInfoGenerator;

    /**
     * Null until initByChannelItem. The channel getters test it and return -1 while it is unset.
     */
    public ChannelItem mChannelItem;

    /**
     * Receives the events from handleEvent and onFirstShown. Only the two-argument constructor
     * assigns it.
     */
    public IObserver mObserver;

    /**
     * Defaults to true. initByChannelItem reads it, so setAutoPageView must run before that call
     * to suppress pageInit.
     */
    private boolean mAutoPageView = true;

    /**
     * Looked up only in the two-argument constructor. When it is null, every tracker call in this
     * class is skipped.
     */
    private IChannelPageTracker mPageTracker;

    /**
     * Leaves mObserver and mPageTracker null, so no tracking happens, and handleEvent needs
     * mObserver assigned some other way before it is called.
     */
    public AbsPagerItemView(Context context) {
        super(context);
    }

    public AbsPagerItemView(Context context, IObserver observer) {
        super(context);
        mObserver = observer;
        // The tracker is fetched by interface type from the TrackerManager singleton, once per
        // view.
        mPageTracker = TrackerManager.getInstance().getTracker(IChannelPageTracker.class);
    }

    @Override
    public void destroyTabView() {
        // The handler is read once into a local so the support check and the dispatch use the same
        // object. When dispatch happens, the method returns without sending pageDestroy.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12301")) {
            change.ipc$dispatch("12301", new Object[]{this});
            return;
        }
        if (mPageTracker != null) {
            mPageTracker.pageDestroy(this);
        }
    }

    @Override
    public void autoPull(ChannelRefreshType refreshType, int bottomRefreshedTopPosition) {
        IpChange change = $ipChange;
        // Without a supporting handler this is a no-op; pull-to-refresh pages override it.
        if (AndroidInstantRuntime.support(change, "12104")) {
            change.ipc$dispatch("12104", new Object[]{this, refreshType, bottomRefreshedTopPosition});
        }
    }

    public void completeRefresh(boolean autoHeader) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12226")) {
            change.ipc$dispatch("12226", new Object[]{this, autoHeader});
        }
    }

    @Override
    public void delayToManualPull() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12256")) {
            change.ipc$dispatch("12256", new Object[]{this});
        }
    }

    @Override
    public boolean determineTouchEventPriority(MotionEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12314")) {
            // The dispatch result is unboxed through the Boolean cast, and the unpatched default
            // is false.
            return (Boolean) change.ipc$dispatch("12314", new Object[]{this, event});
        }
        return false;
    }

    public void enterChannelWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12365")) {
            change.ipc$dispatch("12365", new Object[]{this});
        }
    }

    @Override
    public final long getChannelId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12426")) {
            return (Long) change.ipc$dispatch("12426", new Object[]{this});
        }
        // -1L marks "no channel yet". For example, before initByChannelItem this returns -1, and
        // after it returns the item's getId().
        return (mChannelItem != null) ? mChannelItem.getId() : -1L;
    }

    public ChannelItem getChannelItem() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12496")) {
            return (ChannelItem) change.ipc$dispatch("12496", new Object[]{this});
        }
        // Both branches yield mChannelItem, so this returns null before initByChannelItem and the
        // stored item afterwards.
        return (mChannelItem == null) ? null : mChannelItem;
    }

    @Override
    public final long getCurrentChannelId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12574")) {
            return (Long) change.ipc$dispatch("12574", new Object[]{this});
        }
        // Reads the item's current channel id, which is a separate getter from getId, with the
        // same -1L sentinel.
        return (mChannelItem != null) ? mChannelItem.getCurrentChannelId() : -1L;
    }

    public final int getCurrentChannelType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12589")) {
            return (Integer) change.ipc$dispatch("12589", new Object[]{this});
        }
        // Returns -1 when no item is set, otherwise the item's type value.
        return (mChannelItem != null) ? mChannelItem.getChannelItemType() : -1;
    }

    public View getEmptyView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12639")) {
            return (View) change.ipc$dispatch("12639", new Object[]{this});
        }
        // The base page has no empty view; subclasses that show one override this.
        return null;
    }

    public ListView getHeaderViewContainer() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12647")) {
            return (ListView) change.ipc$dispatch("12647", new Object[]{this});
        }
        // Null here, so callers must handle a page with no header container.
        return null;
    }

    public View getListView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12705")) {
            return (View) change.ipc$dispatch("12705", new Object[]{this});
        }
        // Null in the base class, so onFirstShown sends a null list view unless a subclass
        // overrides this.
        return null;
    }

    public final PagerItemOverLayer getOverlayLayer() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12752")) {
            return (PagerItemOverLayer) change.ipc$dispatch("12752", new Object[]{this});
        }
        return mOverlayLayer;
    }

    public final View getView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12828")) {
            return (View) change.ipc$dispatch("12828", new Object[]{this});
        }
        // Returns the page itself, so a pager can add it to its container directly.
        return this;
    }

    @Override
    public final int getTabIndex() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12760")) {
            return (Integer) change.ipc$dispatch("12760", new Object[]{this});
        }
        return mTabIndex;
    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle input, RecyclableBundle output) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12889")) {
            return (Boolean) change.ipc$dispatch("12889", new Object[]{this, Integer.valueOf(eventId), input, output});
        }
        // Passes the event and both bundles to the observer unchanged and returns its answer.
        return mObserver.handleEvent(eventId, input, output);
    }

    public boolean hasDataFetchedWhenAttach() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13202")) {
            return (Boolean) change.ipc$dispatch("13202", new Object[]{this});
        }
        // Defaults to false, so a caller cannot assume data exists when the page attaches.
        return false;
    }

    @Override
    public void initByChannelItem(ChannelItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13257")) {
            change.ipc$dispatch("13257", new Object[]{this, item});
            return;
        }
        // The item is stored first, so any getter the tracker calls on this view already sees the
        // new channel.
        mChannelItem = item;

        // updatePageInfo runs on every init. pageInit runs only if mAutoPageView is still true.
        if (mPageTracker != null) {
            mPageTracker.updatePageInfo(this, mTracePageInfoGenerator);
            if (mAutoPageView) {
                mPageTracker.pageInit(this);
            }
        }
    }

    public final void initOverlayLayer() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13324")) {
            change.ipc$dispatch("13324", new Object[]{this});
            return;
        }
        // Each call creates and adds a new layer, and the field keeps only the most recent one.
        mOverlayLayer = new PagerItemOverLayer(this.getContext());
        // Added last, the layer is drawn above earlier children.
        addView(this.mOverlayLayer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void letListGoToTopAndRefresh(boolean reachTopBefore) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13371")) {
            change.ipc$dispatch("13371", new Object[]{this, reachTopBefore});
        }
    }

    @Override
    public void netErrorRetry() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13423")) {
            change.ipc$dispatch("13423", new Object[]{this});
        }
    }

    public void notifyDataSetChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13491")) {
            change.ipc$dispatch("13491", new Object[]{this});
            return;
        }
        // Takes the same path as a content change: the tracker is refreshed, then command 57 is
        // sent.
        onTabContentChanged();
    }

    public void notifyResponse(boolean fromCache, InfoFlowResponse data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13532")) {
            change.ipc$dispatch("13532", new Object[]{this, fromCache, data});
        }
    }

    @Override
    public void onChannelAttributesChanged(ChannelItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13698")) {
            change.ipc$dispatch("13698", new Object[]{this, item});
        }
    }

    @Override
    public void onClickBottomToRefresh() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13800")) {
            change.ipc$dispatch("13800", new Object[]{this});
        }
    }

    @Override
    public void onClickBottomToScrollTop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13962")) {
            change.ipc$dispatch("13962", new Object[]{this});
        }
    }

    public void onDraging(boolean scroll) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14007")) {
            change.ipc$dispatch("14007", new Object[]{this, scroll});
        }
    }

    @Override
    public void onEnterTab(boolean topReached) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14168")) {
            change.ipc$dispatch("14168", new Object[]{this, topReached});
            return;
        }
        // topReached is ignored here. The call sends command 22 with null bundles, and the result
        // depends on the subclass's processCommand.
        processCommand(22, null, null);
    }

    @Override
    public void onExitTab(boolean bottomReachedTopPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14208")) {
            change.ipc$dispatch("14208", new Object[]{this, bottomReachedTopPosition});
            return;
        }
        // The content-changed step, which updates the tracker and sends command 57, runs before
        // command 23 is sent.
        onTabContentChanged();
        processCommand(23, null, null);
    }

    @Override
    public void onFeedsContentNotExpired() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14223")) {
            change.ipc$dispatch("14223", new Object[]{this});
        }
    }

    @Override
    public void onFirstShown() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14262")) {
            change.ipc$dispatch("14262", new Object[]{this});
            return;
        }
        // Takes a bundle from RecyclableBundle.obtain, stores getListView() under KEY_LIST_VIEW,
        // dispatches event 46 to mObserver and recycles the bundle in the same chain.
        RecyclableBundle.obtain().put(EventKeys.KEY_LIST_VIEW, getListView())
                .dispatchEvent(46, this.mObserver).recycle();
    }

    @Override
    public void onGoingToVisibleByDragged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14275")) {
            change.ipc$dispatch("14275", new Object[]{this});
        }
    }

    @Override
    public void onNestedScroll(int scrollDy, int topGracePeriod) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14279")) {
            change.ipc$dispatch("14279", new Object[]{this, Integer.valueOf(scrollDy), Integer.valueOf(topGracePeriod)});
        }
    }

    @Override
    public void onRefreshList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14367")) {
            change.ipc$dispatch("14367", new Object[]{this});
        }
    }

    public void onTabContentChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14459")) {
            change.ipc$dispatch("14459", new Object[]{this});
            return;
        }
        // Refreshes the tracker's page info with the current generator, which may be null.
        if (mPageTracker != null) {
            mPageTracker.updatePageInfo(this, mTracePageInfoGenerator);
        }

        // Command 57 is sent even when no tracker exists.
        processCommand(57, null, null);
    }

    @Override
    public final void onTabIndexUpdated(int originIndex, int newIndex) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14474")) {
            change.ipc$dispatch("14474", new Object[]{this, Integer.valueOf(originIndex), Integer.valueOf(newIndex)});
            return;
        }
        // originIndex is not used; only the new index is kept.
        setTabIndex(newIndex);
    }

    @Override
    public void onTabPause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14593")) {
            change.ipc$dispatch("14593", new Object[]{this});
            return;
        }
        // Sends command 24 with null bundles, and the return value is dropped.
        processCommand(24, null, null);
    }

    @Override
    public void onTabResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14655")) {
            change.ipc$dispatch("14655", new Object[]{this});
            return;
        }
        // Sends command 28 with null bundles, and the return value is dropped.
        processCommand(28, null, null);
    }

    @Override
    public void onThemeChanged() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14719")) {
            change.ipc$dispatch("14719", new Object[]{this});
        }
    }

    @Override
    public boolean processCommand(int commandId, RecyclableBundle input, RecyclableBundle output) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14758")) {
            return (Boolean) change.ipc$dispatch("14758", new Object[]{this, Integer.valueOf(commandId), input, output});
        }
        // Unhandled by default. The lifecycle methods here ignore this return value, so an
        // override decides what each command id does.
        return false;
    }

    public void registerSyncData(boolean needAutoSave) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14772")) {
            change.ipc$dispatch("14772", new Object[]{this, needAutoSave});
        }
    }

    @Override
    public void scrollToTop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14869")) {
            change.ipc$dispatch("14869", new Object[]{this});
        }
    }

    public void setAutoPageView(boolean autoPageView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14883")) {
            change.ipc$dispatch("14883", new Object[]{this, autoPageView});
            return;
        }
        // Only affects later initByChannelItem calls; a pageInit that already ran is not undone.
        mAutoPageView = autoPageView;
    }

    @Override
    public void setBundleExtra(Bundle bundle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14925")) {
            change.ipc$dispatch("14925", new Object[]{this, bundle});
        }
    }

    @Override
    public void setChannelItemAndUpdateView(ChannelItem channelItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14970")) {
            change.ipc$dispatch("14970", new Object[]{this, channelItem});
        }
    }

    public void setGestureMode(int gestureMode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14982")) {
            change.ipc$dispatch("14982", new Object[]{this, Integer.valueOf(gestureMode)});
        }
    }

    public void setPullDownProgressUpdateListener(AbsPullToRefreshView.OnPullDownProgressListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15106")) {
            change.ipc$dispatch("15106", new Object[]{this, listener});
        }
    }

    public void setReadyForPullStartDeterminator(AbsPullToRefreshListView.ReadyForPullStartDeterminator determinator) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15177")) {
            change.ipc$dispatch("15177", new Object[]{this, determinator});
        }
    }

    public void setScrollListener(AbsListView.OnScrollListener onScrollListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15191")) {
            change.ipc$dispatch("15191", new Object[]{this, onScrollListener});
        }
    }

    @Override
    public final void setTabIndex(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15203")) {
            change.ipc$dispatch("15203", new Object[]{this, Integer.valueOf(index)});
            return;
        }
        mTabIndex = index;
    }

    public void setTrackerPageInfoGenerator(ITrackerPageInfoGenerator pageInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15218")) {
            change.ipc$dispatch("15218", new Object[]{this, pageInfo});
            return;
        }
        // A null argument leaves the previous generator in place.
        if (pageInfo != null) {
            mTracePageInfoGenerator = pageInfo;
        }
    }

    public void startPull(ChannelRefreshType refreshType, int bottomRefreshedTopPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15255")) {
            change.ipc$dispatch("15255", new Object[]{this, refreshType, bottomRefreshedTopPosition});
        }
    }

    @Override
    public void switchToEmpty() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15283")) {
            change.ipc$dispatch("15283", new Object[]{this});
        }
    }

    @Override
    public void switchToErrorIfEmpty() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15331")) {
            change.ipc$dispatch("15331", new Object[]{this});
        }
    }

    @Override
    public void switchToNormalIfEmpty() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15342")) {
            change.ipc$dispatch("15342", new Object[]{this});
        }
    }

    public boolean switchToSubChannel(long channelId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15351")) {
            return (Boolean) change.ipc$dispatch("15351", new Object[]{this, Long.valueOf(channelId)});
        }
        // Without an override, no sub-channel switch happens and false is returned.
        return false;
    }
}
