/*
 * Shows a channel page whose feed list can carry a header container of special top cards, and runs
 * its own auto-play of the top card in place of the base class auto-play. Responses arrive through
 * onArticleDataResponse; fresh or local first pages go to onGetFirstPageData, which builds or
 * removes the header, switches between custom and base auto-play, and may post mPendingAutoPlay.
 * Tab enter and exit, window attach and detach, and overlay events add or remove an activity
 * lifecycle callback and a floating-video listener, guarded by mHasRegisterObservers so each add
 * pairs with one remove. Command 1330 stores date bounds in mExtraRequestParams, which command 23
 * later merges into outgoing request bundles or clears.
 */
package com.calteno.open.feedsimpl.channel.lianbo;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshListView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.pager.CFeedsListStateView;
import com.calteno.open.feedsimpl.channel.single.SingleChannelItem;
import com.calteno.open.feedsimpl.channel.ui.card.video.IHighlightStateCard;
import com.calteno.open.feedsimpl.channel.utils.VideoCardUtils;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoManager;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.lifecycle.SimpleActivityLifecycleCallbacks;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.service.module.services.floating.IVideoFloatingStateListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ArticleCacheUtil;
import unnamed.ArticleItem;
import unnamed.AppContextHolder;
import unnamed.AppLogger;
import unnamed.CardLayoutHelper;
import unnamed.ChannelFilterProxy;
import unnamed.ChannelInitConfig;
import unnamed.CollectionUtils;
import unnamed.ConfigRequest;
import unnamed.DateInfo;
import unnamed.DimenResIds;
import unnamed.EmptyCardController;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LayoutIds;
import unnamed.ThreadManager;
import unnamed.TrackerLogger;
import unnamed.TopActivityTracker;
import unnamed.ViewHelper;
import unnamed.ViewIds;
import unnamed.RecyclableBundle;
import unnamed.CardType;
import unnamed.FeedsConfig;
import unnamed.ResHelper;
import unnamed.StringUtils;

/**
 * 联播频道
 */
public class LianBoChannelPagerItemView extends CChannelPagerItemView
        implements IVideoFloatingStateListener {

    @NonNull
    private static final String TAG = LianBoChannelPagerItemView.class.getSimpleName();

    /**
     * Keys of mExtraRequestParams; each value is String.valueOf of a DateInfo.dateTime taken from
     * the 1330 command bundle.
     */
    private static final String EXTRA_PARAMS_CURRENT_TIME = "current_time";
    private static final String EXTRA_PARAMS_BEGIN_TIME = "begin_time";
    private static final String EXTRA_PARAMS_END_TIME = "end_time";

    /**
     * Created lazily by ensureHeaderContainerView and set back to null by removeHeaderView, so
     * every user checks it for null first.
     */
    @Nullable
    private LianBoHeaderWrapperView mHeaderView;

    /**
     * True only while the last first page had non-empty header data; while true the base class
     * auto-play is switched off and the top card is played by this class instead.
     */
    private boolean isCustomAutoPlayEnable;
    /**
     * Is true only inside tryToTriggerPlay's synchronous run of mPendingAutoPlay; it is reset to
     * false afterwards, so a delayed run always sees false.
     */
    private boolean isTriggerByClick;
    /**
     * Set to true by the first NEW-method response and never reset here; no play is attempted
     * before it becomes true.
     */
    private boolean isRefreshRemoteSuccessfully;
    private boolean isEnterChannel;
    /**
     * Ensures the automatic passive pull in onEnterTab happens only on the first entry for the
     * life of this view.
     */
    private boolean hasEnteredChannel = false;
    private boolean mInBackGround;
    /**
     * Set only when the video was actually paused on going to the background, so onActivityStarted
     * restarts only what it paused.
     */
    private boolean mIsPausedWhenGoBackGround;
    /**
     * Lets registerObservers and unregisterObservers be called repeatedly without adding the
     * callback twice or removing it when absent.
     */
    private boolean mHasRegisterObservers;

    @Nullable
    private FeedsListEmptyView           mFeedsListEmptyView;
    @Nullable
    private Map<String, String>          mExtraRequestParams;
    @Nullable
    private ILiveFloatingService         mLiveFloatService;
    /**
     * Three states: null means no pending action, TRUE means the next failed NEW refresh must
     * delete the shown data. Assigning the literal true autoboxes to Boolean.TRUE, which makes the
     * identity check in onRequestFailure match.
     */
    @Nullable
    private Boolean                      mShowErrorRetryWhenRefreshFailed;

    @NonNull
    private final SimpleActivityLifecycleCallbacks mLifecycleObserver = new SimpleActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            AppLogger.debug(TAG, "onActivityStarted: " +
                    " mInBackGround " + mInBackGround +
                    " isEnterChannel " + isEnterChannel + " mIsPausedWhenGoBackGround " + mIsPausedWhenGoBackGround);
            // Acts only when coming back from a background stop while the channel is still
            // entered; a start of any other activity is ignored.
            if (mListView != null && activity == mListView.getContext() && mInBackGround && isEnterChannel) {
                if (mIsPausedWhenGoBackGround) {
                    ChannelVideoManager.getInstance().start();
                    mIsPausedWhenGoBackGround = false;
                }
                mInBackGround = false;
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            if (mListView != null && activity == mListView.getContext() && isEnterChannel) {
                // When the app goes to the background the tab stays entered and only the video may
                // be paused; when another activity simply covers this one, the tab is treated as
                // exited.
                if (TopActivityTracker.isInBackground()) {
                    mInBackGround = true;
                    // All three checks must hold for a pause; otherwise the video is left as it is
                    // and mIsPausedWhenGoBackGround stays false, so nothing is restarted later.
                    if (VideoCardUtils.shouldPlayInBackground()
                            && check145CardIsHighlight() // 新闻卡片处于播放状态
                            && ChannelVideoManager.getInstance().isPlaying() // 视频处于播放状态
                    ) {
                        AppLogger.debug(TAG, "onActivityStopped: " +
                                " mInBackGround true, pause");
                        ChannelVideoManager.getInstance().pause();
                        mIsPausedWhenGoBackGround = true;
                    } else {
                        AppLogger.error(TAG, "onActivityStopped: " +
                                " mInBackGround true, skip pause");
                    }
                } else {
                    AppLogger.debug(TAG, "onActivityStopped: " + " onExitTab true");
                    onExitTab(false);
                }
            }
        }
    };

    @NonNull
    private final Runnable mPendingAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (isTabShow() && isRefreshRemoteSuccessfully) {
                adjustCurrentHighlightPosition();
                find145CardAndPlay(isTriggerByClick);
            }
        }
    };

    public LianBoChannelPagerItemView(Context context, ChannelInitConfig config, IObserver observer) {
        super(context, config, observer);
        // Base class auto-play starts off; onGetFirstPageData turns it back on only when there is
        // no header data.
        enableAutoPlay(false);
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setOnStateChangedListener(new AbsPullToRefreshView.OnStateChangedListener() {
                @Override
                public void onStateChanged(AbsPullToRefreshView.State oldState, AbsPullToRefreshView.State newState) {
                    // A refresh that starts while the list is empty notifies the header cards with
                    // command 59, so they can react before the new data arrives.
                    if ((newState == AbsPullToRefreshView.State.REFRESHING ||
                            newState == AbsPullToRefreshView.State.AUTO_REFRESHING)
                            && isShowingEmptyList()) {
                        notifyHeaderCardProcessCommand(59, null, null);
                    }
                }
            });
        }
        // Fetched once; it may be null, and every use of the floating service checks for that.
        mLiveFloatService = ServiceManager.instance.getService(ILiveFloatingService.class);
    }

    /**
     * Sends state 2 to a top card that is not yet highlighted; mPendingAutoPlay calls this right
     * before find145CardAndPlay.
     */
    private void adjustCurrentHighlightPosition() {
        AbstractCard card = find145CardFromHeaderExtension();
        if (card instanceof IHighlightStateCard) {
            if (!((IHighlightStateCard) card).isHighlight()) {
                ((IHighlightStateCard) card).onStateChanged(2,
                        false);
            }
        }
    }

    /**
     * Returns true only when the header holds a LianBoTopCard145 whose data is the item currently
     * loaded in ChannelVideoManager; any other card type, or no header at all, gives false.
     */
    private boolean check145CardIsHighlight() {
        AbstractCard card = find145CardFromHeaderExtension();
        if (card instanceof LianBoTopCard145) {
            return ChannelVideoManager.getInstance().isSameItem(card.getData());
        }
        return false;
    }

    private void clearExtraParams() {
        // Clearing before dropping the reference also empties the map for any holder that still
        // shares it.
        if (mExtraRequestParams != null) {
            mExtraRequestParams.clear();
            mExtraRequestParams = null;
        }
    }

    private void deleteData() {
        cleanCards(true);
    }

    private void ensureHeaderContainerView() {
        if (mHeaderView == null) {
            mHeaderView = new LianBoHeaderWrapperView(getContext());
            // Index 0 places the header before the list inside the wrapper container; init runs
            // only when the view is first created, and later calls reuse the same view.
            mListViewWrapperContainer.addView(mHeaderView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            mHeaderView.init(this, mChannelItem, this);
        }
    }

    /**
     * Merges the stored date parameters into any map already in the bundle; stored values win on
     * equal keys because putAll runs last. Example: bundle map {a=1, current_time=5} and stored
     * {current_time=9} give {a=1, current_time=9}.
     */
    private void fillExtraParams(RecyclableBundle bundle) {
        // Does nothing when no date has been chosen or the parameters were cleared, so ordinary
        // requests carry no time bounds.
        if (CollectionUtils.isMapEmpty(mExtraRequestParams)) {
            return;
        }
        Map<String, String> map = (Map<String, String>) bundle.getValue(EventKeys.EXTRA_REQUEST_PARAMS);
        if (map == null) {
            map = new HashMap<>(4);
        }
        map.putAll(mExtraRequestParams);
        bundle.put(EventKeys.EXTRA_REQUEST_PARAMS, map);
    }

    private AbstractCard find142CardFromHeaderExtension() {
        return mHeaderView != null
                ? mHeaderView.findHeaderCard(CardType.LIANBO_DATE_CAROUSEL) : null;
    }

    /**
     * Acts only on a card that is not highlighted yet and accepts the trigger; it records the
     * article under the header view's hash with 1 before sending state 1.
     */
    private void find145CardAndPlay(boolean byClick) {
        if (mHeaderView == null) {
            return;
        }
        AbstractCard card = find145CardFromHeaderExtension();
        if (card instanceof IHighlightStateCard) {
            if (!((IHighlightStateCard) card).isHighlight() && ((IHighlightStateCard) card).isHighlightEnable(byClick)) {
                ArticleCacheUtil.recordArticle(mHeaderView.hashCode(), card.getData(),
                        1);
                ((IHighlightStateCard) card).onStateChanged(1,
                        byClick);
            }
        }
    }

    /**
     * Mirror of find145CardAndPlay: acts only on a highlighted card, records 0 under the header
     * view's hash and sends state 0.
     */
    private void find145CardAndStop(boolean byClick) {
        if (mHeaderView == null) {
            return;
        }
        AbstractCard card = find145CardFromHeaderExtension();
        if (card instanceof IHighlightStateCard) {
            if (((IHighlightStateCard) card).isHighlight()) {
                ArticleCacheUtil.recordArticle(mHeaderView.hashCode(), card.getData(),
                        0);
                ((IHighlightStateCard) card).onStateChanged(0,
                        byClick);
            }
        }
    }

    @Nullable
    private AbstractCard find145CardFromHeaderExtension() {
        return mHeaderView != null
                ? mHeaderView.findHeaderCard(CardType.LIANBO_TOP) : null;
    }

    /**
     * Returns null when the adapter's proxy is another type; onGetFirstPageData then leaves the
     * header and auto-play state unchanged.
     */
    private ChannelFilterProxy getLianBoChannelRefProxy() {
        return mBaseFeedsAdapter.getChannelRefProxy() instanceof ChannelFilterProxy
                ? (ChannelFilterProxy) mBaseFeedsAdapter.getChannelRefProxy() : null;
    }

    /**
     * Observers go in first, so a play started here is already covered by the background pause
     * logic.
     */
    private void handleEnter() {
        registerObservers();
        tryToTriggerPlay(false);
    }

    /**
     * Also cancels any delayed play, so a posted mPendingAutoPlay cannot fire after leaving; the
     * top card is stopped only in custom auto-play mode.
     */
    private void handleExit() {
        unregisterObservers();
        ThreadManager.cancelTask(mPendingAutoPlay);
        if (isCustomAutoPlayEnable) {
            find145CardAndStop(false);
        }
        AbstractCard cardExtension = find142CardFromHeaderExtension();
        if (cardExtension instanceof LianBoDateCarouseCard142) {
            ((LianBoDateCarouseCard142) cardExtension).onChannelExit();
        }
    }

    private boolean inSingleChannelPage() {
        return mChannelItem != null && mChannelItem instanceof SingleChannelItem;
    }

    /**
     * A hidden state view, or one without the scroll container, counts as not scrolled.
     */
    private boolean isStateViewScrolled(@NonNull View stateView) {
        if (stateView.getVisibility() != View.VISIBLE) {
            return false;
        }
        ScrollView scrollView = stateView.findViewById(ViewIds.v_scroll_container);
        if (scrollView == null) {
            return false;
        }
        return scrollView.getScrollY() > 0;
    }

    /**
     * True only while the channel is entered and the app is not in the background.
     */
    private boolean isTabShow() {
        return isEnterChannel && !mInBackGround;
    }

    private void notifyHeaderCardProcessCommand(int command, RecyclableBundle params, RecyclableBundle outputParams) {
        if (mHeaderView != null) {
            mHeaderView.notifyHeaderCardProcessCommand(command, params, outputParams);
        }
    }

    /**
     * Called for NEW and LOCAL first pages. It first stops any running top-card play, then decides
     * between custom and base auto-play from whether header data exists.
     */
    private void onGetFirstPageData() {
        ThreadManager.cancelTask(mPendingAutoPlay);
        if (isCustomAutoPlayEnable) {
            find145CardAndStop(false);
            isCustomAutoPlayEnable = false;
        }
        isTriggerByClick = false;
        // When the proxy is not a ChannelFilterProxy everything below is skipped, including the
        // state switch and the tracking log.
        ChannelRefProxy refProxy = getLianBoChannelRefProxy();
        if (refProxy != null) {
            List<FeedItemWrapper> headers = refProxy.getHeaderCardDataList();
            if (!CollectionUtils.isCollectionEmpty(headers)) {
                for (FeedItemWrapper feedItem : headers) {
                    if (mChannelItem.getChannelTypeBelongsTo() != null) {
                        // Each header item gets the channel's type as its priority and the header
                        // container's hash as its style before the header binds it.
                        feedItem.setPriority(mChannelItem.getChannelTypeBelongsTo().type);
                    }
                    feedItem.setStyle(getHeaderViewContainer().hashCode());
                }
                isCustomAutoPlayEnable = true;
                // Header data present means custom play owns the top card, so the base auto-play
                // is switched off if it was on.
                if (isAutoPlayEnable()) {
                    enableAutoPlay(false);
                }
                ensureHeaderContainerView();
                // ensureHeaderContainerView has just made sure the header exists, so the
                // dereference here cannot hit null.
                mHeaderView.onHeaderDataChanged(headers);
                AbstractCard card = find145CardFromHeaderExtension();
                if (card instanceof LianBoTopCard145) {
                    ((LianBoTopCard145) card).onBindManually(isCustomAutoPlayEnable);
                }
            } else {
                // No header data: the base auto-play is restored and the header view is released
                // and removed.
                isCustomAutoPlayEnable = false;
                if (!isAutoPlayEnable()) {
                    enableAutoPlay(true);
                }
                removeHeaderView();
            }
            // Only custom mode needs the lifecycle and floating listeners; in the other branch
            // they are removed and, if the tab is showing, the base tab lifecycle is told about
            // the entry.
            if (isCustomAutoPlayEnable) {
                registerObservers();
                ThreadManager.cancelTask(mPendingAutoPlay);
                // 数据就绪时再触发自动播放
                if (isRefreshRemoteSuccessfully) {
                    // The play is posted with a 100 ms delay rather than run at once; a LOCAL page
                    // that comes before any NEW success posts nothing.
                    ThreadManager.postToDelayed(2, mPendingAutoPlay, 100L);
                }
            } else {
                unregisterObservers();
                if (isEnterChannel) {
                    mTabLifecycleAdapter.onEnterTab();
                }
            }
            TrackerLogger.info("feeds", "lianbo")
                    .message("onGetFirstPageData, isCustomAutoPlayEnable: " +
                            isCustomAutoPlayEnable + " , isAutoPlayEnable: " + isAutoPlayEnable())
                    .commit();
        }
    }

    /**
     * Safe to call more than once; the first call wins and later calls return early.
     */
    private void registerObservers() {
        if (mHasRegisterObservers) {
            return;
        }
        mHasRegisterObservers = true;
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(mLifecycleObserver);
        if (mLiveFloatService != null) {
            mLiveFloatService.addVideoFloatingStateListener(this);
        }
    }

    private void removeHeaderView() {
        if (mHeaderView != null) {
            mHeaderView.onRelease();
            mListViewWrapperContainer.removeView(mHeaderView);
            mHeaderView = null;
        }
    }

    /**
     * Hides the header at first and shows it again only when a CHANGE_APPEARING transition of the
     * container ends, so it stays invisible while the animation runs. Requires mHeaderView to be
     * non-null.
     */
    private void setHeaderContainerTransition() {
        mHeaderView.setVisibility(INVISIBLE);
        LayoutTransition transition = new LayoutTransition();
        transition.addTransitionListener(new LayoutTransition.TransitionListener() {
            @Override
            public void startTransition(LayoutTransition transition, ViewGroup container,
                                        View target, int transitionType) {
                if (transitionType == LayoutTransition.CHANGE_APPEARING) {
                    // 动画中View不可见，等待动画结束再变为可见
                    mHeaderView.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void endTransition(LayoutTransition transition, ViewGroup container,
                                      View target, int transitionType) {
                if (transitionType == LayoutTransition.CHANGE_APPEARING) {
                    // 动画结束View变为可见
                    mHeaderView.setVisibility(VISIBLE);
                }
            }
        });
        mListViewWrapperContainer.setLayoutTransition(transition);
    }

    /**
     * Runs mPendingAutoPlay synchronously so the click flag is seen during the run, then resets
     * the flag so a later delayed run counts as automatic.
     */
    private void tryToTriggerPlay(boolean isTriggerByClick) {
        this.isTriggerByClick = isTriggerByClick;
        // Cancels any posted run first, so a direct trigger and a delayed one cannot both play.
        ThreadManager.cancelTask(mPendingAutoPlay);
        if (isRefreshRemoteSuccessfully && isCustomAutoPlayEnable) {
            mPendingAutoPlay.run();
        }
        this.isTriggerByClick = false;
    }

    /**
     * Counterpart of registerObservers; returns early when nothing is registered.
     */
    private void unregisterObservers() {
        if (!mHasRegisterObservers) {
            return;
        }
        mHasRegisterObservers = false;
        AppContextHolder.getApplication().unregisterActivityLifecycleCallbacks(mLifecycleObserver);
        if (mLiveFloatService != null) {
            mLiveFloatService.removeVideoFloatingStateListener(this);
        }
    }

    @Override
    public FeedsListStateView buildFeedsListStateView(Context context, IObserver observer,
                                                      int bottomBarHeight,
                                                      boolean isSupportRefresh) {
        // Returns a state view that uses its own no-content and error layouts, and that shrinks
        // the vertical padding of error, offline and no-content pages while a header is shown
        // outside the single-channel page.
        return new CFeedsListStateView(context, observer, bottomBarHeight, isSupportRefresh) {

            @Override
            public void onNetError() {
                super.onNetError();
                if (needUpdatePadding() && mNetErrorView != null) {
                    updatePadding(mNetErrorView.findViewById(ViewIds.ll_error_root));
                }
            }

            @Override
            public void onOffLine() {
                super.onOffLine();
                if (needUpdatePadding() && mOffLineView != null) {
                    updatePadding(mOffLineView.findViewById(ViewIds.ll_no_content));
                }
            }

            @Override
            public void onNoContent() {
                super.onNoContent();
                if (needUpdatePadding() && mEmptyResponseView != null) {
                    updatePadding(mEmptyResponseView.findViewById(ViewIds.ll_no_content));
                }
            }

            @Override
            public int getDefaultStateNoContentLayoutId() {
                return LayoutIds.layout_lianbo_state_no_content_error;
            }

            @Override
            public int getDefaultStateErrorLayoutId() {
                return LayoutIds.layout_lianbo_state_error;
            }

            // Padding is changed only when a header exists and this is not the single-channel
            // page.
            private boolean needUpdatePadding() {
                // 有头部且不在单频道页时才需要修改间距
                boolean isCompact = mHeaderView != null;
                boolean singleChannel = inSingleChannelPage();
                return isCompact && !singleChannel;
            }

            /**
             * 修改联播频道半屏样式下的上下边距
             */
            private void updatePadding(@Nullable View container) {
                if (container == null) {
                    return;
                }
                // The same dimension is used for the top and bottom padding; left and right become
                // 0.
                int padding = ResHelper.getDimenAsInt(DimenResIds.layout_lianbo_state_half_screen_margin_vertical);
                container.setPadding(0, padding, 0, padding);
            }
        };
    }

    @Override
    @NonNull
    public View createFeedsListEmptyView() {
        // The empty view is kept in a field so commands 1335 and 1336 can refresh its cards later.
        mFeedsListEmptyView = new FeedsListEmptyView(getContext(), this) {

            @Override
            @NonNull
            public FeedItemWrapper createEmptyItem(int position) {
                // Position 0 becomes a ConfigRequest only when no top card is shown; every other
                // position, and position 0 when a top card exists, gets an EmptyCardController.
                if (position == 0 && find145CardFromHeaderExtension() == null) {
                    return new ConfigRequest();
                }
                return new EmptyCardController();
            }
        };
        return mFeedsListEmptyView;
    }

    @Override
    public void destroyTabView() {
        // handleExit runs before the top card is unbound, so the card is stopped while still
        // bound; super runs last.
        handleExit();
        AbstractCard card = find145CardFromHeaderExtension();
        if (card instanceof LianBoTopCard145) {
            ((LianBoTopCard145) card).unbind();
        }
        super.destroyTabView();
    }

    /**
     * Claims the touch when the base class does, or when the header container reports touch
     * priority at the event's screen point.
     */
    @Override
    public boolean determineTouchEventPriority(MotionEvent event) {
        boolean result = super.determineTouchEventPriority(event);
        if (result) {
            return result;
        }
        try {
            if (mHeaderView != null) {
                // The event coordinates are relative to this view, so the parent's screen rect
                // offsets them. Example: parent rect left 10, top 200 and event (30, 40) give the
                // screen point (40, 240).
                Rect viewRawRect = ViewHelper
                        .getScreenRect((View) getParent());
                int x = (int) (viewRawRect.left + event.getX());
                int y = (int) (viewRawRect.top + event.getY());

                if (CardLayoutHelper.hasTouchPriorityAt(mHeaderView.getHeaderContainer(), event, x, y)) {
                    return true;
                }
            }
        } catch (Throwable throwable) {
        }
        return false;
    }

    @Override
    public boolean handleEvent(int cmdId, RecyclableBundle params, RecyclableBundle outputParams) {
        switch (cmdId) {
            // Consumes the event only in custom auto-play mode, playing the top card as a click;
            // otherwise it continues to super.
            case 1311:
                if (isCustomAutoPlayEnable) {
                    tryToTriggerPlay(true);
                    return true;
                }
                break;
            case 1335:
            // Both commands refresh the empty view's card data and then still go to super.
            case 1336:
                FeedsListEmptyView emptyView = mFeedsListEmptyView;
                if (emptyView != null) {
                    emptyView.refreshEmptyCardData();
                }
                break;
            case 1333:
                autoPull(ChannelRefreshType.MANUAL, 2);
                break;

            case 1334:
                letListGoToTopAndRefresh(false);
                break;
            case 1330:
                // Handles a date change: stores the new bounds and starts a refresh. This case
                // always returns true, so super never sees command 1330.
                if (params != null) {
                    DateInfo currentDate = (DateInfo) params.getValue(EventKeys.CURRENT_DATE);
                    Boolean delete = params.getValueOrDefault(EventKeys.DELETE_DATA, false);
                    AssertUtil.assertNotNull(currentDate);
                    if (currentDate != null) {
                        // 移除旧的回调
                        ThreadManager.cancelTask(mPendingAutoPlay);
                        boolean useNewStrategy = FeedsConfig.isLianboPartLoading();
                        // An explicit delete also turns off the container transition and removes
                        // the header before dropping the cards; without it the cards are dropped
                        // only under the new strategy.
                        if (delete) {
                            mListViewWrapperContainer.setLayoutTransition(null);
                            removeHeaderView();
                            deleteData();
                        } else if (useNewStrategy) {
                            deleteData();
                        }
                        // A fresh map replaces the old one, so bounds from an earlier date never
                        // leak in. Example: a begin date but no end date gives only current_time
                        // and begin_time.
                        mExtraRequestParams = new HashMap<>(5);
                        mExtraRequestParams.put(EXTRA_PARAMS_CURRENT_TIME, String.valueOf(currentDate.dateTime));
                        DateInfo beginTime = (DateInfo) params.getValue(EventKeys.BEGIN_DATE);
                        if (beginTime != null) {
                            mExtraRequestParams.put(EXTRA_PARAMS_BEGIN_TIME, String.valueOf(beginTime.dateTime));
                        }
                        DateInfo endTime = (DateInfo) params.getValue(EventKeys.END_DATE);
                        if (endTime != null) {
                            mExtraRequestParams.put(EXTRA_PARAMS_END_TIME, String.valueOf(endTime.dateTime));
                        }
                        TrackerLogger.info("feeds", "lianbo")
                                .message("OnSelectedDateChangedManually: " + mExtraRequestParams)
                                .commit();
                        // When the pull view cannot auto-refresh, a first-level refresh is forced;
                        // otherwise the new strategy pulls in place and the old one scrolls to the
                        // top and refreshes.
                        if (mPullToRefreshView != null && !mPullToRefreshView.canAutoRefresh()) {
                            onTabFirstLevelRefresh(ChannelRefreshType.MANUAL,
                                    3);
                        } else {
                            if (useNewStrategy) {
                                autoPull(ChannelRefreshType.MANUAL, 3);
                            } else {
                                // 跳到列表第一个并执行刷新命令
                                letListGoToTopAndRefresh(true);
                            }
                        }
                        // Only the old strategy arms the delete-on-failure flag that
                        // onRequestFailure checks.
                        if (!useNewStrategy) {
                            mShowErrorRetryWhenRefreshFailed = true;
                        }
                    }
                }
                return true;
            case 23:
                String tag = "mRefreshingType: " + mRefreshingType;
                // Refreshing types 7 and 4 drop every stored time parameter; any other type copies
                // them into the outgoing request bundle.
                if (mRefreshingType == 7
                        || mRefreshingType == 4) {
                    // 移除所有的时间参数
                    clearExtraParams();
                    tag += " , need clear extra params";
                } else {
                    // 请求时填入透传参数
                    fillExtraParams(params);
                    tag += " , need fill extra params: " + mExtraRequestParams;
                }
                TrackerLogger.info("feeds", "lianbo").message(tag).commit();
                break;
            default:
                break;
        }
        return super.handleEvent(cmdId, params, outputParams);
    }

    @Override
    public void initEmptyListView() {
        super.initEmptyListView();
        // 联播修改错误页间距
        if (mFeedsListStateView != null && mFeedsListStateView.getErrorView() != null) {
            View errorView = mFeedsListStateView.getErrorView();
            errorView.setPadding(errorView.getPaddingLeft(), errorView.getPaddingTop(),
                    errorView.getPaddingRight(), 0);
        }
    }

    @Override
    public void onArticleDataResponse(@NonNull InfoFlowResponse response) {
        // Any response clears the pending delete-on-failure flag.
        mShowErrorRetryWhenRefreshFailed = null;
        if (response.channelMethod == NetConstDef.ChannelMethodType.NEW) {
            isRefreshRemoteSuccessfully = true;
        }

        // Header and auto-play state are rebuilt before super handles the response; other methods
        // skip onGetFirstPageData, and every response ends with command 61 to the header.
        if (response.channelMethod == NetConstDef.ChannelMethodType.NEW
                || response.channelMethod == NetConstDef.ChannelMethodType.LOCAL) {
            onGetFirstPageData();
        }

        super.onArticleDataResponse(response);
        notifyHeaderCardProcessCommand(61, null, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pull-to-refresh may start only when none of the three state views is scrolled down, so a
        // scroll gesture inside them is not taken for a pull.
        setReadyForPullStartDeterminator(new AbsPullToRefreshListView.ReadyForPullStartDeterminator() {
            @Override
            public boolean isReadyForPullStart() {
                return !isStateViewScrolled(mFeedsListStateView.getErrorView())
                        && !isStateViewScrolled(mFeedsListStateView.getOfflineView())
                        && !isStateViewScrolled(mFeedsListStateView.getEmptyResponseView());
            }
        });
        // Adds the floating listener again on attach while custom auto-play is on.
        if (isCustomAutoPlayEnable && mLiveFloatService != null) {
            mLiveFloatService.addVideoFloatingStateListener(this);
        }
    }

    /**
     * Leaving the window runs the full exit path, removing observers and stopping the top card.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handleExit();
        if (isCustomAutoPlayEnable && mLiveFloatService != null) {
            mLiveFloatService.removeVideoFloatingStateListener(this);
        }
    }

    @Override
    public void onEnterTab(boolean needRefresh) {
        super.onEnterTab(needRefresh);
        AppLogger.debug(TAG, " onEnterTab isSubChannel " + needRefresh + ", isEnterChannel " + isEnterChannel);
        if (isEnterChannel) {
            return;
        }
        isEnterChannel = true;
        if (!hasEnteredChannel) {
            hasEnteredChannel = true;
            if (!inSingleChannelPage()) {
                autoPull(ChannelRefreshType.AUTO_PASSIVELY, 0);
            }
        }
        handleEnter();
    }

    /**
     * Runs only when the floating service reports a room id. In that case it highlights the top
     * card again if its live room matches that id, the tab is showing, remote data has loaded and
     * custom play is on.
     */
    @Override
    public void onExit() {
        ThreadManager.cancelTask(mPendingAutoPlay);
        String liveRoomId = mLiveFloatService != null ? mLiveFloatService.getFloatingRoomId() : null;
        if (StringUtils.isEmpty(liveRoomId)) {
            return;
        }

        AbstractCard card;
        if (isCustomAutoPlayEnable && isTabShow() && isRefreshRemoteSuccessfully
                && (card = find145CardFromHeaderExtension()) instanceof IHighlightStateCard) {
            FeedItemWrapper feedItem = card.getData();
            if (feedItem instanceof FeedItem) {
                // Casts the wrapped item to ArticleItem without a type check; the room ids are
                // compared with StringUtils.equals.
                ArticleItem articleItem = (ArticleItem) ((FeedItem) feedItem).getItem();
                LiveRoom liveRoom = articleItem.liveRoom;
                if (liveRoom != null && StringUtils.equals(liveRoomId, liveRoom.roomId)) {
                    if (((IHighlightStateCard) card).isHighlightEnable(false)
                            && !((IHighlightStateCard) card).isHighlight()) {
                        ((IHighlightStateCard) card).onStateChanged(1, false);
                    }
                }
            }
        }
    }

    @Override
    public void onExitTab(boolean needRefresh) {
        super.onExitTab(needRefresh);
        AppLogger.debug(TAG, " onExitTab isSubChannel " + needRefresh + ", isEnterChannel " + isEnterChannel);
        // Clears the entered flag before handleExit, so a posted play that still runs fails its
        // isTabShow check.
        isEnterChannel = false;
        handleExit();
    }

    @Override
    public void onFinishedOpenOverlay() {
        AppLogger.debug(TAG, " onFinishedOpenOverlay isEnterChannel " + isEnterChannel);
        super.onFinishedOpenOverlay();
        // Opening an overlay counts as leaving the tab, but only when the channel was entered.
        if (isEnterChannel) {
            onExitTab(false);
        }
    }

    @Override
    public void onRequestFailure(@NonNull InfoFlowResponse response) {
        super.onRequestFailure(response);
        // Every failure notifies the header with command 60; only a failed NEW refresh stops the
        // top card and may delete the data.
        notifyHeaderCardProcessCommand(60, null, null);
        if (response.channelMethod == NetConstDef.ChannelMethodType.NEW) {
            find145CardAndStop(false);
            // Deletes the data only when a date change under the old strategy armed the flag; the
            // flag is reset so this happens once.
            if (mShowErrorRetryWhenRefreshFailed == Boolean.TRUE) {
                deleteData();
                mShowErrorRetryWhenRefreshFailed = null;
            }
        }
    }

    @Override
    public void onTabPause() {
        super.onTabPause();
    }

    @Override
    public void onTabResume() {
        super.onTabResume();
        // Resuming re-enters the channel when it was left, for example after an overlay or a
        // foreground stop.
        if (!isEnterChannel) {
            onEnterTab(false);
        }
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle params, RecyclableBundle outputParams) {
        // Each command reaches the header cards first and then the base class; the header result
        // does not change the return value.
        if (mHeaderView != null) {
            notifyHeaderCardProcessCommand(command, params, outputParams);
        }
        return super.processCommand(command, params, outputParams);
    }

    @Override
    public void onShow() {

    }


}
