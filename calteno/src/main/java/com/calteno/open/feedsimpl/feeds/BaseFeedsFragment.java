/*
 * Builds and owns one channel content controller and its view for a feeds page, and turns the
 * controller's tab events into page-view tracking. onCreate reads the arguments, then calls
 * ensureController, so the extra request params exist before the controller is made. onCreateView
 * returns the controller's view and restores the saved channel. onViewCreated registers tracking,
 * the theme observer and EventBus; onDestroyView undoes them, and onDestroy detaches the
 * data-service listener, tells feeds extensions about each tab and destroys the content. A
 * page-view stat is held in mStatPvRunnable until the page is user-visible, has a view and a
 * channel id of zero or more.
 */
package com.calteno.open.feedsimpl.feeds;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.biz.ChannelContentController;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.biz.pager.ChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.local.LocalChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.feedsimpl.channel.model.service.CFeedsDataServiceImpl;
import com.calteno.open.feedsimpl.channel.widget.CChannelContentView;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoManager;
import com.calteno.open.feedsimpl.observer.TopObserver;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.framework.ui.base.BaseFragment;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.service.module.services.feeds.IFeedsExtension;
import com.calteno.open.theme.inflate.IThemeObserver;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder3;
import unnamed.ChannelHolder;
import unnamed.ChannelItemUtils2;
import unnamed.ChannelTabState;
import unnamed.DimenResIds;
import unnamed.EventKeys;
import unnamed.FeedsBootstrap;
import unnamed.FeedsChannelController;
import unnamed.FeedsUiEntryImpl;
import unnamed.Logger4;
import unnamed.NetworkStatus;
import unnamed.RecyclableBundle;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtils;
import unnamed.ThemeManager;
import unnamed.TrackerLogger2;

/**
 * Registered as a local-channel listener on the controller's data service in ensureController and
 * removed in onDestroy, so the two must stay paired.
 */
public class BaseFeedsFragment extends BaseFragment implements CFeedsDataServiceImpl.ILocalChannelConfirmedListener {

    private static final String TAG = BaseFeedsFragment.class.getSimpleName();

    /**
     * Argument key read by getTabHeaderBackgroundId; Bundle.getInt gives 0 for a missing key, so
     * -1 comes back only when there are no arguments at all.
     */
    public static final String TAB_HEADER_BACKGROUND_ID = "tabHeaderBackgroundId";
    /**
     * Argument key compared with ChannelTabState.tabIndex in onHomeTabSwitch to tell whether this
     * page is the selected home tab.
     */
    public static final String TAB_INDEX = "tabIndex";

    public static final String STATE_CURRENT_CHANNEL_ID = "currentTab";
    /**
     * Used both as an argument key and as a saved-state key; ensureController reads the saved copy
     * only when the arguments lack it.
     */
    public static final String STATE_NAVIGATION_TYPE = "navigationType";

    public static final String INITIAL_CHANNEL_ID = "initialChannelId";
    public static final String INITIAL_CHANNEL_NAME = "initialChannelName";
    public static final String INITIAL_CHANNEL_TYPE = "initialChannelType";

    /**
     * Filled by parseArguments and handed to the controller in ensureController;
     * refreshCurrentChannelManual passes its own map to the controller without changing this
     * field.
     */
    @Nullable
    public Map<String, String> mExtraRequestParams;

    /**
     * Stays null until ensureController runs with an attached activity, which is why most methods
     * check it first.
     */
    @Nullable
    public FeedsChannelController mChannelContentController;
    private CFeedsDataServiceImpl mDataService;

    /**
     * Pending page-view stat built by tryToStatPv; it sets this field back to null only after it
     * runs with a view present.
     */
    @Nullable
    private Runnable mStatPvRunnable;

    /**
     * Registered in onViewCreated and unregistered in onDestroyView; it forwards theme changes to
     * the overridable onThemeChanged hook.
     */
    private IThemeObserver mThemeChangeListener = new IThemeObserver() {
        @Override
        public Context getContext() {
            return BaseFeedsFragment.this.getContext();
        }

        @Override
        public void onThemeChanged() {
            BaseFeedsFragment.this.onThemeChanged();
        }
    };

    /**
     * Called from onViewCreated so the content view is adjusted for the status bar once the view
     * exists.
     */
    public void channelContentViewAdaptStatusBarIfNeeded() {
        if (mChannelContentController != null) {
            StatusBarUtils.adaptStatusBar(mChannelContentController.getChannelContentView(), getContext());
        }
    }

    /**
     * Overridable factory; the observer it passes in receives the controller's events first, then
     * forwards them on.
     */
    @NonNull
    public FeedsChannelController createChannelContentController(@NonNull Activity activity, @NonNull ChannelType channelType) {
        return new FeedsChannelController(activity, channelType, feedsEventObserver());
    }

    @NonNull
    public ChannelContentView createChannelContentView(Activity activity,
                                                       ChannelContentController controller) {
        return new CChannelContentView(activity, controller,
                FeedsUiEntryImpl.obtainInstance().getChannelTitleViewFactory());
    }

    /**
     * Returns the tab view the pager currently shows, or null when the controller or its view is
     * missing.
     */
    @Nullable
    public IPagerItemView currentPagerItemView() {
        if (mChannelContentController != null && mChannelContentController.getChannelContentView() != null) {
            return mChannelContentController.getChannelContentView().getCurrentTabView();
        }
        return null;
    }

    /**
     * @return true if the controller was created by this call
     */
    public boolean ensureController(@Nullable Bundle savedInstanceState) {
        // Does nothing and returns false when a controller already exists or the fragment has no
        // activity; onPageShow retries with null saved state.
        FragmentActivity activity = getActivity();
        if (mChannelContentController == null && activity != null) {
            ChannelType navigationType = getNavigationType();
            // Saved state is consulted only when the arguments carry no navigation type.
            if (savedInstanceState != null && navigationType == null) {// restore from instance state
                navigationType = savedInstanceState.getParcelable(STATE_NAVIGATION_TYPE);
            }
            mChannelContentController = createChannelContentController(activity, navigationType);
            // Extra params are set before initChannelList so the first channel-list request can
            // use them.
            mChannelContentController.setExtraParams(mExtraRequestParams);
            ChannelContentView channelContentView = createChannelContentView(activity, mChannelContentController);
            initChannelContentView(channelContentView);
            channelContentView.setChannelEditEnable(navigationType.channelEditable);
            mChannelContentController.setChannelContentView(channelContentView);
            // The listener is attached only when the data service is a CFeedsDataServiceImpl;
            // mDataService stays unset otherwise.
            if (mChannelContentController.getFeedsDataService() instanceof CFeedsDataServiceImpl) {
                mDataService = (CFeedsDataServiceImpl) mChannelContentController.getFeedsDataService();
                mDataService.addLocalChannelListener(this);
            }
            // Runs after the view is attached and the listener registered, so results of the
            // initial load can reach both.
            mChannelContentController.initChannelList();
            if (!hasChannelBar()) {
                channelContentView.setChannelTitleVisible(false);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The fragment's observer handles its three event keys and then passes every event on to the
     * TopObserver singleton.
     */
    public IObserver feedsEventObserver() {
        return new FeedsEventObserver(TopObserver.getInstance());
    }

    public long getCurrentChannelId() {
        return mChannelContentController == null ? -1 : mChannelContentController.getCurrentChannelId();
    }

    public int getCurrentChannelItemType() {
        // Falls back to the INVALID type when there is no controller or no current channel item.
        int channelItemType = ChannelItemType.INVALID.type;
        if (mChannelContentController != null) {
            ChannelItem currentChannel = mChannelContentController.getCurrentChannelItem();
            if (currentChannel != null) {
                channelItemType = currentChannel.channelType;
            }
        }
        return channelItemType;
    }

    public long getCurrentSubChannelId() {
        return mChannelContentController == null ? -1 : mChannelContentController.getCurrentSubChannelId();
    }

    @Nullable
    public ChannelItem getCurrentSubChannelItem() {
        return mChannelContentController == null ? null : mChannelContentController.getCurrentSubChannelItem();
    }

    /**
     *
     * @return 导航栏的高度，0表示导航栏不显示
     */
    public int getHeaderBarHeight() {
        // For example, a NEWS_24_HOURS page has no channel bar and gets 0; any other type gets the
        // channel-bar dimension.
        int headerBarHeight = 0;
        if (hasChannelBar()) {
            headerBarHeight = ResourceUtils.getDimenAsInt(DimenResIds.infoflow_channel_bar_height);
        }
        return headerBarHeight;
    }

    @Nullable
    private LocalChannelPagerItemView getLocalChannelPagerItemView() {
        // Returns the first local-channel tab among all tab views; any throwable, such as from a
        // null controller, is swallowed and yields null.
        try {
            View[] pagerItems = mChannelContentController.getChannelContentView().getAllTabView();
            for (View item : pagerItems) {
                if (item instanceof LocalChannelPagerItemView) {
                    return (LocalChannelPagerItemView) item;
                }
            }
        } catch (Throwable ignore) {}
        return null;
    }

    public ChannelType getNavigationType() {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getParcelable(STATE_NAVIGATION_TYPE);
    }

    public int getTabHeaderBackgroundId() {
        Bundle arguments = getArguments();
        return arguments == null ? -1 : arguments.getInt(TAB_HEADER_BACKGROUND_ID);
    }

    public int getTabIndex() {
        Bundle arguments = getArguments();
        return arguments == null ? -1 : arguments.getInt(TAB_INDEX);
    }

    /**
     * Only the NEWS_24_HOURS type hides the bar; a missing type trips the assertion and, if
     * execution continues, is treated as having a bar.
     */
    public boolean hasChannelBar() {
        ChannelType type = getNavigationType();
        AssertUtil.assertNotNull(type);
        if (type == null) {
            return true;
        } else {
            return type.type != FeedsChannelType.NEWS_24_HOURS.type;
        }
    }

    /**
     * Dispatches the three known keys to fragment hooks, then always forwards to nextObserver and
     * returns its result, or false when there is none.
     */
    public class FeedsEventObserver implements IObserver {
        public IObserver nextObserver;

        public FeedsEventObserver(IObserver nextObserver) {
            this.nextObserver = nextObserver;
        }

        @Override
        public boolean handleEvent(int key, RecyclableBundle params, RecyclableBundle result) {
            switch (key) {
                // tab pager changed
                case 4:
                    onTabPagerChanged(params);
                    break;
                // tab selected
                case 216:
                    onTabSelected(params);
                    break;
                // channel replaced
                case 218:
                    onChannelReplaced(params);
                    break;
            }
            // Reads the field into a local once so the null check and the call see the same
            // observer.
            IObserver nextObserver = this.nextObserver;
            return nextObserver != null ? nextObserver.handleEvent(key, params, result) : false;
        }
    }

    public void onBottomTabClick() {
        if (mChannelContentController != null) {
            ChannelContentView view = mChannelContentController.getChannelContentView();
            if (view != null) {
                view.onBottomTabClick(true);
            }
        }
    }

    /**
     * A replacement passes -999 as the old tab; with a new index of 2, statOnTabPagerChanged(2,
     * -999) skips unregistering an old view and registers the current one.
     */
    public void onChannelReplaced(RecyclableBundle params) {
        statOnTabPagerChanged(params.getValueOrDefault(EventKeys.NEW_TAB_INDEX, -999).intValue(), -999);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parse arguments
        parseArguments();
        ensureController(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes onCreate already built the controller; a null activity there would leave it null
        // here.
        ChannelContentView channelContentView = mChannelContentController.getChannelContentView();
        if (savedInstanceState != null) {
            // -1 means no channel was saved, so the controller keeps its default selection.
            long defCid = savedInstanceState.getLong(STATE_CURRENT_CHANNEL_ID, -1);
            if (defCid != -1) {
                mChannelContentController.switchToChannel(defCid, null);
            }
        }
        return channelContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChannelContentController != null) {
            if (mChannelContentController.getFeedsDataService() instanceof CFeedsDataServiceImpl) {
                mDataService = (CFeedsDataServiceImpl) mChannelContentController.getFeedsDataService();
                mDataService.removeLocalChannelListener(this);
            }
            try {
                View[] tabPagerViews = mChannelContentController.getChannelContentView().getAllTabView();
                if (tabPagerViews != null && tabPagerViews.length > 0) {
                    // Every tab view is cast to IPagerItemView and each feeds extension is told,
                    // per tab, which channel page is going away.
                    for (int i = 0; i < tabPagerViews.length; i++) {
                        IPagerItemView view = (IPagerItemView) tabPagerViews[i];
                        for (IFeedsExtension extension : FeedsBootstrap.getUnmodifiableFeedsExtensions()) {
                            extension.onChannelPageViewDestroyed(
                                    getContext(),
                                    view.getCurrentChannelId());
                        }
                    }
                }
            } catch (Throwable ignore) {

            }

            mChannelContentController.destroyChannelContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view is unregistered from tracking while getView() can still return it.
        unregisterRootPageView();
        ThemeManager.instance.unregisterObserver(mThemeChangeListener);
        // Pairs with the register in onViewCreated, so EventBus delivery is tied to the view's
        // lifetime.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLocalChannelConfirmed(@NonNull ChannelItem channel, boolean fromListener) {
        if (mChannelContentController != null) {
            TrackerLogger2.debug("feeds", "local")
                    .message(String.format("%s更新频道栏本地频道名为 %s", getClass().getSimpleName(), channel.name))
                    .log();
            mChannelContentController.updateChannelItemInfo(channel);
            LocalChannelPagerItemView local = getLocalChannelPagerItemView();
            if (local != null) {
                local.onLocalChannelConfirmed(channel, fromListener);
                if (currentPagerItemView() == local) {
                    TrackerHelper.putPageArgs(local, "local_adcode", channel.localAdcode);
                }
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onHomeTabSwitch(@NonNull ChannelTabState event) {
        // When this page's tab index differs from the selected home tab, the current channel tab
        // is told it was exited; otherwise it is entered.
        if (mChannelContentController != null && mChannelContentController.getChannelContentView() != null && mChannelContentController.getChannelContentView().getCurrentTabView() != null) {
            if (getTabIndex() != event.tabIndex) {
                mChannelContentController.getChannelContentView().getCurrentTabView().onExitTab(false);
            } else {
                mChannelContentController.getChannelContentView().getCurrentTabView().onEnterTab(false);
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onLocalChannelNameUpdated(ChannelHolder event) {
        // Events with no controller or a null payload are dropped.
        if (mChannelContentController != null && event != null) {
            mChannelContentController.updateChannelItemInfo(event.channelItem);
        }
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        if (mChannelContentController != null) {
            // The controller is told of the visibility change, and the shared video manager's view
            // holder is told this fragment is hidden.
            mChannelContentController.onVisibleChanged(false);
        }
        ChannelVideoManager.getInstance().getViewHolder().onFragmentHide(this);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // If onCreate could not build the controller, it is built now without saved state, and no
        // visibility change is reported on this show.
        if (mChannelContentController != null) {
            mChannelContentController.onVisibleChanged(true);
        } else {
            ensureController(null);
        }
        tryToStatPv();
        ChannelVideoManager.getInstance().getViewHolder().onFragmentShow(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mChannelContentController != null) {
            // Both values are read back in ensureController and onCreateView when the fragment is
            // recreated.
            outState.putParcelable(STATE_NAVIGATION_TYPE, mChannelContentController.getChannelType());
            outState.putLong(STATE_CURRENT_CHANNEL_ID, mChannelContentController.getCurrentChannelId());
        }
    }

    @CallSuper
    public void onTabPagerChanged(RecyclableBundle params) {
        // Missing indices default to -999; two missing indices compare equal, so no tab
        // registration happens.
        statOnTabPagerChanged(params.getValueOrDefault(EventKeys.NEW_TAB_INDEX, -999).intValue(), params.getValueOrDefault(EventKeys.OLD_TAB_INDEX, -999).intValue());
    }

    /**
     * Empty hook; overrides must call super.
     */
    @CallSuper
    public void onTabSelected(RecyclableBundle params) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Root view is tagged and registered first, so a pending stat run right after writes its
        // args onto a tracked view.
        TrackerHelper.putBizPage(view, this.bizPage());
        Seer.getTracker().registerPageView(view);
        if (this.mStatPvRunnable != null) {
            this.mStatPvRunnable.run();
        }
        ThemeManager.instance.registerObserver(mThemeChangeListener);
        EventBus.getDefault().register(this);
        channelContentViewAdaptStatusBarIfNeeded();
        adaptBottomBarIfNeeded();
    }

    /**
     * Must run before ensureController because the controller copies mExtraRequestParams when it
     * is created.
     */
    public void parseArguments() {
        // parse arguments
        mExtraRequestParams = parseExtraRequestParams();
    }

    @CallSuper
    public void putPageArgs(View view) {
        TrackerHelper.putBizType(view, AppUtils.getMetaData(AppContextHolder3.getAppContext(), "appKey"));
        TrackerHelper.putPageArgs(view, "tabid", String.valueOf(getNavigationType().type));
        TrackerHelper.putPageArgs(view, "cid", String.valueOf(getCurrentSubChannelId()));
        updatePvLocalAdCodeInfoIfNecessary();
    }

    /**
     * Replaces the controller's extra params with the given map, null included, before a manual
     * refresh of the current tab.
     */
    public void refreshCurrentChannelManual(@Nullable Map<String, String> extraParams) {
        if (mChannelContentController != null) {
            mChannelContentController.setExtraParams(extraParams);
            mChannelContentController.getChannelContentView().refreshCurrentTab(ChannelRefreshType.MANUAL, 4);
        }
    }

    public boolean switchToChannel(long cid, @Nullable String name, @Nullable Runnable callback) {
        // For cid -1 or no controller, the callback runs at once and false is returned.
        if (cid != -1 && mChannelContentController != null) {
            boolean hasChannel = mChannelContentController.hasChannel(cid);
            // An unknown channel triggers a forced channel-list refresh only when the network is
            // connected.
            if (!hasChannel && NetworkStatus.isNetworkConnected()) {
                mChannelContentController.forceRefreshChannelList();
            }
            // ensureChannelAdded is tried only when ensureChannelSelected returns false; if either
            // succeeds, the controller switches immediately.
            if (mChannelContentController.ensureChannelSelected(cid) || mChannelContentController.ensureChannelAdded(cid, name)) {
                mChannelContentController.switchToChannelWithOptions(cid, false, false, false, null);
            }
            // For an unknown channel the id is also set as the default from outside, and the
            // callback runs when the controller reports back; for a known channel the callback is
            // not run.
            if (!hasChannel) {
                RemoteLogger.debug(TAG, "switchToChannel",
                        "setDefaultChannelIdFromOutside, channelId:" + cid);
                mChannelContentController.setDefaultChannelFromOutside(cid, name, channelId -> {
                    if (callback != null) {
                        callback.run();
                    }
                });
            }
            // always return true
            return true;
        } else {
            if (callback != null) {
                callback.run();
            }
        }

        return false;
    }

    public void tryToStatPv() {
        if (mChannelContentController == null) {
            return;
        }

        // The channel id gates the stat: below zero, the stat is deferred.
        long cid = mChannelContentController.getCurrentChannelId();
        ChannelType navigationType = this.getNavigationType();
        Logger4.debug(TAG, navigationType.name + ">>>>tryToStatPv>>>>cid:" + cid);
        Runnable statPvRunnable = this.mStatPvRunnable;
        // An already pending runnable is reused rather than replaced.
        if (statPvRunnable == null) {
            statPvRunnable = () -> {
                View view = getView();
                if (view != null) {
                    putPageArgs(view);
                    mStatPvRunnable = null;
                    Logger4.debug(TAG, navigationType.name + ">>>>statPv>>>>cid:"
                            + getCurrentSubChannelId());
                }
            };
        }

        // Runs now only when user-visible with a valid channel and a view; otherwise it is stored
        // for onViewCreated or statOnTabPagerChanged.
        if (getUserVisibleHint() && cid >= 0 && getView() != null) {
            statPvRunnable.run();
        } else {
            this.mStatPvRunnable = statPvRunnable;
        }
    }

    private void unregisterRootPageView() {
        View view = getView();
        if (view != null) {
            Seer.getTracker().unregisterPageView(view);
        }
    }

    private void statOnTabPagerChanged(int newTab, int oldTab) {
        Logger4.debug(TAG, String.format("onTabPagerChanged newTab: %s, oldTab: %s, cid: %s",
                newTab, oldTab, this.getCurrentChannelId()));
        // Nothing is tracked while the page is not user-visible.
        if (getUserVisibleHint()) {
            // A pending stat takes priority and runs instead of re-registering tab views.
            if (mStatPvRunnable != null) {
                mStatPvRunnable.run();
            } else if (newTab != oldTab) {
                if (oldTab >= 0) {
                    View oldView = null;
                    if (mChannelContentController != null && mChannelContentController.getChannelContentView() != null) {
                        oldView = mChannelContentController.getChannelContentView().getTabPager(oldTab);
                    }
                    if (oldView != null) {
                        Seer.getTracker().unregisterPageView(oldView);
                    }
                }
                View newView = (View) currentPagerItemView();
                if (newView != null) {
                    TrackerHelper.putBizPage(newView, this.bizPage());
                    putPageArgs(newView);
                    Seer.getTracker().registerPageView(newView);
                    unregisterRootPageView();
                }
            }
        }
    }

    /**
     * Non-local channels get an empty local_adcode, so a value left from a local channel is
     * overwritten.
     */
    private void updatePvLocalAdCodeInfoIfNecessary() {
        if (mChannelContentController != null && mChannelContentController.getChannelContentView() != null) {
            View currentView = (View) currentPagerItemView();
            if (currentView instanceof ChannelPagerItemView) {
                ChannelItem channelItem = ((ChannelPagerItemView) currentView).getChannelItem();
                TrackerHelper.putPageArgs(currentView, "local_adcode",
                        ChannelItemUtils2.isLocalChannel(channelItem) ? channelItem.localAdcode : ""
                );
            }
        }
    }

    /**
     * Empty hook called at the end of onViewCreated.
     */
    public void adaptBottomBarIfNeeded(){};

    @NonNull
    public String bizPage(){
        return "home_page";
    }

    /**
     * Hook called in ensureController after the view is made and before edit mode is set.
     */
    public void initChannelContentView(ChannelContentView view){};

    /**
     * Called through mThemeChangeListener while the view exists.
     */
    public void onThemeChanged() {

    }

    @Nullable
    public Map<String, String> parseExtraRequestParams() {
        return null;
    }
}
