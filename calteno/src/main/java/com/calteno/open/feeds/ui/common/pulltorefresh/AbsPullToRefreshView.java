/*
 * Implements a pull-down-to-refresh container: a vertical LinearLayout that puts a header loading
 * view above a FrameLayout holding the content view made by the subclass's factory, and hides the
 * header behind a negative top padding equal to its height. Dragging down scrolls the whole layout
 * to a negative Y offset so the header slides into view. onInterceptTouchEvent decides when a drag
 * starts, and onTouchEvent feeds each move to pullEvent, which turns finger travel into a damped
 * offset and moves the state between PULL_TO_REFRESH and RELEASE_TO_REFRESH. Releasing past the
 * threshold enters REFRESHING, which animates to the header's refresh area and then calls the
 * refresh listener; completeRefreshing posts a reset that animates back to zero. Every state
 * change goes through setState and every offset change goes through doScrollTo.
 */
package com.calteno.open.feeds.ui.common.pulltorefresh;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.calteno.open.foundation.utils.event.IProcessor;

import unnamed.Logger4;
import unnamed.RecyclableBundle;

public abstract class AbsPullToRefreshView<T extends View> extends LinearLayout implements IProcessor {

    public static final String LOG_TAG = "AbsPullToRefreshView";

    /**
     * Milliseconds the completed header stays visible before the reset runs, used only for a
     * non-immediate completion while pull-down is enabled.
     */
    public static final long REFRESH_COMPLETE_STAY_DURATION = 600;

    /**
     * Fraction of the header height used as the pull limit when mMaxPullScroll is 0; a 200px
     * header gives a limit of 120px.
     */
    private static final float DEFAULT_MAX_REFRESH_PROGRESS = 0.6f;

    /**
     * Lower bound for the touch slop in pixels, so a device slop below 5 is raised to 5.
     */
    private static final float MIN_TOUCH_SLOP = 5.0f;

    /**
     * Minimum downward travel since the last recorded point that onInterceptTouchEvent needs
     * before it starts a drag while not refreshing.
     */
    private static final float TOUCH_INTERVAL = 1.0f;

    /**
     * Divisor applied to finger travel at rest; it grows linearly toward MAX_FRICTION as the
     * offset nears the watch height, so the header follows the finger more slowly the further it
     * is pulled.
     */
    private static final float FRICTION = 1.8f;

    private static final float MAX_FRICTION = 2.0f;

    private static final long SMOOTH_SCROLL_DURATION_MS = 250;

    /**
     * Created by the factory in init and wrapped in mRefreshableViewWrapper.
     */
    public T mRefreshableView;

    private FrameLayout mRefreshableViewWrapper;

    /**
     * Mode
     */
    public int mMode = getDefaultMode();

    /**
     * Created lazily by ensureFooterLoadingLayout; it is never attached by this class, only given
     * clicks and states.
     */
    public IFooterLoadingLayout mFooter;

    /**
     * Created in updateUIForMode during construction, so later code reads it without a null check.
     */
    public IHeaderLoadingLayout mHeader;

    private OnPullDownProgressListener mOnPullDownProgressListener;

    private OnPullToRefreshListener mOnPullToRefreshListener;

    @Nullable
    private OnStateChangedListener mOnStateChangedListener;


    /**
     * When false, moves made while refreshing are swallowed instead of dragging the header.
     */
    private boolean mScrollingWhileRefreshingEnabled = true;

    /**
     * Updated when a drag is recognised and on every move after that; pullEvent measures travel
     * from mInitialMotionY to mLastMotionY.
     */
    private float mLastMotionX, mLastMotionY;
    private float mInitialMotionX, mInitialMotionY;


    /**
     * Changed only through setState, which also drives the header and the state listener.
     */
    private State mState = State.RESET;

    /**
     * 是否正在拖动
     */
    private boolean mIsBeingDragged;

    /**
     * Offset at touch down; pullEvent adds the new travel to it, so a drag that begins with the
     * header partly shown during refresh continues from that offset instead of jumping to zero.
     */
    private int mScrollYOnTouchDown;

    private float mTouchSlop;

    /**
     * When false, the next onReset jumps straight to zero and then sets this back to true, so the
     * setting covers a single reset.
     */
    private boolean mSmoothScrollWhenReset = true;

    /**
     * 回弹动画插值器
     */
    private Interpolator mScrollAnimationInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Zero means the limit comes from the header height; see getMaximumPullScroll and pullEvent.
     */
    private int mMaxPullScroll;

    private OnPullToRefreshScrollListener mScrollListener;

    /**
     * 当前正在执行的动画
     */
    private AbsPullToRefreshView<T>.SmoothScrollRunnable mCurrentSmoothScrollRunnable;

    /**
     * Set by onRefreshing and cleared when it fires; onTouchEvent hands it to a new animation when
     * a drag during REFRESHING is released, so it may already be null there.
     */
    @Nullable
    private OnSmoothScrollFinishedListener mSmoothScrollFinishedListener;

    /**
     * When set, replaces the friction formula; its getInterpolation receives the raw pixel travel,
     * not a 0..1 fraction, and its result is used as the offset.
     */
    private Interpolator mScrollOffsetInterpolator;


    /**
     * Posted by completion and stopRefresh and removed by onRefreshing; the RESET check makes a
     * repeated or late run do nothing.
     */
    @NonNull
    private final Runnable mResetRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState != State.RESET) {
                Logger4.log(LOG_TAG, "415RESET");
                setState(State.RESET, (boolean[]) null);
            }
        }
    };

    public AbsPullToRefreshView(Context context) {
        // Uses the default mode BOTH, so both pull-down and pull-up checks are enabled.
        this(context, getDefaultMode());
    }

    /**
     * @param context
     * @param mode 设置Pull下拉刷新/Pull上拉刷新/Both/None，默认BOTH
     */
    public AbsPullToRefreshView(Context context, int mode) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);

        // Assigned before init because init ends in updateUIForMode, which reads the mode to
        // decide on header and padding.
        mMode = mode;
        init(context);
    }

    private void addRefreshableView(Context context, T refreshableView) {
        // The wrapper is added first; updateUIForMode later inserts the header at index 0, so the
        // header sits above it.
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(refreshableView, getRefreshableViewLayoutParams());
        addView(mRefreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void ensureFooterLoadingLayout() {
        if (mFooter == null) {
            mFooter = getViewFactory().createFooterLayout(getContext());
        }
    }

    private void ensureHeadLoading() {
        if (mHeader == null) {
            mHeader = getViewFactory().createHeaderLayout(getContext());
        }
    }

    private int getHeaderHeight() {
        // Zero without a header, which makes the default pull limit zero.
        return mHeader != null ? mHeader.getHeightSize() : 0;
    }

    private LinearLayout.LayoutParams getHeaderLoadingLayoutLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, getHeaderHeight());
    }

    private int getHeaderRefreshAreaHeight() {
        // Target distance for the REFRESHING animation; zero when pull-down is off, so refreshing
        // then scrolls to the rest position.
        return isPullToDownRefreshEnabled() ? mHeader.getRefreshAreaHeight() : 0;
    }

    private void init(Context context) {
        // getViewFactory is called from the constructor, so a subclass override runs before that
        // subclass's own field initializers.
        mTouchSlop = Math.max(MIN_TOUCH_SLOP,
                ViewConfiguration.get(context).getScaledTouchSlop());
        mRefreshableView = getViewFactory().createRefreshableView(context);
        addRefreshableView(context, mRefreshableView);
        updateUIForMode();
    }

    private boolean isRefreshingAnimating() {
        // True while refreshing or while the completed header is still shown; in these states
        // drags never change the state and may push the header back up.
        return isRefreshing() || mState == State.REFRESHING_COMPLETE;
    }

    private void notifyHeaderLayoutPulled() {
        int currentScroll = getCurrentScrollY();
        // Positive offsets are reported as 0, so the header only ever sees zero or a pull
        // distance.
        int maxScrollValue = currentScroll > 0 ? 0 : currentScroll;
        if (mHeader != null) {
            mHeader.onPull(maxScrollValue);
            if (mOnPullDownProgressListener != null) {
                //下拉事件回调
                float progress;
                int maxSize = mHeader.getHeightSize();
                if (0 == maxSize) {
                    progress = 0;
                } else {
                    // For an offset of -60 and a 200px header the progress is 0.3; a zero height
                    // reports 0 instead of dividing by zero.
                    progress = Math.abs(maxScrollValue) / (float) maxSize;
                }
                this.mOnPullDownProgressListener.onPullDownProgressUpdate(progress);
            }
        }
    }

    /**
     * 刷新完成
     *
     * @param immediately {@code true} 立即复位，否则在下拉刷新可用时延迟复位
     */
    private void onRefreshCompleted(boolean doScroll, boolean immediately) {
        Logger4.log(LOG_TAG, "onRefreshCompleted--immediately:" + immediately);
        // Any pending reset is dropped first so only one is queued. A delayed reset keeps the
        // completed header visible for REFRESH_COMPLETE_STAY_DURATION. Without a pull-down header
        // the reset is posted without delay.
        removeCallbacks(mResetRunnable);
        if (immediately) {
            Logger4.log(LOG_TAG, "post(mResetRunnable)-onRefreshCompleted");
            post(mResetRunnable);
        } else {
            Logger4.log(LOG_TAG, "postDelayed(mResetRunnable)-onRefreshCompleted");
            if (isPullToDownRefreshEnabled()) {
                postDelayed(mResetRunnable, REFRESH_COMPLETE_STAY_DURATION);
            } else {
                post(mResetRunnable);
            }
        }
    }

    /**
     * 处理滑动事件
     */
    private void pullEvent() {
        int watchHeight;
        // Distance against which friction and the state threshold are measured: the explicit limit
        // if set, otherwise the full header height.
        if (mMaxPullScroll == 0) {
            watchHeight = mHeader.getHeightSize();
        } else {
            watchHeight = mMaxPullScroll;
        }

        int newScrollValue;
        float currentScroll = getCurrentScrollY();
        float initialMotionValue;
        float lastMotionValue;
        //当前滑动面板的值
        initialMotionValue = mInitialMotionY;
        lastMotionValue = mLastMotionY;

        if (!isRefreshingAnimating()) {
            // 如果不是刷新情况，则需要现象上滑
            initialMotionValue = Math.min(initialMotionValue, lastMotionValue);
        }
        // Negative when the finger has moved down, which maps to a negative (header revealing)
        // offset.
        float deltaValue = initialMotionValue - lastMotionValue;

        if (mScrollOffsetInterpolator != null) {
            newScrollValue = Math.round(mScrollOffsetInterpolator
                    .getInterpolation(deltaValue));
        } else {
            float ratio = Math.min(Math.abs(currentScroll) / watchHeight, 1.0f);
            // Finger 300px down with offset 0 gives ratio 0, divisor 1.8 and offset -167; with
            // offset -120 and watch height 120 the ratio is 1, divisor 2.0, offset -150.
            newScrollValue = Math.round(deltaValue / (FRICTION + (ratio * (MAX_FRICTION - FRICTION))));
        }

        // The min with 0 keeps the offset from going positive, and setHeaderScroll then clamps it
        // to the maximum pull, for example -167 becomes -120 for a 200px header.
        setHeaderScroll(Math.min(0, mScrollYOnTouchDown + newScrollValue));

        if (newScrollValue != 0) {
            notifyHeaderLayoutPulled();
            if (!isRefreshingAnimating()) {
                //完成动画或者刷新中，不会进入
                float refreshProgress = mHeader.getRefreshProgress();
                // With watch height 120 and refresh progress 0.5 the threshold is 60px.
                int firstLevelDist = Math.round(Math.round(watchHeight * refreshProgress));
                Logger4.log(LOG_TAG, "pullEvent---firstLevelDist=" + firstLevelDist
                        + "--Math.abs(y)=" + Math.abs(currentScroll));
                // currentScroll was read before this move's scroll, so the first move from rest
                // (offset 0) always enters PULL_TO_REFRESH; RELEASE_TO_REFRESH is reached only
                // from PULL_TO_REFRESH, and a later move back inside the threshold returns to
                // PULL_TO_REFRESH.
                if (mState != State.PULL_TO_REFRESH && (firstLevelDist >= Math.abs(currentScroll))) {
                    setState(State.PULL_TO_REFRESH, (boolean[]) null);
                } else if (this.mState == State.PULL_TO_REFRESH && (firstLevelDist < Math
                        .abs(currentScroll))) {
                    //当前是状态是PULL_TO_REFRESH，直接设置为RELEASE_TO_REFRESH
                    setState(State.RELEASE_TO_REFRESH, (boolean[]) null);
                }
            }
        }
    }

    private void refreshLoadingViewSize() {
        int pLeft = getPaddingLeft();
        int pRight = getPaddingRight();
        int pBottom = getPaddingBottom();
        // Any top padding set on this view is replaced: zero without pull-down, otherwise minus
        // the header height so the header sits just above the visible area.
        int pTop = 0;
        if (this.isPullToDownRefreshEnabled()) {
            pTop = -mHeader.getHeightSize();
        }
        setPadding(pLeft, pTop, pRight, pBottom);
    }

    private void setHeaderScroll(int value) {
        setHeaderScroll(value, true);
    }

    private void setHeaderScroll(int y, boolean fireEvents) {
        // Clamped to plus or minus the maximum pull only when fireEvents is true; every caller
        // here goes through the one-argument form, which passes true.
        y = fireEvents ? Math.min(getMaximumPullScroll(), Math.max(-getMaximumPullScroll(), y)) : y;
        doScrollTo(0, y);
    }

    /**
     * The header receives the state before mState changes; REFRESHING_COMPLETE needs two booleans
     * in params (doScroll, immediately), while other states are passed null or nothing.
     */
    private void setState(State state, boolean... params) {
        if (isPullToDownRefreshEnabled()) {
            mHeader.setState(state, params);
        }
        Logger4.log(LOG_TAG, "setState---state=" + state + "--mState=" + mState);

        State oldState = mState;
        // Updated before the handler runs, so handlers and anything they call already see the new
        // state.
        this.mState = state;

        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
            case AUTO_REFRESHING:
                onRefreshing();
                break;
            case REFRESHING_COMPLETE:
                // Fails when params holds fewer than two values, so this state is only entered
                // through completeRefreshing.
                onRefreshCompleted(params[0], params[1]);
                break;
        }

        // Runs after the handler, and receives the previous state even when it equals the new one.
        if (null != mOnStateChangedListener) {
            mOnStateChangedListener.onStateChanged(oldState, state);
        }

    }

    private void smoothScrollTo(int newScrollValue, OnSmoothScrollFinishedListener listener) {
        Logger4.log(LOG_TAG, "pull--smoothScrollTo:" + newScrollValue);
        // Uses the fixed 250ms duration with no delay.
        smoothScrollTo(newScrollValue, getPullToRefreshScrollDuration(), 0, listener);
    }

    /**
     * 添加头部
     */
    public void addHeader() {
        // Index 0 keeps the header above the content wrapper; no view is added when the header is
        // already a child of this layout.
        if (null != mHeader.getParentView() && this != mHeader.getParentView()) {
            //移除之前的
            removeView(mHeader.getView());
            addView(mHeader.getView(), 0, getHeaderLoadingLayoutLayoutParams());
        } else if (null == mHeader.getParentView()) {
            addView(mHeader.getView(), 0, getHeaderLoadingLayoutLayoutParams());
        }
    }

    public void addFooter() {
    }

    /**
     * 检测是否达到下次刷新的条件
     *
     * @return true 如果ready状态
     */
    public boolean canAutoRefresh() {
        // False while refreshing, while the completed header is still shown, or mid-drag.
        return !this.isRefreshingAnimating() && !mIsBeingDragged;
    }

    /**
     * 结束下拉刷新状态
     */
    public final void completeRefreshing(boolean success) {
        // Non-immediate, so with pull-down enabled the completed header stays for
        // REFRESH_COMPLETE_STAY_DURATION.
        completeRefreshing(success, false);
    }

    public void doScrollTo(int x, int y) {
        // Drags, animations and resets all move the view through here, so the scroll listener sees
        // each offset.
        scrollTo(x, y);
        if (null != mScrollListener) {
            mScrollListener.onPullToRefreshScroll(x, y);
        }
    }

    public int getCurrentScrollY() {
        // Negative while the header is revealed.
        return super.getScrollY();
    }

    public int getMaximumPullScroll() {
        // With mMaxPullScroll 0 and a 200px header the limit is round(200 * 0.6) = 120.
        return mMaxPullScroll != 0 ? mMaxPullScroll : Math.round(getHeaderHeight() * DEFAULT_MAX_REFRESH_PROGRESS);
    }

    public final int getMode() {
        return mMode;
    }

    public T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * 获取刷新容器参数
     */
    public FrameLayout.LayoutParams getRefreshableViewLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    public State getState() {
        return mState;
    }

    public boolean isAutoRefresh() {
        return mState == State.AUTO_REFRESHING;
    }

    public boolean isPullToDownRefreshEnabled() {
        // Mode values are compared for equality, so NONE or any other value disables both
        // directions.
        return mMode == Mode.PULL_DOWN_TO_REFRESH || mMode == Mode.BOTH;
    }

    public boolean isPullToUpRefreshEnabled() {
        return mMode == Mode.PULL_UP_TO_REFRESH || mMode == Mode.BOTH;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING || mState == State.AUTO_REFRESHING;
    }

    public boolean isScrollingWhileRefreshingEnabled() {
        return mScrollingWhileRefreshingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToDownRefreshEnabled()) {
            //如果不支持下拉，不允许拦截事件
            return false;
        }

        /**
         * 当前正在刷新，并且当前拉动高度为负值（用户向下拉动），事件不让继续向下传递
         */
        int action = event.getAction();

        // A finished or cancelled gesture clears the drag flag and is never intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }

        // Once a drag is recognised, all later events of the gesture go to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // If we're refreshing, and the flag is set. Eat the event
                if (!mScrollingWhileRefreshingEnabled && isRefreshingAnimating()) {
                    return true;
                }

                // True while refreshing with the header at least partly shown; such a drag may
                // start in either vertical direction.
                boolean flag = isRefreshingAnimating() && getCurrentScrollY() < 0;
                if (isReadyForPullStart() || flag) {
                    float lastMotionX, lastMotionY;

                    lastMotionY = event.getY();
                    lastMotionX = event.getX();
                    float deltaY = lastMotionY - mLastMotionY;
                    float deltaX = lastMotionX - mLastMotionX;
                    float absDiffY = Math.abs(deltaY);
                    float absDiffX = Math.abs(deltaX);
                    boolean canScrollVertically = absDiffY > absDiffX;

                    // Slop 8, down at y 100, move to y 110 with x changing by 3: 10 exceeds 8 and
                    // 3, and 10 is at least 1, so the drag starts; the same move upward starts
                    // nothing unless flag is set.
                    if (absDiffY > mTouchSlop && canScrollVertically) {
                        if (deltaY >= TOUCH_INTERVAL || flag) {
                            // Last coordinates are updated only when the drag starts, so smaller
                            // moves accumulate against the touch-down point.
                            mLastMotionY = lastMotionY;
                            mLastMotionX = lastMotionX;
                            mIsBeingDragged = true;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                //页面准备好即可
                if (isReadyForPullStart() || isRefreshingAnimating()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = mInitialMotionX = event.getX();
                    // Lets pullEvent continue from the current offset when the header is already
                    // shown.
                    mScrollYOnTouchDown = getCurrentScrollY();
                    mIsBeingDragged = false;
                }
                break;
            }
        }
        return mIsBeingDragged;
    }

    /**
     * 处理下拉事件回调
     */
    public void onPullToRefresh() {
        if (null != mOnPullToRefreshListener) {
            mOnPullToRefreshListener.onStartPullToRefresh();
        }
    }

    public void onRefreshing() {
        // Drops a pending reset so that a refresh started during the completion delay is not reset
        // by it.
        removeCallbacks(mResetRunnable);
        mSmoothScrollFinishedListener = new OnSmoothScrollFinishedListener() {
            @Override
            public void onSmoothScrollFinished() {
                mSmoothScrollFinishedListener = null;
                if (null != mOnPullToRefreshListener) {
                    // Runs once the header reaches the refresh area, or at once when it is already
                    // there, and clears the field first so a later release does not re-run the
                    // animation with it.
                    mOnPullToRefreshListener.onPullDownToRefresh(AbsPullToRefreshView.this);
                }
            }
        };
        smoothScrollTo(-getHeaderRefreshAreaHeight(), mSmoothScrollFinishedListener);
    }

    /**
     * 恢复到原始高度
     */
    public void onReset() {
        /**
         * 恢复到原始状态
         */
        mIsBeingDragged = false;

        if (mSmoothScrollWhenReset) {
            // smoothScrollTo cancels any running animation itself; no callback is attached.
            smoothScrollTo(0, null);
        } else {
            // The immediate path notifies the header itself, because no animation frame will.
            setHeaderScroll(0);
            notifyHeaderLayoutPulled();

            mSmoothScrollWhenReset = true;
            mIsBeingDragged = false;
            stopAutoScrolling();
        }
        Logger4.log(LOG_TAG, "onReset");
    }

    /**
     * 释放刷新
     */
    public void onReleaseToRefresh() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToDownRefreshEnabled()) {
            //如果不支持下拉，不允许拦截事件
            return false;
        }

        // Unlike onInterceptTouchEvent this checks only active refreshing, so during
        // REFRESHING_COMPLETE events still reach the switch.
        if (!isScrollingWhileRefreshingEnabled() && isRefreshing()) {
            //正在刷新状态，不滚动、不处理
            return true;
        }

        // A down on a screen edge is declined, so the rest of that gesture is not delivered here.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            //边缘触摸不处理
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP: {
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Release beyond the threshold starts refreshing; in any other non-refreshing
                    // state the header returns to rest.
                    if (mState == State.RELEASE_TO_REFRESH) {
                        setState(State.REFRESHING, (boolean[]) null);
                    } else if (mState == State.REFRESHING) {
                        float y = event.getY();
                        // A release below the start point during REFRESHING animates back to the
                        // refresh area, reusing the pending callback if it has not fired yet.
                        if (y > mInitialMotionY) {
                            smoothScrollTo(-getHeaderRefreshAreaHeight(),mSmoothScrollFinishedListener);
                        }
                    } else {
                        // For AUTO_REFRESHING and REFRESHING_COMPLETE nothing is changed here; the
                        // completion reset or the refresh flow moves the header.
                        if (!isRefreshingAnimating()) {
                            setState(State.RESET, (boolean[]) null);
                        }
                    }
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_DOWN: {
                if (this.isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = mInitialMotionX = event.getX();
                    // Returning true keeps the following events of this gesture coming to this
                    // view.
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    // pullEvent reads mInitialMotionY and the just-updated mLastMotionY.
                    pullEvent();
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public boolean processCommand(int code, RecyclableBundle request, RecyclableBundle output) {
        if (null != mHeader) {
            // Commands go to the header only; without one the result is false.
            return mHeader.processCommand(code, request, output);
        }
        return false;
    }

    /**
     * 移除头部
     */
    public void removeHeader() {
        if (mHeader != null && mHeader.getView() != null) {
            removeView(mHeader.getView());
        }
    }

    public void removeFooter() {
    }

    public abstract void setEmptyView(View emptyView);

    /**
     * 设置最大滑动值
     */
    public void setMaxPullScroll(int maxPullScroll) {
        // Zero restores the header-derived limit; the value is used both as the clamp and as the
        // friction and threshold watch height.
        mMaxPullScroll = maxPullScroll;
    }

    /**
     * @param mode 设置下拉刷新/上拉刷新/上下刷新
     *             mode
     *             PULL_DOWN_TO_REFRESH 下拉刷新
     *             PULL_UP_TO_REFRESH 上拉刷新
     *             BOTH 都支持
     */
    public final void setMode(int mode) {
        // Re-lays out header and padding only when the mode actually changes.
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    /**
     * 设置footer的点击事件
     */
    public void setOnFooterClickListener(OnClickListener footerClickListener) {
        if (mFooter != null) {
            mFooter.getView().setOnClickListener(footerClickListener);
        }
    }


    /**
     * 设置加载进度监听
     */
    public void setOnPullDownProgressListener(OnPullDownProgressListener listener) {
        mOnPullDownProgressListener = listener;
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        mOnPullToRefreshListener = listener;
    }

    public void setOnPullToRefreshScrollListener(@Nullable OnPullToRefreshScrollListener listener) {
        this.mScrollListener = listener;
    }

    public void setOnStateChangedListener(@Nullable OnStateChangedListener onStateChangedListener) {
        this.mOnStateChangedListener = onStateChangedListener;
    }

    public void setReleaseLabel(CharSequence releaseLabel) {
        if (null != mHeader) {
            mHeader.setReleaseLabel(releaseLabel);
        }
    }

    public void setScrollOffsetInterpolator(@Nullable Interpolator scrollOffsetInterpolator) {
        mScrollOffsetInterpolator = scrollOffsetInterpolator;
    }

    /**
     * 设置是否支持刷新的时候可以滚动
     */
    public final void setScrollingWhileRefreshingEnabled(boolean scrollingWhileRefreshingEnabled) {
        mScrollingWhileRefreshingEnabled = scrollingWhileRefreshingEnabled;
    }

    public void setSmoothScrollWhenReset(boolean smoothScrollWhenReset) {
        this.mSmoothScrollWhenReset = smoothScrollWhenReset;
    }

    /**
     * 启动自动刷新
     */
    public void startPull() {
        if (!canAutoRefresh()) {
            return;
        }

        // Takes the same onRefreshing path as a manual release, so it animates to the refresh area
        // and then calls onPullDownToRefresh.
        setState(State.AUTO_REFRESHING);
    }

    public void stopAutoScrolling() {
        if (mCurrentSmoothScrollRunnable != null) {
            // Cancelling removes the pending frame, so the cancelled animation's finish callback
            // is not called.
            mCurrentSmoothScrollRunnable.cancel();
        }
    }

    public void stopRefresh() {
        Logger4.log(LOG_TAG, "418-post(mResetRunnable)-stopRefresh");
        // Posts the reset without the completion delay and without checking the state; the
        // runnable itself skips when already in RESET.
        post(mResetRunnable);
    }

    /**
     * 更新footer加载的状态
     */
    public void switchFooterLoadingState(IFooterLoadingLayout.IFooterState templete,
                                         IFooterLoadingLayout.IFooterData loadingData) {
        if (mFooter != null) {
            mFooter.switchLoadingState(templete, loadingData);
        }
    }

    public void updateUIForMode() {
        ensureHeadLoading();
        //设置加载更多
        ensureFooterLoadingLayout();
        // Detaching first makes addHeader re-insert the header at index 0 with layout params built
        // from the current header height.
        if (this == mHeader.getParentView()) {
            removeView(mHeader.getView());
        }
        if (isPullToDownRefreshEnabled()) {
            addHeader();
        } else {
            removeHeader();
        }
        if (isPullToUpRefreshEnabled()) {
            addFooter();
        } else {
            removeFooter();
        }
        // Padding is recomputed last, after the header has been placed or removed.
        refreshLoadingViewSize();
    }

    public final void completeRefreshing(final boolean success, final boolean immediately) {
        // Ignored unless refreshing or completing; calling it again during REFRESHING_COMPLETE
        // drops the pending reset and posts a new one, restarting the delay.
        if (isRefreshingAnimating()) {
            setState(State.REFRESHING_COMPLETE, success, immediately);
        }
    }

    /**
     * 执行回弹动画
     *
     * @param newScrollValue 目标位置
     * @param duration       动画时长
     */
    private final void smoothScrollTo(int newScrollValue, long duration) {
        smoothScrollTo(newScrollValue, duration, 0, null);
    }

    private void smoothScrollTo(int newScrollValue, long duration, long delayMillis, OnSmoothScrollFinishedListener listener) {
        // Only one animation runs at a time; a new one cancels the previous without calling the
        // previous callback.
        stopAutoScrolling();
        int oldScrollValue = getCurrentScrollY();
        if (oldScrollValue != newScrollValue) {
            Logger4.log(LOG_TAG, "smoothScrollTo--10:" + "oldScrollValue" + oldScrollValue + " newScrollValue:" + newScrollValue + " duration:" + duration + " delay:" + delayMillis);
            mCurrentSmoothScrollRunnable = new SmoothScrollRunnable(oldScrollValue, newScrollValue, duration, listener);
            if (delayMillis > 0) {
                postDelayed(mCurrentSmoothScrollRunnable, delayMillis);
            } else {
                post(mCurrentSmoothScrollRunnable);
            }
        } else if (listener != null) {
            Logger4.log(LOG_TAG, "3#--" + "oldScrollValue==newScrollValue:" + oldScrollValue);
            listener.onSmoothScrollFinished();
        }
    }

    public static int getDefaultMode() {
        return Mode.BOTH;
    }

    public long getPullToRefreshScrollDuration() {
        return SMOOTH_SCROLL_DURATION_MS;
    }

    public abstract IRefreshableViewFactory<T> getViewFactory();

    public abstract boolean isReadyForPullStart();

    /**
     * Normal flow: RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING (or AUTO_REFRESHING from
     * startPull), REFRESHING_COMPLETE, then RESET.
     */
    public static enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, AUTO_REFRESHING, REFRESHING_COMPLETE;
    }

    public interface Mode {

        /**
         * Only support pull down to refresh
         */
        int PULL_DOWN_TO_REFRESH = 0x1;

        /**
         * Only support pull up to refresh
         */
        int PULL_UP_TO_REFRESH = 0x2;

        /**
         * Support pull down to refresh and pull up to refresh
         */
        int BOTH = 0x3;

        /**
         * Support neither pull down nor pull up to refresh
         */
        int NONE = 0x4;

    }

    /**
     * 状态监听
     */
    public interface OnStateChangedListener {
        void onStateChanged(State oldState, State newState);
    }

    /**
     * 下拉监听
     */
    public interface OnPullDownProgressListener {
        void onPullDownProgressUpdate(float pullDownRatio);
    }

    /**
     * 刷新监听
     */
    public interface OnPullToRefreshListener {

        void onPullDownToRefresh(AbsPullToRefreshView refreshView);

        void onStartPullToRefresh();

    }

    /**
     * 滚动监听
     */
    public interface OnPullToRefreshScrollListener {
        void onPullToRefreshScroll(int x, int y);
    }

    public interface OnSmoothScrollFinishedListener {
        void onSmoothScrollFinished();
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
    public final class SmoothScrollRunnable implements Runnable {

        public final int startScrollY;
        public final Interpolator interpolator;
        public final long duration;
        public final int targetScrollY;
        public final OnSmoothScrollFinishedListener finishedListener;
        /**
         * Cleared by cancel so a frame already running stops reposting.
         */
        public boolean keepRunning = true;
        /**
         * The first run only stamps this time and moves nothing.
         */
        public long startTime = -1;
        public int currentScrollY = -1;

        /**
         * @param oldScrollValue      起始位置
         * @param newScrollValue      目标位置
         * @param duration            动画时长
         * @param finishedListener    完成回调
         */
        public SmoothScrollRunnable(int oldScrollValue, int newScrollValue, long duration,
                                    OnSmoothScrollFinishedListener finishedListener) {
            this.startScrollY = oldScrollValue;
            this.targetScrollY = newScrollValue;
            // Taken from the view at construction, so it stays fixed for this animation.
            this.interpolator = mScrollAnimationInterpolator;
            this.duration = duration;
            this.finishedListener = finishedListener;
        }

        public void cancel() {
            keepRunning = false;
            removeCallbacks(this);
        }

        @Override
        public void run() {
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {

                /**
                 * 已用时间按 0~1000 归一化
                 */
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
                normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

                // At 0.5 the accelerate-decelerate curve returns 0.5, so from 0 to -120 deltaY is
                // 60 and the offset becomes -60; at 1000 the curve returns 1 and the target is hit
                // exactly.
                int deltaY = Math.round((startScrollY - targetScrollY)
                        * interpolator.getInterpolation(normalizedTime / 1000f));
                currentScrollY = startScrollY - deltaY;
                setHeaderScroll(currentScrollY);
                notifyHeaderLayoutPulled();
            }

            /**
             * If we're not at the target Y, keep going...
             */
            if (keepRunning && targetScrollY != currentScrollY) {
                // Runs again on the next animation frame until the target is reached or cancel
                // clears keepRunning.
                ViewCompat.postOnAnimation(AbsPullToRefreshView.this, this);
            } else {
                Logger4.log(LOG_TAG, "SmoothScrollRunnable notify scroll finished");
                if (finishedListener != null) {
                    finishedListener.onSmoothScrollFinished();
                }
            }
        }
    }
}
