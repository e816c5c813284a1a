/*
 * Drives the feed screen for one channel type. It reads the channel list from local storage and
 * then from the data service, applies it to the ChannelContentView, picks the tab to show, and
 * issues article requests for each channel. Each article request gets a random id, stored in
 * pendingRequests under its channel id and in the request's extra params; responseInterceptor
 * drops any response whose id is no longer pending, which is how newer requests and
 * cancelCurrentLoading cancel older ones. Events go first to the handler chain built in
 * initHandlers, then to the built-in switch in handleEvent, and finally to parentObserver.
 * Data-service callbacks are re-posted onto contentView before they touch view state, and
 * dataBlocking's "waiting for channel list" state holds back article loading until a fresh list
 * has been applied.
 */
package com.calteno.open.feeds.ui.biz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemEx;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataCallback;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataResponseInterceptor;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.model.api.service.channel.IChannelListDataCallback;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.biz.handler.IChannelHandlerFactory;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IChannelEditTracker;
import com.calteno.open.foundation.utils.event.IHandler;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AppContextHolder3;
import unnamed.AppLogger;
import unnamed.ArticleResponseData;
import unnamed.ChannelArticleRequest;
import unnamed.ChannelBaseHandler;
import unnamed.ChannelItemUtil;
import unnamed.CollectionUtils3;
import unnamed.CommandChain;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedsUiEntryImpl;
import unnamed.NetworkStatus;
import unnamed.RecyclableBundle;
import unnamed.ServiceLocator;
import unnamed.SharedPrefsProvider;
import unnamed.StringUtils5;
import unnamed.ThreadManager;
import unnamed.VideoCacheManager;

/**
 * Abstract: subclasses must supply tryRefreshChannel. They may override the hooks
 * filterChannelItems, allowTemporaryChannel, shouldRetryChannelList, handleSpecialEvent,
 * handleExtraEvent and onChannelContentLoaded, which here pass the list through, return true,
 * return true, return false, do nothing and do nothing.
 */
public abstract class ChannelContentController implements IObserver, IProcessor, IChannelContentCallback, IChannelArticleDataCallback, IChannelListDataCallback, OnFragmentVisibilityListener {

    /**
     * Passed to every handler created in initHandlers and put into the event 1203 bundle by
     * notifyArticleDataChanged.
     */
    public Context context;
    public ChannelType channelType;
    /**
     * Last stop for any event that neither commandProcessor nor the switch in handleEvent handles;
     * it is called without a null check, so it must be set whenever an event can go unhandled.
     */
    public IObserver parentObserver;
    public IChannelArticleUpdateListener articleUpdateListener;
    /**
     * Consulted first by handleEvent; it holds ChannelBaseHandler plus the click, edit and stat
     * handlers added in initHandlers.
     */
    public CommandChain commandProcessor = new CommandChain();
    /**
     * Assigned inside the posted runnable of onVisibleChanged, and directly on the first visible
     * call; notifyArticleDataChanged only fires event 1203 while this is true.
     */
    public boolean visible = false;
    /**
     * While true, notifyArticleDataChanged never dispatches event 1203.
     */
    public boolean channelListShown = false;
    /**
     * Flips to true on the first posted visible callback; before that, onVisibleChanged runs
     * initInfoFlowData and, under lazy load, the first remote channel-list request.
     */
    public boolean hasFirstShown = false;
    /**
     * On every visible callback after the first, a true value makes onVisibleChanged call
     * checkAndReplaceChannelList(true), which uses the preload time window.
     */
    public boolean refreshIfExpired = true;
    /**
     * On every visible callback after the first, a true value makes onVisibleChanged run the
     * expiry-checked refresh of the current tab.
     */
    public boolean refreshOnVisible = true;
    /**
     * When false, updateChannelItems ignores a null or empty list, so the view keeps its old
     * channels.
     */
    public boolean keepEmptyChannels = false;
    /**
     * Keeps two remote channel-list requests from overlapping. It takes the return value of the
     * data service's checkAndReplaceChannelList and is cleared by dispatchChannelList, by the
     * no-view branches of the request callback, or by the posted error handler.
     */
    public boolean channelListRequesting;
    /**
     * Set only after a remote list has been applied in applyChannelList; nothing in this class
     * resets it.
     */
    public boolean channelListReady;
    /**
     * False until the first posted pass of refreshCurrentTabIfExpired, so only that first pass
     * calls tryRefreshChannel with forceRefresh true.
     */
    public boolean autoRefreshing;
    /**
     * Copy of the last list read locally or received remotely. markChannelAsDefault persists a
     * channel only if its id appears here.
     */
    public List<ChannelItem> channelListCache;
    @Nullable
    public Runnable pendingCallback;
    @Nullable
    public List<ChannelItem> pendingChannelList;
    /**
     * In-flight article requests per channel id. A list may be empty but still present: clearing
     * it cancels every request of that channel, because the interceptor then finds no matching id.
     */
    public Map<Long, List<PendingRequest>> pendingRequests = new HashMap<>();
    @Nullable
    public ChannelContentView contentView;
    /**
     * Shared gate for the "waiting for channel list update" state per channel type; when null,
     * nothing ever waits.
     */
    public IChannelDataBlocking dataBlocking;
    @Nullable
    public IFeedsDataService feedsDataService;

    /**
     * A channel id requested from outside, with -1 meaning none. resolveDefaultChannelIdInList
     * consumes it and resets it to -1 after one remote list.
     */
    public long defaultChannelId = -1L;
    @Nullable
    public String defaultChannelName; // 兜底创建临时频道使用的名称
    @Nullable
    public IDefaultChannelIdFromOutsideListener defaultChannelListener;

    /**
     * Attached to every request built in requestArticles; the data service consults it to decide
     * whether a response is still wanted.
     */
    public IChannelArticleDataResponseInterceptor responseInterceptor = new IChannelArticleDataResponseInterceptor() {
        @Override
        public void failed(@NonNull ChannelArticleRequest request) {
            // A failed request is removed from the pending list so that it no longer counts as in
            // flight, for example for the duplicate-preload check in requestArticles.
            long channelId = request.getChannelId();
            List<PendingRequest> requests = pendingRequests.get(channelId);
            if (CollectionUtils3.isCollectionEmpty(requests)) {
                return;
            }
            Map<String, String> extras = request.extraParams;
            String requestId = extras.get("biz_request_id");
            containsRequestId(requestId, requests);
        }

        // Returning true drops the response. For example, a HISTORY request for channel 7 is
        // pending when a NEW request for 7 clears the list: the HISTORY response then finds an
        // empty list and is dropped.
        @Override
        public boolean intercept(@NonNull ChannelArticleRequest request, @NonNull ArticleResponseData responseData) {
            // With no current channel in the view, every response is let through.
            if (getCurrentChannelItem() == null) {
                return false;
            }
            Map<String, String> extras = request.extraParams;
            String requestId = extras.get("biz_request_id");
            long channelId = request.getChannelId();
            List<PendingRequest> requests = pendingRequests.get(channelId);
            if (CollectionUtils3.isCollectionEmpty(requests)) {
                RemoteLogger.debug("ChannelContentController", "intercept", "请求被取消了,cId:" + channelId + ", reqId:" + requestId + ", method:" + responseData.getMethod() + ", preload:" + request.preload);
                return true;
            }
            // containsRequestId also removes the match, so each id is consumed by its first
            // response; a second response carrying the same id finds nothing and is dropped.
            if (!containsRequestId(requestId, requests)) {
                RemoteLogger.debug("ChannelContentController", "intercept", "请求被取消了,cId:" + channelId + ", reqId:" + requestId + ", method:" + responseData.getMethod() + ", preload:" + request.preload + ", actions:" + requests);
                return true;
            }
            return false;
        }

        // 移除与requestId匹配的请求，返回是否存在
        public final boolean containsRequestId(@NonNull String requestId, @NonNull List<PendingRequest> requests) {
            return CollectionUtils3.removeAllMatching(requests, request1 -> request1.requestId.equalsIgnoreCase(requestId));
        }
    };

    /**
     * Bookkeeping for one article request. Its methodType and preload flag drive the cancel and
     * skip rules in requestArticles, and toString only feeds the log lines.
     */
    public static class PendingRequest {
        @NonNull
        public NetConstDef.ChannelMethodType methodType;
        @NonNull
        public String requestId;
        public boolean preload;

        public PendingRequest(@NonNull String requestId, @NonNull NetConstDef.ChannelMethodType methodType, boolean preload) {
            this.requestId = requestId;
            this.methodType = methodType;
            this.preload = preload;
        }

        @Override
        public @NonNull String toString() {
            return "{" +
                    methodType.method +
                    ", preload:" + preload +
                    ", reqId:" + requestId +
                    '}';
        }
    }

    /**
     * Receives the code and message of each channel-list failure, through notifyChannelModelError
     * from the posted error handler.
     */
    public interface IChannelModelErrorListener {
        void onChannelModelError(@Nullable String code, @Nullable String msg);
    }

    /**
     * Called with each non-null article result, on the posted runnable, before the view is
     * notified.
     */
    public interface IChannelArticleUpdateListener {

        void onChannelArticleUpdated(long channelId, InfoFlowResponse response);
    }

    /**
     * Notified when the externally requested channel is missing from the remote list and no
     * temporary channel could be made; it fires at most once per registration.
     */
    public interface IDefaultChannelIdFromOutsideListener {
        void onChannelIdNotFoundInChannelList(long channelId);
    }

    public IChannelModelErrorListener modelErrorListener;

    /**
     * Handlers added here are consulted by handleEvent before its own switch.
     */
    public void addEventHandler(final IHandler handler) {
        commandProcessor.addHandler(handler);
    }

    @Override
    public ChannelContentView getChannelContentView() {
        return contentView;
    }

    @Override
    public ChannelType getChannelType() {
        return channelType;
    }

    /**
     * Returns -1 while no view is attached.
     */
    public long getCurrentChannelId() {
        if (contentView != null) {
            return contentView.getCurrentChannelId();
        } else {
            return -1L;
        }
    }

    /**
     * Sub-channel-aware id used by refreshCurrentTabIfExpired; returns -1 without a view.
     */
    public long getCurrentSubChannelId() {
        if (contentView != null) {
            return contentView.getCurrentSubChannelId();
        } else {
            return -1L;
        }
    }

    @Override
    public IFeedsDataService getFeedsDataService() {
        return feedsDataService;
    }

    @Nullable
    public ChannelItem getCurrentChannelItem() {
        if (contentView != null) {
            return contentView.getCurrentChannelItem();
        } else {
            return null;
        }
    }

    @Nullable
    public ChannelItem getCurrentSubChannelItem() {
        if (contentView != null) {
            return contentView.getCurrentSubChannelItem();
        } else {
            return null;
        }
    }

    /**
     * Resolves the tab to select. It tries the given id, else the list's own default; it asks the
     * view for that id's index; failing that, it takes the first visible tab among the non-fixed
     * channels. It uses contentView without a null check, and inflateChannelContent only calls it
     * after checking. The parameter is reassigned, so the debug log shows the id actually tried.
     */
    public final int getDefaultTabIndex(List<ChannelItem> channelItems, long defaultChannelId) {
        if (defaultChannelId == -1L) {
            // 未指定时取列表中的默认频道
            defaultChannelId = ChannelItemUtil.getDefaultChannelId(channelItems);
        }
        if (defaultChannelId != -1L) {
            int tabIndex = contentView.getIndexByChannelId(defaultChannelId, channelItems);
            if (tabIndex != -1) {
                if (AppContextHolder3.isDebug()) {
                    AppLogger.debug("ChannelContentController", "ChannelContentView.getTabByChannelId---index=" + tabIndex + ", defaultChannelId:" + defaultChannelId + ", channelName:" + ChannelItemUtil.findChannelById(channelItems, defaultChannelId).name
                            + ", channelType:" + channelType.name);
                }
                return tabIndex;
            }
        }

        // 没找到，选择默认tab
        int defaultIndex = 0;
        List<ChannelItem> tabItems = VideoCacheManager.filterFixedChannels(channelItems);
        int firstVisibleIndex = contentView.getFirstVisibleIndexNotInExcludeItem(tabItems);
        if (firstVisibleIndex >= 0 || CollectionUtils3.isCollectionEmpty(tabItems)) {
            defaultIndex = firstVisibleIndex;
        }
        if (AppContextHolder3.isDebug()) {
            ChannelItem tabItem = null;
            // Bounds check so that the debug log cannot index past the non-fixed list.
            if (!CollectionUtils3.isCollectionEmpty(tabItems) && defaultIndex < tabItems.size()) {
                tabItem = tabItems.get(defaultIndex);
            }
            String str = "getDefaultTabIndex, channelType:" + channelType.name + ", tabIndex=" + defaultIndex;
            if (tabItem != null) {
                str += ", defaultChannelId:" + defaultChannelId + ", channelId:" + tabItem.id + ", channelName:" + tabItem.name;
            }
            AppLogger.debug("ChannelContentController", str);
        }

        return defaultIndex;
    }

    /**
     * Applies a list as the initial content: it filters with source "local", marks the externally
     * requested channel as default when it is present, and inflates the view at the chosen tab.
     */
    public void inflateChannelContent(List<ChannelItem> channels) {
        if (contentView == null) {
            return;
        }
        channels = filterChannelItems(channels, "local");
        ChannelItem matchItem = ChannelItemUtil.findChannelById(channels, defaultChannelId);
        markChannelAsDefault(matchItem);
        // When the requested id is absent, -1 is passed, so getDefaultTabIndex falls back to the
        // list's own default channel.
        contentView.inflateContent(channels, getDefaultTabIndex(channels, matchItem != null ? matchItem.id : -1L));
    }

    /**
     * It is called from readChannelListAsync's posted runnable and from the first visible
     * callback. Nulling the pending list before inflating makes the second call a no-op, so the
     * same list is never inflated twice.
     */
    public void initInfoFlowData() {
        List<ChannelItem> initPendingChannelList = this.pendingChannelList;
        if (pendingChannelList != null) {
            channelListCache = new ArrayList<>(pendingChannelList);
        }
        this.pendingChannelList = null;
        if (initPendingChannelList != null) {
            AppLogger.warn("ChannelContentController", "initInfoFlowData read channels and callback, " + channelType.name);
            inflateChannelContent(initPendingChannelList);
        }
    }

    /**
     * The local read always starts. Under lazy load the remote request waits for the first visible
     * callback in onVisibleChanged.
     */
    public void initChannelList() {
        readChannelListAsync();
        if (!isLazyLoad2()) {
            refreshChannelList();
        }
    }

    @SuppressLint("DefaultLocale")
    public void initChannelPagerContent(final ChannelItem channelItem, final long currentLoadingChannelId, final boolean isFromUser) {
        if (isWaitingChannelUpdate()) {
            RemoteLogger.debug("ChannelContentController", "initChannelPagerContent", String.format("skip, waiting for channel, %s", channelItem != null ? channelItem.getCurrentChannelItem() : ""));
            return;
        }


        if (feedsDataService != null && feedsDataService.getArticlesCount(channelType, currentLoadingChannelId) <= 0) {
            readLocalChannelArticles(channelItem, isFromUser);
        } else {
            // 向外通知数据变化
            onChannelArticleDataCallback(currentLoadingChannelId, InfoFlowResponse.createOkResponseFull(NetConstDef.ChannelMethodType.LOCAL, 0, false, 0L, true, 0L, false));

            // 当前频道已有数据，切换为正常状态
            int pos = contentView.getTabByChannelId(currentLoadingChannelId, true);
            if (pos >= 0) {
                final IPagerItemView pager = (IPagerItemView) contentView.getTabPager(pos);
                if (pager != null) {
                    pager.switchToNormalIfEmpty();
                    RemoteLogger.debug("ChannelContentController", "initChannelPagerContent", String
                            .format("article not empty: channelType-%s, channelItem-(%s %d), switch to normal", channelType.name, channelItem.name,
                                    channelItem.getCurrentChannelId()));
                }
            }
        }
    }

    public void initHandlers() {
        addEventHandler(new ChannelBaseHandler(this));

        IChannelHandlerFactory handlerFactory = FeedsUiEntryImpl.obtainInstance().getChannelHandlerFactory();
        addEventHandler(handlerFactory.createClickHandler(context, this, this));
        addEventHandler(handlerFactory.createEditHandler(context, this, this));
        addEventHandler(handlerFactory.createStatHandler(context, this, this));
    }

    /**
     * The read is posted through ThreadManager, and its result is passed back through
     * contentView.post into initInfoFlowData. Without a view the result is dropped and
     * pendingChannelList is left unchanged.
     */
    public final void readChannelListAsync() {
        AppLogger.debug("ChannelContentController", "initInfoFlowData channelType = " + channelType.name + ", readChannelList async from DAO");
        if (feedsDataService == null) {
            return;
        }
        ThreadManager.postTo(1, new Runnable() {
            @Override
            public void run() {
                final List<ChannelItem> cacheChannelItems = feedsDataService.readChannelListSync(getChannelType());
                AppLogger.debug("ChannelContentController", "initInfoFlowData channelType = " + channelType.name + ", readChannelListSync return " + cacheChannelItems);
                AssertUtil.assertNotNull(cacheChannelItems);
                // A local list read while a fresh list is awaited may be stale, so all cached
                // articles and refresh times of this type are cleared before the list is shown.
                if (isWaitingChannelUpdate()) {
                    // 等待频道列表更新时清空文章缓存
                    if (feedsDataService != null) {
                        feedsDataService.cleanAllChannelArticlesAndRefreshTime(channelType, false);
                    }
                }
                if (contentView != null) {
                    pendingChannelList = cacheChannelItems;
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            initInfoFlowData();
                        }
                    });
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    public void readLocalChannelArticles(@NonNull ChannelItem channelItem, boolean forceUpdate) {
        ChannelArticleRequest request = new ChannelArticleRequest();
        request.setChannel(channelItem.copyFrom(), channelType);
        request.methodType = NetConstDef.ChannelMethodType.NEW;
        request.articlesCount = 0;
        request.channelItemType = channelItem.getChannelItemType();
        feedsDataService.readLocalChannelArticles(channelType, request, forceUpdate, this);
        AppLogger.debug("ChannelContentController", String.format("readLocalChannelArticles, article empty: channelType-%s, channelItem-(%s %d), forceUpdate-%s, read local articles",
                channelType.name, channelItem.name, channelItem.getCurrentChannelId(), forceUpdate));
    }

    /**
     * lastUpdateTime is in seconds and is scaled to milliseconds. For example, with a last update
     * of 1,000 s and a current time of 1,600,000 ms the difference is 600,000 ms, which counts as
     * expired if the cache time is below that; a last update of 0 counts as expired for any cache
     * time below the current epoch time.
     */
    public boolean isLastUpdateExpired(long channelId, long lastUpdateTime) {
        long now = System.currentTimeMillis();
        long diff = now - lastUpdateTime * 1000;
        long expireMin = VideoCacheManager.getCacheTimeMillis();
        return diff > expireMin;
    }

    public boolean hasChannel(long channelId) {
        return contentView != null && ChannelItemUtil.findChannelById(contentView.getChannelItems(), channelId) != null;
    }


    /**
     * Hook for event 1320. Its result becomes the handled flag, so the default false passes the
     * event on to parentObserver.
     */
    public boolean handleSpecialEvent(@Nullable RecyclableBundle event, @Nullable RecyclableBundle data) {
        return false;
    }

    public boolean isLazyLoad2() {
        return FeedsUiEntryImpl.obtainInstance().getLazyLoadConfigCallback().isLazyLoad();
    }

    /**
     * Linear scan used by requestArticles to detect a preload of the same method that is already
     * in flight.
     */
    public boolean containsRequestType(@NonNull List<PendingRequest> requests, NetConstDef.ChannelMethodType requestType) {
        for (PendingRequest request : requests) {
            if (request.methodType == requestType) {
                return true;
            }
        }
        return false;
    }

    /**
     * False when no dataBlocking is set, which lets every article request and pager initialisation
     * proceed.
     */
    public final boolean isWaitingChannelUpdate() {
        if (dataBlocking != null) {
            return dataBlocking.isWaitingChannelListUpdate(channelType.type);
        } else {
            return false;
        }
    }

    /**
     * Called from applyChannelList once a remote list arrives while waiting, which releases the
     * gate for this channel type.
     */
    public final void setChannelListUpdated() {
        if (dataBlocking != null) {
            RemoteLogger.debug("ChannelContentController", "setChannelListUpdated", channelType.name);
            dataBlocking.setChannelListUpdated(channelType.type);
        }
    }

    /**
     * Returning true means the subclass started a refresh; refreshCurrentTabIfExpired then treats
     * the content as expired and calls onChannelContentLoaded after refreshing the tab.
     */
    public abstract boolean tryRefreshChannel(@NonNull ChannelItem channelItem, long currentChannelId, boolean forceRefresh);

    /**
     * contentView is not null-checked; the only caller runs inside a null check.
     */
    public void notifyContentNotExpired() {
        contentView.onCurrentFeedsContentNotExpired();
    }

    public boolean allowTemporaryChannel() {
        return true;
    }

    public boolean shouldRetryChannelList() {
        return true;
    }

    /**
     * True until a remote channel-list callback has been dispatched for this type. The flag is
     * stored through SharedPrefsProvider under a key per channel type; dispatchChannelList sets it
     * and resetChannelListRequestFlag clears it.
     */
    public boolean isFirstChannelListRequest() {
        return !SharedPrefsProvider.getDefault().getBoolean(String.format("com.calteno.feeds.channellist.request.succ.tab_%s", channelType.type), false);
    }

    /**
     * Hook called by handleEvent after any event counted as handled, whether by the chain, the
     * switch or parentObserver.
     */
    public void onEventHandled(int event, RecyclableBundle extraData, RecyclableBundle resultData) {
        // 暂留
    }

    /**
     * Dispatches event 9 with the response, then notifies every tab showing this channel and tells
     * each whether it is the current page. Event 1203 follows only when the screen is visible, the
     * channel list is not shown, a current tab shows this channel, and a NEW result added at least
     * one item.
     */
    public void notifyArticleDataChanged(long channelId, InfoFlowResponse result) {
        if (contentView == null) {
            return;
        }
        RecyclableBundle.obtain()
                .put(EventKeys.INFO_FLOW_RESPONSE, result)
                .dispatchEvent(9, this)
                .recycle();

        List<Integer> tabs = contentView.getTabListByChannelId(channelId, true);
        for (Integer t : tabs) {
            contentView.notifyChannelDataChanged(contentView.getCurrentPagerIndex() == t, t, result);
        }

        if (visible && !channelListShown && tabs.contains(contentView.getCurrentPagerIndex()) && result != null && result.channelMethod == NetConstDef.ChannelMethodType.NEW) {
            if (result.updateCount > 0) {
                RecyclableBundle.obtain()
                        .put(EventKeys.CONTEXT, context)
                        .put(EventKeys.CHANNEL_ID, channelId)
                        .dispatchEvent(1203, this)
                        .recycle();
            }
        }

    }

    public boolean isChannelListReady() {
        return channelListReady;
    }

    /**
     * Command 27 is sent through the view before it is destroyed; with no view it has nowhere to
     * go.
     */
    public void destroyChannelContent() {
        processCommand(27, null, null);
        if (contentView != null) {
            contentView.destroy();
        }
    }

    /**
     * Refreshes without any expiry check and then calls the loaded hook. contentView must be
     * non-null.
     */
    public void refreshCurrentTab(ChannelRefreshType refreshType, int position) {
        contentView.refreshCurrentTab(refreshType, position);
        onChannelContentLoaded(getCurrentChannelItem(), getCurrentSubChannelId());
    }

    /**
     * The refresh time is read on a ThreadManager task and handed back through contentView.post.
     * There, tryRefreshChannel runs first, and the tab is refreshed only if that call reported a
     * refresh or the stored time is expired. A negative current id, or no view at either hand-off,
     * ends the attempt quietly.
     */
    public void refreshCurrentTabIfExpired(final ChannelRefreshType refreshType, final int position) {

        final long currentChannelId = getCurrentSubChannelId();
        if (currentChannelId < 0) {
            return;
        }

        final ChannelItem channelItem = getCurrentChannelItem();
        // A null channel item counts as a top-level channel, so its plain refresh time is read.
        final boolean isSubChannel = channelItem != null ? channelItem.isSubChannelId(currentChannelId) : false;

        ThreadManager.postTo(1, new Runnable() {
            @Override
            public void run() {
                long lastUpdateTime = 0;
                if (feedsDataService != null) {
                    // Sub-channel times are keyed by both the parent id and the sub-channel id;
                    // top-level times by the channel id alone.
                    lastUpdateTime = isSubChannel ?
                            feedsDataService.readSubChannelRefreshTime(channelType, channelItem.getId(), currentChannelId) :
                            feedsDataService.readChannelArticlesRefreshTime(channelType, currentChannelId);
                }

                if (contentView != null) {
                    final long updateTime = lastUpdateTime;
                    contentView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (contentView != null) {
                                long lastUpdateTime = updateTime;
                                // 标记本次是否已强制刷新
                                boolean isUpdated = tryRefreshChannel(channelItem, currentChannelId, !autoRefreshing);
                                if (isUpdated) {
                                    // Zeroing the time makes isLastUpdateExpired return true, so a
                                    // channel that tryRefreshChannel reported as refreshed always
                                    // gets refreshCurrentTab and onChannelContentLoaded.
                                    lastUpdateTime = 0;
                                }

                                // Set after the first call, so later passes ask tryRefreshChannel
                                // without forcing.
                                autoRefreshing = true;
                                String logStr = String.format("channelType-" + channelType.name + ", channelId-%s, isSubChannel-%s, channelRefreshType-%s, refreshingType-%d", currentChannelId, isSubChannel, refreshType.name(), position);
                                if (isLastUpdateExpired(currentChannelId, lastUpdateTime)) {
                                    RemoteLogger.debug("ChannelContentController", "refreshCurrentTabIfExpired", String.format("%s, lastUpdateTime-%s, expired", logStr, updateTime));
                                    contentView.refreshCurrentTab(refreshType, position);
                                    if (isUpdated) {
                                        onChannelContentLoaded(channelItem, currentChannelId);
                                    }
                                } else {
                                    RemoteLogger.debug("ChannelContentController", "refreshCurrentTabIfExpired", logStr + ", not expired.");
                                    notifyContentNotExpired();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    public void setDataBlocking(@Nullable IChannelDataBlocking dataBlocking) {
        this.dataBlocking = dataBlocking;
    }

    public void refreshChannelList() {
        checkAndReplaceChannelList(false);
    }

    /**
     * Starts a remote channel-list request unless one is in flight or there is no service. A
     * forced call uses the preload window as the refresh interval, otherwise the default cache
     * time. The flag stays false if the service reports that no request was started.
     */
    public void checkAndReplaceChannelList(final boolean forceUpdateChannel) {
        if (channelListRequesting || feedsDataService == null) {
            return;
        }
        RemoteLogger.info("ChannelContentController", "checkAndReplaceChannelList", "channel:" + channelType.name);
        // Captured before the request because dispatchChannelList sets the success flag, after
        // which isFirstChannelListRequest would already return false.
        final boolean firstChannelUpdate = isFirstChannelListRequest();
        long timeWindow = forceUpdateChannel ? VideoCacheManager.getPreloadTimeMillis() : VideoCacheManager.getDefaultCacheTimeMillis();
        feedsDataService.getFeedsModel(channelType).getRefreshStrategy().setRefreshInterval(timeWindow);

        channelListRequesting = feedsDataService.checkAndReplaceChannelList(channelType, new IChannelListDataCallback() {
            // The finally block clears the in-flight flag and records success even if applying the
            // list throws, so a later refresh is not blocked.
            private void dispatchChannelList(List<ChannelItem> channelListData, boolean updateChannel) {
                try {
                    applyChannelList(channelListData, updateChannel);
                } finally {
                    channelListRequesting = false;
                    SharedPrefsProvider.getDefault().putBoolean(String.format("com.calteno.feeds.channellist.request.succ.tab_%s", channelType.type), true);
                }
            }

            // Replaces the view's channels with the remote list and then settles on a tab. It
            // keeps the earlier channel, the resolved default, or the first channel, switching or
            // refreshing as needed; an empty or unusable result is reported as an error.
            public final void applyChannelList(List<ChannelItem> channelListData, boolean updateChannel) {
                channelListCache = new ArrayList<>(channelListData);
                // The view's old list and current id are captured before updateChannelItems
                // replaces them; resolveDefaultChannelIdInList may append a temporary channel to
                // channelListData.
                List<ChannelItem> channelItems = contentView != null ? contentView.getChannelItems() : null;
                boolean hasChannelsBeforeUpdate = contentView != null && !CollectionUtils3.isCollectionEmpty(channelItems);
                long channelIdBeforeUpdate = getCurrentChannelId();
                long resolvedDefaultChannelId = resolveDefaultChannelIdInList(channelItems, channelListData);
                boolean channelUpdate;
                // When the list was awaited, the gate is released and article refresh times are
                // cleared, and channelUpdate forces a refresh of the current tab without an expiry
                // check.
                if (isWaitingChannelUpdate()) {
                    setChannelListUpdated();
                    if (feedsDataService != null) {
                        feedsDataService.cleanChannelArticlesRefreshTime(channelType, false);
                    }
                    channelUpdate = true;
                } else {
                    channelUpdate = false;
                }
                updateChannelItems(channelListData, updateChannel, "remote");
                channelListReady = true;

                // No current item after the update means the view could not show the list: an
                // empty list reports "Empty", any other list reports "Wrong", both through
                // onChannelListRequestError.
                if (getCurrentChannelItem() == null) {
                    if (CollectionUtils3.isCollectionEmpty(channelListData)) {
                        notifyEmptyChannelList();
                    } else {
                        notifyWrongChannelList();
                    }
                } else {
                    long channelId = getCurrentChannelId();
                    if (AppContextHolder3.isDebug()) {
                        if (CollectionUtils3.isCollectionEmpty(channelListData)) {
                            AppLogger.info("ChannelContentController", "checkAndReplaceChannelList callback, channel list empty");
                        } else {
                            ChannelItem channelItemBeforeUpdate = ChannelItemUtil.findChannelById(channelItems, channelIdBeforeUpdate);
                            String channelNameBeforeUpdate = channelItemBeforeUpdate != null ? channelItemBeforeUpdate.name : "";
                            ChannelItem channelItem = ChannelItemUtil.findChannelById(channelListData, channelId);
                            String channelName = channelItem != null ? channelItem.name : "";
                            AppLogger.warn("ChannelContentController", "checkAndReplaceChannelList callback, " + "channelType:" + ChannelContentController.this.channelType.name + ", forceUpdate:" + updateChannel + ", " + "channelIdBeforeUpdate:" + channelIdBeforeUpdate + ", name:" + channelNameBeforeUpdate + ", " +
                                    "currentChannelId:" + channelId + ", name:" + channelName + ", defaultChannelId:" + resolvedDefaultChannelId + ", mDefaultChannelIdFromOutside:" + ChannelContentController.this.defaultChannelId);
                        }
                    }

                    ChannelItem channelItemBeforeUpdate = ChannelItemUtil.findChannelById(channelListData, channelIdBeforeUpdate);
                    // This branch runs when channels were shown before and either the current id
                    // is unchanged or the earlier channel survives in the new list.
                    if (hasChannelsBeforeUpdate && (channelIdBeforeUpdate == channelId || channelItemBeforeUpdate != null)) {
                        // Priority order: the external default, then the earlier channel if it is
                        // flagged default, then the current channel, then the list's default, then
                        // the first item. For example, with no external default, an earlier
                        // channel 5 that is not default and a current channel 5, the result is 5
                        // and the tab is refreshed; if 5 is flagged default and the current
                        // channel is 8, the view switches to 5.
                        long newChannelId = resolvedDefaultChannelId;
                        if (resolvedDefaultChannelId == -1L) {
                            // 更新前的频道仍是默认频道时保留，否则使用当前频道
                            if (channelItemBeforeUpdate != null && channelItemBeforeUpdate.is_default) {
                                newChannelId = channelIdBeforeUpdate;
                            } else {
                                newChannelId = channelId;
                            }
                        }

                        if (newChannelId == -1L) {
                            newChannelId = ChannelItemUtil.getDefaultChannelId(channelListData);
                        }
                        if (newChannelId == -1L) {
                            // 频道不在列表兜底--获取相对靠前的频道
                            if (channelListData != null && channelListData.size() > 0) {
                                newChannelId = channelListData.get(0).id;
                            }
                        }
                        if (newChannelId != -1L) {
                            if (newChannelId != channelId) {
                                switchToChannel(newChannelId, null);
                            } else {
                                RemoteLogger.debug("ChannelContentController", "checkAndReplaceChannelList", "callback, " + (channelUpdate ? "force refresh current " : " ") + newChannelId);
                                refreshAfterChannelListUpdate(channelListData, newChannelId, channelUpdate);
                            }
                        } else if (firstChannelUpdate && contentView.getCurrentPagerIndex() != 0) {
                            int firstVisibleIndex = contentView.getFirstVisibleIndexNotInExcludeItem(channelListData);
                            if (firstVisibleIndex >= 0) {
                                contentView.switchToTab(firstVisibleIndex, true, false, false, true, null);
                            }
                        }
                    } else {
                        RemoteLogger.debug("ChannelContentController", "checkAndReplaceChannelList", "callback, " + (channelUpdate ? "force refresh current "
                                : " ") + channelId);
                        boolean updated = false;
                        int defaultIndex;
                        // Indexes are taken among the non-fixed channels, matching how
                        // getDefaultTabIndex counts tabs; the view switches only if that tab
                        // exists and is not already current.
                        if (channelId != resolvedDefaultChannelId && resolvedDefaultChannelId != -1L) {
                            // 有指定频道，切换到指定频道
                            defaultIndex = ChannelItemUtil.indexOfChannel(resolvedDefaultChannelId, VideoCacheManager.filterFixedChannels(channelListData));
                            if (defaultIndex >= 0 && defaultIndex != contentView.getCurrentPagerIndex()) {
                                contentView.switchToTab(defaultIndex, true, false, false, false, null);
                                updated = true;
                            }
                        }
                        if (!updated) {
                            // 未切换频道时刷新当前频道
                            refreshAfterChannelListUpdate(channelListData, channelId, channelUpdate);
                        }
                    }
                }
            }

            @Override
            public void onChannelListData(boolean updateChannel, final List<ChannelItem> channelListData) {
                if (contentView != null) {
                    contentView.post(() -> dispatchChannelList(channelListData, updateChannel));
                } else {
                    channelListRequesting = false;
                }
            }

            @Override
            public void onChannelListRequestError(final String code, final String message) {
                if (contentView == null) {
                    channelListRequesting = false;
                }
                ChannelContentController.this.onChannelListRequestError(code, message);
            }
        });

    }


    public void notifyChannelModelError(@Nullable String code, @Nullable String msg) {
        if (modelErrorListener != null) {
            modelErrorListener.onChannelModelError(code, msg);
        }
    }

    /**
     * Handles event 278. The tracker and the title row get the old and new non-fixed lists, the
     * content pager gets the full list, and the list is then saved.
     */
    public void updateChannelSelection(List<ChannelItem> channelItems, boolean forceRefresh) {
        List<ChannelItem> oldChannels = VideoCacheManager.filterFixedChannels(contentView.getChannelItems());
        List<ChannelItem> newChannels = VideoCacheManager.filterFixedChannels(channelItems);
        // 频道变化模块给统计模块提供数据
        IChannelEditTracker channelEditTracker = TrackerManager.getInstance().getTracker(IChannelEditTracker.class);
        if (channelEditTracker != null) {
            channelEditTracker.trackSelectionChanged(oldChannels, newChannels);
        }
        // 频道UI变化
        contentView.refreshChannelTitleItems(oldChannels, newChannels, false);
        contentView.refreshChannelContentItems(channelItems);
        if (feedsDataService != null) {
            // 临时频道不保存
            List<ChannelItem> channelListCache = new ArrayList<>(channelItems);
            // Temporary channels are removed from the copy only, so they are never saved while the
            // view keeps showing them.
            CollectionUtils3.removeAllMatching(channelListCache, predicate -> predicate.localInfo.mIsTemp);
            feedsDataService.saveChannelList(channelType, channelListCache, null);
        }

    }

    /**
     * Routed through onChannelListRequestError with an empty code, so it gets the same error-state
     * and retry handling as a failed request.
     */
    public void notifyEmptyChannelList() {
        onChannelListRequestError("", "Empty channel list of " + channelType.name);
    }

    public void notifyWrongChannelList() {
        onChannelListRequestError("", "Wrong channel list of " + channelType.name);
    }

    /**
     * Handles event 1202: the article carried in the bundle is written back through the data
     * service, keyed by its timestamp.
     */
    public void handleUpdateArticleEvent(@NonNull RecyclableBundle eventData) {
        FeedItemWrapper article = eventData.getValueOrDefault(EventKeys.ARTICLE, null);
        if (article != null && feedsDataService != null) {
            feedsDataService.updateArticle(channelType, article.getTimestamp(), article);
        }
    }

    /**
     * Hook for event 220; it does nothing here.
     */
    public void handleExtraEvent(@NonNull RecyclableBundle extraData) {
    }

    /**
     * Handles event 451. The item may be null; it is passed to the service as is, and the view
     * always gets the click.
     */
    public void handleSubChannelClick(RecyclableBundle extraData) {
        ChannelItem item = extraData.getValueOrDefault(EventKeys.CHANNEL_ITEM, null);
        if (feedsDataService != null) {
            feedsDataService.updateCurrentSelectedSubChannel(channelType, item);
        }
        contentView.onSubChannelTabClicked(extraData);
    }

    /**
     * Handles event 23 once the channel list is no longer awaited. The method defaults to NEW for
     * a new request and HISTORY otherwise. A NEW request, or a BACK request that is not a preload,
     * cancels everything pending for the channel; a preload whose method is already pending is
     * skipped. The RESULT written to stateInfo is true only if the request reached the data
     * service.
     */
    public void requestArticles(@NonNull RecyclableBundle extraData, @Nullable RecyclableBundle stateInfo) {
        boolean rv = false;
        if (extraData != null) {
            boolean internal = extraData.getValueOrDefault(EventKeys.IS_NEW_REQUEST, false);
            NetConstDef.ChannelMethodType method = extraData.getValueOrDefault(EventKeys.METHOD_TYPE, internal ? NetConstDef.ChannelMethodType.NEW : NetConstDef.ChannelMethodType.HISTORY);
            boolean preload = extraData.getValueOrDefault(EventKeys.PRELOAD, false);
            ChannelItem channelItem = (ChannelItem) extraData.getValue(EventKeys.CHANNEL_ITEM);
            long channelId = channelItem.getCurrentChannelId();
            List<PendingRequest> requests = pendingRequests.get(channelId);
            if (!CollectionUtils3.isCollectionEmpty(requests)) {
                // For example, if channel 3 has a pending HISTORY preload, a second HISTORY
                // preload returns at the next branch, while a NEW request clears the list so that
                // the HISTORY response is later dropped.
                if (method == NetConstDef.ChannelMethodType.NEW || (method == NetConstDef.ChannelMethodType.BACK && !preload)) {
                    AppLogger.debug("ChannelContentController", channelId + " 取消未完成请求," + requests);
                    requests.clear();
                } else if (preload && containsRequestType(requests, method)) {
                    AppLogger.debug("ChannelContentController", channelId + "," + method + ", 正在预加载请求中,放弃此次请求," + requests);
                    return;
                }
            }

            // The entry is added before the request is sent, so the interceptor can match the
            // response whenever it arrives.
            final String requestId = UUID.randomUUID().toString();
            if (requests == null) {
                requests = new ArrayList<>();
                pendingRequests.put(channelId, requests);
            }
            requests.add(new PendingRequest(requestId, method, preload));

            ChannelArticleRequest request = new ChannelArticleRequest();
            request.extraParams = (Map) extraData.getValue(EventKeys.REQUEST_PARAMS);
            request.methodType = method;
            request.setChannel(channelItem.copyFrom(), getChannelType());
            request.refreshType = extraData.getValueOrDefault(EventKeys.REFRESH_TYPE, ChannelRefreshType.DEFAULT);
            request.preload = preload;
            if (request.extraParams == null) {
                // A map created here is also put back into extraData, so the caller can see the
                // request id.
                extraData.put(EventKeys.REQUEST_PARAMS, request.extraParams = new HashMap<>(3));
            }
            // The key read back by both interceptor methods to find the pending entry.
            request.extraParams.put("biz_request_id", requestId);
            request.responseInterceptor = responseInterceptor;
            request.position = extraData.getValueOrDefault(EventKeys.POSITION, -1);
            if (feedsDataService != null) {
                // The current cached article count for the channel, taken just before sending.
                request.articlesCount = feedsDataService.getArticlesCount(channelType, channelId);
            }
            request.channelItemType = channelItem.getChannelItemType();
            if (extraData.containsKey(EventKeys.REFRESHING_TYPE)) {
                request.refreshingType = extraData.getValueOrDefault(EventKeys.REFRESHING_TYPE, 0);
            }
            applyLocationParams(request);

            RemoteLogger.debug("ChannelContentController", "onRequestArticles", "method:" + request.methodType + ", preload:" + preload + ", cId:" + channelItem.getCurrentChannelId() + ", name:" + channelItem.getCurrentChannelName() + ", reqId:" + requestId);
            if (feedsDataService != null) {
                feedsDataService.requestChannelArticle(channelType, request, this);
                rv = true;
            }
        }

        if (stateInfo != null) {
            stateInfo.put(EventKeys.RESULT, rv);
        }
    }

    /**
     * Copies location fields only when an adcode is present. A missing or non-numeric coordinate
     * makes Double.valueOf throw, and the catch swallows it; adcode then stays set, and if only
     * latitude fails, longitude is already set.
     */
    public static void applyLocationParams(@NonNull ChannelArticleRequest request) {
        try {
            // 回填定位类参数
            Map<String, String> valueMap = FeedsUiEntryImpl.obtainInstance().getLocationDataProvider().getDatas();
            String adcode = valueMap != null ? valueMap.get("adcode") : null;
            if (!TextUtils.isEmpty(adcode)) {
                request.adcode = adcode;
                String lng = valueMap.get("longitude");
                String lat = valueMap.get("latitude");
                request.longitude = Double.valueOf(lng);
                request.latitude = Double.valueOf(lat);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * A list that was awaited forces a refresh; otherwise the refresh happens only if the content
     * has expired.
     */
    public void refreshAfterChannelListUpdate(@NonNull List<ChannelItem> channelItems, long channelId, boolean channelUpdate) {
        if (channelUpdate) {
            refreshCurrentTab(ChannelRefreshType.AUTO_PASSIVELY, 0);
        } else {
            refreshCurrentTabIfExpired(ChannelRefreshType.AUTO_PASSIVELY, 0);
        }

    }

    public final void updateChannelItemsFromMemory(List<ChannelItem> channelListCache, boolean refreshIfExpired) {
        updateChannelItems(channelListCache, refreshIfExpired, "memory");
    }

    /**
     * The emptiness test uses the unfiltered list while the view gets the filtered one. A null or
     * empty list is ignored unless keepEmptyChannels is set.
     */
    public void updateChannelItems(List<ChannelItem> channelItems, boolean refreshIfExpired, String sourceType) {
        List<ChannelItem> filteredItems = filterChannelItems(channelItems, sourceType);
        if (CollectionUtils3.isCollectionEmpty(channelItems) && !keepEmptyChannels) {
            return;
        }
        if (contentView != null) {
            contentView.updateChannelItems(filteredItems, refreshIfExpired);
        }
    }

    /**
     * Hook given the source "local", "remote" or "memory"; it returns the list unchanged here.
     */
    public List<ChannelItem> filterChannelItems(@Nullable List<ChannelItem> channelItems, String sourceType) {
        return channelItems;
    }

    public void setKeepEmptyChannels(boolean keepEmptyChannels) {
        this.keepEmptyChannels = keepEmptyChannels;
    }

    public void setRefreshIfExpired(boolean refreshIfExpired) {
        this.refreshIfExpired = refreshIfExpired;
    }

    public void setRefreshOnVisible(boolean refresh) {
        this.refreshOnVisible = refresh;
    }

    public void clearChannelArticles(long channelId, boolean forceClear) {
        if (feedsDataService != null) {
            feedsDataService.clearChannelArticleData(channelType, forceClear, channelId);
        }
    }

    /**
     * After this, isFirstChannelListRequest returns true again, which re-enables the first-load
     * error handling and the first-tab fallback.
     */
    public void resetChannelListRequestFlag() {
        SharedPrefsProvider.getDefault().putBoolean(String.format("com.calteno.feeds.channellist.request.succ.tab_%s", channelType.type), false);
    }

    public void setChannelContentView(ChannelContentView channelContentView) {
        contentView = channelContentView;
    }

    /**
     * Handles event 1337. The list is cleared rather than removed, so any later response for those
     * ids is dropped by the interceptor.
     */
    public void cancelCurrentLoading(long channelId) {
        List<PendingRequest> requests = pendingRequests.get(channelId);
        if (!CollectionUtils3.isCollectionEmpty(requests)) {
            RemoteLogger.info("ChannelContentController", "cancelCurrentLoading", "取消当前请求, channelId:" + channelId + "," + requests);
            requests.clear();
        }
    }

    /**
     * Consumes the external default against a new list. A match is marked default. A missing id
     * gets a temporary channel appended to newChannelList when a name is known (given, or taken
     * from the old list) and temporaries are allowed; otherwise the listener is told once. The
     * external default is always reset afterwards, and the result is -1 when no channel resulted.
     */
    public final long resolveDefaultChannelIdInList(@Nullable List<ChannelItem> originalChannelList, @NonNull List<ChannelItem> newChannelList) {
        long result = -1L;
        if (defaultChannelId != -1L) {
            ChannelItem channel = ChannelItemUtil.findChannelById(newChannelList, defaultChannelId);
            if (channel != null) {
                RemoteLogger.debug("ChannelContentController", "processDefaultChannelFromOutside", "callback, default channel in channel list");
                markChannelAsDefault(channel);
            } else {
                String defaultChannelName = this.defaultChannelName;
                if (TextUtils.isEmpty(defaultChannelName)) {
                    // 从本地频道查询频道名称
                    ChannelItem originalChannel = ChannelItemUtil.findChannelById(originalChannelList, defaultChannelId);
                    if (originalChannel != null) {
                        defaultChannelName = originalChannel.getName();
                    }
                }

                if (!TextUtils.isEmpty(defaultChannelName) && allowTemporaryChannel()) {
                    RemoteLogger.debug("ChannelContentController", "processDefaultChannelFromOutside", "callback, default channel not in channel list, adding temporary");
                    // 使用默认名称创建临时频道
                    channel = createTemporaryChannelItem(defaultChannelId, defaultChannelName);
                    newChannelList.add(channel);
                } else if (defaultChannelListener != null) {
                    RemoteLogger.debug("ChannelContentController", "processDefaultChannelFromOutside", "callback, default channel not in channel list, notify");
                    // 不允许创建临时频道，通知业务方
                    defaultChannelListener.onChannelIdNotFoundInChannelList(defaultChannelId);
                    defaultChannelListener = null;
                }
            }
            result = channel != null ? channel.getId() : -1L;
            setDefaultChannelFromOutside(-1L, null, null);
        }
        return result;
    }

    /**
     * A channel id of -1 disables the external default; the listener is kept until the next
     * resolve, which resets it.
     */
    public void setDefaultChannelFromOutside(long channelId, String channelName, @Nullable IDefaultChannelIdFromOutsideListener listener) {
        defaultChannelId = channelId;
        defaultChannelName = channelName;
        defaultChannelListener = listener;
        RemoteLogger.debug("ChannelContentController", "setDefaultChannelIdFromOutside", "channelType:" + channelType.name + ", defaultChannelId:" + channelId);
    }

    /**
     * Marks the refresh strategy as forced and starts a list request. It returns false, without
     * changing anything, while a request is in flight or when there is no service.
     */
    public boolean forceRefreshChannelList() {
        if (!channelListRequesting && feedsDataService != null) {
            RemoteLogger.debug("ChannelContentController", "forceRefreshChannelList", "fired");
            feedsDataService.getFeedsModel(channelType).getRefreshStrategy().setForceRefresh(true);
            refreshChannelList();
            return true;
        } else {
            RemoteLogger.debug("ChannelContentController", "forceRefreshChannelList", "failed");
        }
        return false;
    }

    /**
     * Temporary channels are flagged default, so tab selection lands on them, and flagged
     * temporary, so updateChannelSelection leaves them out of the saved list.
     */
    public final ChannelItem createTemporaryChannelItem(long channelId, @NonNull String channelName) {
        ChannelItem item = new ChannelItem();
        item.id = channelId;
        item.name = channelName;
        item.is_default = true;
        item.localInfo.mIsTemp = true;
        return item;
    }

    /**
     * Returns true only when the flag actually changed, which is how ensureChannelSelected decides
     * whether to push the list again. The change is saved only for channels present in
     * channelListCache, so temporary or foreign items stay in memory.
     */
    public final boolean markChannelAsDefault(@Nullable ChannelItem channelItem) {
        if (channelItem == null || channelItem.is_default) {
            // 频道不存在或已经是默认频道
            return false;
        }

        channelItem.is_default = true;
        ChannelItemEx itemEx = channelItem.localInfo;
        if (itemEx != null) {
            itemEx.isEditByUser = true;
        }
        if (feedsDataService != null && ChannelItemUtil.findChannelById(channelListCache, channelItem.getId()) != null) {
            // 保存新设置的默认频道
            feedsDataService.updateChannelItem(channelType, channelItem);
        }
        return true;
    }

    /**
     * {@link #switchToChannelWithOptions(long, boolean, boolean, boolean, Bundle)}方法的简洁包装
     */
    public boolean switchToChannel(long id, @Nullable Bundle extra) {
        return switchToChannelWithOptions(id, false, false, true, extra);
    }

    /**
     * 切换到指定频道
     *
     * @return 是否已切换到目标频道
     */
    public boolean switchToChannelWithOptions(long id, boolean useAnim, boolean smoothScroll, boolean fromUser, @Nullable Bundle extraData) {
        if (contentView != null) {
            int pos = contentView.getTabByChannelId(id, false);
            int currentPagerIndex = contentView.getCurrentPagerIndex();
            if (pos >= 0 && pos != currentPagerIndex) {
                RemoteLogger.debug("ChannelContentController", "switchToChannel", "do switch channel, channelId:" + id);
                contentView.switchToTab(pos, true, useAnim, smoothScroll, fromUser, extraData);
                return true;
            } else if (pos == currentPagerIndex && pos >= 0) {
                RemoteLogger.debug("ChannelContentController", "switchToChannel", "skip switch, current tab is target");
                return true;
            } else {
                RemoteLogger.debug("ChannelContentController", "switchToChannel", "skip switch, targetTab:" + pos + ", currentTab:" + currentPagerIndex);
            }
        }
        return false;
    }

    /**
     * 添加临时频道到频道列表
     *
     * @return 是否已添加
     */
    public boolean ensureChannelAdded(long channelId, String channelName) {
        if (contentView == null || channelId == -1L) {
            return false;
        }
        if (!StringUtils5.isNotEmpty(channelName)) {
            return false;
        }

        // 创建临时频道并添加到频道列表，然后刷新
        ChannelItem toBeAdded = createTemporaryChannelItem(channelId, channelName);
        List<ChannelItem> items = contentView.getChannelItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(toBeAdded);
        RemoteLogger.debug("ChannelContentController", "ensureChannelAddAndUpdateView", "channel not found in list, adding temporary, channelId:" + toBeAdded.getId());
        updateChannelItemsFromMemory(items, true);
        return true;
    }

    /**
     * 确保频道列表中目标频道被设置为默认频道
     *
     * @return 频道在列表中时返回true
     */
    public boolean ensureChannelSelected(long channelId) {
        List<ChannelItem> items = contentView.getChannelItems();
        ChannelItem selectedItem = ChannelItemUtil.findChannelById(items, channelId);
        if (selectedItem != null) {
            if (markChannelAsDefault(selectedItem)) {
                RemoteLogger.debug("ChannelContentController", "ensureChannelSelectedAndUpdateView", "channel found in list, channelId:" + channelId);
                updateChannelItemsFromMemory(contentView.getChannelItems(), true);
            }
            return true;
        }
        return false;
    }

    public void setArticleUpdateListener(IChannelArticleUpdateListener listener) {
        this.articleUpdateListener = listener;
    }

    /**
     * Commands are delegated to the view; with no view, none is processed.
     */
    @Override
    public boolean processCommand(int event, RecyclableBundle extraData, RecyclableBundle resultData) {
        boolean processed = false;
        if (contentView != null) {
            processed = contentView.processCommand(event, extraData, resultData);
        }
        return processed;
    }

    /**
     * Copies the adcode and name onto the first channel with the same id and pushes the list
     * again; a null item, or a view with no channels, does nothing.
     */
    public void updateChannelItemInfo(ChannelItem channelItem) {
        if (channelItem == null) {
            return;
        }

        List<ChannelItem> channelItems = contentView.getChannelItems();
        if (CollectionUtils3.isCollectionEmpty(channelItems)) {
            return;
        }

        for (ChannelItem item : channelItems) {
            if (item.id == channelItem.id) {
                item.localAdcode = channelItem.localAdcode;
                item.name = channelItem.name;
                updateChannelItemsFromMemory(channelItems, true);
                break;
            }
        }
    }

    @Override
    public void onChannelArticleDataCallback(final long channelId, final InfoFlowResponse result) {
        if (result == null) {
            return;
        }
        if (contentView != null) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    if (articleUpdateListener != null) {
                        articleUpdateListener.onChannelArticleUpdated(channelId, result);
                    }

                    notifyArticleDataChanged(channelId, result);
                }
            });
        }
    }

    @Override
    public void onChannelListData(final boolean updateChannel, final List<ChannelItem> channelItems) {
        if (contentView != null) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    updateChannelItemsFromMemory(channelItems, updateChannel);
                }
            });
        }
    }

    @Override
    public void onChannelListRequestError(final String code, final String message) {
        if (contentView != null) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    channelListRequesting = false;
                    if (isFirstChannelListRequest() || isWaitingChannelUpdate()) {
                        // 当前频道无数据时切换到error状态
                        if (!contentView.switchCurrentTabToErrorIfEmpty()) {
                            if (shouldRetryChannelList()) {
                                // 留待后续事件触发时再切换为错误状态
                                pendingCallback = new Runnable() {
                                    @Override
                                    public void run() {
                                        RemoteLogger.warn("ChannelContentController", "onChannelListRequestError", String.format("%s, switch current to err:%s(%s)", channelType.name, message, code));
                                        pendingCallback = null;
                                        contentView.switchCurrentTabToErrorIfEmpty();
                                    }
                                };
                            }
                        } else {
                            RemoteLogger.warn("ChannelContentController", "onChannelListRequestError", String.format("%s, switch current to err:%s(%s)", channelType.name, message, code));
                        }
                    } else {
                        RemoteLogger.warn("ChannelContentController", "onChannelListRequestError", String.format("%s,%s(%s)", channelType.name, message, code));
                    }
                    notifyChannelModelError(code, message);
                }
            });
        }
    }

    @Override
    public void onVisibleChanged(final boolean visible) {
        if (channelType != null) {
            AppLogger.debug("ChannelContentController", "onVisibleChanged visible = " + visible + ", channelType = " + channelType.name);
        }

        if (!hasFirstShown && visible) {
            this.visible = visible;
            // 初始化数据
            initInfoFlowData();
        }

        if (contentView != null) {
            contentView.post(new Runnable() {
                @Override
                public void run() {
                    // The assignment inside the condition records the new visibility for both true
                    // and false before testing it.
                    if ((ChannelContentController.this.visible = visible) == true) {
                        if (!hasFirstShown) {
                            hasFirstShown = true;
                            if (isLazyLoad2()) {
                                refreshChannelList();
                            }
                            if (contentView != null) {
                                contentView.onFirstShown();
                            }
                        } else {
                            if (isWaitingChannelUpdate()) {
                                refreshCurrentTabIfExpired(ChannelRefreshType.AUTO_PASSIVELY, 0);
                            } else {
                                if (refreshIfExpired) {
                                    // 替换频道列表
                                    checkAndReplaceChannelList(true);
                                }
                                if (refreshOnVisible) {
                                    refreshCurrentTabAutomatically();
                                }
                            }
                        }
                    }
                }
            });
            if (visible) {
                contentView.onResume();
            } else {
                contentView.onPause();
            }
        }
    }

    public void refreshCurrentTabAutomatically() {
        refreshCurrentTabIfExpired(ChannelRefreshType.AUTO_PASSIVELY, 0);
    }

    /**
     * A value handled by the switch counts as handled unless a case resets it. Events 4 and 452
     * act here and still go on to parentObserver; unknown events and a false result from event
     * 1320 also go on.
     */
    @Override
    public boolean handleEvent(int event, RecyclableBundle extraData, RecyclableBundle resultData) {
        boolean handled = false;

        // 优先认为Command处理
        handled = commandProcessor.processCommand(event, extraData, resultData);

        if (!handled) {
            handled = true;
            switch (event) {
                case 4: {
                    // The pending callback clears itself when it runs, so event 4 shows a deferred
                    // error at most once.
                    Runnable callback = this.pendingCallback;
                    if (callback != null) {
                        callback.run();
                    }
                    handled = false;
                    break;
                }
                case 5:
                    refreshCurrentTabIfExpired(
                            extraData.getValueOrDefault(EventKeys.REFRESH_TYPE, ChannelRefreshType.DEFAULT),
                            extraData.getValueOrDefault(EventKeys.REFRESHING_TYPE, 0));
                    break;
                case 11:
                    if (getChannelContentView() != null) {
                        extraData.put(EventKeys.CHANNEL_ITEM, contentView.getChannelItems());
                        extraData.put(EventKeys.PAGER_INDEX, contentView.getCurrentPagerIndex());
                    }
                    break;
                case 17:
                    if (extraData != null) {
                        ChannelItem channelItem = (ChannelItem) extraData.getValue(EventKeys.CHANNEL_ITEM);
                        long channelId = extraData.getValueOrDefault(EventKeys.CHANNEL_ID, -1L);
                        // FORCE_UPDATE defaults to true and arrives as isFromUser, which becomes
                        // the forceUpdate argument of readLocalChannelArticles.
                        boolean forceUpdate = extraData.getValueOrDefault(EventKeys.FORCE_UPDATE, Boolean.TRUE);
                        initChannelPagerContent(channelItem, channelId, forceUpdate);
                    }
                    break;
                case 217:
                    if (extraData != null) {
                        ChannelItem channelItem = extraData.getValueOrDefault(EventKeys.CHANNEL_ITEM, null);
                        if (channelItem != null) {
                            // For a channel with sub-channels, only each sub-channel's data is
                            // cleared, not the parent id's.
                            if (channelItem.hasSubChannel()) {
                                List<ChannelItem> subChannelItems = channelItem.sub_channels;
                                for (ChannelItem item : subChannelItems) {
                                    // 子频道
                                    feedsDataService.clearChannelArticleData(channelType, false, item.id);
                                }
                            } else {
                                feedsDataService.clearChannelArticleData(channelType, false, channelItem.id);
                            }
                        }
                    }
                    break;
                case 220:
                    handleExtraEvent(extraData);
                    break;
                case 278:
                    if (extraData != null) {
                        List<ChannelItem> channels = (List<ChannelItem>) extraData.getValue(EventKeys.CHANNEL_LIST);
                        // A CHANNEL_ID of -1 marks a forced refresh; the value is unboxed, so the
                        // key must hold a Long.
                        boolean forceRefresh = ((Long) extraData.getValue(EventKeys.CHANNEL_ID)) == -1L;
                        updateChannelSelection(channels, forceRefresh);
                    }
                    break;
                case 1202:
                    handleUpdateArticleEvent(extraData);
                    break;
                case 1318:
                    // A first-ever request with a network connection shows the empty state and
                    // requests the list again; offline, nothing happens although the event still
                    // counts as handled. After any successful list, the current tab is retried
                    // instead.
                    if (isFirstChannelListRequest()) {
                        if (NetworkStatus.isNetworkConnected()) {
                            contentView.switchCurrentTabToEmpty();
                            refreshChannelList();
                        }
                    } else {
                        contentView.retryRefreshCurrentTab();
                    }
                    break;
                case 1320:
                    handled = handleSpecialEvent(extraData, resultData);
                    break;
                case 1337:
                    cancelCurrentLoading(extraData.getValueOrDefault(EventKeys.CHANNEL_ID, -1L));
                    break;
                case 23: {
                    final ChannelItem channelItem = extraData.getValueOrDefault(EventKeys.CHANNEL_ITEM, null);
                    AssertUtil.assertNotNull(channelItem);
                    if (channelItem != null) {
                        long channelId = channelItem.getCurrentChannelId();
                        // While the list is awaited, article requests are refused with RESULT
                        // false, and a list request is started if none is in flight, so waiting
                        // always leads to a fetch.
                        if (isWaitingChannelUpdate()) {
                            if (resultData != null) {
                                resultData.put(EventKeys.RESULT, Boolean.FALSE);
                            }
                            // 频道列表未在请求中时，主动请求一次
                            if (!channelListRequesting) {
                                RemoteLogger.debug("ChannelContentController", "RequestArticles", "RequestArticles skip, waiting for channel list, id:" + channelId + ", name:" + channelItem.getCurrentChannelName() + ", turn to update channel list.");
                                refreshChannelList();
                            } else {
                                RemoteLogger.debug("ChannelContentController", "RequestArticles", "RequestArticles skip, waiting for channel list, id:" + channelId + ", name:" + channelItem.getCurrentChannelName());
                            }
                        } else {
                            requestArticles(extraData, resultData);
                        }
                    } else if (resultData != null) {
                        resultData.put(EventKeys.RESULT, Boolean.FALSE);
                    }
                    break;
                }
                case 24:
                    // The instanceof check guards against a missing or wrongly typed ARTICLE_DATA
                    // value.
                    if (feedsDataService != null && extraData != null && extraData.getValue(EventKeys.ARTICLE_DATA) instanceof FeedItemWrapper) {
                        FeedItemWrapper item = (FeedItemWrapper) extraData.getValue(EventKeys.ARTICLE_DATA);
                        feedsDataService.updateArticle(channelType, item.getTimestamp(), item);
                    }
                    break;
                case 451:
                    handleSubChannelClick(extraData);
                    break;
                case 452:
                    // The refresh is sent and the event still goes on to parentObserver.
                    contentView.sendRefreshCurrentTabEvent(ChannelRefreshType.AUTO_ACTIVELY, 4);
                    handled = false;
                    break;
                case 1331: {
                    long cId = extraData.getValueOrDefault(EventKeys.CHANNEL_ID, -1L);
                    if (cId != -1L) {
                        clearChannelArticles(cId, extraData.getValueOrDefault(EventKeys.FORCE_CLEAR, Boolean.FALSE));
                    }
                    break;
                }
                case 1332:
                    if (feedsDataService != null) {
                        FeedItemWrapper item = (FeedItemWrapper) extraData.getValue(EventKeys.ARTICLE);
                        feedsDataService.saveReadStatus(channelType, item.getId(), 1);
                    }
                    break;
                default:
                    handled = false;
                    break;
            }
        }
        if (!handled) {
            handled = parentObserver.handleEvent(event, extraData, resultData);
        }

        if (handled) {
            onEventHandled(event, extraData, resultData);
        }

        return handled;
    }

    @Override
    public boolean validateResponse(ArticleResponseData responseData) {
        return true;
    }

    /**
     * Takes the data service from ServiceLocator; it may be null.
     */
    public ChannelContentController(Context context, ChannelType channelType,
                                    IObserver parentObserver) {
        this(context, channelType, parentObserver,
                ServiceLocator.getService(IFeedsDataService.class));
    }

    /**
     * Hook called after a refresh started by refreshCurrentTab, or by refreshCurrentTabIfExpired
     * when tryRefreshChannel reported an update; it does nothing here.
     */
    public void onChannelContentLoaded(@NonNull ChannelItem channelItem, long currentChannelId) {
    }

    public ChannelContentController(Context context, ChannelType channelType,
                                    IObserver parentObserver, @Nullable IFeedsDataService dataService) {
        this.context = context;
        this.channelType = channelType;
        this.parentObserver = parentObserver;
        // initHandlers runs before feedsDataService is assigned, so any handler that reads it
        // during construction gets null.
        initHandlers();
        feedsDataService = dataService;
    }
}
