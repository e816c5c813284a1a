/*
 * Shows one channel's feed as a two-column grid inside a SmartRefreshLayout, swapping a list-state
 * view in as the refresh content while the list has nothing to show. Requests go out as event 23
 * through handleEvent with a RecyclableBundle. Results come back through notifyResponse, which
 * routes on state code and channel method to update the adapter, the in-list footer and the state
 * view. The footer state in mFooterState decides whether a scroll near the end may ask for more.
 * All queued pulls share one PullRunnable, so posting a new one replaces the pending one.
 * initByChannelItem must run before any method that touches mAdapter, because the adapter is
 * created there.
 */
package com.calteno.open.feedsimpl.channel.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.base.pager.AbsPagerItemView;
import com.calteno.open.feeds.ui.base.pager.IExternalRefreshListener;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout.IFooterData.SimpleFooterData;
import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout.IFooterState;
import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout.IFooterState.DefaultFooterState;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IChannelRefreshTracker;
import com.calteno.open.feedsimpl.channel.pager.CFeedsListStateView;
import com.calteno.open.feedsimpl.channel.ui.adapter.BaseFeedsRecyclerAdapter;
import com.calteno.open.feedsimpl.channel.widget.refresh.smart.api.HeaderFooterHelper;
import com.calteno.open.feedsimpl.channel.widget.refresh.smart.api.HeaderFooterViewHolder;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.FeedsUiEntryImpl;
import unnamed.EventKeys;
import unnamed.ColorResources2;
import unnamed.CollectionUtils3;
import unnamed.ChannelInitConfig;
import unnamed.DimenResIds;
import unnamed.ViewIds9;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes7;
import unnamed.Logger4;
import unnamed.ChannelItemUtil;
import unnamed.PlayerOptions2;
import unnamed.RecyclerSpacing;
import unnamed.ResHelper;
import unnamed.RefreshFooterView;
import unnamed.RecyclableBundle;

public class RecyclerPagerItemView extends AbsPagerItemView {
    private static final String TAG = RecyclerPagerItemView.class.getSimpleName();
    /**
     * Delay in milliseconds passed to finishRefresh, so the header keeps showing the result for
     * one second before it closes.
     */
    private static final int SWITCH_FINISHED_STATE_DELAY = 1000;
    /**
     * Delay in milliseconds before the queued pull runs in letListGoToTopAndRefresh, giving the
     * jump to the top time to take effect first.
     */
    public static final int PULL_RUNNABLE_DELAY = 200;

    public RecyclerView mRecyclerView;
    public BaseFeedsRecyclerAdapter mAdapter;
    public HeaderFooterHelper headerFooterHelper;
    /**
     * Used when the server sends a non-positive value and when the list is not longer than the
     * server value.
     */
    private static final int DEFAULT_LAST_ITEM_SLOP = 4;

    /**
     * Set on the first onEnterTab that finds the list empty, so the local-data event 17 is sent at
     * most once per view.
     */
    private boolean isInitLocalData;

    /**
     * Set in startPull and reused by the header's onRefresh and onLoadMore callbacks and by
     * trackRefresh; the empty-view click can also set it to MANUAL.
     */
    public ChannelRefreshType mRefreshType = ChannelRefreshType.DEFAULT;

    /**
     * Stored with mRefreshType in startPull and sent as REFRESHING_TYPE with requests and to the
     * refresh tracker.
     */
    public int mRefreshingType;

    /**
     * distance from the list end at which the next page is requested
     */
    private int mLastItemSlop = DEFAULT_LAST_ITEM_SLOP;

    /**
     * Exactly one of this view and mRecyclerView is the refresh layout's content at a time;
     * switchToLoading and setRefreshContentToRecyclerView swap them.
     */
    public FeedsListStateView mEmptyView;
    public CRefreshHeaderView mHeaderView;
    public SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Whether the refresh layout takes a pull down, as setGestureMode last set it (on at first,
     * as the layout starts).
     */
    private boolean mRefreshEnabled = true;

    public TorchRefreshFooterView mFooterView;
    /**
     * Null until the first switchFooterState call; switchFooterState is its only writer.
     */
    public IFooterState.DefaultFooterState mFooterState;

    public ChannelInitConfig mInitConfig;


    @Nullable
    private IExternalRefreshListener mExternalRefreshListener;

    /**
     * Asks for the next page when scrolling stops near the end of the list; only a
     * GridLayoutManager is handled.
     */
    private OnRecyclerScrollListener mRecyclerScrollListener = new OnRecyclerScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int lastVisibleItemPosition = ((GridLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                // Index of the last item in the inner adapter, without the footer that the wrapper
                // adapter adds.
                final int countItem = mAdapter.getItemCount() - 1;
                int lastItemSlop;
                // With the server slop at 4 and 20 items, countItem is 19 and loading starts once
                // position 15 or later is visible. With 3 items and a slop of 10, the default 4
                // applies, giving a threshold of -2, so any scroll stop asks for more.
                if (countItem > mLastItemSlop) {
                    lastItemSlop = mLastItemSlop;
                } else {
                    lastItemSlop = DEFAULT_LAST_ITEM_SLOP;
                }
                final boolean isRequestMaybeMore = countItem > 0
                        && lastVisibleItemPosition >= countItem - lastItemSlop;
                // LOADING blocks duplicate requests and NO_MORE_DATA stops paging; null, IDLE and
                // NETWORK_ERROR let a scroll send a request.
                boolean isStateAllowRequestMore = !(mFooterState == IFooterState.DefaultFooterState.LOADING
                        || mFooterState == IFooterState.DefaultFooterState.NO_MORE_DATA);

                if(isRequestMaybeMore) {
                    if (isStateAllowRequestMore) {
                        Logger4.log("loadNextBefore", "这是倒数第" + lastItemSlop + "个,发起加载更多");
                        // The footer goes to LOADING before the request is sent, so a second
                        // scroll stop arriving before the response is turned away.
                        switchFooterState(IFooterState.DefaultFooterState.LOADING);
                        requestArticles(false, ChannelRefreshType.MANUAL, 1);
                    }
                }
            }
        }

        @Override
        public void onScrollUp() {
        }

        @Override
        public void onListTop() {
        }


        @Override
        public void onScrollDown() {
        }
    };

    /**
     * One shared instance is reused: callers remove any pending post, overwrite both fields and
     * post again, so only the latest values are used.
     */
    public class PullRunnable implements Runnable {
        public ChannelRefreshType refreshType;
        public int refreshingType;

        private PullRunnable() {}

        @Override
        public void run() {
            startPull(refreshType, refreshingType);
        }
    }

    private PullRunnable mPullRunnable = new PullRunnable();

    /**
     * mInitConfig is assigned first because both init methods read it. The empty view must exist
     * before initRefreshViews, which ends by making it the refresh content.
     */
    public RecyclerPagerItemView(Context context, ChannelInitConfig channelInitConfig, IObserver observer) {
        super(context, observer);
        mInitConfig = channelInitConfig;
        setBackgroundColor(ResHelper.getColor(ColorResources2.common_bg_base_color));
        initEmptyListView();
        initRefreshViews();
    }

    /**
     * when exit from tab, cancel any pull to refresh operation
     */
    private void cancelRefreshWhenExitTab() {
        Logger4.log(TAG, "cancelRefreshWhenExitTab...");
        if (mExternalRefreshListener != null) {
            mExternalRefreshListener.cancelRefreshAnim();
        }
        mExternalRefreshListener = null;
    }

    private BaseFeedsRecyclerAdapter createRecyclerAdapter(ChannelItem channelItem, long channelId) {
        // An anonymous subclass is created and then bound to the channel by init.
        BaseFeedsRecyclerAdapter adapter = new BaseFeedsRecyclerAdapter(getContext(), mObserver) {};
        adapter.init(channelItem, channelId);
        return adapter;
    }

    /**
     * Keeps the caller's listener and asks for the newest page with refreshingType 3, skipping the
     * header animation.
     */
    private void forceRefreshFromExternal(@Nullable IExternalRefreshListener listener) {
        mExternalRefreshListener = listener;
        Logger4.log(TAG, "onRefresh..." + listener);
        requestArticles(true, ChannelRefreshType.MANUAL, 3);
    }

    /**
     * Called only for an OK response. It stops before notifying the container when the method is
     * null or updateCount is negative.
     */
    private void handleDataResponse(Boolean isRequestFirst, InfoFlowResponse response) {
        NetConstDef.ChannelMethodType requestChannelMethod = response.channelMethod;
        int number = response.updateCount;
        int addedItemCount = response.distinctUpdateCount;
        if (requestChannelMethod == null || number < 0) {
            return;
        }
        notifyContainerResponse(getCurrentChannelId(), true);

        // Taken before any syncData, so it is the item count as shown before this response.
        final int currentDataCount = mAdapter.getItemCount();
        // Any update puts the list back as content and resets the footer to IDLE.
        if (number > 0) {
            switchToNormal();
        }
        switch (requestChannelMethod) {
            case NEW:
                if (addedItemCount > 0) {
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    // When the new distinct count equals the count already shown, for example 10
                    // and 10, the rows are changed in place over 0..9 instead of a full reset.
                    if (addedItemCount == currentDataCount) {
                        mAdapter.syncData();
                        mAdapter.notifyItemRangeChanged(0, addedItemCount);
                    } else {
                        notifyDataSetChanged();
                    }
                    // One-shot draw listener: on the first draw after the update it reports the
                    // visible items (event 43). It removes itself through a post because
                    // ViewTreeObserver does not allow removing a draw listener from inside onDraw.
                    final ViewTreeObserver ob = mRecyclerView.getViewTreeObserver();
                    ob.addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                        private void removeListener(ViewTreeObserver ob) {
                            ob.removeOnDrawListener(this);
                        }

                        @Override
                        public void onDraw() {
                            postDelayed(() -> removeListener(ob), 0);
                            notifyCurShowItem();
                        }
                    });
                } else {
                    // A newest-page response with no new items turns load-more off and puts the
                    // state view in its no-content state.
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    if (mEmptyView != null) {
                        mEmptyView.onNoContent();
                    }
                }

                break;

            case HISTORY:
                // An empty history page sets NO_MORE_DATA, which stops further paging from scroll
                // and from the refresh layout.
                if (addedItemCount <= 0) {
                    switchFooterState(DefaultFooterState.NO_MORE_DATA);
                } else {
                    switchFooterState(DefaultFooterState.IDLE);

                    mSmartRefreshLayout.setEnableLoadMore(true);
                    mAdapter.syncData();
                    // If the count grew by exactly the added amount, for example 20 plus 10 giving
                    // 30, rows 20..29 are inserted; any other result falls back to a full reset.
                    if (currentDataCount + addedItemCount == mAdapter.getItemCount()) {
                        mAdapter.notifyItemRangeInserted(currentDataCount, addedItemCount);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }

                break;
            case LOCAL:
                notifyDataSetChanged();
                break;
            default:
                break;
        }
        // Each returned article gets the channel's type as its display type, after the adapter has
        // been notified.
        if(!CollectionUtils3.isCollectionEmpty(response.getArticles())){
            for (FeedItemWrapper item : response.getArticles()) {
                item.setDisplayType(mChannelItem.channelType);
            }
        }
    }

    /**
     * For a newest-page failure the state view shows a network error. For a history failure the
     * footer goes to NETWORK_ERROR, which makes it a tap-to-retry footer.
     */
    private void handleNetErrorResponse(boolean isRequestFirst,
                                        NetConstDef.ChannelMethodType requestChannelMethod) {
        if (requestChannelMethod == null) {
            return;
        }
        notifyContainerResponse(getCurrentChannelId(), true);

        switch (requestChannelMethod) {
            case NEW:
                if (mEmptyView != null) {
                    mEmptyView.onNetError();
                }
                break;
            case HISTORY:
                switchFooterState(DefaultFooterState.NETWORK_ERROR);
                break;
            default:
                break;
        }
    }

    private void notifyContainerResponse(long channelId, boolean isChannelMethodValid) {
        // Event 109 tells the container which channel and view responded; the bundle is recycled
        // once the dispatch returns.
        RecyclableBundle.obtain().put(EventKeys.CHANNEL_ID, channelId).put(EventKeys.VIEW, this).put(
                EventKeys.CHANNEL_METHOD_VALID, isChannelMethodValid
        ).dispatchEvent(109, mObserver).recycle();
    }

    private void notifyCurShowItem() {
        // Sends event 43 with the RecyclerView so the observer can inspect what is currently on
        // screen.
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.VIEW, mRecyclerView);
        mObserver.handleEvent(43, bundle, null);
        bundle.recycle();
    }

    /**
     * Resets the view for the current channel: full data reload, stop any header refresh, then
     * show the state view if empty or the list at position 0 otherwise.
     */
    private void onChannelIdChanged() {
        notifyDataSetChanged();

        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }

        if (mAdapter.getItemCount() <= 0) {
            switchToLoading();
        } else {
            if (mEmptyView != null) {
                mEmptyView.onInit();
            }
            switchToNormal();
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Used when pull-to-refresh is off: shows the loading state and asks for the newest page.
     * Unlike requestArticles, it always puts REFRESHING_TYPE in the bundle.
     */
    private void onTabFirstLevelRefresh(ChannelRefreshType refreshType, int refreshingType) {
        switchToLoading();
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.IS_REQUEST_FIRST, true); // 是否请求最新
        bundle.put(EventKeys.CHANNEL_METHOD, NetConstDef.ChannelMethodType.NEW); // 更新方式
        bundle.put(EventKeys.REFRESH_TYPE, refreshType); // 是否为自动刷新
        bundle.put(EventKeys.PAGER_VIEW, this);
        bundle.put(EventKeys.REFRESHING_TYPE, new Integer(refreshingType));
        bundle.put(EventKeys.CHANNEL_ITEM, mChannelItem);
        handleEvent(23, bundle, null);
        bundle.recycle();
    }

    /**
     * isRequestFirst picks NEW (newest) or HISTORY (next page). REFRESHING_TYPE is added only when
     * positive, so the 0 from onFeedsContentNotExpired is left out. The event goes to this view's
     * own handleEvent, and the bundle is recycled once that call returns.
     */
    private void requestArticles(boolean isRequestFirst, ChannelRefreshType refreshType, int refreshingType) {
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.IS_REQUEST_FIRST, isRequestFirst); // 是否请求最新
        bundle.put(EventKeys.CHANNEL_METHOD, isRequestFirst ? NetConstDef.ChannelMethodType.NEW : NetConstDef.ChannelMethodType.HISTORY); // 更新方式
        bundle.put(EventKeys.REFRESH_TYPE, refreshType); //是否为自动刷新
        bundle.put(EventKeys.CHANNEL_ITEM, mChannelItem);
        bundle.put(EventKeys.PAGER_VIEW, this);
        if (refreshingType > 0) {
            bundle.put(EventKeys.REFRESHING_TYPE, new Integer(refreshingType));
        }
        handleEvent(23, bundle, null);
        bundle.recycle();
    }

    private void setLastItemSlop(int lastItemSlop) {
        // Values of 0 or below, for example -1, fall back to 4 and are logged.
        if (lastItemSlop > 0) {
            mLastItemSlop = lastItemSlop;
        } else {
            mLastItemSlop = DEFAULT_LAST_ITEM_SLOP;
            Logger4.log("loadNextBefore", "lastItemSlop invalid : " + lastItemSlop + ", now set to default:"
                    + mLastItemSlop);
        }
    }

    private void setRefreshContentToRecyclerView() {
        // Only when the list has no parent, that is, while the state view is the content.
        if (mRecyclerView.getParent() == null){
            mSmartRefreshLayout.setRefreshContent(mRecyclerView, -1, -1);
        }
    }

    private void switchToLoading() {
        // If the state view is detached it becomes the content. Otherwise it is already the
        // content and the list must be detached, which the assert checks.
        if (mEmptyView != null) {
            if (mEmptyView.getParent() == null) {
                mSmartRefreshLayout.setRefreshContent(mEmptyView, -1, -1);
            } else {
                AssertUtil.assertTrue(mRecyclerView.getParent() == null);
            }
            mEmptyView.onInit();
        }
    }

    private void switchToNormal() {
        // Puts the list in as content and resets the footer to IDLE, which also ends any load-more
        // in the refresh layout.
        Logger4.log(TAG, "switchToNormal--channelId=" + getChannelId());
        setRefreshContentToRecyclerView();
        switchFooterState(DefaultFooterState.IDLE);
    }

    private void trackRefresh() {
        // No tracker registered means nothing is recorded; the auto flag comes from the last
        // stored refresh type.
        IChannelRefreshTracker tracker = TrackerManager.getInstance().getTracker(IChannelRefreshTracker.class);
        if(tracker != null){
            tracker.trackRefresh(mChannelItem.getChannelTypeBelongsTo(),
                    mChannelItem, mRefreshingType,
                    mRefreshType.isAuto());
        }
    }

    @Override
    public void autoPull(ChannelRefreshType refreshType, int refreshingType) {
        Logger4.log(TAG, "autoPull refreshType = " + refreshType + "refreshingType = " + refreshingType);
        // Removes any pending pull first; a delay of 0 still runs the pull on a later message-loop
        // pass instead of inside this call.
        removeCallbacks(mPullRunnable);
        mPullRunnable.refreshType = refreshType;
        mPullRunnable.refreshingType = refreshingType;
        postDelayed(mPullRunnable, 0);
    }

    public TorchRefreshFooterView buildFooterView() {
        // Needs mSmartRefreshLayout, so it can only be called after that layout is found in
        // initRefreshViews.
        return new TorchRefreshFooterView(getContext(), mSmartRefreshLayout);
    }

    @Override
    public void completeRefresh(boolean isSuccess) {
        // The header shows the result at once; the layout closes after
        // SWITCH_FINISHED_STATE_DELAY, with noMoreData passed as false.
        mHeaderView.completeRefresh(isSuccess);
        mSmartRefreshLayout.finishRefresh(SWITCH_FINISHED_STATE_DELAY, isSuccess, false);
    }

    @Override
    public void delayToManualPull() {
        Logger4.log(TAG, "delayToManualPull");// 手动下拉
        // Drops any queued pull and starts one immediately with refreshingType 4.
        removeCallbacks(mPullRunnable);
        startPull(ChannelRefreshType.MANUAL, 4);
    }

    @Override
    public void destroyTabView() {
        super.destroyTabView();
        // Called after the superclass teardown; requires initByChannelItem to have created the
        // adapter.
        mAdapter.destroy();
    }

    @Override
    public View getListView() {
        return mRecyclerView;
    }

    @Override
    public void initByChannelItem(ChannelItem channelItem) {
        super.initByChannelItem(channelItem);
        // The adapter is created here and wrapped so mFooterView, built in the constructor, sits
        // after the last item. The wrapper, not mAdapter, is what the RecyclerView gets.
        mAdapter = createRecyclerAdapter(channelItem, channelItem.getId());
        headerFooterHelper = new HeaderFooterHelper(mAdapter, HeaderFooterViewHolder::new);
        headerFooterHelper.setFooterView(mFooterView.getView());
        mRecyclerView.setAdapter(headerFooterHelper.getWrapperAdapter());
        // Chooses between the loading state and the list based on what the new adapter already
        // holds.
        onChannelIdChanged();
    }

    public void initEmptyListView() {
        int index = 0;
        boolean selected = false;
        // index and selected come from the config only when it is a PlayerOptions2; otherwise 0
        // and false are used.
        if(mInitConfig instanceof PlayerOptions2){
            index = ((PlayerOptions2) mInitConfig).index;
            selected = ((PlayerOptions2) mInitConfig).selected;
        }
        mEmptyView = new CFeedsListStateView(getContext(), this, index, selected);
        mEmptyView.init(context -> new RecyclerFeedsEmptyView(context));
        mEmptyView.setOnClickListener(new FeedsListStateView.OnClickListener() {

            @Override
            public void onClick(View v, int index) {
                if (index == 1) {// 空页面-点击刷新
                    mEmptyView.onInit();
                    // With pull-to-refresh on, the tap runs an animated pull with refreshingType
                    // 2. Otherwise it requests directly, setting mRefreshType to MANUAL but
                    // keeping the last mRefreshingType.
                    if (mRefreshEnabled) {
                        autoPull(ChannelRefreshType.MANUAL, 2);
                    } else {
                        onTabFirstLevelRefresh(mRefreshType = ChannelRefreshType.MANUAL, mRefreshingType);
                    }
                }
            }
        });
    }

    public void initRefreshViews() {
        // Inflates into this view and attaches the result, so the ids looked up below are children
        // of this view.
        LayoutInflater.from(getContext()).inflate(LayoutRes7.layout_pull_refresh, this, true);
        mSmartRefreshLayout = findViewById(ViewIds9.smart_refresh);
        int loadingHeight = ResHelper.getDimenAsInt(DimenResIds.refresh_bottom_loading_height);

        boolean visible = true;
        boolean enabled = true;
        if(mInitConfig instanceof PlayerOptions2){
            visible = ((PlayerOptions2) mInitConfig).visible;
            enabled = ((PlayerOptions2) mInitConfig).enabled;
        }
        mHeaderView = new CRefreshHeaderView(getContext(), mSmartRefreshLayout, visible, enabled);
        mSmartRefreshLayout.setRefreshHeader(mHeaderView, -1, loadingHeight);
        // A zero-height footer takes the place of the refresh layout's own load-more view; loading
        // progress is shown by mFooterView inside the list instead.
        mSmartRefreshLayout.setRefreshFooter(new RefreshFooterView(getContext()), -1, 0);// 去掉智能刷新的上拉加载view
        mSmartRefreshLayout.setFooterHeight(0);
        mSmartRefreshLayout.setHeaderHeightPx(loadingHeight);
        mSmartRefreshLayout.setDragRate(1);// 设置下拉阻力
        // A refresh triggers after pulling 0.6 of the header height, for example 90 px when
        // loadingHeight is 150 px. With max drag rate 1, the header cannot be pulled past its own
        // height.
        mSmartRefreshLayout.setHeaderTriggerRate(0.6f);

        mSmartRefreshLayout.setDisableContentWhenRefresh(true);// 是否在刷新的时候禁止列表联动
        mSmartRefreshLayout.setEnableOverScrollBounce(false);// 关闭越界回弹
        mSmartRefreshLayout.setEnableScrollContentWhenLoaded(true);// 是否在加载后允许内容滚动
        mSmartRefreshLayout.setHeaderMaxDragRate(1f);
        mSmartRefreshLayout.setFooterMaxDragRate(1f);
        // Load-more is started by the scroll listener and the footer click, not by the layout
        // reaching the bottom.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);//关闭 自动加载更多
        mSmartRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent,
                                       int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight,
                                              int extendHeight) {
                // Starts the header's progress animation when the header begins to animate.
                mHeaderView.getHeaderProgressView().startAnimation();
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent,
                                       int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight,
                                              int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // Paging from the layout reuses the stored refresh type and refreshing type.
                requestArticles(false, mRefreshType, mRefreshingType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The tracker is called before the request, using the types stored by startPull.
                trackRefresh();
                requestArticles(true, mRefreshType, mRefreshingType);
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refresh, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // mFooterView is assigned further down in this method; the callback only runs on
                // later state changes, so by then it is set.
                mFooterView.onStateChanged(refresh, oldState, newState);
            }
        });

        mRecyclerView = findViewById(ViewIds9.recycler_view);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(RecyclerSpacing.createSpaceDecoration());
        mRecyclerView.setOnScrollListener(new RecyclerViewScrollHelper(mRecyclerView, mRecyclerScrollListener, this, this));
        // No item animator, so in-place updates such as notifyItemRangeChanged redraw without
        // animations.
        mRecyclerView.setItemAnimator(null);// 设置空列表动画
        mRecyclerView.setHasFixedSize(true);
        // Built after mSmartRefreshLayout is found, because the footer's constructor takes the
        // layout.
        mFooterView = buildFooterView();
        mFooterView.setOnClickListener(v -> {
            // Tapping the footer retries only after a network error, with refreshingType 2.
            if (mFooterView.getCurrentState() == IFooterState.DefaultFooterState.NETWORK_ERROR) {
                switchFooterState(DefaultFooterState.LOADING);
                requestArticles(false, ChannelRefreshType.MANUAL, 2);
            }
        });
        // The footer is as tall as the header loading area.
        mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight));
        // The state view is the first content; switchToNormal swaps the list in once data arrives.
        mSmartRefreshLayout.setRefreshContent(mEmptyView, -1, -1);
    }

    @Override
    public void letListGoToTopAndRefresh(boolean fromChannel) {
        // Coming from the channel bar, any running header refresh is finished first so the new
        // pull can start.
        if (fromChannel) {
            mSmartRefreshLayout.finishRefresh();
        }
        scrollToTop();
        onRefreshList();
        removeCallbacks(mPullRunnable);
        mPullRunnable.refreshType = ChannelRefreshType.MANUAL;
        // Refreshing type 8 when triggered from the channel bar, 7 otherwise; the pull runs after
        // PULL_RUNNABLE_DELAY.
        mPullRunnable.refreshingType = fromChannel ? 8 : 7;
        postDelayed(mPullRunnable, PULL_RUNNABLE_DELAY);
    }

    @Override
    public void notifyDataSetChanged() {
        // syncData runs before the notify so the rebind sees the current data.
        mAdapter.syncData();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyResponse(boolean isRequestFirst, InfoFlowResponse response) {
        if(response == null) return;
        // The server's slop is applied on every response, even when the response is not otherwise
        // used.
        setLastItemSlop(response.loadNextBefore);
        Logger4.log("loadNextBefore","服务下发:滑动到倒数第"+ mLastItemSlop +"个时加载更多");
        // The header is completed only for a newest-page response while a header refresh is
        // running, marked as successful only when the state code is OK.
        if (response.channelMethod == NetConstDef.ChannelMethodType.NEW && mSmartRefreshLayout.isRefreshing()) {
            completeRefresh(response.stateCode == InfoFlowResponse.StateCode.OK);
        }
        // When the response does not report loaded cache, a history request only has its footer
        // reset and nothing else is updated.
        if (!response.cacheLoaded) {
            if (response.channelMethod == NetConstDef.ChannelMethodType.HISTORY) {
                switchFooterState(DefaultFooterState.IDLE);
            }
            return;
        }
        switch (response.stateCode) {
            case NET_ERROR:
                handleNetErrorResponse(isRequestFirst, response.channelMethod);
                break;
            case OK:
                handleDataResponse(isRequestFirst, response);
                break;
            default:
                break;
        }
        // Runs after the routing above, so a clean-cache response ends with the footer at IDLE
        // even if NO_MORE_DATA or NETWORK_ERROR was just set.
        if (response.isCleanCache()) {
            switchFooterState(DefaultFooterState.IDLE);
        }

    }

    @Override
    public void onChannelAttributesChanged(ChannelItem channelItem) {
        // Only these two attributes are copied onto the current item; nothing is redrawn.
        if (channelItem == null) {
            return;
        }
        mChannelItem.reco_channel = channelItem.reco_channel;
        mChannelItem.name = channelItem.name;
    }

    @Override
    public void onClickBottomToRefresh() {
        letListGoToTopAndRefresh(false);
    }

    @Override
    public void onClickBottomToScrollTop() {
        super.onClickBottomToScrollTop();
        scrollToTop();
    }

    @Override
    public void onEnterTab(boolean isColdStart) {
        super.onEnterTab(isColdStart);
        // On the first entry that finds the list empty, the observer is asked (event 17) to load
        // stored data for the channel.
        if (mAdapter.getItemCount() == 0 && !isInitLocalData) {
            isInitLocalData = true;
            RecyclableBundle bundle = RecyclableBundle.obtain();
            long channelId = mChannelItem.getCurrentChannelId();
            ChannelItem channelItem = mChannelItem;
            bundle.put(EventKeys.CHANNEL_ID, channelId);// 频道id
            bundle.put(EventKeys.CHANNEL_ITEM, channelItem);// 频道
            bundle.put(EventKeys.LOAD_LOCAL_FLAG, false);
            mObserver.handleEvent(17, bundle, null); // 加载本地数据
            bundle.recycle();
        }
    }

    @Override
    public void onExitTab(boolean isColdStart) {
        super.onExitTab(isColdStart);
        cancelRefreshWhenExitTab();
    }

    @Override
    public void onFeedsContentNotExpired() {
        super.onFeedsContentNotExpired();
        // An empty list gets a passive automatic pull with refreshingType 0, which requestArticles
        // leaves out of the bundle.
        if (mAdapter.getItemCount() <= 0) {
            autoPull(ChannelRefreshType.AUTO_PASSIVELY, 0);
        }
    }

    @Override
    public void onNestedScroll(int scrollX, int scrollY) {

    }

    @Override
    public boolean processCommand(int command, RecyclableBundle msgParams, RecyclableBundle recycler) {
        // Command 58 carries an external refresh listener and is consumed here; all other commands
        // go to the superclass.
        if(58 == command){
            IExternalRefreshListener listener = (IExternalRefreshListener) msgParams.getValue(EventKeys.EXTERNAL_REFRESH_LISTENER);
            Logger4.log(TAG, "listener = " + listener);
            forceRefreshFromExternal(listener);
            return true;
        }
        return super.processCommand(command, msgParams, recycler);
    }

    /**
     * 回到最顶部
     */
    @Override
    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void setChannelItemAndUpdateView(ChannelItem channelItem) {
        // A null item is ignored. Otherwise the item is replaced, the adapter gets the new channel
        // id and the view is reset.
        if (channelItem == null) {
            return;
        }
        mChannelItem = channelItem;
        mAdapter.updateChannelId(mChannelItem.getCurrentChannelId());
        onChannelIdChanged();
    }

    @Override
    public void setGestureMode(int gestureMode) {
        if(mSmartRefreshLayout != null){
            // 1 allows only pull-down, 2 only load-more, 4 neither, and any other value both.
            // mRefreshEnabled mirrors the pull-down setting for startPull and the empty-view
            // click.
            switch (gestureMode){
                case 1:
                    mSmartRefreshLayout.setEnableRefresh(mRefreshEnabled = true);
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    break;
                case 2:
                    mSmartRefreshLayout.setEnableRefresh(mRefreshEnabled = false);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    break;
                case 4:
                    mSmartRefreshLayout.setEnableRefresh(mRefreshEnabled = false);
                    mSmartRefreshLayout.setEnableLoadMore(false);
                    break;
                default:
                    mSmartRefreshLayout.setEnableRefresh(mRefreshEnabled = true);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    break;
            }
        }
    }

    @Override
    public void startPull(ChannelRefreshType refreshType, int refreshingType) {
        Logger4.log(TAG, "startPull refreshType = " + refreshType + " refreshingType = " + refreshingType);
        // Ignored while the refresh layout is not visible; in that case the types are not stored
        // either.
        if (mSmartRefreshLayout.getVisibility() == View.VISIBLE) {
            mRefreshType = refreshType;
            mRefreshingType = refreshingType;
            // With pull-down on, autoRefresh animates the header and its onRefresh callback tracks
            // and requests. With pull-down off, both steps are done here directly.
            if (mRefreshEnabled) {
                mSmartRefreshLayout.autoRefresh();
            } else {
                trackRefresh();
                requestArticles(true, mRefreshType, mRefreshingType);
            }
        }
    }

    public void switchFooterState(DefaultFooterState state) {
        // A null state is ignored.
        if (state == null) {
            return;
        }
        // Repeating a non-IDLE state is ignored, but IDLE is always applied again so
        // finishLoadMore runs each time.
        if (mFooterState == state && mFooterState != DefaultFooterState.IDLE) {
            return;
        }
        mFooterState = state;
        SimpleFooterData data = new SimpleFooterData();
        switch (mFooterState) {
            case IDLE:
                data.setText("");
                mFooterView.switchLoadingState(mFooterState, data);
                // IDLE clears the text and ends the layout's load-more; NO_MORE_DATA also tells
                // the layout that no more data is coming.
                mSmartRefreshLayout.finishLoadMore();
                break;
            case LOADING:
                // LOADING and NETWORK_ERROR only change the footer text, which comes from the
                // shared tips generator.
                data.setText(FeedsUiEntryImpl.obtainInstance().getPullToRefreshTipsGenerator().generateLoading());
                mFooterView.switchLoadingState(mFooterState, data);
                break;
            case NO_MORE_DATA:
                data.setText(FeedsUiEntryImpl.obtainInstance().getPullToRefreshTipsGenerator().generateLoadNoMore());
                mFooterView.switchLoadingState(mFooterState, data);
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                break;
            case NETWORK_ERROR:
                data.setText(FeedsUiEntryImpl.obtainInstance().getPullToRefreshTipsGenerator().generateLoadFailure());
                mFooterView.switchLoadingState(mFooterState, data);
                break;
            default:
                break;
        }
    }
}
