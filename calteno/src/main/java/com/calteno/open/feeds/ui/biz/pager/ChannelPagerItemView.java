/*
 * Hosts one channel's feed inside a pager. It builds a frame that holds an optional sub-channel
 * title strip above a pull-to-refresh list, and moves that list through INIT, LOADING, NORMAL and
 * RETRY states kept per channel id. Pull-down, history and back-preload requests are not fetched
 * here: they are packed into bundles and sent through handleEvent with topic 23 to the observer.
 * Results come back through notifyResponse, which sets the pull header label, the footer state and
 * the page index. The title strip moves through value animators that change its translation and
 * scroll the list wrapper together. Running flags, cleared by delayed posts, keep slides from
 * overlapping.
 */
package com.calteno.open.feeds.ui.biz.pager;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.ui.base.list.BaseFeedsAdapter;
import com.calteno.open.feeds.ui.base.list.BaseFeedsListView;
import com.calteno.open.feeds.ui.base.list.FeedsListEmptyView;
import com.calteno.open.feeds.ui.base.list.IFeedsAdapterFactory;
import com.calteno.open.feeds.ui.base.pager.AbsPagerItemView;
import com.calteno.open.feeds.ui.base.pullrefresh.AbsFeedsPullToRefreshListView;
import com.calteno.open.feeds.ui.biz.list.FeedsListView;
import com.calteno.open.feeds.ui.biz.list.OnFeedsScrollListener;
import com.calteno.open.feeds.ui.biz.title.SubChannelTitleView;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshListView;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IFooterLoadingLayout;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IChannelRefreshTracker;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.ChannelInitConfig;
import unnamed.ChannelItemUtil;
import unnamed.ChannelNoMoreUtil;
import unnamed.CollectionUtils3;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedsUiEntryImpl;
import unnamed.Logger4;
import unnamed.NetworkStatus;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringResourceIds6;
import unnamed.StringUtils5;
import unnamed.ViewHelper;

/**
 * 频道页面Item，承载信息流列表
 */
@SuppressLint("ViewConstructor")
public class ChannelPagerItemView extends AbsPagerItemView implements OnFeedsScrollListener {
    private static final String TAG = "ChannelPagerItemView";
    /**
     * Used as the length of every sub-title slide, and also as the delay of the post that clears
     * the running flag and nulls the animator afterwards.
     */
    public static final int ANIMATION_DURATION = 200;
    /**
     * Delay before the shared PullRunnable runs for manual and go-to-top refreshes; autoPull
     * schedules it with no delay.
     */
    public static final int PULL_RUNNABLE_DELAY = 200;

    /**
     * States kept per channel id in mStateMap. Most checks compare against NORMAL, so an id with
     * no entry (a null lookup) counts as not normal.
     */
    public enum States {INIT, LOADING, NORMAL, RETRY}

    @Nullable
    public BaseFeedsListView mListView;
    public BaseFeedsAdapter mBaseFeedsAdapter;
    @Nullable
    public AbsFeedsPullToRefreshListView mPullToRefreshView;
    @Nullable
    public FeedsListStateView mFeedsListStateView;
    /**
     * Keyed by channel id: one entry per sub-channel id when the channel has sub channels,
     * otherwise only the channel's own id. Every setChannelItemAndUpdateView rebuilds it with INIT
     * values.
     */
    public Map<Long, States> mStateMap;
    /**
     * Kept so that a listener set before the pull view exists is applied when
     * initPullToRefreshListView creates it; the setters also apply it to a view that already
     * exists.
     */
    public AbsPullToRefreshView.OnPullDownProgressListener mPullDownProgressListener;
    public AbsPullToRefreshListView.ReadyForPullStartDeterminator mReadyForPullStartDeterminator;
    /**
     * Last footer state accepted by switchFooterState. It is null until the first switch, and
     * while it is null onLastItemVisible and onFooterClicked do nothing.
     */
    public IFooterLoadingLayout.IFooterState.DefaultFooterState mFooterState;
    /**
     * Refreshing-type code forwarded as REFRESHING_TYPE and to the refresh tracker; startPull sets
     * it, and the start of a pull gesture sets it to 3.
     */
    public int mRefreshingType;
    public SubChannelTitleView mSubChannelTitleView;
    /**
     * Outer frame added to this view; it holds the wrapper and, once showSubChannelView runs, the
     * sub-title strip on top of it.
     */
    public FrameLayout mListViewContainer;
    /**
     * Vertical layout holding the pull-to-refresh list. Its scrollY is the list's offset under the
     * title: -defaultHeight leaves room for a shown title, and 0 puts the list at the very top.
     */
    public LinearLayout mListViewWrapperContainer;
    public AbsListView.OnScrollListener mOnScrollListener;
    /**
     * The in and out animators are created on demand and nulled by the delayed reset after
     * ANIMATION_DURATION, so null means no slide of that kind is in progress.
     */
    @Nullable
    public ValueAnimator mTopInAnimator;
    @Nullable
    public ValueAnimator mTopOutAnimator;
    /**
     * Translation-only animator from playSubTitleViewAnimation; unlike the in/out pair, it never
     * scrolls the wrapper.
     */
    @Nullable
    public ValueAnimator mTopAnimator;
    public ChannelInitConfig mInitConfig;
    /**
     * Kind of refresh last requested; forwarded as REFRESH_TYPE and reported to the tracker
     * through isAuto.
     */
    public ChannelRefreshType mRefreshType = ChannelRefreshType.DEFAULT;
    /**
     * These flags are set when a slide starts and cleared by a post after ANIMATION_DURATION, not
     * by an animator listener. Scroll callbacks check them so that slides never overlap.
     */
    public boolean isTopOutAnimatorRunning = false;
    public boolean isTopInAnimatorRunning = false;
    public boolean isTopAnimatorRunning = false;
    /**
     * Factory read once at construction; setChannelItemAndUpdateView uses it to build a new
     * adapter for each bound channel item.
     */
    public IFeedsAdapterFactory mFeedsAdapterFactory = FeedsUiEntryImpl.obtainInstance().getFeedsAdapterFactory();
    /**
     * Set once the initial-content event is sent, so the posted init runnable and onEnterTab send
     * it only once between them.
     */
    private boolean isInitLocalData;
    /**
     * When true, retries and autoPull go through PullRunnable and the animated pull header; when
     * false, they request data directly without the gesture.
     */
    private boolean mPullDownWhenFireNewReq = true;
    /**
     * Number of history pages loaded since the last NEW-with-data, BACK-with-data or LOCAL
     * response; sent as PAGE_INDEX with every topic 23 request.
     */
    public int mCurrentPageIndex = 0;
    /**
     * Top of the first list child at the last history trigger. Together with
     * mLastVisibleItemWhenLoadingMore, it stops repeated triggers from the same scroll position.
     */
    private int mLastListScrollPosition;
    private int mLastVisibleItemWhenLoadingMore;
    /**
     * Back preload is honoured only while load-back is enabled: setEnableLoadBack(false) clears
     * it, and enableBackPreload refuses to set it otherwise.
     */
    private boolean mEnableBackPreload = false;
    /**
     * When false, setPreloadLoadNextBeforeIndex forces the last-item slop to 1 instead of using
     * the server value.
     */
    private boolean mEnableHisPreload = true;
    /**
     * Makes pull-down refreshes use BACK instead of NEW once the adapter already holds items.
     */
    private boolean mEnableLoadBack;
    /**
     * One shared runnable: each scheduler removes pending callbacks and overwrites its fields, so
     * only the most recent refresh request runs.
     */
    public PullRunnable mPullRunnable = new PullRunnable();
    @Nullable
    private Runnable mInitContentRunnable;
    @NonNull
    private IPullToRefreshTipsGenerator mPullToRefreshTipsGenerator;
    /**
     * Logical shown/hidden state of the title strip. It is updated when slides end and on direct
     * translation changes; isSubTitleVisible also requires the view to be VISIBLE.
     */
    private boolean mSubTitleVisible;
    /**
     * Time of the last history load fired from the NETWORK_ERROR footer; hisLoadTooOften reads it.
     */
    private long mLastTimeTriggerHisLoadWhenError;

    /**
     * Delegates with a null init config.
     */
    public ChannelPagerItemView(@NonNull Context context, @Nullable IObserver observer) {
        this(context, null, observer);
    }

    /**
     * Order matters here. The state view must exist before initPullToRefreshListView binds it as
     * the empty view, and that call also creates the containers and title view.
     * onCreatePullToRefresh is called from inside this constructor, so a subclass override runs
     * before the subclass's own field initializers.
     */
    public ChannelPagerItemView(@NonNull Context context, @NonNull ChannelInitConfig initConfig, @Nullable IObserver observer) {
        super(context, observer);
        mInitConfig = initConfig;
        initEmptyListView();
        initPullToRefreshListView();
        initOverlayLayer();
        mPullToRefreshTipsGenerator = FeedsUiEntryImpl.obtainInstance().getPullToRefreshTipsGenerator();
    }

    /**
     * A non-null instance from onCreatePullToRefresh wins; otherwise the widget factory builds the
     * default list. The method assigns the field as well as returning it.
     */
    private AbsFeedsPullToRefreshListView createPullToRefresh() {
        // 优先使用子类提供的下拉刷新实例
        if ((mPullToRefreshView = onCreatePullToRefresh()) == null)
            mPullToRefreshView = FeedsUiEntryImpl.obtainInstance().getFeedsWidgetFactory().createPullToRefreshListView(getContext());
        return mPullToRefreshView;
    }

    /**
     * Animates an int from `from` to `to`, moving the title up by the value and scrolling the
     * wrapper to the value minus the default height. With a default height of 120, the in slide
     * runs 120→0: at 120 the title sits 120px above its place and the wrapper scroll is 0; at 0
     * the title is in place and the wrapper scroll is -120, so the list starts just below the
     * title. The out slide runs 0→120, the reverse.
     */
    private ValueAnimator createSubChannelAnimator(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        final int defaultHeight = mSubChannelTitleView.getDefaultHeight();
        animator.addUpdateListener(animation -> {
            int animatedValue = (Integer) animation.getAnimatedValue();
            mSubChannelTitleView.setTranslationY(-animatedValue);
            mListViewWrapperContainer.scrollTo(0, -defaultHeight + animatedValue);
        });
        animator.setDuration(ANIMATION_DURATION);
        return animator;
    }

    /**
     * Idempotent: each container is created at most once. The layout params set here belong to
     * this view itself and make it fill its parent; the wrapper is then nested inside the new
     * frame.
     */
    private void ensureListViewContainer() {
        if (mListViewContainer == null) {
            mListViewContainer = new FrameLayout(getContext());
            mListViewContainer.setContentDescription("listViewContainer");
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mListViewContainer);
        }
        if (mListViewWrapperContainer == null) {
            mListViewWrapperContainer = new LinearLayout(getContext());
            mListViewWrapperContainer.setContentDescription("listViewWrapperContainer");
            mListViewWrapperContainer.setOrientation(LinearLayout.VERTICAL);
            mListViewContainer.addView(mListViewWrapperContainer);
        }
    }

    /**
     * Created once through the title-view factory, with this view passed in; it is not placed in
     * the layout until showSubChannelView runs.
     */
    private void ensureSubChannelTitleView() {
        if (mSubChannelTitleView == null)
            mSubChannelTitleView = FeedsUiEntryImpl.obtainInstance().getChannelTitleViewFactory().createSubTitleView(getContext(), this);
    }

    /**
     * Returns an empty string when no channel item is bound, so log lines can be built before
     * binding.
     */
    private String getCurrentChannelName() {
        return mChannelItem != null ? mChannelItem.getCurrentChannelName() : "";
    }

    /**
     * Ignores a null response or one without a method. Otherwise it marks the pull view to reset
     * smoothly, tells the container the current channel responded, lets subclasses react through
     * onRequestFailure, and then branches on the method. NEW goes to retry unless the list is
     * already NORMAL and updates the label. HISTORY shows the error in the footer when the list is
     * NORMAL, otherwise goes to retry with a footer error. BACK only changes the label.
     */
    private void handleNetErrorResponse(final boolean isCurrentTab, final InfoFlowResponse response) {
        if (response == null) return;
        NetConstDef.ChannelMethodType channelMethod = response.channelMethod;
        if (channelMethod == null) return;
        if (mPullToRefreshView != null)
            mPullToRefreshView.setSmoothScrollWhenReset(true);

        notifyContainerResponse(getCurrentChannelId(), true);
        onRequestFailure(response);
        switch (channelMethod) {
            case NEW:
                if (mStateMap.get(getCurrentChannelId()) != States.NORMAL) {
                    switchToRetry(false);
                }
                if (isCurrentTab && mPullToRefreshView != null) {
                    // Label choice: error code "11" uses the server message, or the offline string
                    // when that message is empty; any other code uses the generator's
                    // refresh-failure text. The label is set only when this is the current tab.
                    String releaseLab = "11".equals(response.errorCode) ? StringUtils5.isEmpty(response.errorMessage) ? ResHelper.getString3(StringResourceIds6.feeds_list_refresh_channel_offline) : response.errorMessage : mPullToRefreshTipsGenerator.generateRefreshFailure();
                    mPullToRefreshView.setReleaseLabel(releaseLab);
                }
                // Code "11" moves the state view to its offline screen; other errors refresh the
                // list and show the network-error screen.
                if ("11".equals(response.errorCode)) {
                    onChannelOffline();
                } else {
                    notifyDataSetChanged();
                    if (mFeedsListStateView != null)
                        mFeedsListStateView.onNetError();
                }
                break;
            case HISTORY:
                if (mStateMap.get(getCurrentChannelId()) == States.NORMAL) {
                    switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.NETWORK_ERROR);
                } else {
                    switchToRetry(true);
                }
                break;
            case BACK:
                // Load-back failures never change list or footer state; only the release label
                // changes, with the same "11" offline distinction.
                String relaseText = "11".equals(response.errorCode) ? ResHelper.getString3(StringResourceIds6.feeds_list_refresh_channel_offline) : ResHelper.getString3(StringResourceIds6.feeds_list_load_back_failure);
                if (mPullToRefreshView != null)
                    mPullToRefreshView.setReleaseLabel(relaseText);
                break;
        }
    }

    /**
     * True within 500 ms of the last error-footer history trigger. Example: a trigger at t=10000
     * ms blocks further ones until t=10500, so a list that keeps reporting its last item as
     * visible does not fire a request on every callback.
     */
    private boolean hisLoadTooOften() {
        return System.currentTimeMillis() - mLastTimeTriggerHisLoadWhenError <= 500;
    }

    /**
     * Needs the containers first, because the pull view is added into the wrapper. The refreshable
     * view is cast to BaseFeedsListView, so any pull view a subclass supplies must host one. If no
     * pull view could be created, the method returns early and mListView stays null.
     */
    private void initPullToRefreshListView() {
        ensureListViewContainer();
        ensureSubChannelTitleView();
        mPullToRefreshView = createPullToRefresh();
        if (mPullToRefreshView == null) {
            return;
        }
        if (mPullDownProgressListener != null)
            mPullToRefreshView.setOnPullDownProgressListener(mPullDownProgressListener);
        if (mReadyForPullStartDeterminator != null) {
            mPullToRefreshView.setReadyForPullStartDeterminator(mReadyForPullStartDeterminator);
        }
        mListView = (BaseFeedsListView) mPullToRefreshView.getRefreshableView();
        // This view becomes the list's observer and feeds scroll listener, so list events pass
        // through handleEvent and the scroll callbacks here.
        mListView.setObserver(this);
        mListView.addOnFeedsScrollListener(this);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 绑定空白界面
        mPullToRefreshView.setEmptyView(mFeedsListStateView);
        // 显示ListView
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mListViewWrapperContainer.addView(mPullToRefreshView, layoutParams);
        mPullToRefreshView.setOnPullToRefreshListener(new AbsPullToRefreshView.OnPullToRefreshListener() {
            @Override
            public void onPullDownToRefresh(AbsPullToRefreshView refreshView) {
                // Topic 1320 is offered to the observer first; a true result ends handling without
                // any request.
                if (mObserver != null && mObserver.handleEvent(1320, null, null)) {
                    return;//刷新事件已被接管
                }
                // Runs only while the pull view is attached to a parent. A gesture that is not an
                // auto refresh marks the refresh MANUAL; an auto refresh keeps the previous
                // mRefreshType.
                if (mObserver != null && mPullToRefreshView != null && mPullToRefreshView.getParent() != null) {
                    Logger4.debug(TAG, "not empty onFirstLevelRefresh execute--state=" + mPullToRefreshView.getState().name());
                    if (!mPullToRefreshView.isAutoRefresh()) {
                        mRefreshType = ChannelRefreshType.MANUAL;
                    }
                    onTabFirstLevelRefresh(mRefreshType, mRefreshingType);
                    IChannelRefreshTracker channelTracker = TrackerManager.getInstance()
                            .getTracker(IChannelRefreshTracker.class);
                    if (channelTracker != null) {
                        ChannelType channelType = mChannelItem.getChannelTypeBelongsTo();
                        ChannelItem item = ChannelItemUtil.getCurrentChannelItem(mChannelItem);
                        channelTracker.trackRefresh(channelType, item, mRefreshingType, mRefreshType
                                .isAuto());
                    }
                    onRefreshList();
                    Logger4.debug(TAG, "not empty onFirstLevelRefresh execute--mRefreshType= "
                            + mRefreshType
                            + " mRefreshingType = " + mRefreshingType);
                }
            }

            @Override
            public void onStartPullToRefresh() {
                Logger4.debug(TAG, "onStartPullToRefresh");
                // The start of a gesture records refreshing type 3 and tries to slide the title
                // back in, as an upward scroll would.
                mRefreshingType = 3;
                ChannelPagerItemView.this.onScrollUp();
            }
        });

        // Last- and first-item callbacks drive history loading and back preload; footer taps retry
        // history loading.
        mPullToRefreshView.setOnLastItemVisibleListener(new AbsPullToRefreshListView.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible(int totalItemCount) {
                ChannelPagerItemView.this.onLastItemVisible(totalItemCount);
            }
        });

        mPullToRefreshView.setOnFirstItemItemVisibleListener(new AbsPullToRefreshListView.OnFirstItemVisibleListener() {
            @Override
            public void onFirstItemVisible(int firstVisibleItem) {
                ChannelPagerItemView.this.onFirstItemVisible(firstVisibleItem);
            }
        });
        mPullToRefreshView.setOnFooterClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onFooterClicked();
            }
        });
    }

    /**
     * Resets every state to INIT. Example: a channel with sub channels 5 and 6 gets {5:INIT,
     * 6:INIT} and no entry for its own id; a channel without sub channels gets only its own id. A
     * null item leaves the map empty.
     */
    @SuppressLint("UseSparseArrays")
    private void initStatesMap() {
        if (mStateMap == null) {
            mStateMap = new HashMap<>();
        }
        mStateMap.clear();
        if (mChannelItem == null) {
            return;
        }
        if (mChannelItem.getSub_channels() != null) {
            for (ChannelItem channelItem : mChannelItem.getSub_channels()) {
                mStateMap.put(channelItem.getId(), States.INIT);
            }
        } else {
            mStateMap.put(mChannelItem.getId(), States.INIT);
        }
    }

    /**
     * Counts the in/out pair only when both animators exist, and otherwise falls back to the
     * translation-only animator's flag; onListTop relies on this.
     */
    private boolean isAnimationRunning() {
        boolean rt = false;
        if (mTopOutAnimator != null && mTopInAnimator != null) {
            rt = mTopOutAnimator.isRunning() || mTopInAnimator.isRunning();
        }
        return rt ? rt : isTopAnimatorRunning();
    }

    /**
     * Unlike isAnimationRunning, checks each of the in/out animators on its own and ignores
     * mTopAnimator.
     */
    private boolean isAnimatorRunning() {
        return mTopInAnimator != null && mTopInAnimator.isRunning() || mTopOutAnimator != null && mTopOutAnimator.isRunning();
    }

    /**
     * NEW and BACK are pull-down methods whose responses end the pull header's refresh; HISTORY,
     * LOCAL and any other method are not.
     */
    private boolean isPullDownMethod(@NonNull NetConstDef.ChannelMethodType channelMethod) {
        switch (channelMethod) {
            case NEW:
            case BACK:
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets the wrapper offset to match whether sub channels exist, but leaves it alone while an
     * in/out slide is running so the slide is not cut short. It then shows and binds the title
     * strip, or hides it.
     */
    private void notifySubChannelDataSetChanged() {
        if (mSubChannelTitleView != null) {
            final boolean needShowSubTitleView = needShowSubChannelTitleView();
            final int defaultHeight = mSubChannelTitleView.getDefaultHeight();
            if (mChannelItem != null && needShowSubTitleView) {
                if (!ChannelPagerItemView.this.isAnimatorRunning()) {
                    mListViewWrapperContainer.scrollTo(0, -defaultHeight);
                }
            } else {
                if (!ChannelPagerItemView.this.isAnimatorRunning()) {
                    mListViewWrapperContainer.scrollTo(0, 0);
                }
            }
            if (needShowSubTitleView) {
                mSubChannelTitleView.setVisibility(View.VISIBLE);
                mSubChannelTitleView.bindData(mChannelItem);
            } else {
                mSubChannelTitleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否需要显示子频道区域
     */
    private boolean needShowSubChannelTitleView() {
        // A null or empty sub-channel list means no strip is needed.
        if (mChannelItem != null) {
            return !CollectionUtils3.isCollectionEmpty(mChannelItem.getSub_channels());
        }
        return false;
    }

    /**
     * Dispatches topic 109 with the channel id, this view and the flag; both response handlers
     * call it with true before changing any state.
     */
    private void notifyContainerResponse(final long channelId, final boolean isCurrentChannelId) {
        RecyclableBundle
                .obtain()
                .put(EventKeys.CHANNEL_ID, channelId)
                .put(EventKeys.VIEW, this)
                .put(EventKeys.RESULT, isCurrentChannelId)
                .dispatchEvent(109, mObserver)
                .recycle();
    }

    /**
     * 将当前展示的列表传出
     */
    private void notifyCurShowItem() {
        // Dereferences mObserver directly; it runs from a post 1600 ms after a NEW response with
        // new content.
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.VIEW, mListView);
        mObserver.handleEvent(43, bundle, null);
        bundle.recycle();
    }

    /**
     * Sends the byte window state received with command 3 up as topic 110.
     */
    private void notifyWindowStateChanged(long channelId, byte state) {
        RecyclableBundle
                .obtain()
                .put(EventKeys.CHANNEL_ID, channelId)
                .put(EventKeys.VIEW, this)
                .put(EventKeys.WINDOW_STATE, state)
                .dispatchEvent(110, mObserver)
                .recycle();
    }

    /**
     * Resets the display for a newly bound channel. It ends any pull refresh and resets the state
     * view. If the adapter already has items, it shows them as NORMAL with an idle footer from the
     * first position; otherwise it marks the channel LOADING.
     */
    private void onChannelIdUpdated() {
        notifySubChannelDataSetChanged();
        if (mPullToRefreshView != null)
            mPullToRefreshView.completeRefreshing(true);
        if (mFeedsListStateView != null)
            mFeedsListStateView.onInit();
        if (mListView != null && mListView.getListAdapter().getCount() > 0) {
            switchToNormal();
            switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.IDLE);
            if (mListView != null)
                mListView.goSelection(0);
        } else {
            switchToLoading();
        }
    }

    /**
     * Only IDLE and NETWORK_ERROR footers react. A tap starts a non-preload HISTORY load, and only
     * when the footer actually accepted LOADING.
     */
    private void onFooterClicked() {
        if (mFooterState != null) {
            switch (mFooterState) {
                case IDLE:
                case NETWORK_ERROR:
                    if (ChannelPagerItemView.this.switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.LOADING)) {
                        mRefreshType = ChannelRefreshType.MANUAL;
                        loadMoreArticles(mRefreshType, false, NetConstDef.ChannelMethodType.HISTORY);//footerClick
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates the in animator lazily. After ANIMATION_DURATION the delayed post, not an animation
     * listener, marks the title visible and drops the animator so the next slide builds a new one.
     */
    private void playSubTitleViewInAnimation() {
        if (needShowSubChannelTitleView()) {
            if (mTopInAnimator == null) {
                mTopInAnimator = createSubChannelAnimator(mSubChannelTitleView.getDefaultHeight(), 0);
            }
            if (!mTopInAnimator.isRunning()) {
                mTopInAnimator.start();
                isTopInAnimatorRunning = true;
                postDelayed(() -> {
                    isTopInAnimatorRunning = false;
                    mSubTitleVisible = true;
                    mTopInAnimator = null;
                }, ANIMATION_DURATION);
            }
        }
    }

    /**
     * Mirror of the in slide, running from 0 to the default height; when it ends, mSubTitleVisible
     * is false.
     */
    private void playSubTitleViewOutAnimation() {
        if (needShowSubChannelTitleView()) {
            if (mTopOutAnimator == null) {
                mTopOutAnimator = createSubChannelAnimator(0, mSubChannelTitleView.getDefaultHeight());
            }
            if (!mTopOutAnimator.isRunning()) {
                mTopOutAnimator.start();
                isTopOutAnimatorRunning = true;
                postDelayed(() -> {
                    isTopOutAnimatorRunning = false;
                    mSubTitleVisible = false;
                    mTopOutAnimator = null;
                }, ANIMATION_DURATION);
            }
        }
    }

    /**
     * Asserts that a channel item exists, then sends topic 17 with the current channel id, the
     * item and the back-preload flag. Both callers set isInitLocalData first, so the event goes
     * out once.
     */
    private void sendInitChannelContentEvent(final boolean backPreload) {
        AssertUtil.check(mChannelItem != null, "must call after initByChannelItem");
        RecyclableBundle bundle = RecyclableBundle.obtain();
        {
            final ChannelItem channelItem = mChannelItem;
            final long channelId = channelItem.getCurrentChannelId();
            Logger4.debug(TAG, "initChannelPagerContent" + ", tab:" + mTabIndex + ", channelId:" + channelId + ", name:" + channelItem.name);
            bundle.put(EventKeys.CHANNEL_ID, channelId).put(EventKeys.CHANNEL_ITEM, channelItem);
            bundle.put(EventKeys.BACK_PRELOAD, backPreload);
            mObserver.handleEvent(17, bundle, null);
        }
        bundle.recycle();
    }

    /**
     * Cancels any translation-only slide first so it cannot overwrite the new position, then
     * applies the translation and the visibility flag together.
     */
    private void setSubChannelTitleViewTranslateY(int translateY, boolean showSubTitleView) {
        if (mTopAnimator != null) {
            mTopAnimator.cancel();
            mTopAnimator = null;
            isTopAnimatorRunning = false;
        }
        mSubChannelTitleView.setTranslationY(translateY);
        mSubTitleVisible = showSubTitleView;
    }

    /**
     * Adds the title strip to the frame above the wrapper, sized to its default height. The index
     * check makes repeated calls do nothing, and only the first add marks the strip visible.
     */
    private void showSubChannelView() {
        FrameLayout.LayoutParams
                layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mSubChannelTitleView.getDefaultHeight());
        //只有当前还没有加进去的时候才加
        if (mListViewContainer.indexOfChild(mSubChannelTitleView) < 0) {
            mListViewContainer.addView(mSubChannelTitleView, layoutParams);
            mSubTitleVisible = true;
        }
    }

    private void stopRefresh() {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.stopRefresh();
        }
    }

    /**
     * Points the adapter at the new id and refreshes the list. Only a real change of id moves the
     * channel to LOADING, idles the footer, stops the banner and posts onEnterTab(true). That call
     * runs after the current event and may send the initial-content request if the adapter is
     * empty.
     */
    private void switchSubChannelId(final long channelId, final long oldChannelId) {
        onTabContentChanged();
        if (mListView != null)
            mListView.getListAdapter().setChannelId(channelId);

        notifyDataSetChanged();
        if (oldChannelId != channelId) {
            switchToLoading();
            switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.IDLE);
            hideBanner();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    onEnterTab(true);
                }
            };
            post(runnable);
        }
    }

    /**
     * Only transitions move the strip: shown to hidden places it a full height up, and hidden to
     * shown puts it back; an unchanged state leaves the translation as it is.
     */
    private void switchSubChannelTitleView(boolean oldSubChannel, final boolean newSubChannel) {
        int animTranslationY = mSubChannelTitleView.getDefaultHeight();
        if (oldSubChannel && !newSubChannel) {
            RemoteLogger.debug(TAG, "onChannelAttributesChanged", "hide sub channel title View");
            mSubChannelTitleView.setTranslationY(-animTranslationY);
            mSubTitleVisible = false;
        } else if (!oldSubChannel && newSubChannel) {
            RemoteLogger.debug(TAG, "onChannelAttributesChanged", "show sub channel title View");
            mSubChannelTitleView.setTranslationY(0);
            mSubTitleVisible = true;
        }
    }

    /**
     * Marks the current channel LOADING, makes sure the title strip is attached, and resets the
     * state view.
     */
    private void switchToLoading() {
        log("switchToLoading, " + getCurrentChannelName());
        mStateMap.put(getCurrentChannelId(), States.LOADING);
        showSubChannelView();
        if (mFeedsListStateView != null) {
            mFeedsListStateView.onInit();
        }
    }

    /**
     * Keeps the existing item object and copies the name, sub channels, reco and filter fields
     * into it, then lets it drop a current id that is no longer valid. The incoming item receives
     * the existing localInfo. On the first call the incoming object is adopted as is.
     */
    private void updateChannelItem(@NonNull ChannelItem channelItem) {
        if (mChannelItem != null) {
            //复制属性
            mChannelItem.reco_channel = channelItem.reco_channel;
            mChannelItem.name = channelItem.name;
            mChannelItem.sub_channels = channelItem.sub_channels;
            mChannelItem.filter_label = channelItem.filter_label;
            mChannelItem.resetInvalidCurrentChannelId();
            channelItem.localInfo = mChannelItem.localInfo;
        } else {
            mChannelItem = channelItem;
        }
    }

    /**
     * With pull-down on, removes any pending PullRunnable and schedules it with no delay, so the
     * latest call wins. Otherwise it requests at once as AUTO_PASSIVELY with refreshing type 0 and
     * ignores the passed types. The debug line reads mPullToRefreshView, so the first branch
     * expects the view to exist.
     */
    @Override
    public void autoPull(ChannelRefreshType refreshType, int refreshingType) {
        if (mPullDownWhenFireNewReq) {
            Logger4.debug(TAG,
                    "autoPull refreshType = " + refreshType + ","
                            + "refreshingType = " + refreshingType
                            + ", " + channelName() + ", pull state:" + mPullToRefreshView.getState() + ", scrollY:" + mPullToRefreshView.getCurrentScrollY());
            removeCallbacks(mPullRunnable);
            mPullRunnable.refreshType = refreshType;
            mPullRunnable.refreshingType = refreshingType;
            postDelayed(mPullRunnable, 0L);
        } else {
            mRefreshType = ChannelRefreshType.AUTO_PASSIVELY;
            onTabFirstLevelRefresh(mRefreshType, 0);
        }
    }

    /**
     * Every condition must hold: a pull view, the current channel NORMAL, back preload enabled,
     * pull-down enabled, and a non-empty list.
     */
    public boolean canDoBackPreload() {
        return null != mPullToRefreshView && mStateMap.get(getCurrentChannelId()) == States.NORMAL &&
                mEnableBackPreload && mPullToRefreshView.isPullToDownRefreshEnabled() &&
                mListView != null && mListView.getItemCount() > 0;
    }

    /**
     * Unlike getCurrentChannelName, returns the item's own name rather than the current sub
     * channel's name.
     */
    @Nullable
    public String channelName() {
        return mChannelItem != null ? mChannelItem.getName() : "";
    }

    /**
     * Sends topic 1331 for the current channel and then refreshes the list; without an observer
     * nothing happens.
     */
    public void cleanCards(boolean notNotify) {
        if (mObserver != null) {
            RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(EventKeys.CHANNEL_ID, getCurrentChannelId());
            bundle.put(EventKeys.NOT_NOTIFY, notNotify);
            mObserver.handleEvent(1331, bundle, null);
            bundle.recycle();
            notifyDataSetChanged();
        }
    }

    @Override
    public void completeRefresh(boolean isSuccess) {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.completeRefreshing(isSuccess);
        }
    }

    /**
     * Overridable factory; the state view's content factory in initEmptyListView calls it.
     */
    @NonNull
    public View createFeedsListEmptyView() {
        return new FeedsListEmptyView(getContext(), this);
    }

    public FeedsListStateView createFeedsListStateView(Context context, IObserver observer) {
        return new FeedsListStateView(context, observer);
    }

    /**
     * Replaces any pending pull with a MANUAL one using refreshing type 4, run after
     * PULL_RUNNABLE_DELAY.
     */
    @Override
    public void delayToManualPull() {
        Logger4.debug(TAG, "delayToManualPull");
        removeCallbacks(mPullRunnable);
        mPullRunnable.refreshType = ChannelRefreshType.MANUAL;
        mPullRunnable.refreshingType = 4;
        postDelayed(mPullRunnable, PULL_RUNNABLE_DELAY);
    }

    /**
     * Removes the pending init post so it cannot run against a destroyed list; with the views
     * nulled, the null-checked methods here become no-ops.
     */
    @Override
    public void destroyTabView() {
        super.destroyTabView();
        if (mListView != null) {
            mListView.destroy();
        }
        if (mInitContentRunnable != null) {
            removeCallbacks(mInitContentRunnable);
            mInitContentRunnable = null;
        }
        mPullToRefreshView = null;
        mListView = null;
        mFeedsListStateView = null;
    }

    /**
     * Adds the event's local coordinates to the parent's screen origin to get a screen point. A
     * visible title strip containing that point decides the priority; otherwise the list decides,
     * and a missing or hidden list gives false.
     */
    @Override
    public boolean determineTouchEventPriority(MotionEvent event) {
        Rect rect = ViewHelper.getScreenRect((View) getParent());//相对于屏幕的区域
        int x = (int) (rect.left + event.getX());
        int y = (int) (rect.top + event.getY());
        if (mSubChannelTitleView != null && mSubChannelTitleView.getVisibility() == View.VISIBLE
                && getRectOnScreen(mSubChannelTitleView)
                .contains(x, y)) {
            return mSubChannelTitleView.determineTouchEventPriority(event);
        }
        return mListView != null && mListView.isShown()
                && mListView.determineTouchEventPriority(event, x, y);
    }

    /**
     * Accepted only while load-back is enabled; otherwise the flag stays unchanged and an
     * assertion failure is raised.
     */
    public void enableBackPreload(boolean enableBackPreload) {
        Logger4.debug(TAG, "enableBackPreload, enable:" + enableBackPreload);
        if (mEnableLoadBack)
            mEnableBackPreload = enableBackPreload;
        else
            AssertUtil.failWith("current loadBack disabled.");
    }

    public void enableHisPreload(boolean enableHisPreload) {
        Logger4.debug(TAG, "enableHisPreload, enable:" + enableHisPreload);
        mEnableHisPreload = enableHisPreload;
    }

    public String generateRefreshSuccessTip() {
        return mPullToRefreshTipsGenerator.generateRefreshSuccess();
    }

    @Override
    public ListView getHeaderViewContainer() {
        return mListView;
    }

    @Override
    public FeedsListStateView getEmptyView() {
        return mFeedsListStateView;
    }

    /**
     * 获取列表容器垂直滚动距离
     */
    public int getListContainerScrollY() {
        // Negative while the list is offset under a shown title, and 0 when there is no offset.
        return mListViewWrapperContainer.getScrollY();
    }

    /**
     * While the empty state is showing, returns the empty-content view, so callers get whatever is
     * on screen.
     */
    @Override
    public View getListView() {
        if (isShowingEmptyList()) {
            return mFeedsListStateView.getEmptyContentView();
        }
        return mListView;
    }

    /**
     * Returns null for a null view; otherwise the view's screen bounds, from its on-screen
     * location and current size.
     */
    @Nullable
    public Rect getRectOnScreen(View view) {
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }

    /**
     * 获取子频道View
     */
    public SubChannelTitleView getSubChannelTitleView() {
        return mSubChannelTitleView;
    }

    /**
     * Expects a non-null response. Nothing happens without a method or with a negative
     * updateCount. Any positive update switches to NORMAL and, except for BACK, idles the footer;
     * a NEW with zero updates still refreshes the list.
     */
    public void handleDataResponse(Boolean isCurrentTab, InfoFlowResponse response) {
        NetConstDef.ChannelMethodType channelMethod = response.channelMethod;
        int updateCount = response.updateCount;
        if (channelMethod != null && updateCount >= 0) {

            notifyContainerResponse(getCurrentChannelId(), true);

            if (updateCount > 0) {
                switchToNormal();
                if (channelMethod != NetConstDef.ChannelMethodType.BACK) {
                    switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.IDLE);
                }
            } else if (channelMethod == NetConstDef.ChannelMethodType.NEW) {
                notifyDataSetChanged();
            }

            // Header cards count as updates but are not new content. Example: a
            // distinctUpdateCount of 4 with 4 header cards gives 0, so a NEW response is treated
            // as having nothing new.
            int distinctUpdateCount = response.distinctUpdateCount;
            // 去掉头部卡片的数量
            if (mBaseFeedsAdapter != null && mBaseFeedsAdapter.getChannelRefProxy() != null) {
                List<FeedItemWrapper> headers = mBaseFeedsAdapter.getChannelRefProxy().getHeaderCardDataList();
                if (!CollectionUtils3.isCollectionEmpty(headers))
                    distinctUpdateCount -= headers.size();
            }

            // The subclass hook runs after the state switches and before the method-specific label
            // and page handling.
            onArticleDataResponse(response);

            switch (channelMethod) {
                case NEW:
                    mPullToRefreshView.resetCurrentListScrollY();
                    mPullToRefreshView.setSmoothScrollWhenReset(true);
                    // Nothing new: the current tab shows the no-more label, and the channel goes
                    // to retry when it is not NORMAL, or is NORMAL but holds no stored items. The
                    // state view then shows the no-content screen.
                    if (distinctUpdateCount <= 0) {
                        String label = mPullToRefreshTipsGenerator.generateRefreshNoMore();
                        if (isCurrentTab) {
                            if (mPullToRefreshView != null)
                                mPullToRefreshView.setReleaseLabel(label);
                        }
                        if (mStateMap.get(getCurrentChannelId()) == States.NORMAL) {
                            if (mListView != null && mListView.getListAdapter().getStoredItemCount() <= 0) {
                                switchToRetry(false);
                            }
                        } else {
                            switchToRetry(false);
                        }
                        if (mFeedsListStateView != null)
                            mFeedsListStateView.onNoContent();
                    } else {
                        Logger4.debug(TAG, "response data from refresh, " + channelName());
                        // New content restarts paging and clears the memory of the last history
                        // trigger, so the next last-item callback can fire.
                        mCurrentPageIndex = 0;
                        mLastVisibleItemWhenLoadingMore = 0;
                        mLastListScrollPosition = 0;
                        String label = generateRefreshSuccessTip();
                        if (isCurrentTab) {
                            // A non-empty tip from the response source takes precedence over the
                            // generated success text.
                            String preLabel = response.getSourceInfo() == null ? "" : response.getSourceInfo().getTip();
                            if (mPullToRefreshView != null)
                                mPullToRefreshView.setReleaseLabel(!TextUtils.isEmpty(preLabel) ? preLabel : label);
                        }
                        // After 1600 ms, the shown list is published through topic 43.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                notifyCurShowItem();
                            }
                        }, 1600);
                        if (mListView != null)
                            mListView.goSelection(0);
                    }
                    break;
                case HISTORY:
                    Logger4.debug(TAG, "response data from load more, " + channelName() + ", distinctUpdateCount:" + distinctUpdateCount);
                    // An empty history page ends paging with NO_MORE_DATA; a non-empty one
                    // advances mCurrentPageIndex, which the next topic 23 request carries.
                    if (distinctUpdateCount <= 0) {
                        switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.NO_MORE_DATA);
                    } else {
                        mCurrentPageIndex++;
                    }
                    break;
                case BACK:
                    // With nothing new, BACK only sets the success label. With new items it
                    // restarts paging, and a clean-cache response also resets the remembered list
                    // scroll and sets the label.
                    if (distinctUpdateCount <= 0) {
                        mPullToRefreshView.setSmoothScrollWhenReset(true);
                        if (mPullToRefreshView != null) {
                            String label = ResHelper.getString3(StringResourceIds6.feeds_list_load_success);
                            mPullToRefreshView.setReleaseLabel(label);
                        }
                    } else {
                        Logger4.debug(TAG, "response data from back, " + channelName());
                        mCurrentPageIndex = 0;
                        if (response.isCleanCache()) {
                            if (mPullToRefreshView != null) {
                                mPullToRefreshView.resetCurrentListScrollY();
                                String label = ResHelper.getString3(StringResourceIds6.feeds_list_load_success);
                                mPullToRefreshView.setReleaseLabel(label);
                            }
                        }
                    }
                    break;
                // A local cache load restarts paging; a channel that is not yet NORMAL goes to
                // retry, and new items send the list to the first position.
                case LOCAL:
                    Logger4.debug(TAG, "response data from local, " + channelName());
                    mCurrentPageIndex = 0;
                    if (mStateMap.get(getCurrentChannelId()) != States.NORMAL) {
                        switchToRetry(false);
                    }
                    if (distinctUpdateCount > 0 && mListView != null) {
                        mListView.goSelection(0);
                    }
                    break;
                default:
                    break;
            }

            // Stamps every returned article with the item's channel type as its display type, and
            // with the owning type's value as its priority when both local info and an owning type
            // exist.
            if (!CollectionUtils3.isCollectionEmpty(response.getArticles())) {
                for (FeedItemWrapper articleWrapper : response.getArticles()) {
                    articleWrapper.setDisplayType(mChannelItem.channelType);//显示类型
                    if (mChannelItem.localInfo != null && mChannelItem.getChannelTypeBelongsTo() != null)
                        articleWrapper.setPriority(mChannelItem.getChannelTypeBelongsTo().type);
                }
            }
        }
    }

    /**
     * Routes events from the list and child views. It adds the current channel id when missing,
     * handles or enriches a few topics, and forwards the rest to mObserver, which must be set.
     * Topics 23, 451 and 452 read or write the input, so they expect a non-null bundle.
     */
    @Override
    public boolean handleEvent(int topic, RecyclableBundle input, RecyclableBundle output) {
        if (input != null && !input.containsKey(EventKeys.CHANNEL_ID)) {
            input.put(EventKeys.CHANNEL_ID, getCurrentChannelId());
        }

        switch (topic) {
            case 22:
            // Fills in the list position of the event's view when it is absent. If the observer
            // consumes the event, the tab is exited with fromOnLifeCycle false.
            case 1316: {
                if (mListView != null && input != null && !input.containsKey(EventKeys.POSITION)) {
                    View view = (View) input.getValue(EventKeys.VIEW);
                    if (view != null) {
                        final int position = mListView.getPositionForView(view);
                        input.put(EventKeys.POSITION, position);
                    }
                }
                boolean consumed = mObserver.handleEvent(topic, input, output);
                if (consumed) {
                    onExitTab(false);
                }
                return consumed;
            }
            case 23:
                // Every load request passes here, so CHANNEL_ITEM and PAGE_INDEX are added to all
                // pull-down and history requests before forwarding.
                input.put(EventKeys.CHANNEL_ITEM, mChannelItem);
                input.put(EventKeys.PAGE_INDEX, mCurrentPageIndex);
                break;
            case 1004:
            case 1005:
                // These topics exit the tab and are still forwarded afterwards.
                onExitTab(false);
                break;
            case 451: {
                // The new id defaults to the current id and the old id to -1, so a missing old id
                // counts as a change in switchSubChannelId.
                final long NEW_CHANNEL_ID = input.getValueOrDefault(EventKeys.CHANNEL_ID, getCurrentChannelId());
                final long OLD_CHANNEL_ID = input.getValueOrDefault(EventKeys.OLD_CHANNEL_ID, -1L);
                ChannelItem channelItem = (ChannelItem) input.getValue(EventKeys.CHANNEL_ITEM);
                notifyChannelInfoChanged(channelItem);
                switchSubChannelId(NEW_CHANNEL_ID, OLD_CHANNEL_ID);
                break;
            }
            case 452: {
                final long NEW_CHANNEL_ID = input.getValueOrDefault(EventKeys.CHANNEL_ID, getCurrentChannelId());
                ChannelItem channelItem = (ChannelItem) input.getValue(EventKeys.CHANNEL_ITEM);
                notifyChannelInfoChanged(channelItem);
                // Updates the adapter only when its id differs, and the event is consumed here
                // instead of being forwarded.
                if (mListView != null && NEW_CHANNEL_ID != mListView.getListAdapter().getChannelId())
                    mListView.getListAdapter().setChannelId(NEW_CHANNEL_ID);
                // 已处理，不再向上分发
                return true;
            }
            default:
                break;
        }
        return mObserver.handleEvent(topic, input, output);
    }

    /**
     * 隐藏banner
     */
    public void hideBanner() {
        // Stops auto scrolling and scrolls the pull view back to its origin.
        if (mPullToRefreshView != null) {
            mPullToRefreshView.stopAutoScrolling();
            mPullToRefreshView.scrollTo(0, 0);
        }
    }

    /**
     * Binds the item synchronously, then posts the initial-content send to a later main-thread
     * pass. It fires only if the adapter is still empty, no initial request has been made and the
     * view is attached.
     */
    @Override
    public void initByChannelItem(ChannelItem channelItem) {
        super.initByChannelItem(channelItem);
        setChannelItemAndUpdateView(channelItem);
        post(mInitContentRunnable = () -> {
            mInitContentRunnable = null;
            if (mBaseFeedsAdapter.getCount() == 0 && !isInitLocalData && isAttachedToWindow()) {
                isInitLocalData = true;
                sendInitChannelContentEvent(false);
            }
        });
    }

    /**
     * Creates the state view with this view as its observer; button index 1 sends topic 1318, and
     * other buttons do nothing here.
     */
    public void initEmptyListView() {
        mFeedsListStateView = createFeedsListStateView(getContext(), this);
        mFeedsListStateView.init(new FeedsListStateView.ContentViewFactory() {
            @Override
            public View create(Context context) {
                return createFeedsListEmptyView();
            }
        });
        mFeedsListStateView.setOnClickListener(new FeedsListStateView.OnClickListener() {
            @Override
            public void onClick(View view, int buttonIndex) {
                if (buttonIndex == 1) {
                    mObserver.handleEvent(1318, null, null);
                }
            }
        });
    }

    public boolean isBackPreloadEnabled() {
        return mEnableBackPreload;
    }

    /**
     * True only when both the state view and its empty content are VISIBLE; getListView and
     * switchToErrorIfEmpty depend on it.
     */
    public boolean isShowingEmptyList() {
        return mFeedsListStateView != null && mFeedsListStateView.getVisibility() == View.VISIBLE && mFeedsListStateView.getEmptyContentView().getVisibility() == View.VISIBLE;
    }

    /**
     * 判断子频道是否正常显示子频道View
     *
     * @return true:正常显示子频道View false:隐藏了子频道View
     */
    public boolean isSubTitleVisible() {
        return mSubChannelTitleView.getVisibility() == View.VISIBLE && mSubTitleVisible;
    }

    /**
     * 属性动画是否有执行
     */
    public boolean isTopAnimatorRunning() {
        // Needs both a live animator and the flag, because the delayed reset nulls the animator.
        return mTopAnimator != null && isTopAnimatorRunning;
    }

    /**
     * Scrolls to the top, notifies the list, then schedules a MANUAL pull after
     * PULL_RUNNABLE_DELAY, with refreshing type 8 when clearing the cache and 7 otherwise.
     * Clearing the cache first stops any running refresh.
     */
    @Override
    public void letListGoToTopAndRefresh(boolean clearCache) {
        if (clearCache) {
            if (mPullToRefreshView != null) {
                mPullToRefreshView.stopRefresh();
            }
        }
        scrollToTop();
        onRefreshList();
        removeCallbacks(mPullRunnable);
        mPullRunnable.refreshType = ChannelRefreshType.MANUAL;
        mPullRunnable.refreshingType = clearCache ? 8 : 7;
        postDelayed(mPullRunnable, PULL_RUNNABLE_DELAY);
    }

    /**
     * Builds a request that is not a pull-down and routes it through this.handleEvent(23), which
     * adds the channel id, item and page index. The tracker is called with refreshing type 1 and
     * the isAuto of mRefreshType, not of the refreshType argument.
     */
    public void loadMoreArticles(ChannelRefreshType refreshType, boolean preload,
                                 NetConstDef.ChannelMethodType channelMethodType) {
        IChannelRefreshTracker channelTracker = TrackerManager.getInstance().getTracker(IChannelRefreshTracker.class);
        if (channelTracker != null) {
            channelTracker.trackRefresh(mChannelItem.getChannelTypeBelongsTo(), mChannelItem, 1, mRefreshType.isAuto());
        }
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.IS_PULL_DOWN, false);
        bundle.put(EventKeys.METHOD_TYPE, channelMethodType);
        bundle.put(EventKeys.REFRESH_TYPE, refreshType);
        bundle.put(EventKeys.IS_PRELOAD, preload);
        bundle.put(EventKeys.PAGER_ITEM_VIEW, this);
        handleEvent(23, bundle, null);
        bundle.recycle();
    }

    public void log(String msg) {
        Logger4.debug(TAG, msg);
    }

    /**
     * Resets the state view. When pull-down is enabled and allowed, it stops any running refresh
     * and retries through an animated pull with refreshing type 2; otherwise it requests directly
     * as MANUAL.
     */
    @Override
    public void netErrorRetry() {
        super.netErrorRetry();
        mFeedsListStateView.onInit();
        if (mPullToRefreshView != null && mPullToRefreshView.isPullToDownRefreshEnabled() && mPullDownWhenFireNewReq) {
            mPullToRefreshView.stopRefresh();
            autoPull(ChannelRefreshType.MANUAL, 2);
        } else {
            mRefreshType = ChannelRefreshType.MANUAL;
            onTabFirstLevelRefresh(mRefreshType, mRefreshingType);
        }
    }

    /**
     * Also refreshes the list itself when one exists.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mListView != null)
            mListView.notifyDataSetChanged();
    }

    /**
     * Entry point for results. It first ends the pull header for NEW or BACK while refreshing: NEW
     * and clean-cache responses complete with their success flag, an OK BACK completes without a
     * smooth reset, and a failed BACK fails. A response without cacheLoaded stops there, except
     * that HISTORY idles the footer. Otherwise OK and NET_ERROR are handled, and a clean-cache
     * response idles the footer.
     */
    @Override
    public void notifyResponse(boolean isCurrentTab, InfoFlowResponse response) {
        if (response == null) return;

        if (mPullToRefreshView != null) {
            if (response.stateCode == InfoFlowResponse.StateCode.OK) {
                Logger4.debug("loadNextBefore", "服务下发:滑动到倒数第" + response.loadNextBefore + "个时加载更多");
                // The server value sets how many items from the end trigger load-more, and also
                // the back-preload slop from the top.
                setPreloadLoadNextBeforeIndex(response.loadNextBefore);
            }

            if (response.channelMethod != null && isPullDownMethod(response.channelMethod) && mPullToRefreshView.isRefreshing()) {
                if (response.channelMethod == NetConstDef.ChannelMethodType.NEW || response.isCleanCache()) {
                    completeRefresh(response.stateCode == InfoFlowResponse.StateCode.OK);
                } else {
                    if (response.stateCode == InfoFlowResponse.StateCode.OK) {
                        if (!response.isCleanCache()) {
                            mPullToRefreshView.setSmoothScrollWhenReset(false);
                        }
                        mPullToRefreshView.completeRefreshing(true, true);
                    } else {
                        mPullToRefreshView.completeRefreshing(false, false);
                    }
                }
            }
        }

        if (!response.cacheLoaded) {
            if (response.channelMethod == NetConstDef.ChannelMethodType.HISTORY) {
                switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.IDLE);
            }
            return;
        }

        switch (response.stateCode) {
            case OK:
                log(String.format("handleDataResponse: response-%s isCurrentTab-%s, channelId-%s, %s", response.toString(), isCurrentTab, getCurrentChannelId(), getCurrentChannelName()));
                handleDataResponse(isCurrentTab, response);
                break;
            case NET_ERROR:
                log(String.format("handleNetErrorResponse: response-%s isCurrentTab-%s, %s", response.toString(), isCurrentTab, getCurrentChannelName()));
                handleNetErrorResponse(isCurrentTab, response);
                break;
            default:
                break;
        }
        if (response.isCleanCache()) {
            switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.IDLE);
        }
    }

    /**
     * Needs both items. It captures the old current id and the old and new sub-channel flags
     * before updateChannelItem overwrites fields. It then rebinds the title, switches sub channel
     * only when the current id changed, adjusts the title translation when sub channels appear or
     * vanish, and passes the merged item to the adapter's proxy.
     */
    @Override
    public void onChannelAttributesChanged(ChannelItem channelItem) {
        if (channelItem == null || mChannelItem == null) {
            return;
        }

        final long prevChannelId = mChannelItem.getCurrentChannelId();
        final boolean prevSubChannel = mChannelItem.hasSubChannel();
        final boolean newSubChannel = channelItem.hasSubChannel();

        updateChannelItem(channelItem);
        notifySubChannelDataSetChanged();

        final long newChannelId = mChannelItem.getCurrentChannelId();
        if (newChannelId != prevChannelId) {
            RemoteLogger.debug(TAG, "onChannelAttributesChanged",
                    mChannelItem.name + ", switch sub channel from " + prevChannelId + " to " + newChannelId);
            switchSubChannelId(newChannelId, prevChannelId);
        } else {
            RemoteLogger.debug(TAG, "onChannelAttributesChanged", mChannelItem.name
                    + ", no need to switch sub channel, prev:" + prevChannelId + ", current:" + newChannelId);
        }

        switchSubChannelTitleView(prevSubChannel, newSubChannel);

        if (mBaseFeedsAdapter != null && mBaseFeedsAdapter.getChannelRefProxy() != null) {
            mBaseFeedsAdapter.getChannelRefProxy().updateChannelItem(mChannelItem);
        }
    }

    /**
     * Refreshes the list and moves the state view to its offline screen.
     */
    public void onChannelOffline() {
        notifyDataSetChanged();
        if (mFeedsListStateView != null) {
            mFeedsListStateView.onOffLine();
        }
    }

    @Override
    public void onClickBottomToRefresh() {
        letListGoToTopAndRefresh(false);
    }

    /**
     * The list's animations are suppressed while no drag is active, and suppression lifts when a
     * drag starts.
     */
    @Override
    public void onDraging(boolean start) {
        if (mListView != null) {
            ViewHelper.setAnimationSuppressed(mListView, !start);
        }
    }

    /**
     * Needs a bound channel item once a list exists. It re-notifies channel info when the title
     * strip is missing or GONE, and sends the initial-content request once if the adapter is
     * empty.
     */
    @Override
    public void onEnterTab(boolean fromOnLifeCycle) {
        super.onEnterTab(fromOnLifeCycle);
        if (mListView == null) {
            return;
        }
        Logger4.debug(TAG, "onEnterTab" + ", tab:" + mTabIndex + ", channelId:" + mChannelItem.getCurrentChannelId() + ", name:" + mChannelItem.getCurrentChannelName());

        if (mSubChannelTitleView == null || mSubChannelTitleView.getVisibility() == View.GONE) {
            notifyChannelInfoChanged(mChannelItem);
        }

        if (mBaseFeedsAdapter.getCount() == 0 && !isInitLocalData) {
            isInitLocalData = true;
            sendInitChannelContentEvent(false);
        }
    }

    /**
     * Stops any pull refresh; only lifecycle-driven exits also reset the list to the first
     * position.
     */
    @Override
    public void onExitTab(boolean fromOnLifeCycle) {
        super.onExitTab(fromOnLifeCycle);
        stopRefresh();
        if (mListView != null && fromOnLifeCycle) {
            mListView.goSelection(0);
        }
    }

    /**
     * With no items in the adapter, starts a passive auto refresh.
     */
    @Override
    public void onFeedsContentNotExpired() {
        super.onFeedsContentNotExpired();
        if (mListView != null && mListView.getListAdapter().getCount() <= 0) {
            autoPull(ChannelRefreshType.AUTO_PASSIVELY, 0);
        }
    }

    /**
     * Back preload fires for the card at the first visible index once at most, using the card's
     * selected flag as the marker. It marks the channel LOADING and requests BACK as a passive
     * preload.
     */
    public void onFirstItemVisible(int firstVisibleItem) {
        if (!canDoBackPreload()) {
            return;
        }

        final FeedItemWrapper cardData = (FeedItemWrapper) mListView.getListAdapter().getItem(firstVisibleItem);
        if (null != cardData && !cardData.isSelected()) {
            switchToLoading();
            cardData.setSelected(true);

            //debug
            if (AppContextHolder3.isDebug()) {
                ToastManager.getInstance().showText("触发back预加载", Toast.LENGTH_SHORT);
            }

            //开始触发back预加载
            Logger4.info(TAG, channelName() + " loadPrevBefore, 首个可见:" + firstVisibleItem + ", firstSlop:" + mPullToRefreshView.getFirstItemSlop() + ", 发起加载更多 back");
            mRefreshType = ChannelRefreshType.AUTO_PASSIVELY;
            loadMoreArticles(mRefreshType, true, NetConstDef.ChannelMethodType.BACK);//firstItemVisible
        }
    }

    /**
     * History preload. It returns when there is no footer state or pull view, or when the device
     * is offline with an error footer. From IDLE or NETWORK_ERROR, it needs pull-up enabled, a
     * non-empty list, and no error-footer trigger in the last 500 ms.
     */
    public void onLastItemVisible(int lastVisibleItem) {
        if (mFooterState == null || mPullToRefreshView == null || !NetworkStatus.isNetworkConnected() && mFooterState == IFooterLoadingLayout.IFooterState.DefaultFooterState.NETWORK_ERROR) {
            //没网络且处于错误状态时，不执行
            return;
        }
        switch (mFooterState) {
            case IDLE:
            case NETWORK_ERROR:
                if (mPullToRefreshView.isPullToUpRefreshEnabled() && mListView != null && mListView.getItemCount() > 0 && !hisLoadTooOften()) {
                    final int top = mListView.getChildAt(0).getTop();
                    // Fires when the very last item shows, or when the last visible index differs
                    // from the previous trigger and the first child's top is 0 or has moved.
                    // Example: with 30 items, a last visible index of 29 fires; 25 again after a
                    // trigger at 25 does not.
                    if (lastVisibleItem == mListView.getItemCount() - 1 || (mLastVisibleItemWhenLoadingMore != lastVisibleItem &&
                            (top == 0 || top != mLastListScrollPosition))) {
                        final boolean errorPage = mFooterState == IFooterLoadingLayout.IFooterState.DefaultFooterState.NETWORK_ERROR;
                        if (ChannelPagerItemView.this.switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.LOADING)) {
                            // Only triggers from the error footer start the 500 ms throttle.
                            if (errorPage) {
                                mLastTimeTriggerHisLoadWhenError = System.currentTimeMillis();
                            }
                            mLastListScrollPosition = top;
                            mLastVisibleItemWhenLoadingMore = lastVisibleItem;
                            Logger4.info(TAG, channelName() + " loadNextBefore, 最后一个可见:" + lastVisibleItem + ", lastSlop:" + mPullToRefreshView.getLastItemSlop() + ", 发起加载更多 his");
                            mRefreshType = ChannelRefreshType.MANUAL;
                            loadMoreArticles(mRefreshType, true, NetConstDef.ChannelMethodType.HISTORY);//lastItemVisible
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onListTop() {
        // At the list top, with sub channels and no slide running, puts the title in place and, if
        // the wrapper has no offset, shifts the list down by the title height.
        if (mSubChannelTitleView != null && needShowSubChannelTitleView() && !isAnimationRunning()) {
            mSubChannelTitleView.setTranslationY(0);
            if (mListViewWrapperContainer.getScrollY() == 0) {
                final int defaultHeight = mSubChannelTitleView.getDefaultHeight();
                mListViewWrapperContainer.scrollTo(0, -defaultHeight);
            }
        }
    }

    @Override
    public void onNestedScroll(int dxConsumed, int dyConsumed) {
        // Compares the consumed x and y amounts: a larger x with a hidden title slides it in, a
        // larger y with a shown title slides it out, and equal values do nothing.
        if (!isTopOutAnimatorRunning && !isTopInAnimatorRunning && !isTopAnimatorRunning()) {
            if (dxConsumed > dyConsumed && !mSubTitleVisible) {
                //显示子频道title
                playSubTitleViewInAnimation();
            } else if (dxConsumed < dyConsumed && mSubTitleVisible) {
                //隐藏子频道title
                playSubTitleViewOutAnimation();
            }
        }
    }

    @Override
    public void onRefreshList() {
        if (mListView instanceof FeedsListView) {
            ((FeedsListView) mListView).onRefreshList();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollDown() {
        // Hides the title only when sub channels exist, no slide is running, the list's header
        // container has no height, and the wrapper sits at the shown offset of minus the default
        // height.
        if (!isTopOutAnimatorRunning && !isTopInAnimatorRunning && !isTopAnimatorRunning()) {
            if (needShowSubChannelTitleView() && (mListView == null || mListView.getHeaderViewContainerHeight() <= 0) && mListViewWrapperContainer
                    .getScrollY()
                    == -mSubChannelTitleView.getDefaultHeight()) {
                //隐藏子频道title
                playSubTitleViewOutAnimation();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScrollUp() {
        // Reverse of onScrollDown: the title slides in only from a wrapper scroll of 0.
        if (!isTopOutAnimatorRunning && !isTopInAnimatorRunning && !isTopAnimatorRunning()) {
            if (needShowSubChannelTitleView() && (mListView == null || mListView.getHeaderViewContainerHeight() <= 0) && mListViewWrapperContainer
                    .getScrollY() == 0) {
                //显示子频道title
                playSubTitleViewInAnimation();
            }
        }
    }

    /**
     * Builds a pull-down request and sends it through this.handleEvent(23). A loading footer is
     * reset to idle before the request. BACK is chosen when load-back is enabled and the adapter
     * has items, NEW otherwise. Subclasses may edit the bundle in beforePullDownRequestArticle.
     * Output RESULT defaults to true, so the channel goes LOADING unless a handler writes false.
     */
    @CallSuper
    public void onTabFirstLevelRefresh(ChannelRefreshType refreshType, int refreshingType) {
        if (mChannelItem != null) {
            log("onTabFirstLevelRefresh"
                    + ", channelId:" + getCurrentChannelId()
                    + ", " + getCurrentChannelName());
        }
        if (mFooterState == IFooterLoadingLayout.IFooterState.DefaultFooterState.LOADING) {
            switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.IDLE);
        }
        RecyclableBundle input = RecyclableBundle.obtain();
        RecyclableBundle output = RecyclableBundle.obtain();
        input.put(EventKeys.IS_PULL_DOWN, true);
        final boolean enableLoadBack = mEnableLoadBack && mBaseFeedsAdapter.getCount() > 0;
        if (enableLoadBack) {
            input.put(EventKeys.METHOD_TYPE, NetConstDef.ChannelMethodType.BACK);
        } else {
            input.put(EventKeys.METHOD_TYPE, NetConstDef.ChannelMethodType.NEW);
        }
        input.put(EventKeys.REFRESH_TYPE, refreshType);
        input.put(EventKeys.PAGER_ITEM_VIEW, this);
        input.put(EventKeys.REFRESHING_TYPE, new Integer(refreshingType));
        beforePullDownRequestArticle(input);
        handleEvent(23, input, output);
        final boolean needSwitch2LoadingState = output.getValueOrDefault(EventKeys.RESULT, Boolean.TRUE);
        if (needSwitch2LoadingState) {
            switchToLoading();
        }
        input.recycle();
        output.recycle();
    }

    /**
     * Starts a translation-only slide when no slide is running, the target state differs and sub
     * channels exist. An existing animator is reused with its original from/to values; after
     * ANIMATION_DURATION the post records the target state and drops the animator.
     */
    public void playSubTitleViewAnimation(int from, int to, final boolean showSubTitleView) {
        if (!isTopAnimatorRunning && !isTopOutAnimatorRunning && !isTopInAnimatorRunning && mSubTitleVisible != showSubTitleView
                && needShowSubChannelTitleView()) {
            if (mTopAnimator == null) {
                mTopAnimator = ValueAnimator.ofInt(from, to);
                mTopAnimator.addUpdateListener(animation -> mSubChannelTitleView.setTranslationY((Integer) animation.getAnimatedValue()));
                mTopAnimator.setDuration(ANIMATION_DURATION);
            }
            if (!mTopAnimator.isRunning()) {
                mTopAnimator.start();
                isTopAnimatorRunning = true;
                postDelayed(() -> {
                    isTopAnimatorRunning = false;
                    mSubTitleVisible = showSubTitleView;
                    mTopAnimator = null;
                }, ANIMATION_DURATION);
            }
        }
    }

    /**
     * The base class handles the command first; commands 5, 4 and 3 are handled here, and any
     * other goes to the list view when one exists. Command 3 expects a Byte under BYTE_STATE.
     */
    @Override
    public boolean processCommand(int command, RecyclableBundle input, RecyclableBundle output) {
        if (super.processCommand(command, input, output)) {
            return true;
        }
        boolean consumed = true;
        switch (command) {
            case 5:
                netErrorRetry();
                break;
            case 4:
                unregisterContentComponent();
                break;
            case 3:
                final byte state = (Byte) input.getValue(EventKeys.BYTE_STATE);
                notifyWindowStateChanged(getCurrentChannelId(), state);
                break;
            default:
                consumed = false;
                break;
        }
        if (!consumed && mListView != null) {
            consumed = mListView.processCommand(command, input, output);
        }
        return consumed;
    }

    @Override
    public void scrollToTop() {
        if (mListView != null)
            mListView.scrollToTop();
    }

    /**
     * Ignores null. Otherwise it merges the item, resets all channel states to INIT, builds a new
     * adapter for the current id, binds it to the list when one exists, and resets the display
     * through onChannelIdUpdated.
     */
    @Override
    public void setChannelItemAndUpdateView(ChannelItem channelItem) {
        if (channelItem == null) {
            return;
        }

        updateChannelItem(channelItem);
        initStatesMap();
        long channelId = channelItem.getCurrentChannelId();
        mBaseFeedsAdapter = mFeedsAdapterFactory.createCardListAdapter(getContext(), mChannelItem.getChannelTypeBelongsTo(), channelId, this);
        if (mListView != null) {
            mListView.initAdapter(channelItem,
                    channelId, mBaseFeedsAdapter);
        }
        onChannelIdUpdated();
    }

    /**
     * Turning load-back off also turns off back preload, keeping the rule that enableBackPreload
     * enforces.
     */
    public void setEnableLoadBack(boolean enableLoadBack) {
        mEnableLoadBack = enableLoadBack;
        if (!enableLoadBack) {
            mEnableBackPreload = false;
        }
    }

    @Override
    public void setGestureMode(int mode) {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setMode(mode);
        }
    }

    /**
     * Example: with a value of 5 and history preload on, both the last-item and first-item slops
     * become 5; with history preload off, the last-item slop is 1 while the first-item slop is
     * still 5.
     */
    public void setPreloadLoadNextBeforeIndex(int preloadLoadNextBeforeIndex) {
        if (mPullToRefreshView != null) {
            if (!mEnableHisPreload) {
                mPullToRefreshView.setLastItemSlop(1);
            } else {
                //检查倒数第几个时加载更多
                mPullToRefreshView.setLastItemSlop(preloadLoadNextBeforeIndex);
            }
            //检查顶部第几个时加载back
            mPullToRefreshView.setFirstItemSlop(preloadLoadNextBeforeIndex);
        }
    }

    /**
     * Stores the listener for a pull view created later and applies it to the current one.
     */
    @Override
    public void setPullDownProgressUpdateListener(AbsPullToRefreshView.OnPullDownProgressListener listener) {
        mPullDownProgressListener = listener;
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setOnPullDownProgressListener(listener);
        }
    }

    /**
     * 点击重试时是否下拉刷新，默认为true。
     */
    public void setPullDownWhenFireNewRequest(boolean pullDownWhenFireNewReq) {
        Logger4.debug(TAG, "need pull down when click retry:" + pullDownWhenFireNewReq);
        mPullDownWhenFireNewReq = pullDownWhenFireNewReq;
    }

    /**
     * 设置文案生成器
     */
    public void setPullToRefreshTipsGenerator(@NonNull IPullToRefreshTipsGenerator pullToRefreshTipsGenerator) {
        mPullToRefreshTipsGenerator = pullToRefreshTipsGenerator;
    }

    @Override
    public void setReadyForPullStartDeterminator(AbsPullToRefreshListView.ReadyForPullStartDeterminator readyForPullStartDeterminator) {
        mReadyForPullStartDeterminator = readyForPullStartDeterminator;
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setReadyForPullStartDeterminator(readyForPullStartDeterminator);
        }
    }

    @Override
    public void setScrollListener(AbsListView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    /**
     * 设置子频道区域的view的topMargin
     */
    public void setSubChannelTopMargin(int topMargin) {
        // The title strip must already have margin layout params. The method acts only when the
        // margin changes: with sub channels, a positive margin pads the list footer's bottom by
        // the title height, and zero or less removes that padding.
        MarginLayoutParams layoutParams = (MarginLayoutParams) mSubChannelTitleView.getLayoutParams();
        if (layoutParams.topMargin != topMargin) {
            layoutParams.topMargin = topMargin;
            mSubChannelTitleView.setLayoutParams(layoutParams);

            if (needShowSubChannelTitleView()) {
                View footerViewContainer = null;
                if (mListView != null) {
                    footerViewContainer = mListView.getFooterViewContainer();
                }
                if (footerViewContainer != null) {
                    if (topMargin > 0) {
                        footerViewContainer.setPadding(0, 0, 0, mSubChannelTitleView.getDefaultHeight());
                    } else {
                        footerViewContainer.setPadding(0, 0, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the pull view exists and is VISIBLE. It records both types, then
     * requests directly when pull-down is disabled or the header is already refreshing; otherwise
     * it only asks the view to start a pull.
     */
    @Override
    public void startPull(ChannelRefreshType refreshType, int refreshingType) {
        Logger4.debug(TAG, "startPull" + " refreshType = " + refreshType + " refreshingType = " + refreshingType + ", " + channelName());
        if (null != mPullToRefreshView && mPullToRefreshView.getVisibility() == View.VISIBLE) {
            mRefreshType = refreshType;
            mRefreshingType = refreshingType;
            if (mPullToRefreshView.isPullToDownRefreshEnabled()) {
                if (mPullToRefreshView.getState() == AbsPullToRefreshView.State.REFRESHING || mPullToRefreshView.getState() == AbsPullToRefreshView.State.AUTO_REFRESHING) {
                    onTabFirstLevelRefresh(mRefreshType, mRefreshingType);
                    IChannelRefreshTracker channelTracker = TrackerManager.getInstance()
                            .getTracker(IChannelRefreshTracker.class);
                    if (channelTracker != null) {
                        ChannelType channelType = mChannelItem.getChannelTypeBelongsTo();
                        ChannelItem channelItem = ChannelItemUtil.getCurrentChannelItem(mChannelItem);
                        channelTracker.trackRefresh(channelType, channelItem, mRefreshingType, mRefreshType
                                .isAuto());
                    }
                    onRefreshList();
                } else {
                    mPullToRefreshView.startPull();
                }
            } else {
                onTabFirstLevelRefresh(mRefreshType, mRefreshingType);
                IChannelRefreshTracker channelTracker = TrackerManager.getInstance()
                        .getTracker(IChannelRefreshTracker.class);
                if (channelTracker != null) {
                    ChannelType channelType = mChannelItem.getChannelTypeBelongsTo();
                    ChannelItem channelItem = ChannelItemUtil.getCurrentChannelItem(mChannelItem);
                    channelTracker.trackRefresh(channelType, channelItem, mRefreshingType, mRefreshType.isAuto());
                }
                onRefreshList();
            }
        }
    }

    /**
     * 切换页脚状态
     *
     * @return 状态发生变化或切换为IDLE时返回true
     */
    public boolean switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState state) {
        // Rejects null and repeats of a non-IDLE state, while IDLE may be re-applied at any time.
        // The field changes before the view update.
        if (state == null) {
            return false;
        } else if (mFooterState != state || mFooterState == IFooterLoadingLayout.IFooterState.DefaultFooterState.IDLE) {
        } else {
            return false;
        }
        mFooterState = state;
        IFooterLoadingLayout.IFooterData.SimpleFooterData data = new IFooterLoadingLayout.IFooterData.SimpleFooterData();
        switch (mFooterState) {
            case IDLE:
                Logger4.debug(TAG, "switch footer to idle, " + channelName());
                data.setText("");
                if (mPullToRefreshView != null)
                    mPullToRefreshView.switchFooterLoadingState(state, data);
                break;
            case LOADING:
                // When the channel's no-more state is 1, LOADING is redirected to NO_MORE_DATA;
                // the outer call still returns true.
                if (ChannelNoMoreUtil.getNoMoreState(getCurrentChannelId()) == 1) {
                    switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.NO_MORE_DATA);
                    break;
                }
                Logger4.debug(TAG, "switch footer to loading, " + channelName());
                data.setText(mPullToRefreshTipsGenerator.generateLoading());
                if (mPullToRefreshView != null)
                    mPullToRefreshView.switchFooterLoadingState(state, data);
                break;
            case NO_MORE_DATA:
                Logger4.debug(TAG, "switch footer to no more data, " + channelName());
                data.setText(mPullToRefreshTipsGenerator.generateLoadNoMore());
                if (mPullToRefreshView != null)
                    mPullToRefreshView.switchFooterLoadingState(state, data);
                break;
            case NETWORK_ERROR:
                Logger4.debug(TAG, "switch footer to error, " + channelName());
                data.setText(mPullToRefreshTipsGenerator.generateLoadFailure());
                if (mPullToRefreshView != null)
                    mPullToRefreshView.switchFooterLoadingState(state, data);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Also resets the state view to its initial screen.
     */
    @Override
    public void switchToEmpty() {
        super.switchToEmpty();
        if (mFeedsListStateView != null) {
            mFeedsListStateView.onInit();
        }
    }

    @Override
    public void switchToErrorIfEmpty() {
        // Shows the network error only if the empty list is on screen, but always sets the failure
        // label and ends the pull refresh as failed.
        super.switchToErrorIfEmpty();
        if (mFeedsListStateView != null && isShowingEmptyList()) {
            mFeedsListStateView.onNetError();
        }
        if (mPullToRefreshView != null) {
            mPullToRefreshView.setReleaseLabel(mPullToRefreshTipsGenerator.generateRefreshFailure());
            completeRefresh(false);
        }
    }

    public void switchToNormal() {
        // Needs a list and a pull view. Leaving RETRY tells a FeedsListView it is being attached
        // after the empty state; the method then attaches the title strip, refreshes the list and
        // records NORMAL.
        if (mListView == null) {
            return;
        }
        log("switchToNormal"
                + "--channelId=" + getCurrentChannelId() + ", " + getCurrentChannelName());
        if (mPullToRefreshView == null) {
            AssertUtil.dieEmpty();
            return;
        }
        Logger4.debug(TAG, "ChannelPagerItemView switchState " + "switchToNormal" + ", channelId:" + getChannelId() + ", " + channelName());
        if (mStateMap.get(getCurrentChannelId()) != States.NORMAL) {
            if (mStateMap.get(getCurrentChannelId()) == States.RETRY) {
                if (mListView instanceof FeedsListView) {
                    ((FeedsListView) mListView).setAttachFromEmpty();
                }
            }
            mStateMap.put(getCurrentChannelId(), States.NORMAL);
        }
        showSubChannelView();
        notifyDataSetChanged();
        mStateMap.put(getCurrentChannelId(), States.NORMAL);
    }

    @Override
    public void switchToNormalIfEmpty() {
        // Acts only while the empty screen shows: it switches to NORMAL and idles the footer.
        log("switchToNormalIfEmpty"
                + "--channelId=" + getCurrentChannelId() + ", " + getCurrentChannelName());
        if (isShowingEmptyList()) {
            switchToNormal();
            switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.IDLE);
        }
    }

    /**
     * Records RETRY. With showFooterRetry, the footer shows the network error, so a tap or the
     * last-item callback can retry history.
     */
    public void switchToRetry(boolean showFooterRetry) {
        log("switchToRetry"
                + "--channelId=" + getCurrentChannelId() + ", " + getCurrentChannelName());
        mStateMap.put(getCurrentChannelId(), States.RETRY);
        if (showFooterRetry) {
            switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.NETWORK_ERROR);
        }
        showSubChannelView();
    }

    /**
     * Stops refresh and idles the footer, then hands over to a visible title strip and returns its
     * result; returns false when the strip is missing or not visible.
     */
    @Override
    public boolean switchToSubChannel(long channelId) {
        super.switchToSubChannel(channelId);
        stopRefresh();
        switchFooterState(IFooterLoadingLayout.IFooterState.DefaultFooterState.IDLE);
        if (mSubChannelTitleView != null && mSubChannelTitleView.getVisibility() == View.VISIBLE) {
            return mSubChannelTitleView.switchToSubChannel(channelId);
        }
        return false;
    }

    /**
     * 将subChannelView隐藏
     */
    public void translateToHideSubChannelTitleView(int translateY) {
        setSubChannelTitleViewTranslateY(translateY, false);
    }

    /**
     * 将subChannelView显示
     */
    public void translateToShowSubChannelTitleView(int translateY) {
        setSubChannelTitleViewTranslateY(translateY, true);
    }

    /**
     * Called for command 4; empty here so subclasses can fill it in.
     */
    public void unregisterContentComponent() {

    }

    /**
     * Called with the pull-down request bundle just before it is sent, so a subclass can add or
     * change keys.
     */
    public void beforePullDownRequestArticle(@NonNull RecyclableBundle input) {
    }

    /**
     * Called for sub-channel topics 451 and 452, and from onEnterTab when the title strip is
     * missing or GONE.
     */
    public void notifyChannelInfoChanged(ChannelItem channelItem) {
    }

    /**
     * Called from handleDataResponse after the state switches and before the method-specific
     * handling.
     */
    public void onArticleDataResponse(@NonNull InfoFlowResponse response) {
    }

    /**
     * Called from the constructor, before subclass fields are initialized; returning null falls
     * back to the factory's list.
     */
    @Nullable
    public AbsFeedsPullToRefreshListView onCreatePullToRefresh() {
        return null;
    }

    /**
     * Called for network errors that carry a method, after the container is notified and before
     * any state changes.
     */
    public void onRequestFailure(@NonNull InfoFlowResponse response) {
    }

    /**
     * Carries the types that startPull will use; the fields are set just before each post.
     */
    public class PullRunnable implements Runnable {
        public ChannelRefreshType refreshType;
        public int refreshingType;

        @Override
        public void run() {
            startPull(refreshType, refreshingType);
        }
    }
}
