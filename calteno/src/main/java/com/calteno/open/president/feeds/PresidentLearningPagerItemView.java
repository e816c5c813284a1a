/*
 * A feed pager page that adds several things to its base channel view: a floating loading overlay
 * for forced refreshes, a list footer that grows to fill the space under the last card, and
 * holding back BACK preload responses while the list is still scrolling. It also keeps a
 * ChannelPositionIndex in step with each response and reports the first visible card as the anchor
 * item. A forced refresh starts in refreshArticlesWithFloatingLoading, which fires a NEW request
 * with an end_time only after the overlay's show animation ends. The result comes back through
 * handleDataResponse and onArticleDataResponse, or through onRequestFailure, and those calls
 * complete or fail the overlay. The end time is kept in mEndTimeForRetry so later pull-down NEW
 * requests repeat it until a NEW or clean-cache response succeeds. Preload switches are read from
 * the "cxl_config_v2" config when the view is built and on every later update, and destroyTabView
 * removes that listener.
 */
package com.calteno.open.president.feeds;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.biz.list.FeedsListView;
import com.calteno.open.feeds.ui.biz.pager.ChannelPagerItemView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout;
import com.calteno.open.feeds.ui.common.pulltorefresh.IHeaderLoadingLayout;
import com.calteno.open.feeds.ui.common.pulltorefresh.IRefreshableViewFactory;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.widget.refresh.CFeedsListView;
import com.calteno.open.feedsimpl.channel.widget.refresh.CFeedsPullToRefreshListView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.AguaManagerImpl;
import unnamed.AnimatorEventListener;
import unnamed.ChannelHighlightController;
import unnamed.ChannelInitConfig;
import unnamed.ChannelPositionIndex;
import unnamed.CxlTracker;
import unnamed.DefaultListAdapter;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FooterViewUtils;
import unnamed.AppContextHolder3;
import unnamed.PresidentLogger;
import unnamed.ResHelper;
import unnamed.AppLogger;
import unnamed.RecyclableBundle;
import unnamed.ArticleItem2;
import unnamed.StringUtils5;

public class PresidentLearningPagerItemView extends CChannelPagerItemView {

    /**
     * Each method first asks AndroidInstantRuntime whether this field handles the method's key. If
     * it does, the call is forwarded with this and the boxed arguments, its result is returned,
     * and the rest of the body is skipped. The field is static, so it applies to every instance,
     * while the anonymous classes below keep their own.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = PresidentLearningPagerItemView.class.getSimpleName();
    /**
     * Marks "no position" for the anchor index and the reset-scroll target, and is what
     * findFirstPosition returns when nothing is found.
     */
    private static final int INVALID_POSITION = -1;

    /**
     * Created lazily by showFloatingLoading on first use, so cancel, complete and fail calls are
     * no-ops until the overlay has been shown once.
     */
    @Nullable
    private PresidentFloatingLoadingView mFloatingLoadingView;
    /**
     * Assigned when the pull-to-refresh view calls createFooterContainer;
     * updateListFooterContainerHeight later rewrites its layout height and does nothing while it
     * is null.
     */
    @Nullable
    private LinearLayout mListFooterContainer;
    /**
     * Captured in buildFeedsListStateView so setBottomCoverWidgetHeight can move its bottom
     * margin.
     */
    @Nullable
    private PresidentFeedsListStateView mPresidentFeedsListStateView;

    /**
     * Adapter index of the anchor last reported to the listener. Because notification happens only
     * when the index changes, a NEW or clean-cache response resets this field so the next scroll
     * reports again, even for the same index.
     */
    private int mCurrentAnchorPosition = INVALID_POSITION;
    /**
     * Cached in onLayout; while it is 0 (before the first layout) updateListFooterContainerHeight
     * returns early.
     */
    private int mListViewContainerHeight;
    /**
     * Height of whatever covers the bottom of the list, supplied from outside; it raises the
     * footer's minimum height.
     */
    private int mBottomCoverWidgetHeight;
    private int mPendingCenterPosition = INVALID_POSITION;
    /**
     * Set to the BACK update count after a non-preload BACK success. When the pull view next
     * reaches RESET, onPullStateChanged scrolls there again and clears the field, so the scroll is
     * repeated only once.
     */
    private int mScrollPositionOnReset = INVALID_POSITION;
    /**
     * Becomes true after a NEW or clean-cache response arrives and false again in onClearData.
     */
    private boolean mAlreadyRequestSuccess;
    /**
     * Last value passed to onScrollStateChanged; any non-idle value makes a BACK preload response
     * wait in mBackPreloadResumeHandler.
     */
    private int mListScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Finish time from the last floating refresh, 0 when unset. While it is positive,
     * beforePullDownRequestArticle adds it as end_time to NEW pull-down requests. It is cleared by
     * a NEW or clean-cache success and at the start of every floating refresh.
     */
    private long mEndTimeForRetry = 0L;

    /**
     * Holds at most one deferred BACK preload response, and a later deferral replaces an earlier
     * one. It runs when scrolling becomes idle, and a new floating refresh drops it so an old
     * preload is not applied afterwards.
     */
    @Nullable
    private Runnable mBackPreloadResumeHandler;
    /**
     * Kept so destroyTabView can unregister the exact instance that was registered.
     */
    @Nullable
    private IDataCallback<AguaInfo> mAguaUpdateListener;
    @Nullable
    private IAnchorItemChangedListener mAnchorItemChangedListener;
    @Nullable
    private IArticleRequestSuccessListener mArticleRequestSuccessListener;

    /**
     * Hooks pull-state changes so the RESET state can consume mScrollPositionOnReset. It turns on
     * loading backwards and turns off the pull-down animation for new requests. It then applies
     * the preload switches once immediately and again on every update of "cxl_config_v2".
     */
    public PresidentLearningPagerItemView(final Context context, ChannelInitConfig initConfig, IObserver observer) {
        super(context, initConfig, observer);
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setOnStateChangedListener(
                (oldState, newState) -> onPullStateChanged(oldState, newState));
        }
        setEnableLoadBack(true);
        setPullDownWhenFireNewRequest(false);
        updatePreloadConfigFromAgua();
        AguaManagerImpl.getInstance().registerListener(mAguaUpdateListener =
            aguaInfo -> PresidentLearningPagerItemView.this.updatePreloadConfigFromAgua(), "cxl_config_v2");
    }

    /**
     * Sums the heights of the currently attached children, skipping the header container and
     * stopping at the footer container, so only cards on screen count, not the whole list.
     * Example: header, cards of 300 and 400 px, then footer gives 700. Without a list it reports
     * through AssertUtil and returns 0.
     */
    private int calcCardsItemHeight() {
        if (AndroidInstantRuntime.support($ipChange, "29349")) {
            return (Integer) $ipChange.ipc$dispatch("29349", new Object[]{this});
        }
        if (mListView == null) {
            AssertUtil.failWith("should not called.");
            return 0;
        }
        int child;
        int totalHeight = 0;
        for (child = 0; child < mListView.getChildCount(); child++) {
            View subView = mListView.getChildAt(child);
            // Nothing after the footer container is counted.
            if (subView == mListView.getFooterViewContainer()) {
                break;
            }
            if (subView != mListView.getHeaderViewContainer()) {
                totalHeight += subView.getHeight();
            }
        }
        return totalHeight;
    }

    private void cancelFloatingLoading() {
        if (AndroidInstantRuntime.support($ipChange, "29408")) {
            $ipChange.ipc$dispatch("29408", new Object[]{this});
            return;
        }
        if (mFloatingLoadingView != null) {
            mFloatingLoadingView.cancel();
        }
    }

    /**
     * Runs on every scroll callback. It does nothing while the list is empty or not yet measured
     * (height 0). It looks up the first attached card's data in the adapter and notifies only when
     * that index is valid and differs from the last one reported; a card whose data is not found
     * (index -1) is ignored.
     */
    private void checkToNotifyAnchorItemChanged() {
        if (AndroidInstantRuntime.support($ipChange, "29433")) {
            $ipChange.ipc$dispatch("29433", new Object[]{this});
            return;
        }
        if (mListView == null || mListView.getChildCount() == 0 || mListView.getHeight() == 0) {
            return;
        }
        AbstractCard firstView = findFirstVisibleItemView();
        if (firstView == null || firstView.getData() == null) {
            return;
        }
        // The adapter index, not the child index, is what the listener receives, together with the
        // card's article cast to ArticleItem2.
        int position = mListView.getListAdapter().indexOf(firstView.getData());
        if (position >= 0 && mCurrentAnchorPosition != position) {
            mCurrentAnchorPosition = position;
            if (mAnchorItemChangedListener != null) {
                mAnchorItemChangedListener.onAnchorItemChanged(
                    mCurrentAnchorPosition, (ArticleItem2) firstView.getData().getArticle());
            }
        }
    }

    /**
     * Returns the container height minus the height of the last card on screen, so a footer of
     * this size fills everything below one card. Example: container 1800 px and last card 500 px
     * give 1300. It returns 0 without such a card, or a negative value when the card is taller
     * than the container; the caller falls back to the minimum height for both.
     */
    private int extendFooterHeightFillParent() {
        if (AndroidInstantRuntime.support($ipChange, "29499")) {
            return (Integer) $ipChange.ipc$dispatch("29499", new Object[]{this});
        }
        View view = findLastVisibleItemView();
        if (view != null) {
            return mListViewContainerHeight - view.getHeight();
        }
        return 0;
    }

    /**
     * Scans attached children top-down and returns the first AbstractCard, so header views and
     * other rows are passed over.
     */
    @Nullable
    private AbstractCard findFirstVisibleItemView() {
        if (AndroidInstantRuntime.support($ipChange, "29541")) {
            return (AbstractCard) $ipChange.ipc$dispatch("29541", new Object[]{this});
        }
        if (mListView == null) {
            return null;
        }
        for (int i = 0; i < mListView.getChildCount(); i++) {
            View subView = mListView.getChildAt(i);
            if (subView instanceof AbstractCard) {
                return (AbstractCard) subView;
            }
        }
        return null;
    }

    /**
     * Scans bottom-up, passing over the footer container, and returns the first child above it. If
     * that child is the header container there is no card between header and footer, and it
     * returns null.
     */
    @Nullable
    private View findLastVisibleItemView() {
        if (AndroidInstantRuntime.support($ipChange, "29583")) {
            return (View) $ipChange.ipc$dispatch("29583", new Object[]{this});
        }
        if (mListView == null) {
            return null;
        }
        for (int i = mListView.getChildCount() - 1; i >= 0; i--) {
            View subView = mListView.getChildAt(i);
            if (subView == mListView.getFooterViewContainer()) {
                continue;
            }
            if (subView == mListView.getHeaderViewContainer()) {
                break;
            } else {
                return subView;
            }
        }
        return null;
    }

    /**
     * Passing true makes the completion animation put the gesture mode back to 3 when it ends.
     */
    private void floatingLoadingComplete() {
        if (AndroidInstantRuntime.support($ipChange, "29616")) {
            $ipChange.ipc$dispatch("29616", new Object[]{this});
            return;
        }
        if (mFloatingLoadingView == null) {
            return;
        }
        mFloatingLoadingView.refreshComplete(new ResetGestureAnimatorListener(true));
    }

    /**
     * Passing false leaves the gesture mode as it was when the failure animation ends.
     */
    private void floatingLoadingFailed() {
        if (AndroidInstantRuntime.support($ipChange, "29639")) {
            $ipChange.ipc$dispatch("29639", new Object[]{this});
            return;
        }
        if (mFloatingLoadingView == null) {
            return;
        }
        mFloatingLoadingView.refreshFailed(new ResetGestureAnimatorListener(false));
    }

    /**
     * Example: a 150 px cover and 48 dp at density 3 (144 px) give 294 px.
     */
    private int getFooterMinHeight() {
        if (AndroidInstantRuntime.support($ipChange, "29702")) {
            return (Integer) $ipChange.ipc$dispatch("29702", new Object[]{this});
        }
        return mBottomCoverWidgetHeight + ResHelper.dpToPxInt(48.0F);
    }

    @Nullable
    private View getViewByPosition(int position) {
        if (AndroidInstantRuntime.support($ipChange, "29756")) {
            return (View) $ipChange.ipc$dispatch("29756", new Object[]{this, position});
        }
        if (mListView == null) {
            return null;
        }

        final int firstPosition = mListView.getFirstVisiblePosition();
        final int lastPosition = mListView.getLastVisiblePosition();

        if (position < firstPosition || position > lastPosition) {
            return null;
        }

        final int childIndex = position + mListView.getHeaderViewsCount() - firstPosition;
        if (childIndex < 0 || childIndex >= mListView.getChildCount()) {
            return null;
        }

        return mListView.getChildAt(childIndex);
    }

    /**
     * Only the RESET state matters here; it replays the scroll that a non-preload BACK response
     * recorded, because the pull-to-refresh reset can move the list after the first scroll.
     */
    private void onPullStateChanged(AbsPullToRefreshView.State oldState, AbsPullToRefreshView.State newState) {
        if (AndroidInstantRuntime.support($ipChange, "30144")) {
            $ipChange.ipc$dispatch("30144", new Object[]{this, oldState, newState});
            return;
        }
        if (newState == AbsPullToRefreshView.State.RESET) {
            if (mScrollPositionOnReset >= 0) {
                // The target row is placed PresidentFloatingLoadingView.HEIGHT pixels below the
                // top.
                scrollToPosition(mScrollPositionOnReset, PresidentFloatingLoadingView.HEIGHT);
                mScrollPositionOnReset = INVALID_POSITION;
            }
        }
    }

    /**
     * Logs the name of one of the three standard scroll states; any other value leaves the note
     * empty and nothing is logged.
     */
    private void printListScrollState(int state) {
        if (AndroidInstantRuntime.support($ipChange, "30285")) {
            $ipChange.ipc$dispatch("30285", new Object[]{this, Integer.valueOf(state)});
            return;
        }
        String stateNote = "";
        switch (state) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                stateNote = "idle";
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                stateNote = "touch_scroll";
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                stateNote = "fling";
                break;
        }
        if (!TextUtils.isEmpty(stateNote)) {
            AppLogger.debug(TAG, "listScrollState:" + stateNote);
        }
    }

    /**
     * Keeps the same content on screen after a BACK preload has inserted preloadCount items above
     * it. It selects the old first position plus preloadCount and reuses the first non-header
     * child's current top as the offset. Example: first visible position 3 with one header gives
     * 2; after 5 inserts it scrolls to 7 at the same top. Without a list the position is -1 and it
     * returns.
     */
    private void restoreToCurrentPosition(int preloadCount) {
        if (AndroidInstantRuntime.support($ipChange, "30413")) {
            $ipChange.ipc$dispatch("30413", new Object[]{this, Integer.valueOf(preloadCount)});
            return;
        }
        final int position = mListView == null ? INVALID_POSITION : mListView.getFirstVisiblePosition();
        final int realPosition = position > 0 ? position - mListView.getHeaderViewsCount() : position;

        if (realPosition < 0) {
            return;
        }

        for (int i = 0; i < mListView.getChildCount(); i++) {
            final View subView = mListView.getChildAt(i);
            if (subView == null || subView == mListView.getHeaderViewContainer()) {
                continue;
            }
            PresidentLogger.logWarn("learn_pager_item",
                    "restore position to " + realPosition + ", after preload, first child view top:"
                            + subView.getTop());
            // Only the first usable child is needed, hence the break.
            scrollToPosition(realPosition + preloadCount, subView.getTop());
            break;
        }
    }

    /**
     * Jumps straight to an adapter position with the given top offset, then lets a
     * ChannelHighlightController recompute its state once the jump has been laid out.
     */
    private void scrollToAnchorPosition(int position, int padding) {
        if (AndroidInstantRuntime.support($ipChange, "30443")) {
            $ipChange.ipc$dispatch("30443", new Object[]{this, Integer.valueOf(position), Integer.valueOf(padding)});
            return;
        }
        if (mListView == null) {
            return;
        }
        // A zero-distance smooth scroll stops any fling in progress, so the motion does not carry
        // on past the selection set next.
        mListView.smoothScrollBy(0, 0);
        // setSelectionFromTop counts header rows, while callers pass adapter positions, so the
        // header count is added.
        mListView.setSelectionFromTop(position + mListView.getHeaderViewsCount(), padding);
        // The listener type is checked again inside the posted runnable because the listener can
        // change before the post runs.
        if (mTabLifecycleAdapter.listener instanceof ChannelHighlightController) {
            mListView.post(() -> {
                if (mTabLifecycleAdapter.listener instanceof ChannelHighlightController) {
                    ((ChannelHighlightController) mTabLifecycleAdapter.listener).resetAutoPlayExtension();
                    ((ChannelHighlightController) mTabLifecycleAdapter.listener).simulateScroll();
                }
            });
        }
    }

    /**
     * Creates the overlay on first use at full width and a fixed height, then starts its show
     * animation with the given listener.
     */
    private void showFloatingLoading(@Nullable AnimatorEventListener animatorEventListener) {
        if (AndroidInstantRuntime.support($ipChange, "30603")) {
            $ipChange.ipc$dispatch("30603", new Object[]{this, animatorEventListener});
            return;
        }
        if (mFloatingLoadingView == null) {
            mFloatingLoadingView = new PresidentFloatingLoadingView(getContext());
            addView(mFloatingLoadingView, FrameLayout.LayoutParams.MATCH_PARENT,
                PresidentFloatingLoadingView.HEIGHT);
        }
        mFloatingLoadingView.show(animatorEventListener);
    }

    /**
     * Sizes the footer only when the last item is on screen. With NO_MORE_DATA, or when the
     * visible cards leave more than the minimum footer height free, the footer stretches to fill
     * the space below the last card; otherwise it uses the minimum. Example: container 1800,
     * minimum 294, cards 900 px: 900 < 1506, so the footer becomes 1800 minus the last card's
     * height.
     */
    private void updateListFooterContainerHeight() {
        if (AndroidInstantRuntime.support($ipChange, "30613")) {
            $ipChange.ipc$dispatch("30613", new Object[]{this});
            return;
        }
        if (mListViewContainerHeight == 0 || mListView == null || mListFooterContainer == null) {
            return;
        }
        final ViewGroup.LayoutParams layoutParams = mListFooterContainer.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // 只有在滚动到最底部时, 才能更新高度
        if (mListView.getLastVisiblePosition() < mListView.getItemCount() - 1) {
            return;
        }

        // Stays 0 unless one of the two cases below stretches it.
        int favoriteHeight = 0;
        if (mFooterState == IFooterLoadingLayout.IFooterState.DefaultFooterState.NO_MORE_DATA) {
            favoriteHeight = extendFooterHeightFillParent();
        } else if (calcCardsItemHeight() < mListViewContainerHeight - getFooterMinHeight()) {
            favoriteHeight = extendFooterHeightFillParent();
        }
        if (favoriteHeight <= 0) {
            favoriteHeight = getFooterMinHeight();
        }

        // The layout parameters are written only when the height really changes, which avoids a
        // relayout on every onLayout call.
        if (favoriteHeight > 0 && layoutParams.height != favoriteHeight) {
            layoutParams.height = favoriteHeight;
            AppLogger.debug(TAG,
                "update Footer Height: " + favoriteHeight + ", "
                    + "footer state:" + mFooterState
                    + ", item count:" + mListView.getListAdapter().getCount());
            // Setting layout params requests a new layout, so during a layout pass the change is
            // posted to run after it.
            if (isInLayout()) {
                post(() -> mListFooterContainer.setLayoutParams(layoutParams));
            } else {
                mListFooterContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Both switches default to TRUE when the config lacks the key; this runs at construction and
     * on every config update.
     */
    private void updatePreloadConfigFromAgua() {
        if (AndroidInstantRuntime.support($ipChange, "30636")) {
            $ipChange.ipc$dispatch("30636", new Object[]{this});
            return;
        }
        final boolean preloadBackEnable = AguaManagerImpl.getInstance()
            .getDictValue("cxl_config_v2", "learning_preload_back_enable", Boolean.TRUE).booleanValue();
        final boolean preloadHisEnable = AguaManagerImpl.getInstance()
            .getDictValue("cxl_config_v2", "learning_preload_his_enable", Boolean.TRUE).booleanValue();
        enableBackPreload(preloadBackEnable);
        enableHisPreload(preloadHisEnable);
    }

    /**
     * Adds the pending floating-refresh end time to pull-down requests, so a retry after a failed
     * floating refresh repeats the same end_time.
     */
    @Override
    public void beforePullDownRequestArticle(@NonNull RecyclableBundle bundle) {
        if (AndroidInstantRuntime.support($ipChange, "29128")) {
            $ipChange.ipc$dispatch("29128", new Object[]{this, bundle});
            return;
        }
        super.beforePullDownRequestArticle(bundle);
        // Only NEW requests are affected, and only while mEndTimeForRetry is still set.
        if (mEndTimeForRetry > 0 && bundle.getValue(EventKeys.CHANNEL_METHOD) == NetConstDef.ChannelMethodType.NEW) {
            @SuppressWarnings("unchecked")
            Map<String, String> extraParams = (Map<String, String>) bundle.getValue(EventKeys.EXTRA_PARAMS);
            // When the bundle has no extra-params map yet, a new one is created and stored in the
            // bundle so later steps see end_time.
            if (extraParams == null) {
                extraParams = new HashMap<>();
                bundle.put(EventKeys.EXTRA_PARAMS, extraParams);
            }
            extraParams.put("end_time", String.valueOf(mEndTimeForRetry));
        }
    }

    /**
     * Keeps the created view so its bottom margin can follow the cover widget height.
     */
    @Override
    public FeedsListStateView buildFeedsListStateView(Context context, IObserver observer, int errorMarginTop, boolean isDark) {
        if (AndroidInstantRuntime.support($ipChange, "29211")) {
            return (FeedsListStateView) $ipChange
                .ipc$dispatch("29211", new Object[]{this, context, observer, errorMarginTop, isDark});
        }
        return mPresidentFeedsListStateView = new PresidentFeedsListStateView(context, observer, errorMarginTop, isDark);
    }

    /**
     * Stops whatever loading is running for the current channel and returns the view to an idle
     * state: overlay cancelled, gesture mode 3, footer IDLE. It then sends event 1337 with the
     * channel item and id to the observer.
     */
    public void cancelCurrentLoading() {
        if (AndroidInstantRuntime.support($ipChange, "29371")) {
            $ipChange.ipc$dispatch("29371", new Object[]{this});
            return;
        }
        // The pull-to-refresh view is completed only if the channel is actually in the LOADING
        // state.
        if (mStateMap.get(getCurrentChannelId()) == ChannelPagerItemView.States.LOADING) {
            switchToNormal();
            mPullToRefreshView.completeRefreshing(false, true);
        }
        // 取消浮动刷新loading
        cancelFloatingLoading();
        setGestureMode(3);
        // 恢复Footer状态
        switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.IDLE);
        // The bundle is recycled right after handleEvent returns.
        RecyclableBundle localBundle = RecyclableBundle.obtain();
        localBundle.put(EventKeys.CHANNEL_ITEM, getChannelItem());
        localBundle.put(EventKeys.CHANNEL_ID, getCurrentChannelId());
        mObserver.handleEvent(1337, localBundle, null);
        localBundle.recycle();
    }

    /**
     * Supplies an empty view whose placeholder item is a DefaultListAdapter; the view-type count
     * is ignored.
     */
    @Override
    @NonNull
    public View createFeedsListEmptyView() {
        if (AndroidInstantRuntime.support($ipChange, "29450")) {
            return (View) $ipChange.ipc$dispatch("29450", new Object[]{this});
        }
        return new FeedsListEmptyView(getContext(), this) {
            private static transient IpChange $ipChange;

            @Override
            @NonNull
            public FeedItemWrapper createEmptyItem(int mViewTypeCount) {
                if (AndroidInstantRuntime.support($ipChange, "28931")) {
                    return (FeedItemWrapper) $ipChange.ipc$dispatch("28931",
                        new Object[]{this, Integer.valueOf(mViewTypeCount)});
                }
                return new DefaultListAdapter();
            }
        };
    }

    /**
     * Removes the config listener registered in the constructor and drops the anchor listener
     * after the base teardown.
     */
    @Override
    public void destroyTabView() {
        if (AndroidInstantRuntime.support($ipChange, "29469")) {
            $ipChange.ipc$dispatch("29469", new Object[]{this});
            return;
        }
        super.destroyTabView();
        if (mAguaUpdateListener != null) {
            AguaManagerImpl.getInstance().unregisterListener(mAguaUpdateListener, "cxl_config_v2");
            mAguaUpdateListener = null;
        }
        mAnchorItemChangedListener = null;
    }

    /**
     * Only affects lists that are FeedsListView instances; onArticleDataResponse turns the
     * animation off before jumping after a BACK response.
     */
    public void enableLayoutAnimation(boolean enable) {
        if (AndroidInstantRuntime.support($ipChange, "29487")) {
            $ipChange.ipc$dispatch("29487", new Object[]{this, Boolean.valueOf(enable)});
            return;
        }
        if (mListView instanceof FeedsListView) {
            ((FeedsListView) mListView).enableLayoutAnimation(enable);
        }
    }

    /**
     * Returns -1 for an empty id or when the adapter has no ChannelPositionIndex; otherwise it
     * returns the index lookup's result.
     */
    public int findFirstPosition(@Nullable String articleId) {
        if (AndroidInstantRuntime.support($ipChange, "29516")) {
            return (Integer) $ipChange.ipc$dispatch("29516", new Object[]{this, articleId});
        }
        if (StringUtils5.isEmpty(articleId)) {
            return INVALID_POSITION;
        }
        final ChannelPositionIndex channelRef = getChannelRefProxy();
        if (channelRef == null) {
            return INVALID_POSITION;
        }
        return channelRef.getPositionOf(articleId);
    }

    /**
     * Returns the adapter's proxy only when it is a ChannelPositionIndex, and null otherwise.
     */
    @Nullable
    public ChannelPositionIndex getChannelRefProxy() {
        if (AndroidInstantRuntime.support($ipChange, "29662")) {
            return (ChannelPositionIndex) $ipChange.ipc$dispatch("29662", new Object[]{this});
        }
        if (mBaseFeedsAdapter == null) {
            return null;
        }
        if (!(mBaseFeedsAdapter.getChannelRefProxy() instanceof ChannelPositionIndex)) {
            return null;
        }
        return (ChannelPositionIndex) mBaseFeedsAdapter.getChannelRefProxy();
    }

    /**
     * Counts adapter items, 0 when there is no list or adapter.
     */
    public int getItemCount() {
        if (AndroidInstantRuntime.support($ipChange, "29726")) {
            return (Integer) $ipChange.ipc$dispatch("29726", new Object[]{this});
        }
        if (mListView == null || mListView.getListAdapter() == null) {
            return 0;
        } else {
            return mListView.getListAdapter().getCount();
        }
    }

    /**
     * Either defers a BACK preload response while the list scrolls, or passes the response to the
     * base class and then updates the position index to match what was added.
     */
    @Override
    public void handleDataResponse(Boolean result, InfoFlowResponse response) {
        if (AndroidInstantRuntime.support($ipChange, "29810")) {
            $ipChange.ipc$dispatch("29810", new Object[]{this, result, response});
            return;
        }
        // Captured before the base class adds data, so HISTORY can rebuild from the old end.
        // Example: 20 items plus 10 history items gives rebuildIndexFrom(20).
        int listSize = 0;
        if (mListView != null && mListView.getListAdapter() != null) {
            listSize = mListView.getListAdapter().getCount();
        }
        // Gesture mode 3 is set for every response, including deferred ones.
        setGestureMode(3);
        // Deferral needs all of these: a BACK preload with new distinct items, no cache clearing,
        // and a list that is not idle. Jumping the list while the user is scrolling would fight
        // the touch.
        if (response.channelMethod == NetConstDef.ChannelMethodType.BACK
            && response.isPreload()
            && response.distinctUpdateCount > 0
            && !response.isCleanCache()
            && mListScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // pause accept preload response when list is not idle
            PresidentLogger.logWarn("learn_pager_item", "ListView not idle, hold back preload response until is idle");
            // The runnable clears the field before running, so onScrollStateChanged cannot run it
            // twice. It calls onArticleDataResponse directly, so the base handleDataResponse and
            // the index update below are not run for a deferred response.
            mBackPreloadResumeHandler = () -> {
                mBackPreloadResumeHandler = null;
                onArticleDataResponse(response);
            };
            return;
        }
        super.handleDataResponse(result, response);
        // Nothing in the index changes when no items were updated. Otherwise duplicates or a
        // cleared cache force a full rebuild. BACK shifts existing entries by updateCount,
        // matching the position shift onArticleDataResponse applies. NEW rebuilds, HISTORY
        // rebuilds from the old size, and other methods leave the index alone.
        if (response.updateCount > 0) {
            final ChannelPositionIndex channelRef = getChannelRefProxy();
            if (response.duplicateCount > 0 || response.isCleanCache()) {
                channelRef.rebuildIndex();
            } else if (response.channelMethod != null) {
                switch (response.channelMethod) {
                    case BACK:
                        channelRef.shiftIndex(response.updateCount);
                        break;
                    case NEW:
                        channelRef.rebuildIndex();
                        break;
                    case HISTORY:
                        channelRef.rebuildIndexFrom(listSize);
                        break;
                }
            }
        }
    }

    /**
     * True once a NEW or clean-cache response has arrived, until onClearData runs.
     */
    public boolean isAlreadyRequestSuccess() {
        if (AndroidInstantRuntime.support($ipChange, "29854")) {
            return (Boolean) $ipChange.ipc$dispatch("29854", new Object[]{this});
        }
        return mAlreadyRequestSuccess;
    }

    /**
     * True only while the footer is in the NO_MORE_DATA state.
     */
    public boolean isCurrentNoMoreData() {
        if (AndroidInstantRuntime.support($ipChange, "29874")) {
            return (Boolean) $ipChange.ipc$dispatch("29874", new Object[]{this});
        }
        return mFooterState != null
            && mFooterState == IFooterLoadingLayout.IFooterState.DefaultFooterState.NO_MORE_DATA;
    }

    /**
     * After the base handling, a NEW request that failed with a network error and left the error
     * view visible is reported, and gesture mode 4 is set.
     */
    @Override
    public void notifyResponse(boolean isBack, InfoFlowResponse response) {
        if (AndroidInstantRuntime.support($ipChange, "29982")) {
            $ipChange.ipc$dispatch("29982", new Object[]{this, Boolean.valueOf(isBack), response});
            return;
        }
        super.notifyResponse(isBack, response);
        if (response.stateCode == InfoFlowResponse.StateCode.NET_ERROR
            && response.channelMethod == NetConstDef.ChannelMethodType.NEW) {
            if (mFeedsListStateView.getErrorView().getVisibility() == VISIBLE) {
                CxlTracker.reportErrorPageShow();
                PresidentLogger.logWarn("learn_pager_item", "request failed, disable up & down drag.");
                // 如果有错误, 关闭上下拉
                setGestureMode(4);
            }
        }
    }

    /**
     * Post-processing for a successful response: tracking, overlay completion, anchor and retry
     * reset, and keeping or moving the scroll position for BACK loads. It also receives deferred
     * preload responses from mBackPreloadResumeHandler.
     */
    @Override
    public void onArticleDataResponse(@NonNull InfoFlowResponse response) {
        if (AndroidInstantRuntime.support($ipChange, "30013")) {
            $ipChange.ipc$dispatch("30013", new Object[]{this, response});
            return;
        }
        super.onArticleDataResponse(response);
        // LOCAL responses are not counted as article requests.
        if (response.channelMethod != NetConstDef.ChannelMethodType.LOCAL) {
            CxlTracker.reportArticleRequest(true);
        }
        // A fresh list (NEW or cleared cache) invalidates the anchor, marks the first success and
        // ends the retry window.
        if (response.channelMethod == NetConstDef.ChannelMethodType.NEW || response.isCleanCache()) {
            mCurrentAnchorPosition = INVALID_POSITION;
            mAlreadyRequestSuccess = true;
            mEndTimeForRetry = 0L;
            // The footer update is posted so it runs after the new items are laid out; a response
            // with no distinct items is reported as empty instead.
            if (mListView != null && response.distinctUpdateCount > 0) {
                mListView.post(this::updateListFooterContainerHeight);
            } else if (response.distinctUpdateCount == 0) {
                CxlTracker.reportArticleEmpty();
            }
            floatingLoadingComplete();
        }
        PresidentLogger.logWarn("learn_pager_item",
            "onRequestSuccess, "
                + response.channelMethod + ", distinctUpdateCount:" + response.distinctUpdateCount
                + ", preload:" + response.isPreload());
        // Scroll handling applies only to OK BACK responses that did not clear the cache.
        final boolean restoreOnBack = response.stateCode == InfoFlowResponse.StateCode.OK
            && response.channelMethod == NetConstDef.ChannelMethodType.BACK;
        if (restoreOnBack && !response.isCleanCache()) {
            if (response.isPreload()) {
                switchToNormal();
            }
            if (response.distinctUpdateCount > 0) {
                enableLayoutAnimation(false);
                // A preload keeps what the user sees by shifting the position. A user-driven BACK
                // load scrolls to the item that was first before the load. Example: 6 new items
                // leads to index 6 at offset 0.
                if (response.isPreload()) {
                    restoreToCurrentPosition(response.distinctUpdateCount);
                } else {
                    // Remembered so the scroll is repeated when the pull view resets.
                    mScrollPositionOnReset = response.distinctUpdateCount;
                    scrollToPosition(mScrollPositionOnReset, 0);
                }
            }
        }
        // The count comes from the list's own adapter, so it can include header and footer rows.
        if (mArticleRequestSuccessListener != null) {
            mArticleRequestSuccessListener.onRequestSuccess(response, mListView.getAdapter().getCount());
        }
    }

    /**
     * Clears the success flag and refreshes the adapter views.
     */
    public void onClearData() {
        if (AndroidInstantRuntime.support($ipChange, "30035")) {
            $ipChange.ipc$dispatch("30035", new Object[]{this});
            return;
        }
        mAlreadyRequestSuccess = false;
        notifyDataSetChanged();
    }

    /**
     * When the first adapter item is a FeedItem, sends event 1323 with its id to the lifecycle
     * listener; an empty list or a missing listener sends nothing.
     */
    public void onContentViewRealShown() {
        if (AndroidInstantRuntime.support($ipChange, "30052")) {
            $ipChange.ipc$dispatch("30052", new Object[]{this});
            return;
        }

        if (mTabLifecycleAdapter.listener != null && mListView != null && mListView.getListAdapter() != null && mListView
            .getListAdapter()
            .getCount() > 0 && mListView.getListAdapter().getItem(0) instanceof FeedItem) {
            RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(EventKeys.ARTICLE_ID, ((FeedItem) mListView.getListAdapter().getItem(0)).getId());
            mTabLifecycleAdapter.listener.handleEvent(1323, bundle, null);
            bundle.recycle();
        }
    }

    /**
     * Builds the pull-to-refresh list with this page's parts: a footer container sized from the
     * footer minimum height, a list view that drops its layout animation once an adapter exists,
     * and custom header and footer loading views.
     */
    @Override
    public AbsFeedsPullToRefreshListView onCreatePullToRefresh() {
        if (AndroidInstantRuntime.support($ipChange, "30067")) {
            return (AbsFeedsPullToRefreshListView) $ipChange.ipc$dispatch("30067", new Object[]{this});
        }
        return new CFeedsPullToRefreshListView(getContext()) {
            private static transient IpChange $ipChange;

            @Override
            public int getFooterHeight() {
                if (AndroidInstantRuntime.support($ipChange, "28856")) {
                    return (Integer) $ipChange.ipc$dispatch("28856", new Object[]{this});
                }
                return -1;
            }

            @Override
            public LinearLayout createFooterContainer() {
                if (AndroidInstantRuntime.support($ipChange, "28821")) {
                    return (LinearLayout) $ipChange.ipc$dispatch("28821", new Object[]{this});
                }
                // The container is stored on the outer view so its height can be adjusted later;
                // it starts at the current minimum height.
                PresidentLearningPagerItemView.this.mListFooterContainer = FooterViewUtils
                    .createFooterLayout(getContext(), mRefreshableView,
                        PresidentLearningPagerItemView.this.getFooterMinHeight());
                return PresidentLearningPagerItemView.this.mListFooterContainer;
            }

            @Override
            public IRefreshableViewFactory<FeedsListView> getViewFactory() {
                if (AndroidInstantRuntime.support($ipChange, "28873")) {
                    return (IRefreshableViewFactory) $ipChange.ipc$dispatch("28873", new Object[]{this});
                }
                return new CFeedsPullToRefreshListView.CFeedsRefreshableViewFactory() {
                    private static transient IpChange $ipChange;

                    @Override
                    public FeedsListView createRefreshableView(Context context) {
                        if (AndroidInstantRuntime.support($ipChange, "28758")) {
                            return (FeedsListView) $ipChange.ipc$dispatch("28758",
                                new Object[]{this, context});
                        }
                        return new CFeedsListView(context) {
                            private static transient IpChange $ipChange;

                            // Runs on every layout pass before the base layout, so a layout
                            // animation set while an adapter is present is cleared before children
                            // are laid out.
                            @Override
                            public void layoutChildren() {
                                if (AndroidInstantRuntime.support($ipChange, "28615")) {
                                    $ipChange.ipc$dispatch("28615", new Object[]{this});
                                    return;
                                }
                                // drop the layout animation once an adapter is attached
                                if (getAdapter() != null) {
                                    super.setLayoutAnimation(null);
                                }
                                super.layoutChildren();
                            }
                        };
                    }

                    @Override
                    public IFooterLoadingLayout createFooterLayout(Context context) {
                        if (AndroidInstantRuntime.support($ipChange, "28704")) {
                            return (IFooterLoadingLayout) $ipChange
                                .ipc$dispatch("28704", new Object[]{this, context});
                        }
                        return new PresidentPullToRefreshFooterView(context);
                    }

                    @Override
                    public IHeaderLoadingLayout createHeaderLayout(Context context) {
                        if (AndroidInstantRuntime.support($ipChange, "28744")) {
                            return (IHeaderLoadingLayout) $ipChange
                                .ipc$dispatch("28744", new Object[]{this, context});
                        }
                        return new PresidentPullToRefreshHeaderView(context);
                    }
                };
            }
        };
    }

    /**
     * Refreshes the cached container height on each layout and re-checks the footer, since the
     * available height may have changed.
     */
    @Override
    public void onLayout(boolean changed, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (AndroidInstantRuntime.support($ipChange, "30107")) {
            $ipChange.ipc$dispatch("30107", new Object[]{this, Boolean.valueOf(changed), Integer.valueOf(leftMargin), Integer.valueOf(topMargin), Integer.valueOf(rightMargin), Integer.valueOf(bottomMargin)});
            return;
        }
        super.onLayout(changed, leftMargin, topMargin, rightMargin, bottomMargin);
        if (mListViewContainer != null) {
            mListViewContainerHeight = mListViewContainer.getHeight();
            // 检查FooterView高度是否需要更新
            updateListFooterContainerHeight();
        }
    }

    /**
     * Reports the failed request; only a non-preload failure ends the overlay with the failure
     * animation, so a failed preload leaves the overlay untouched.
     */
    @Override
    public void onRequestFailure(@NonNull InfoFlowResponse response) {
        if (AndroidInstantRuntime.support($ipChange, "30164")) {
            $ipChange.ipc$dispatch("30164", new Object[]{this, response});
            return;
        }
        super.onRequestFailure(response);
        CxlTracker.reportArticleRequest(false);
        if (!response.isPreload()) {
            floatingLoadingFailed();
        }
    }

    /**
     * The anchor check runs after the base scroll handling on every scroll callback.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (AndroidInstantRuntime.support($ipChange, "30187")) {
            $ipChange.ipc$dispatch("30187", new Object[]{this, view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)});
            return;
        }
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        checkToNotifyAnchorItemChanged();
    }

    /**
     * Records the scroll state and, once the list is idle, applies any BACK preload response held
     * back by handleDataResponse; debug builds also show a toast.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (AndroidInstantRuntime.support($ipChange, "30244")) {
            $ipChange.ipc$dispatch("30244", new Object[]{this, view, Integer.valueOf(scrollState)});
            return;
        }
        super.onScrollStateChanged(view, scrollState);
        mListScrollState = scrollState;
        printListScrollState(scrollState);
        if (mListScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mBackPreloadResumeHandler != null) {
            PresidentLogger.logWarn("learn_pager_item", "ListView idle now, continue process back preload response");
            if (AppContextHolder3.isDebugMode()) {
                ToastManager.getInstance().showText("接上back预加载", Toast.LENGTH_SHORT);
            }
            mBackPreloadResumeHandler.run();
        }
    }

    /**
     * Forces a NEW refresh behind the floating overlay. It cancels current loading, which sets
     * gesture mode 3, then sets mode 4. It drops any held preload, shows the empty state and
     * clears the retry time. The request is fired only when the overlay's show animation ends.
     */
    public void refreshArticlesWithFloatingLoading(final ChannelRefreshType refreshType,
                                                   final int refreshCount, final long refreshFinishTime) {
        if (AndroidInstantRuntime.support($ipChange, "30346")) {
            $ipChange.ipc$dispatch("30346", new Object[]{this, refreshType, Integer.valueOf(refreshCount), Long.valueOf(refreshFinishTime)});
            return;
        }
        cancelCurrentLoading();
        // force to disable drag down or pull up
        setGestureMode(4);
        // A held BACK preload would belong to the old list, so it is discarded.
        mBackPreloadResumeHandler = null;
        switchToEmpty();
        mEndTimeForRetry = 0;
        showFloatingLoading(new AnimatorEventListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                if (AndroidInstantRuntime.support($ipChange, "29012")) {
                    $ipChange.ipc$dispatch("29012", new Object[]{this, animation});
                    return;
                }
                super.onAnimationEnd(animation);
                PresidentLogger.logWarn("learn_pager_item", "fire new refresh with floating loading");
                RecyclableBundle refreshBundle = RecyclableBundle.obtain();
                RecyclableBundle responseBundle = RecyclableBundle.obtain();
                refreshBundle.put(EventKeys.FROM_FLOATING_LOADING, Boolean.TRUE);
                refreshBundle.put(EventKeys.REFRESH_TYPE, refreshType);
                refreshBundle.put(EventKeys.CHANNEL_METHOD, NetConstDef.ChannelMethodType.NEW);
                // Here this is the anonymous animator listener, and that listener is what is
                // passed as the request callback.
                refreshBundle.put(EventKeys.REQUEST_CALLBACK, this);
                refreshBundle.put(EventKeys.REFRESH_COUNT, refreshCount);
                Map<String, String> extraParams = new HashMap<>();
                extraParams.put("end_time", String.valueOf(refreshFinishTime));
                refreshBundle.put(EventKeys.EXTRA_PARAMS, extraParams);
                // 保存失败重试时的结束时间
                PresidentLearningPagerItemView.this.mEndTimeForRetry = refreshFinishTime;
                PresidentLearningPagerItemView.this.handleEvent(23, refreshBundle, responseBundle);
                refreshBundle.recycle();
                responseBundle.recycle();
            }
        });
    }

    /**
     * Scrolls so the given adapter position (headers not counted) sits padding pixels from the
     * top. Positions outside the adapter's range, or a missing list or adapter, are ignored.
     */
    public void scrollToPosition(int position, int padding) {
        if (AndroidInstantRuntime.support($ipChange, "30485")) {
            $ipChange.ipc$dispatch("30485", new Object[]{this, Integer.valueOf(position), Integer.valueOf(padding)});
            return;
        }
        // Bounds are checked against the adapter count so getItem below is not called out of
        // range.
        if (mListView == null || mBaseFeedsAdapter == null
            || position < 0 || position >= mBaseFeedsAdapter.getCount()) {
            return;
        }
        FeedItemWrapper itemWrapper = (FeedItemWrapper) mBaseFeedsAdapter.getItem(position);
        if (itemWrapper != null) {
            PresidentLogger.logWarn("learn_pager_item",
                "scroll to position " + position + ", " + itemWrapper.getTitle());
        }
        scrollToAnchorPosition(position, padding);
    }

    public void setAnchorItemChangedListener(@Nullable IAnchorItemChangedListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "30531")) {
            $ipChange.ipc$dispatch("30531", new Object[]{this, listener});
            return;
        }
        mAnchorItemChangedListener = listener;
    }

    public void setArticleRequestSuccessListener(@Nullable IArticleRequestSuccessListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "30548")) {
            $ipChange.ipc$dispatch("30548", new Object[]{this, listener});
            return;
        }
        mArticleRequestSuccessListener = listener;
    }

    /**
     * Stores the cover height, re-sizes the footer, and moves the state view's bottom margin by
     * half of it. Example: 200 px gives a margin of 100.
     */
    public void setBottomCoverWidgetHeight(int bottomConverWidgetHeight) {
        if (AndroidInstantRuntime.support($ipChange, "30578")) {
            $ipChange.ipc$dispatch("30578", new Object[]{this, Integer.valueOf(bottomConverWidgetHeight)});
            return;
        }
        mBottomCoverWidgetHeight = bottomConverWidgetHeight;
        updateListFooterContainerHeight();
        if (mPresidentFeedsListStateView != null) {
            mPresidentFeedsListStateView.updateBottomMargin(bottomConverWidgetHeight / 2);
        }
    }

    /**
     * Animation listener for the overlay's end animations; the flag decides whether gesture mode 3
     * is restored when the animation ends.
     */
    public class ResetGestureAnimatorListener extends AnimatorEventListener {

        private static transient IpChange $ipChange;
        public boolean resetGestureOnEnd;

        public ResetGestureAnimatorListener(boolean resetGestureOnEnd) {
            this.resetGestureOnEnd = resetGestureOnEnd;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (AndroidInstantRuntime.support($ipChange, "29050")) {
                $ipChange.ipc$dispatch("29050", new Object[]{this, animation});
                return;
            }
            super.onAnimationEnd(animation);
            // With false, the gesture mode stays as it was before the animation ended.
            if (resetGestureOnEnd) {
                PresidentLearningPagerItemView.this.setGestureMode(3);
            }
        }
    }

}
