/*
 * Glues one feed channel page to the tab host, the event bus, the optional header and tips views
 * and the channel video manager. Tab, window and scroll callbacks go first to the superclass, then
 * to mTabLifecycleAdapter, then to mHeaderExtension when present. Subscription, login and tips
 * events come in on the main thread through the event bus and either refresh the list at once or,
 * while the tab is not resumed, set isHoldingRefreshAction so that the next onEnterTab or
 * onTabResume runs the refresh. Every refresh in this class goes through refreshRunnable, which
 * each exit, pause, detach, destroy and list refresh cancels.
 */
package com.calteno.open.feedsimpl.channel.pager;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.base.list.ICardBindingPostHandler;
import com.calteno.open.feeds.ui.base.pager.IExternalRefreshListener;
import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.biz.list.FeedsListView;
import com.calteno.open.feeds.ui.biz.pager.ChannelPagerItemView;
import com.calteno.open.feeds.ui.biz.pullrefresh.header.PullToRefreshHeaderView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IRefreshableViewFactory;
import com.calteno.open.feedsimpl.channel.widget.refresh.CFeedsPullToRefreshListView;
import com.calteno.open.feedsimpl.channel.widget.tipsview.ITipsView;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoManager;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.services.feeds.IFeedsExtension;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.TipsViewManager;
import unnamed.EventKeys;
import unnamed.ColorResources2;
import unnamed.FeedsBootstrap;
import unnamed.Holder;
import unnamed.CollectionUtils3;
import unnamed.ChannelInitConfig;
import unnamed.PullToRefreshHeaderUtil;
import unnamed.FeedItemWrapper;
import unnamed.ThreadManager;
import unnamed.TabListenerAdapter;
import unnamed.TimedTask;
import unnamed.ChannelHighlightController;
import unnamed.LayerHolder;
import unnamed.TimestampBox;
import unnamed.LoginSuccessEvent;
import unnamed.Logger4;
import unnamed.LogoutEvent;
import unnamed.SubscribeGroup;
import unnamed.PlayerOptions2;
import unnamed.ResourceUtils;
import unnamed.RecyclableBundle;
import unnamed.ChannelPagerHeaderExtension;
import unnamed.ViewHelper;
import unnamed.EntityCache;

/**
 * Every method here except the constructor first asks AndroidInstantRuntime whether the static
 * $ipChange hook supports the method's key. If it does, the call and its arguments go to that
 * hook, its result is returned and the body below is skipped.
 */
public class CChannelPagerItemView extends ChannelPagerItemView {
    /**
     * Hook object checked by the methods of this class; the anonymous classes below each declare
     * their own.
     */
    private static transient IpChange $ipChange;
    
    private static final String TAG = CChannelPagerItemView.class.getSimpleName();
    
    /**
     * True between onEnterTab or onTabResume and the next onExitTab, onTabPause or destroyTabView;
     * handleEvent reports it for action 219.
     */
    public boolean isTabOnResumed;
    
    /**
     * Set when a subscribe-channel refresh is requested while the tab is not resumed; the next
     * onEnterTab or onTabResume runs the refresh and clears the flag.
     */
    private boolean isHoldingRefreshAction;
    
    /**
     * -1 means no height has been set yet; setTopBarHeight stores any value so that a header
     * created later by enableHeader still receives it.
     */
    private int mTopBarHeight = -1;
    
    @Nullable
    private ITipsView mTipsView;
    
    /**
     * Held only from a command-58 forced refresh until the tab is exited, so that exiting can stop
     * that listener's refresh animation.
     */
    private IExternalRefreshListener mExternalRefreshListener;
    
    @Nullable
    public IChannelPagerItemHeaderExtension mHeaderExtension;
    
    @NonNull
    public TabListenerAdapter mTabLifecycleAdapter = new TabListenerAdapter(mListView);
    
    /**
     * Auto play follows PlayerOptions2.autoPlay when the config is a PlayerOptions2; any other
     * config turns it on. Either way, mTabLifecycleAdapter has its listener decided before the
     * view is used.
     */
    public CChannelPagerItemView(@NonNull Context context,
                                 @NonNull ChannelInitConfig options,
                                 IObserver observer) {
        super(context, options, observer);
        if (options instanceof PlayerOptions2) {
            enableAutoPlay(((PlayerOptions2) options).autoPlay);
        } else {
            enableAutoPlay(true);
        }
        setBackgroundColor(ResourceUtils.getColor(ColorResources2.common_bg_base_color));
    }
    
    /**
     * Stops the pending external refresh animation and drops the listener, so a second exit with
     * no new forced refresh does nothing.
     */
    private void cancelRefreshWhenExitTab() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39932")) {
            change.ipc$dispatch("39932", new Object[]{this});
            return;
        }
        Logger4.log(TAG, "cancelRefreshWhenExitTab...");
        if (mExternalRefreshListener != null) {
            mExternalRefreshListener.cancelRefreshAnim();
        }
        mExternalRefreshListener = null;
    }
    
    /**
     * True only when the given value equals the channel's current channel id; the event handlers
     * use it to ignore events meant for other channel pages.
     */
    private boolean checkChannelId(long timestamp) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39941")) {
            return (boolean) change.ipc$dispatch("39941", new Object[]{this, timestamp});
        }
        return !(timestamp != mChannelItem.getCurrentChannelId());
    }
    
    /**
     * Scans the adapter's items in order and stops at the first one whose getInvalidIndex is 52 or
     * 104. It returns false without scanning when the page is not a SUBSCRIBE channel, when the
     * adapter or its proxy is missing, or when the list is empty.
     */
    private boolean containCard52Or104() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39953")) {
            return (boolean) change.ipc$dispatch("39953", new Object[]{this});
        }
        if (mChannelItem == null || mChannelItem.getChannelItemType() != ChannelItemType.SUBSCRIBE.type) {
            return false;
        }
        if (null == mBaseFeedsAdapter
                || null == mBaseFeedsAdapter.getChannelRefProxy()) {
            return false;
        }
        
        int count = mBaseFeedsAdapter.getChannelRefProxy().getCount();
        if (count <= 0) {
            return false;
        }
        
        boolean hasCard52Or104 = false;
        for (int i = 0; i < count; ++i) {
            FeedItemWrapper feedItem = mBaseFeedsAdapter.getChannelRefProxy().getItem(i);
            if (null != feedItem && (feedItem.getInvalidIndex() == 52
                    || feedItem.getInvalidIndex() == 104)) {
                hasCard52Or104 = true;
                break;
            }
        }
        
        return hasCard52Or104;
    }
    
    /**
     * The listener is stored before startPull so that a tab exit during the pull can cancel its
     * animation through cancelRefreshWhenExitTab.
     */
    private void forceRefreshFromExternal(@Nullable IExternalRefreshListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40016")) {
            change.ipc$dispatch("40016", new Object[]{this, listener});
            return;
        }
        Logger4.log(TAG, "forceRefreshFromExternal..." + listener);
        mExternalRefreshListener = listener;
        startPull(ChannelRefreshType.MANUAL, 3);
    }
    
    /**
     * Counts the items whose getInvalidIndex is 103, for example 3 in a list of 10 items where 3
     * carry that index. The adapter and its proxy are not null-checked here, so callers must check
     * them first, as onFeedsSubscribeSuccess does.
     */
    private int get103CardCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40023")) {
            return (int) change.ipc$dispatch("40023", new Object[]{this});
        } else {
            int count = mBaseFeedsAdapter.getChannelRefProxy().getCount();
            if (count <= 0) {
                return 0;
            }
            
            int count103 = 0;
            for (int i = 0; i < count; i++) {
                FeedItemWrapper feedItem = mBaseFeedsAdapter.getChannelRefProxy().getItem(i);
                if (feedItem != null && feedItem.getInvalidIndex() == 103) {
                    count103++;
                }
            }
            
            return count103;
        }
    }
    
    /**
     * Returns the current channel id only if one of the sub channels has that id; otherwise, or
     * with no item or no sub channels, it returns -1. For example, with sub channel ids 11 and 12
     * and current id 12 it returns 12, and with current id 5 it returns -1.
     */
    private final long getCurrentSubChannelId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40031")) {
            return (long) change.ipc$dispatch("40031", new Object[]{this});
        }
        if (mChannelItem == null
                || CollectionUtils3.isCollectionEmpty(mChannelItem.sub_channels)) {
            return -1;
        }
        
        final long currentChannelId = mChannelItem.localInfo.currentChannelId;
        for (ChannelItem child : mChannelItem.sub_channels) {
            if (child.id == currentChannelId) {
                return child.id;
            }
        }
        return -1;
    }
    
    private void notifyLifecycleObserverOnEnterTab() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40090")) {
            change.ipc$dispatch("40090", new Object[]{this});
            return;
        }
        ChannelVideoManager.getInstance().getViewHolder().onEnterChannel(this);
    }
    
    /**
     * Jumps the list to its first row, then cancels any pending refreshRunnable before posting it
     * again, so that several triggers close together end in a single post.
     */
    private void performRefreshRunnableAction() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40336")) {
            change.ipc$dispatch("40336", new Object[]{this});
            return;
        }
        mListView.setSelection(0);
        ThreadManager.cancelTask(refreshRunnable);
        ThreadManager.postTo(2, refreshRunnable);
    }
    
    /**
     * Only SUBSCRIBE channels react. If the tab is resumed the refresh runs now; otherwise it is
     * deferred through isHoldingRefreshAction.
     */
    private void refreshSubscribeChannelIfNeed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40359")) {
            change.ipc$dispatch("40359", new Object[]{this});
            return;
        }
        if (mChannelItem.getChannelItemType() != ChannelItemType.SUBSCRIBE.type) {
            return;
        }
        
        if (isTabOnResumed) {
            isHoldingRefreshAction = false;
            performRefreshRunnableAction();
        } else {
            isHoldingRefreshAction = true;
        }
    }
    
    /**
     * Takes the tips view out of TipsViewManager and clears the reference, so the next tips event
     * creates a new view instead of rebinding the removed one.
     */
    private void removeTipsView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40365")) {
            change.ipc$dispatch("40365", new Object[]{this});
            return;
        }
        if (mTipsView != null) {
            TipsViewManager.getInstance().removeTipsView(mTipsView);
            mTipsView = null;
        }
    }
    
    /**
     * Only an auto-play ChannelHighlightController is told the new id and type; if the adapter has
     * no listener, or a listener of another type, nothing happens.
     */
    private void updateChannelIdToExtension() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40400")) {
            change.ipc$dispatch("40400", new Object[]{this});
            return;
        }
        if (mTabLifecycleAdapter.getListener() instanceof ChannelHighlightController) {
            ((ChannelHighlightController) mTabLifecycleAdapter.getListener())
                    .updateChannelId(getCurrentChannelId(), getCurrentChannelType());
        }
    }
    
    /**
     * Public factory that createFeedsListStateView calls, so a subclass can override it to supply
     * another state view with the same arguments.
     */
    public FeedsListStateView buildFeedsListStateView(Context context, IObserver action, int autoPlayIndex,
                                                      boolean selected) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39918")) {
            return (FeedsListStateView) change.ipc$dispatch("39918", new Object[]{this, context, action, autoPlayIndex, selected});
        }
        return new CFeedsListStateView(context, action, autoPlayIndex, selected);
    }
    
    @Override
    public FeedsListStateView createFeedsListStateView(Context context,
                                                       IObserver action) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39962")) {
            return (FeedsListStateView) change.ipc$dispatch("39962", new Object[]{this, context, action});
        }
        // Without PlayerOptions2 the state view starts at auto-play index 0 and unselected.
        int autoPlayIndex = 0;
        boolean selected = false;
        if (mInitConfig instanceof PlayerOptions2) {
            autoPlayIndex = ((PlayerOptions2) mInitConfig).index;
            selected = ((PlayerOptions2) mInitConfig).selected;
        }
        return buildFeedsListStateView(context, action, autoPlayIndex, selected);
    }
    
    /**
     * Called lazily by enableHeader only when no header exists yet; a subclass can override it to
     * supply another header.
     */
    @NonNull
    public IChannelPagerItemHeaderExtension createHeaderExtension() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39970")) {
            return (IChannelPagerItemHeaderExtension) change.ipc$dispatch("39970", new Object[]{this});
        }
        return new ChannelPagerHeaderExtension();
    }
    
    /**
     * The first call creates the tips view inside mListViewWrapperContainer; later calls rebind
     * the same view to the new layer. With ignoreWhenEmpty set, a null layer is skipped entirely.
     * Without it, a null layer is still passed to the manager.
     */
    public void createOrUpdateTipsView(Holder layer, boolean ignoreWhenEmpty) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39977")) {
            change.ipc$dispatch("39977", new Object[]{this, layer, ignoreWhenEmpty});
            return;
        }
        if (ignoreWhenEmpty && layer == null) {
            return;
        }
        
        if (mTipsView == null) {
            mTipsView = TipsViewManager.getInstance().createTipsView(mListViewWrapperContainer, layer);
        } else {
            TipsViewManager.getInstance().rebindTips(mTipsView, layer);
        }
    }
    
    @Override
    public void destroyTabView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39984")) {
            change.ipc$dispatch("39984", new Object[]{this});
            return;
        }
        // The flag is cleared first, so nothing that runs during teardown sees the tab as resumed.
        isTabOnResumed = false;
        super.destroyTabView();
        // A queued refresh must not run against a destroyed page.
        ThreadManager.cancelTask(refreshRunnable);
        
        // Every registered feeds extension is told that this channel's page view is gone, using
        // the current channel id.
        for (IFeedsExtension ext : FeedsBootstrap.getUnmodifiableFeedsExtensions()) {
            ext.onChannelPageViewDestroyed(getContext(), mChannelItem.getCurrentChannelId());
        }
        mTabLifecycleAdapter.onDestroy();
        if (mHeaderExtension != null) {
            mHeaderExtension.onRelease();
        }
    }
    
    @Override
    public boolean determineTouchEventPriority(MotionEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39988")) {
            return (boolean) change.ipc$dispatch("39988", new Object[]{this, event});
        }
        // Touch coordinates are relative to this view, so the parent's screen rect is added to
        // them. For example, with the parent at left 0 and top 200, an event at (50, 30) becomes
        // (50, 230) on screen.
        Rect parentRect = ViewHelper.getScreenRect((View) getParent());
        
        int eventX = (int) (parentRect.left + event.getX());
        int eventY = (int) (parentRect.top + event.getY());
        
        // A visible sub-channel title bar hit by the touch decides alone, so its answer is
        // returned even when it is false.
        if (mSubChannelTitleView != null && mSubChannelTitleView.getVisibility() == VISIBLE
                && getRectOnScreen(mSubChannelTitleView).contains(eventX, eventY)) {
            return mSubChannelTitleView.determineTouchEventPriority(event);
        }
        
        // The header extension is asked next and can only claim the touch. If it declines, the
        // list decides, and a hidden list never claims the touch.
        if (mHeaderExtension != null && mHeaderExtension.determineTouchEventPriority(event, eventX, eventY)) {
            return true;
        }
        return mListView.isShown() && mListView.determineTouchEventPriority(event, eventX, eventY);
    }
    
    /**
     * Turning auto play on installs a new ChannelHighlightController built from the current
     * channel id and type; turning it off clears the listener, and isAutoPlayEnable then reports
     * false.
     */
    public void enableAutoPlay(boolean enable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39993")) {
            change.ipc$dispatch("39993", new Object[]{this, enable});
            return;
        }
        if (enable) {
            mTabLifecycleAdapter.setListener(new ChannelHighlightController(mListView, getCurrentChannelId(), getCurrentChannelType()));
        } else {
            mTabLifecycleAdapter.setListener(null);
        }
    }
    
    /**
     * Enabling creates and initializes the header once, passing this view as two of its init
     * arguments; enabling again only tells the existing header about the current channel item.
     * Disabling releases the header and drops it, so a later enable builds a new one.
     */
    public void enableHeader(boolean enable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40003")) {
            change.ipc$dispatch("40003", new Object[]{this, enable});
            return;
        }
        if (enable) {
            if (mHeaderExtension == null) {
                mHeaderExtension = createHeaderExtension();
                mHeaderExtension.init(getContext(), this, mChannelItem, this);
                
                // A height set before the header existed is applied now; -1 means none was set.
                if (mTopBarHeight > -1) {
                    mHeaderExtension.setTopBarHeight(mTopBarHeight);
                }
            } else {
                mHeaderExtension.onChannelItemChanged(mChannelItem);
            }
        } else {
            if (mHeaderExtension != null) {
                mHeaderExtension.onRelease();
            }
            mHeaderExtension = null;
        }
    }
    
    /**
     * Returns 0 when no header extension is installed.
     */
    public int getHeaderViewOriginalBottom() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40038")) {
            return (int) change.ipc$dispatch("40038", new Object[]{this});
        }
        int bottom = 0;
        if (mHeaderExtension != null) {
            bottom = mHeaderExtension.getHeaderViewOriginalBottom();
        }
        return bottom;
    }
    
    public AbsFeedsPullToRefreshListView getPullToRefreshWrapper() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40043")) {
            return (AbsFeedsPullToRefreshListView) change.ipc$dispatch("40043", new Object[]{this});
        }
        // Returns the pull-to-refresh view held in the superclass field, which may be the view
        // built by onCreatePullToRefresh below.
        return mPullToRefreshView;
    }
    
    @NonNull
    public TabListenerAdapter getTabLifecycleAdapter() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40051")) {
            return (TabListenerAdapter) change.ipc$dispatch("40051", new Object[]{this});
        }
        return mTabLifecycleAdapter;
    }
    
    @Override
    public boolean handleEvent(int action, RecyclableBundle inputs, RecyclableBundle outputs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40057")) {
            return (boolean) change.ipc$dispatch("40057", new Object[]{this, action, inputs, outputs});
        }
        // The lifecycle adapter gets the first chance; if it consumes the action, neither the
        // sub-channel id step nor the superclass sees it.
        if (mTabLifecycleAdapter.handleEvent(action, inputs, outputs)) {
            return true;
        }
        // Before the action is handled, inputs that lack a sub-channel id get the current one
        // added, but only when getCurrentSubChannelId finds a match. The superclass therefore
        // receives the added key.
        if (inputs != null
                && !inputs.containsKey(EventKeys.SUB_CHANNEL_ID)
                && getCurrentSubChannelId() != -1) {
            inputs.put(EventKeys.SUB_CHANNEL_ID, getCurrentSubChannelId());
        }
        switch (action) {
            // Action 219 is answered here with the resumed flag; a null outputs bundle still
            // counts as handled.
            case 219:
                if (outputs != null) {
                    outputs.put(EventKeys.TAB_ON_RESUMED, isTabOnResumed);
                }
                return true;
            default:
                return super.handleEvent(action, inputs, outputs);
        }
    }
    
    @Override
    public void initByChannelItem(ChannelItem channelItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40073")) {
            change.ipc$dispatch("40073", new Object[]{this, channelItem});
            return;
        }
        super.initByChannelItem(channelItem);
        
        // The cast needs the pull-to-refresh view's layout params to be LinearLayout.LayoutParams.
        // Height 0 with weight 1 makes a LinearLayout give this view the height left over by its
        // siblings.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPullToRefreshView.getLayoutParams();
        lp.weight = 1;
        lp.height = 0;
        mPullToRefreshView.setLayoutParams(lp);
        
        // The channel may have changed, so the auto-play controller is given the current id and
        // type.
        updateChannelIdToExtension();
    }
    
    public boolean isAutoPlayEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40076")) {
            return (boolean) change.ipc$dispatch("40076", new Object[]{this});
        }
        // Reports whether any listener is set on the adapter, which enableAutoPlay(true) does in
        // the form of a ChannelHighlightController.
        return mTabLifecycleAdapter.getListener() != null;
    }
    
    public boolean isTabOnResumed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40081")) {
            return (boolean) change.ipc$dispatch("40081", new Object[]{this});
        }
        return isTabOnResumed;
    }
    
    @Override
    public void notifyChannelInfoChanged(ChannelItem channelItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40086")) {
            change.ipc$dispatch("40086", new Object[]{this, channelItem});
            return;
        }
        // After the superclass takes the new channel info, the auto-play controller gets the
        // resulting id and type.
        super.notifyChannelInfoChanged(channelItem);
        updateChannelIdToExtension();
    }
    
    @Override
    public void onArticleDataResponse(@NonNull InfoFlowResponse response) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40095")) {
            change.ipc$dispatch("40095", new Object[]{this, response});
            return;
        }
        super.onArticleDataResponse(response);
        // Only a response of method NEW drops the tips view, removes this channel's cached tips
        // entry and notifies every feeds extension. Other responses go straight to the lifecycle
        // adapter.
        if (response.channelMethod == NetConstDef.ChannelMethodType.NEW) {
            removeTipsView();
            if (mChannelItem != null) {
                EntityCache.getInstance().removeEntry(mChannelItem.getCurrentChannelId());
            }
            
            // publish to extension
            for (IFeedsExtension ext : FeedsBootstrap.getUnmodifiableFeedsExtensions()) {
                ext.onChannelDataRefreshed(getContext(), mChannelItem.getCurrentChannelId());
            }
        }
        
        // Every response reaches the lifecycle adapter, whatever its method.
        mTabLifecycleAdapter.onArticleDataResponse(response);
    }
    
    @Override
    public void onAttachedToWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40101")) {
            change.ipc$dispatch("40101", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        
        // EventBus throws if a subscriber is registered twice, so a view attached again without
        // detaching is checked before registering.
        if (!EventBus.getDefault().isRegistered(CChannelPagerItemView.this)) {
            EventBus.getDefault().register(CChannelPagerItemView.this);
        }
        
        mTabLifecycleAdapter.onAttachedToWindow();
    }
    
    @Override
    public void onChannelAttributesChanged(ChannelItem channelItem) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40107")) {
            change.ipc$dispatch("40107", new Object[]{this, channelItem});
            return;
        }
        super.onChannelAttributesChanged(channelItem);
        if (mHeaderExtension != null) {
            mHeaderExtension.onChannelItemChanged(channelItem);
        }
    }
    
    @Override
    public void onClickBottomToScrollTop() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40116")) {
            change.ipc$dispatch("40116", new Object[]{this});
            return;
        }
        // The superclass handles the click first, and then the list is scrolled to the top.
        super.onClickBottomToScrollTop();
        scrollToTop();
    }
    
    @Override
    public AbsFeedsPullToRefreshListView onCreatePullToRefresh() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40122")) {
            return (AbsFeedsPullToRefreshListView) change.ipc$dispatch("40122", new Object[]{this});
        }
        // Builds the pull-to-refresh list with a view factory whose header follows this page's
        // PlayerOptions2.
        return new CFeedsPullToRefreshListView(getContext()) {
            private static transient IpChange $ipChange;
            
            @Override
            public IRefreshableViewFactory<FeedsListView> getViewFactory() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "39887")) {
                    return (IRefreshableViewFactory<FeedsListView>) change.ipc$dispatch("39887", new Object[]{this});
                }
                return new CFeedsRefreshableViewFactory() {
                    private static transient IpChange $ipChange;
                    
                    @Override
                    public void setupHeaderView(PullToRefreshHeaderView headerView) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "39866")) {
                            change.ipc$dispatch("39866", new Object[]{this, headerView});
                            return;
                        }
                        // With PlayerOptions2, the header theme comes from its visible and enabled
                        // values; any other config gets the factory's default header setup.
                        if (CChannelPagerItemView.this.mInitConfig instanceof PlayerOptions2) {
                            PullToRefreshHeaderUtil.applyViewTheme(
                                    headerView,
                                    ((PlayerOptions2) CChannelPagerItemView.this.mInitConfig).visible,
                                    ((PlayerOptions2) CChannelPagerItemView.this.mInitConfig).enabled);
                        } else {
                            super.setupHeaderView(headerView);
                        }
                    }
                };
            }
        };
    }
    
    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40128")) {
            change.ipc$dispatch("40128", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        
        // Unregistering mirrors the guarded registration in onAttachedToWindow, so a detach
        // without a matching attach does not fail.
        if (EventBus.getDefault().isRegistered(CChannelPagerItemView.this)) {
            EventBus.getDefault().unregister(CChannelPagerItemView.this);
        }
        
        mTabLifecycleAdapter.onDetachedFromWindow();
        // A refresh posted before detach must not run on a detached view.
        ThreadManager.cancelTask(refreshRunnable);
    }
    
    @Override
    public void onEnterTab(boolean passively) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40134")) {
            change.ipc$dispatch("40134", new Object[]{this, passively});
            return;
        }
        // The flag is set before the superclass runs, so if handleEvent(219) is asked during that
        // call it already answers true.
        isTabOnResumed = true;
        
        super.onEnterTab(passively);
        mTabLifecycleAdapter.onEnterTab();
        // A refresh deferred while the tab was away runs now, and the flag is cleared afterwards.
        // Unlike onTabResume, this path leaves the tips view in place.
        if (isHoldingRefreshAction) {
            performRefreshRunnableAction();
            isHoldingRefreshAction = false;
        }
        
        ChannelVideoManager.getInstance().getViewHolder().onEnterChannel(this);
    }
    
    @Override
    public void onExitTab(boolean passively) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40145")) {
            change.ipc$dispatch("40145", new Object[]{this, passively});
            return;
        }
        // Exiting stops any queued refresh and any external refresh animation, and tells the video
        // manager that this channel is left.
        isTabOnResumed = false;
        super.onExitTab(passively);
        mTabLifecycleAdapter.onExitTab();
        ThreadManager.cancelTask(refreshRunnable);
        
        cancelRefreshWhenExitTab();
        ChannelVideoManager.getInstance().getViewHolder().onExitChannel(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedsSubscribeSuccess(TimedTask wrapper) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40157")) {
            change.ipc$dispatch("40157", new Object[]{this, wrapper});
            return;
        }
        // Acts only on events for this channel while an adapter and its proxy exist. With more
        // than one 103 item, for example 3, the event's task item is removed and the adapter is
        // synced and redrawn, but only if the removal succeeds. With 0 or 1 such item, the whole
        // list is refreshed instead.
        if (wrapper != null && checkChannelId(wrapper.startTime) && mBaseFeedsAdapter != null
                && mBaseFeedsAdapter.getChannelRefProxy() != null) {
            if (get103CardCount() > 1) {
                if (mBaseFeedsAdapter.getChannelRefProxy() != null
                        && wrapper.task != null
                        && mBaseFeedsAdapter.getChannelRefProxy().removeItem(wrapper.task)) {
                    mBaseFeedsAdapter.syncData();
                    mBaseFeedsAdapter.notifyDataSetChanged();
                }
            } else {
                performRefreshRunnableAction();
            }
        }
    }
    
    /**
     * Only the lifecycle adapter is told the tab is exited; isTabOnResumed, pending refreshes and
     * the video manager stay as they are.
     */
    public void onFinishedOpenOverlay() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40165")) {
            change.ipc$dispatch("40165", new Object[]{this});
            return;
        }
        mTabLifecycleAdapter.onExitTab();
    }
    
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40172")) {
            change.ipc$dispatch("40172", new Object[]{this, changed, left, top, right, bottom});
            return;
        }
        // The header lays itself out after the superclass has placed the children.
        super.onLayout(changed, left, top, right, bottom);
        if (mHeaderExtension != null) {
            mHeaderExtension.onLayout(changed, left, top, right, bottom);
        }
    }
    
    public void onListFirstItemInvisible() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40195")) {
            change.ipc$dispatch("40195", new Object[]{this});
            return;
        }
        // Forwarded only when a header extension is installed; otherwise the call has no effect.
        if (mHeaderExtension != null) {
            mHeaderExtension.onListFirstItemInvisible();
        }
    }
    
    /**
     * insideLocation is passed to the header unchanged; without a header the call does nothing.
     */
    public void onListScroll(int insideLocation) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40201")) {
            change.ipc$dispatch("40201", new Object[]{this, insideLocation});
            return;
        }
        if (mHeaderExtension != null) {
            mHeaderExtension.onListScroll(insideLocation);
        }
    }
    
    /**
     * Login and logout both lead to the same subscribe-channel refresh, run now or deferred until
     * the tab resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccessEvent success) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40210")) {
            change.ipc$dispatch("40210", new Object[]{this, success});
            return;
        }
        refreshSubscribeChannelIfNeed();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutSuccess(LogoutEvent logout) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40219")) {
            change.ipc$dispatch("40219", new Object[]{this, logout});
            return;
        }
        refreshSubscribeChannelIfNeed();
    }
    
    @Override
    public void onRefreshList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40224")) {
            change.ipc$dispatch("40224", new Object[]{this});
            return;
        }
        super.onRefreshList();
        // A refresh has started, so a queued refreshRunnable is dropped and cannot start a second
        // pull right after this one.
        ThreadManager.cancelTask(refreshRunnable);
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40234")) {
            change.ipc$dispatch("40234", new Object[]{this, view, firstVisibleItem, visibleItemCount, totalItemCount});
            return;
        }
        // Scroll positions go to the superclass first and then to the lifecycle adapter with the
        // same arguments.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        mTabLifecycleAdapter.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40248")) {
            change.ipc$dispatch("40248", new Object[]{this, view, scrollState});
            return;
        }
        // The lifecycle adapter sees each scroll-state change after the superclass.
        super.onScrollStateChanged(view, scrollState);
        mTabLifecycleAdapter.onScrollStateChanged(view, scrollState);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeStateChanged(SubscribeGroup event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40291")) {
            change.ipc$dispatch("40291", new Object[]{this, event});
            return;
        }
        // Ignores empty events and non-SUBSCRIBE channels. It also ignores an event whose
        // updateTime equals the channel item's id, and a list that already holds an item with
        // index 52 or 104. Any other event refreshes now if the tab is resumed, or defers the
        // refresh.
        if (event == null || CollectionUtils3.isCollectionEmpty(event.subscribeInfos)) {
            return;
        }
        
        if (mChannelItem.getChannelItemType() != ChannelItemType.SUBSCRIBE.type) {
            return;
        }
        
        if (event.updateTime == mChannelItem.id
                || containCard52Or104()) {
            return;
        }
        
        if (isTabOnResumed) {
            isHoldingRefreshAction = false;
            performRefreshRunnableAction();
        } else {
            isHoldingRefreshAction = true;
        }
    }
    
    @Override
    public void onTabPause() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40302")) {
            change.ipc$dispatch("40302", new Object[]{this});
            return;
        }
        // The flag is cleared before the superclass runs, so anything reading it during the pause
        // already sees the tab as not resumed.
        isTabOnResumed = false;
        super.onTabPause();
        ThreadManager.cancelTask(refreshRunnable);
        mTabLifecycleAdapter.onTabPause();
        
        // The video manager is told the channel is hidden after every list-side pause step has
        // run.
        ChannelVideoManager.getInstance().getViewHolder().onChannelHide(this);
    }
    
    @Override
    public void onTabResume() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40310")) {
            change.ipc$dispatch("40310", new Object[]{this});
            return;
        }
        isTabOnResumed = true;
        super.onTabResume();
        
        // A deferred refresh runs on resume and also drops the tips view, because the refresh
        // replaces whatever the tips pointed to.
        if (isHoldingRefreshAction) {
            performRefreshRunnableAction();
            removeTipsView();
            isHoldingRefreshAction = false;
        }
        
        mTabLifecycleAdapter.onTabResume();
        ChannelVideoManager.getInstance().getViewHolder().onChannelShow(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTipsDataChanged(LayerHolder event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40318")) {
            change.ipc$dispatch("40318", new Object[]{this, event});
            return;
        }
        // Tips whose timestamp does not match this page's current channel id are ignored. Matching
        // tips are cached under the channel id and then shown by creating or rebinding the tips
        // view.
        if (event != null && event.config != null) {
            if (!checkChannelId(event.config.timestamp)) {
                return;
            }
            
            EntityCache.getInstance().putEntry(mChannelItem.getCurrentChannelId(), event.config);
            createOrUpdateTipsView(event.config, false);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTipsViewClick(TimestampBox tab) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40328")) {
            change.ipc$dispatch("40328", new Object[]{this, tab});
            return;
        }
        // A click on tips for another channel is ignored; a matching click refreshes the list and
        // removes the tips.
        if (tab == null || !checkChannelId(tab.timestamp)) {
            return;
        }
        performRefreshRunnableAction();
        removeTipsView();
    }
    
    @Override
    public boolean processCommand(int command, RecyclableBundle inputs, RecyclableBundle outputs) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40342")) {
            return (boolean) change.ipc$dispatch("40342", new Object[]{this, command, inputs, outputs});
        }
        // Command 58 reads the external refresh listener from inputs, so inputs must be non-null
        // for it; the cast fails if the stored value is not an IExternalRefreshListener. Other
        // commands go to the superclass.
        if (58 == command) {
            IExternalRefreshListener listener = (IExternalRefreshListener) inputs.getValue(EventKeys.EXTERNAL_REFRESH_LISTENER);
            Logger4.log(TAG, "listener = " + listener);
            forceRefreshFromExternal(listener);
            return true;
        }
        return super.processCommand(command, inputs, outputs);
    }
    
    public void setCardBindingPostHandler(@Nullable ICardBindingPostHandler cardBindPostHandler) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40373")) {
            change.ipc$dispatch("40373", new Object[]{this, cardBindPostHandler});
            return;
        }
        // Without an adapter the handler is silently dropped and not applied later.
        if (mBaseFeedsAdapter != null) {
            mBaseFeedsAdapter.setCardBindingPostHandler(cardBindPostHandler);
        }
    }
    
    @Override
    public void setChannelItemAndUpdateView(ChannelItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40380")) {
            change.ipc$dispatch("40380", new Object[]{this, item});
            return;
        }
        // The header receives the same item that the superclass has just applied.
        super.setChannelItemAndUpdateView(item);
        if (mHeaderExtension != null) {
            mHeaderExtension.onChannelItemChanged(item);
        }
    }
    
    /**
     * The height is stored even when no header exists, so that enableHeader can apply it later.
     */
    public void setTopBarHeight(@IntRange(from = 0) int height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40389")) {
            change.ipc$dispatch("40389", new Object[]{this, height});
            return;
        }
        mTopBarHeight = height;
        if (mHeaderExtension != null) {
            mHeaderExtension.setTopBarHeight(mTopBarHeight);
        }
    }
    
    /**
     * Refresh body shared by every deferred or triggered refresh. It calls autoPull on whatever
     * thread ThreadManager runs task target 2, and it is cancelled on exit, pause, detach, destroy
     * and onRefreshList.
     */
    private Runnable refreshRunnable = new Runnable() {
        private static transient IpChange $ipChange;
        
        @Override
        public void run() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "39850")) {
                change.ipc$dispatch("39850", new Object[]{this});
                return;
            }
            // Each posted run starts a MANUAL autoPull with 0 as its second argument, while a
            // forced refresh from processCommand uses startPull with 3.
            autoPull(ChannelRefreshType.MANUAL, 0);
        }
    };
}
