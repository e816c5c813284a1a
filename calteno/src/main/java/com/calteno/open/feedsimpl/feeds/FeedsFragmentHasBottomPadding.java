/*
 * Feeds fragment that extends ThemeFeedsFragment with home-only behaviour: an overlay processor,
 * operation-theme resources per channel, a custom channel title bar and a header background kept
 * aligned with the pager. It also reserves bottom padding for the bottom bar. A push listener
 * under message id 12 marks the feeds model for forced refresh and refreshes the channel list,
 * either at once or after a delay. The overlay processor is created in onViewCreated and released
 * in onDestroyView. The listener is registered once in onPageShow and unregistered in
 * onDestroyView. The pending delayed refresh is posted on the fragment's view and cancelled by a
 * newer push or on destroy.
 */
package com.calteno.open.feedsimpl.feeds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.biz.ChannelContentController;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.biz.pager.ChannelPagerView;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.widget.CChannelContentView;
import com.calteno.open.feedsimpl.channel.widget.title.CChannelTitleItemView;
import com.calteno.open.feedsimpl.home.NewPresidentOverlayProcessor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.home.IHomeFeedsFragmentContainer;
import com.calteno.open.service.module.home.IHomeOverlayViewContainer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.messenger.IMessageListener;
import com.calteno.open.service.module.services.messenger.IMessengerService;
import com.calteno.open.service.module.services.president.IPresidentHost;
import com.calteno.open.service.module.services.president.IPresidentService;
import com.calteno.open.service.module.services.theme.IHomeThemeService;

import java.util.List;
import java.util.Map;

import unnamed.ChannelCacheLoader;
import unnamed.ChannelItemUtil;
import unnamed.ChannelUpdateGate;
import unnamed.DelegatingChannelTitleViewFactory;
import unnamed.DimenResIds;
import unnamed.ExposureParamKeys;
import unnamed.FeedCardUtils;
import unnamed.FeedsChannelController;
import unnamed.FeedsCommonConfigProvider;
import unnamed.FeedsUiEntryImpl;
import unnamed.JsonUtil;
import unnamed.Logger4;
import unnamed.NetworkStatus;
import unnamed.NewsFeedsDataService;
import unnamed.OutdatedResCleaner;
import unnamed.RecyclableBundle;
import unnamed.ResourceInfo;
import unnamed.ResourceUtils;

public class FeedsFragmentHasBottomPadding extends ThemeFeedsFragment implements IPresidentHost {

    private static final String TAG = FeedsFragmentHasBottomPadding.class.getSimpleName();

    /**
     * Stays null unless IPresidentService exists and the host activity implements
     * IHomeOverlayViewContainer, so every use below checks for null.
     */
    @Nullable
    public NewPresidentOverlayProcessor mPresidentOverlayProcessor;

    /**
     * Non-null exactly while a listener is registered; onPageShow uses it to register only once,
     * and onDestroyView unregisters and clears it.
     */
    @Nullable
    @VisibleForTesting
    public IMessageListener mChannelUpdatePushListener;
    /**
     * At most one pending delayed channel-list refresh; cleared by the runnable itself, by
     * removeDelayUpdateChannelListRunnable, or before a newer one is posted.
     */
    @Nullable
    private Runnable mDelayUpdateChannelListRunnable;

    @Override
    public void close() {
        // Without a processor, close does nothing.
        if (mPresidentOverlayProcessor != null) {
            mPresidentOverlayProcessor.exitOverlay(true, false);
        }
    }

    /**
     * Reads mChannelContentController, so it must run after the controller exists; onViewCreated
     * calls it after super.onViewCreated. A missing IPresidentService silently skips creation,
     * while an activity lacking IHomeOverlayViewContainer triggers the assertion.
     */
    private void createPresidentOverlayProcessorIfNeeded() {
        IPresidentService presidentService = ServiceManager.instance.getService(IPresidentService.class);
        if (presidentService != null) {
            final Activity activity = getActivity();

            if (activity instanceof IHomeOverlayViewContainer) {
                mPresidentOverlayProcessor = new NewPresidentOverlayProcessor();
                IHomeOverlayViewContainer overlayViewContainer = (IHomeOverlayViewContainer) activity;
                IHomeFeedsFragmentContainer fragmentContainer = null;
                // The feeds-fragment container is optional; bindToActivity receives null when the
                // activity does not implement it.
                if (activity instanceof IHomeFeedsFragmentContainer) {
                    fragmentContainer = (IHomeFeedsFragmentContainer) activity;
                }
                mPresidentOverlayProcessor.bindToActivity((FragmentActivity) activity,
                        overlayViewContainer,
                        fragmentContainer);
                // 设置频道内容视图
                if (mChannelContentController != null) {
                    mPresidentOverlayProcessor.setChannelContentView(mChannelContentController.getChannelContentView());
                }
            } else {
                AssertUtil.failWith("这个Fragment的宿主Activity必须实现IHomeOverlayViewContainer接口");
            }
        }
    }

    /**
     * 判断本频道是否首页
     *
     * @return 本频道是否首页
     */
    private boolean isHomeFragment() {
        // Compares this fragment's navigation type with NEWS; the result gates op-theme updates,
        // the custom title bar, the top bar flag and header alignment.
        return FeedCardUtils.isSameChannelType(FeedsChannelType.NEWS, getNavigationType());
    }

    @Override
    @NonNull
    public FeedsChannelController createChannelContentController(@NonNull final Activity activity, @NonNull final ChannelType channelType) {
        // Every path that delivers a channel list (inflate, selection update, item update) runs
        // applyOpThemeToChannels before the base class sees the list.
        FeedsChannelController channelContentController = new FeedsChannelController(activity, channelType, feedsEventObserver(), new NewsFeedsDataService()) {
            @Override
            public void inflateChannelContent(List<ChannelItem> channels) {
                // configure gets true here and false from updateChannelItems, plus whether
                // FeedCardUtils finds the president guide default in the list.
                if (mPresidentOverlayProcessor != null) {
                    mPresidentOverlayProcessor.configure(true, FeedCardUtils.hasPresidentGuideDefault(channels));
                }
                applyOpThemeToChannels(channels);
                super.inflateChannelContent(channels);
            }

            @Override
            public boolean handleSpecialEvent(@Nullable RecyclableBundle preEvent, @Nullable RecyclableBundle lastEvent) {
                // Consumes the event (returns true) only when the pull-refresh channel check is
                // enabled, the network is connected and this is the first channel-list request. In
                // that case it refreshes the channel list; any failed condition leaves handling to
                // the caller with false.
                if (FeedsCommonConfigProvider.getInstance().isPullRefreshCheckChannel()) {
                    if (NetworkStatus.isNetworkConnected()) {
                        if (isFirstChannelListRequest()) {
                            refreshChannelList();
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void updateChannelSelection(List<ChannelItem> selectedChannels, boolean isLocal) {
                applyOpThemeToChannels(selectedChannels);
                super.updateChannelSelection(selectedChannels, isLocal);
            }

            @Override
            public void updateChannelItems(List<ChannelItem> channelItems, boolean needSaveCache, String responseIdent) {
                if (mPresidentOverlayProcessor != null) {
                    mPresidentOverlayProcessor.configure(false, FeedCardUtils.hasPresidentGuideDefault(channelItems));
                }

                // The theme service, when present, receives the default channel id derived from
                // the new items before the base update runs.
                IHomeThemeService themeService = ServiceManager.instance.getService(IHomeThemeService.class);
                if (themeService != null) {
                    themeService.updateDefaultChannelId(ChannelItemUtil.getDefaultChannelId(channelItems));
                }

                applyOpThemeToChannels(channelItems);
                super.updateChannelItems(channelItems, needSaveCache, responseIdent);
            }

            // Acts only when the controller's channel type equals NEWS and mOpThemeWrapper exists.
            // It builds a ResourceInfo map from the items with a fresh ChannelCacheLoader and
            // passes it, with a new OutdatedResCleaner, to cleanResources.
            public final void applyOpThemeToChannels(List<ChannelItem> channelItems) {
                if (channelType.type == FeedsChannelType.NEWS.type) {
                    if (mOpThemeWrapper != null) {
                        ChannelCacheLoader channelCacheLoader = new ChannelCacheLoader();
                        Map<String, ResourceInfo> map = channelCacheLoader.buildAll(channelItems);
                        mOpThemeWrapper.cleanResources(map, new OutdatedResCleaner());
                    }
                }
            }
        };
        // With the config flag on, data blocking is installed through a ChannelUpdateGate keyed by
        // "v1" and this channel type's int, before the controller is returned.
        if (FeedsCommonConfigProvider.getInstance().isBlockArticleListUntilChannelsUpgraded()) {
            channelContentController.setDataBlocking(new ChannelUpdateGate("v1", channelType.type));
        }
        return channelContentController;
    }

    @Override
    @NonNull
    public ChannelContentView createChannelContentView(Activity activity, ChannelContentController channelContentController) {
        // Only home fragments get the wrapped title factory and fixed bar height; other types use
        // the parent's view.
        if (isHomeFragment()) {
            DelegatingChannelTitleViewFactory tabViewFactory = new DelegatingChannelTitleViewFactory(
                    FeedsUiEntryImpl.obtainInstance().getChannelTitleViewFactory()
            ) {
                @Override
                @NonNull
                public AbstractTabView createTabView(@NonNull Context context) {
                    // mOpThemeWrapper is read when each tab is created, so tabs built while it is
                    // null get no theme wrapper.
                    AbstractTabView abstractTabView = super.createTabView(context);
                    if (abstractTabView instanceof CChannelTitleItemView) {
                        if (mOpThemeWrapper != null) {
                            ((CChannelTitleItemView) abstractTabView).setThemeWrapper(mOpThemeWrapper);
                        }
                    }
                    return abstractTabView;
                }
            };
            return new CChannelContentView(activity, channelContentController, tabViewFactory) {
                @Override
                @NonNull
                public LinearLayout.LayoutParams getChannelTitleViewLayoutParams() {
                    // Full-width title bar whose height comes from the home channel bar dimension
                    // resource.
                    return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourceUtils.getDimenAsInt(DimenResIds.infoflow_home_channel_bar_height));
                }
            };
        }
        return super.createChannelContentView(activity, channelContentController);
    }

    @Override
    public void preLoadFragment() {
        if (mPresidentOverlayProcessor != null) {
            // Defers the overlay exit while preloading; no-op without a processor.
            mPresidentOverlayProcessor.deferExitOverlay();
        }
    }

    @Override
    public void channelContentViewAdaptStatusBarIfNeeded() {
        // 此处不做状态栏适配
    }

    @Override
    public void adaptBottomBarIfNeeded() {
        // Keeps left, top and right padding and sets bottom padding to the bottom bar height;
        // skipped when the controller is null.
        if (mChannelContentController != null) {
            ChannelContentView contentView = mChannelContentController.getChannelContentView();
            contentView.setPadding(contentView.getPaddingLeft(),
                    contentView.getPaddingTop(),
                    contentView.getPaddingRight(),
                    ResourceUtils.getDimenAsInt(DimenResIds.iflow_bottom_bar_height));
        }
    }

    public void onFinishedOpenOverlay(boolean useAnimator) {
        // Forwards only for non-animated opens, and only to a CChannelPagerItemView current item.
        if (!useAnimator) {
            IPagerItemView itemView = currentPagerItemView();
            if (itemView instanceof CChannelPagerItemView) {
                ((CChannelPagerItemView) itemView).onFinishedOpenOverlay();
            }
        }
    }

    /**
     * 使头部背景图的高度对齐频道内容页的顶部
     */
    private void letHeaderBgViewAlignPagerViewTop() {
        // Runs on every global layout pass. It resizes the header background only when its height
        // differs from the pager's top, so equal values cause no new layout request. Example:
        // pager top at 240 and background height 200 set the height to 240; the next pass sees 240
        // and does nothing. Any exception, including a null controller or header view, is
        // swallowed.
        try {
            View pagerView = mChannelContentController.getChannelContentView().getChannelPagerView();
            if (pagerView != null) {
                int bgViewHeight = mHeaderBgView.getHeight();
                final int[] locationOnScreen = new int[2];
                // getLocationInWindow fills [x, y]; index 1 is the pager's top edge in window
                // coordinates.
                pagerView.getLocationInWindow(locationOnScreen);
                if (bgViewHeight != locationOnScreen[1]) {
                    mHeaderBgView.getLayoutParams().height = locationOnScreen[1];
                    mHeaderBgView.setLayoutParams(mHeaderBgView.getLayoutParams());
                    Logger4.d(TAG, "pagerView top:" + locationOnScreen[1] + ", bgViewHeight:" + bgViewHeight + ", reset bgview layout params now.");
                }
            }
        } catch (Throwable t1) {
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onTabPagerChanged(RecyclableBundle event) {
        super.onTabPagerChanged(event);
        // After base handling, passes the top bar's current height to the new current pager item;
        // a null controller, content view, top bar or pager view skips this.
        if (mChannelContentController != null && mChannelContentController.getChannelContentView() != null && this.mTopBar != null) {
            ChannelPagerView pagerView = mChannelContentController.getChannelContentView().getChannelPagerView();
            if (pagerView != null) {
                IPagerItemView itemView = pagerView.getCurrentTabView();
                if (itemView instanceof CChannelPagerItemView) {
                    ((CChannelPagerItemView) itemView).setTopBarHeight(mTopBar.getHeight());
                }
            }
        }
    }

    /**
     * 选中频道时更新运营资源
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onTabSelected(RecyclableBundle event) {
        super.onTabSelected(event);
        if (mChannelContentController != null) {
            // Holds the channel id from the event, defaulting to -1 when absent; -1 is passed on
            // unchanged.
            final long currentTabIndex = event.getValueOrDefault(ExposureParamKeys.KEY_CHANNEL_ID, -1L).longValue();
            updateOpResToChannel(currentTabIndex);
        }
    }

    /**
     * 切到一个频道时调用
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onChannelReplaced(RecyclableBundle event) {
        super.onChannelReplaced(event);
        // Unlike onTabSelected, this does not check mChannelContentController, and afterwards it
        // refreshes the overlay's channel state.
        final long currentTabIndex = event.getValueOrDefault(ExposureParamKeys.KEY_CHANNEL_ID, -1L).longValue();
        updateOpResToChannel(currentTabIndex);
        if (mPresidentOverlayProcessor != null) {
            mPresidentOverlayProcessor.refreshChannelState();
        }
    }

    /**
     * 更新运营资源到指定的频道
     *
     * @param pageLocationIdx 频道id
     */
    private void updateOpResToChannel(long pageLocationIdx) {
        // Deletes the channel's existing op resource before looking up its cached entry in the
        // HOME config file. Whatever findCachedChannel returns is then set as current for that
        // channel id string.
        if (isHomeFragment() && mOpThemeWrapper != null) {
            String currentChannelId = ChannelCacheLoader.channelIdToString(pageLocationIdx);
            mOpThemeWrapper.deleteOpRes(currentChannelId);
            final ResourceInfo opRes = ChannelCacheLoader.findCachedChannel(ChannelOpResConfigFilePath.HOME, currentChannelId);
            mOpThemeWrapper.setCurrentOpRes(currentChannelId, opRes);
        }
    }

    private void statStartApplyOpRes() {
        if (isHomeFragment() && mOpThemeWrapper != null) {
            // Only deletes the current channel's op resource and sets none; onPageShow reloads
            // resources right after.
            ChannelItem channelItem = mChannelContentController.getCurrentChannelItem();
            if (channelItem != null) {
                String currentChannelId = ChannelCacheLoader.channelIdToString(channelItem.getId());
                mOpThemeWrapper.deleteOpRes(currentChannelId);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPageShow() {
        // Order on show: notify the top bar, clear the current channel's op resource, reload
        // resources, then register the push listener once.
        super.onPageShow();
        if (mTopBar != null) {
            mTopBar.onHostShown(isHomeFragment());
        }
        statStartApplyOpRes();

        if (isHomeFragment() && mOpThemeWrapper != null) {
            mOpThemeWrapper.reloadResources();
        }

        if (mChannelUpdatePushListener == null) {
            IMessengerService messengerService = ServiceManager.instance.getService(IMessengerService.class);
            if (messengerService != null) {
                // The lambda is assigned to the field inside the registration call, so the field
                // holds exactly the instance onDestroyView later unregisters under the same id 12.
                messengerService.registerMessageReceivedListenerNoCache(12, mChannelUpdatePushListener = push -> {
                            // 只处理push内容中指定了本频道tabId的消息
                            final TabIdsConfig tabIdsConfig = JsonUtil.fromJson(push.bizPayload, TabIdsConfig.class);
                            // A payload that parses to null, or a config without tabId, is
                            // ignored; only pushes listing this navigation type's int are handled.
                            if (tabIdsConfig != null && tabIdsConfig.containsTabId(getNavigationType().type)) {
                                onReceivedChannelUpdateNotification(push.version, push.randomInterval);
                            }
                        }
                );
            }
        }
    }

    /**
     * Gson target for the push payload, mapping the JSON key tabId to a list of integers; Gson can
     * instantiate it despite the private constructor.
     */
    public static class TabIdsConfig {
        @SerializedName("tabId")
        public List<Integer> mTabIds;

        private TabIdsConfig() {
        }

        public boolean containsTabId(int tabId) {
            if (mTabIds == null) {
                return false;
            }
            // The int is autoboxed, so contains compares by value; e.g. tabId [1, 3] with 3
            // returns true, and a null list returns false.
            return mTabIds.contains(tabId);
        }
    }

    /**
     * 收到频道更新的推送消息
     *
     * @param version  消息版本号
     * @param delaySec 更新频道的延时时间
     */
    private void onReceivedChannelUpdateNotification(long version, long delaySec) {
        Logger4.d(TAG, "received new channel_update msg ver:" + version + ", delay sec:" + delaySec + ", tabId:" + getNavigationType().type);
        // Force refresh is set first, whatever the visibility, so a later refresh of this
        // navigation type's model is forced even when nothing is triggered now.
        mChannelContentController.getFeedsDataService().getFeedsModel(getNavigationType()).getRefreshStrategy().setForceRefresh(true);
        // Refresh happens only while the page is shown and the view exists; any earlier pending
        // delay is cancelled first, so at most one is queued.
        if (isPageShow() && getView() != null) {
            removeDelayUpdateChannelListRunnable();
            if (delaySec > 0) {
                // The runnable rechecks isPageShow when it fires, since the page may be hidden by
                // then, and clears the field either way.
                mDelayUpdateChannelListRunnable = () -> {
                    if (isPageShow()) {
                        Logger4.i(TAG, "received new channel_update msg and fire update channel list after "
                                + delaySec + " sec delay, " + getNavigationType().type);
                        onStartUpdateChannelByChannelUpdateMsg();
                        mChannelContentController.refreshChannelList();
                    }
                    mDelayUpdateChannelListRunnable = null;
                };
                //noinspection ConstantConditions
                getView().postDelayed(mDelayUpdateChannelListRunnable, delaySec * 1000);
            } else {
                // Zero or negative delays refresh immediately.
                Logger4.d(TAG, "received new channel_update msg and check immediately. tabId:" + getNavigationType().type);
                onStartUpdateChannelByChannelUpdateMsg();
                mChannelContentController.refreshChannelList();
            }
        } else {
            Logger4.d(TAG, "received new channel_update msg, checkAndReplaceChannelList will be call at next shown. tabId:" + getNavigationType().type);
        }
    }

    /**
     * 响应channelupdate消息时调用
     */
    public void onStartUpdateChannelByChannelUpdateMsg() {
    }

    /**
     * removeCallbacks must target the view the runnable was posted on; without a view, only the
     * field is cleared.
     */
    private void removeDelayUpdateChannelListRunnable() {
        if (mDelayUpdateChannelListRunnable != null) {
            Logger4.d(TAG, "remove channel_update delay runnable");
            //noinspection ConstantConditions
            if (getView() != null) getView().removeCallbacks(mDelayUpdateChannelListRunnable);
            mDelayUpdateChannelListRunnable = null;
        }
    }

    public void onSmallestScreenSize(boolean isSmallestScreen) {
        // Only a true flag is forwarded, and only to a CChannelPagerItemView current item.
        if (isSmallestScreen) {
            IPagerItemView itemView = currentPagerItemView();
            if (itemView instanceof CChannelPagerItemView) {
                ((CChannelPagerItemView) itemView).getTabLifecycleAdapter().dispatchSmallestScreenSize();
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onDestroyView() {
        // Teardown releases the processor, unregisters the listener and cancels the pending
        // refresh before super.onDestroyView, while getView can still return the view.
        if (mPresidentOverlayProcessor != null) {
            mPresidentOverlayProcessor.release();
        }

        if (mChannelUpdatePushListener != null) {
            IMessengerService messengerService = ServiceManager.instance.getService(IMessengerService.class);
            if (messengerService != null) {
                messengerService.unregisterMessageReceivedListener(12, mChannelUpdatePushListener);
            }
            // Cleared even when the messenger service is unavailable, so onPageShow registers a
            // fresh listener next time.
            mChannelUpdatePushListener = null;
        }

        removeDelayUpdateChannelListRunnable();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the channel content controller can be handed its
        // content view.
        createPresidentOverlayProcessorIfNeeded();
        if (isHomeFragment()) {
            try {
                ViewTreeObserver observer = view.getViewTreeObserver();
                // Home fragments realign the header background on each layout pass; failures while
                // registering are ignored.
                observer.addOnGlobalLayoutListener(() -> letHeaderBgViewAlignPagerViewTop());
            } catch (Throwable ignored) {
            }
        }
    }

}
