/*
 * Horizontal pager container that lays its children side by side, one page width plus mTabMargin
 * apart, and moves between them by scrolling its own content. Touch goes from dispatchTouchEvent,
 * which may hand the gesture to an item view, through onInterceptTouchEvent, which decides whether
 * a horizontal drag has begun, to onTouchEvent, which follows the finger, handles overscroll at
 * the ends and on release picks a target tab. snapToTab then either jumps at once or starts the
 * Scroller, and computeScroll advances the animation and copies mNextTab into mCurrentTab when it
 * ends. Listeners hear about drags, scrolling, selection and tab changes along the way. Subclasses
 * supply getTabCount and may override populate and onTouchDown.
 */
package com.calteno.open.feeds.ui.framework.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.pager.IPagerItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.OverscrollEffect;
import unnamed.ResourceUtils;
import unnamed.TabEdgeAnimator;

/**
 * Subclasses must report getTabCount; with one tab or fewer the pager leaves touch handling to the
 * ViewGroup defaults.
 */
public abstract class TabPager extends ViewGroup {
    public static final String TAG = "TabPager";

    /**
     * 当点击或者滑动选中一个新tab时，初始化新tab时的缺省mCurrentTab值
     */
    public static final int INVALID_TAB = -999;

    private static final boolean DEBUG = false;
    private static final boolean DEBUG_TOUCHEVENT = false;


    /**
     * Stored in mOverScrollEvent when a drag first goes past an end, so that ACTION_UP can tell
     * the over-scroll listener which side it was.
     */
    private static final int OVERSCROLLED_NONE_EVENT = 0;

    private static final int OVERSCROLLED_LEFT_EVENT = 1;

    private static final int OVERSCROLLED_RIGHT_EVENT = 2;


    /**
     * REST means idle, SCROLLING is set once a horizontal drag is recognised, and SETTLLING while
     * a snapToTab animation runs; computeScroll returns to REST when it commits the new tab.
     */
    private static final int TOUCH_STATE_REST = 0;

    private static final int TOUCH_STATE_SCROLLING = 1;

    private static final int TOUCH_STATE_SETTLLING = 2;

    /**
     * Values for mOverScrollState; it is set only when a move first passes an end, and it is
     * cleared by the style handling in onTouchEvent or by endDrag.
     */
    private static final int OVERSCROLLED_NONE = 0;
    private static final int OVERSCROLLED_LEFT = 1;
    private static final int OVERSCROLLED_RIGHT = 2;
    /**
     * 用于判断快速滑动的像素阈值,即认为用户离开屏幕时，像素每毫秒的速率则认为已经是在快速滑动中
     */
    private static final float MOVE_THRESHOLD = 1.0f;

    /**
     * 没有滑动切换效果
     */
    public final static int OVERSCROLLED_STYLE_NOTHING = 0;

    /**
     * 边缘有滑动切换效果,单页时并没有切换效果
     */
    public final static int OVERSCROLLED_STYLE_EDGEGLOW = 1;
    /**
     * 晃动效果,单页时也会有切换效果
     */
    public final static int OVERSCROLLED_STYLE_EDGEGLOW_ALWAYS = 2;

    /**
     * 越界时按mEdgeBounceDragger比例减缓拖动
     */
    public final static int OVERSCROLLED_STYLE_EDGEBOUNCE = 3;

    /**
     * 右边缘果冻效果,由自定义边缘动画实现
     */
    public final static int OVERSCROLLED_STYLE_JELLYEDGE = 4;


    // tab滚动位置变化回调
    public interface TabScrollChangedListener {
        /**
         * Callers pass different offsets: computeScroll gives scroll x minus the start of
         * mCurrentTab, a drag gives the raw distance since touch down, a jump gives the absolute
         * page position, and onSizeChanged gives 0. total is always one page width plus
         * mTabMargin.
         */
        void onTabScrolling(int tab, int offsetX, int total, boolean isSnapping, boolean isDragging);
    }

    /**
     * Quintic ease-out: t becomes t - 1 and (t - 1)^5 + 1 is returned, so 0 maps to 0, 1 maps to 1
     * and 0.5 already maps to 0.96875, which gives a fast start and a long gentle stop.
     */
    private static final Interpolator mInterpolator = new Interpolator() {

        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }

    };

    /**
     * Base snap duration in ms; calculateDuration scales it by distance and caps the result at
     * MAX_SCROLL_DURATION.
     */
    public static final int DEFAULT_SCROLL_DURATION = 450;
    public static final int MAX_SCROLL_DURATION = 600;

    /**
     * Committed tab index; with mCycle it can briefly be -1 or getChildCount() until onTabChanged
     * jumps to the real tab it mirrors.
     */
    public int mCurrentTab = INVALID_TAB; /* 当前下标，并不意味着是完成切换 */
    /**
     * Target of a running or pending snap, INVALID_TAB when none; computeScroll moves it into
     * mCurrentTab once the Scroller reports finished.
     */
    private int mNextTab = INVALID_TAB;             // 将要切换到的下标

    private int mTouchState = TOUCH_STATE_REST;

    private int mOverScrolledStyle = OVERSCROLLED_STYLE_EDGEGLOW;

    // 上一次Touch的位置
    private float mLastMotionX;

    // 上一次Touch的位置
    private float mLastMotionY;

    /**
     * Finger x at the previous processed move; each drag move scrolls by the difference to it,
     * while mLastMotionX is only refreshed on down or while onInterceptTouchEvent sees a drag and
     * is used for slop and release speed.
     */
    private float mLastPosX;

    /**
     * Added to the page width wherever a page stride is computed, so page i starts at scroll x i *
     * (width + mTabMargin).
     */
    public int mTabMargin = 0;  //左右两个子V之间的间距，像素为单位

    // 判定为拖动的最小移动距离
    private int mTouchSlop;

    // 边缘拉伸扭距的大小
    private int mEdgeBounceDragger = 1;

    // 默认滚动效果
    private Scroller mScroller;

    //滚动的默认滚动时间
    private int mScrollDuration = DEFAULT_SCROLL_DURATION;

    private OverscrollEffect mLeftEdgeEffect;
    private OverscrollEffect mRightEdgeEffect;
    /**
     * Sum of move deltas since the drag passed an end: negative past the left end, positive past
     * the right end, so the glow styles leave overscroll when it returns to zero.
     */
    private float mOverScrolledDistance = 0;
    /**
     * When true, targets are not clamped, a copy of the opposite end child is drawn beyond each
     * end, and onTabChanged replaces a virtual tab with the real one it mirrors.
     */
    private boolean mCycle;

    /**
     * Set on ACTION_UP from the release speed, passed to the listener through onEndDragged, then
     * cleared again.
     */
    private boolean mSlideToNextPage = false;
    /**
     * Time of touch down or of the intercepted drag start; ACTION_UP stores the elapsed ms in
     * mDeltaTime and divides the travel by it.
     */
    private long mLastTime;  //记录time
    private float mDeltaTime;

    /**
     * Item views that may claim a touch before the pager; addPagerItemView keeps it free of
     * duplicates and checkIfSpecialChildWantsIt searches it.
     */
    private List<IPagerItemView> mPagerItemViews;

    /**
     * Lets onMeasure do its one-time setup, the initial tab and the drawing cache flag, only on
     * the first measure pass.
     */
    private boolean mFirstLayout = true;
    private boolean mIsDynamicDurationEnabled = true;
    private boolean mIsDrawingCacheEnabled = false;


    /**
     * While true, onInterceptTouchEvent and onTouchEvent fall back to the ViewGroup defaults, so
     * the pager neither intercepts nor scrolls; set by lock() or when an item view claims
     * ACTION_DOWN.
     */
    private boolean mIsTouchEventLocked = false;
    private boolean mIsForceDrawAllChild = false; //强制绘制所有子View

    /**
     * mIsBeingDragged marks a recognised horizontal drag; mIsUnableToDrag marks a gesture that
     * went vertical first and is left to the children until up or cancel.
     */
    private boolean mIsBeingDragged = false;
    private boolean mIsUnableToDrag = false;

    /**
     * Exact specs of the area inside the padding, computed in onMeasure and used for every visible
     * child.
     */
    private int mChildWidthMeasureSpec;
    private int mChildHeightMeasureSpec;

    //用来标记遍界时的事件标志
    private int mOverScrollState = OVERSCROLLED_NONE;  //当前正在滑动事件
    /**
     * Updated only while mOverScrollState is none, so it keeps the side while the drag stays past
     * the end; onTouchEvent saves it before endDrag clears it.
     */
    private int mOverScrollEvent = OVERSCROLLED_NONE; //一开始移动时再touch事件中触发的事件

    private List<TabScrollChangedListener> mScrollChangedListenerList;
    /**
     * Custom edge animations keyed by overscroll style and created on first use by
     * getCustomEdgeEffectAnimation.
     */
    private SparseArray<ITabpagerCustomEdgeAnimation> mCustomEdgeAnimationList = new SparseArray<>();
    private TabPagerOverScrollListener mOverScrollListener;
    public TabPagerListener mListener;

    /**
     * Optional hook that turns a raw move delta into the scroll actually applied; mOffsetX still
     * adds up the raw delta.
     */
    private IScrollDeltaCalculator mScrollDeltaCalculator;

    // 子View偏移量, 说明请参阅{@link #getTargetViewOffset(View, int[])}
    private int[] mTargetViewOffset = new int[2];
    /**
     * Raw horizontal distance scrolled since ACTION_DOWN, reported to TabScrollChangedListener
     * while dragging.
     */
    private float mOffsetX;
    private View mTargetView; // 拦截Touch事件分配给对应的mTargetView

    /**
     * Makes onInterceptTouchEvent return true even without a drag, so the gesture goes to
     * onTouchEvent instead of the children.
     */
    private boolean mIgnoreChild = false;

    /**
     * When false, move events never start a drag, so tabs only change through snap calls or key
     * focus.
     */
    private boolean mDragSwitchEnable = true;

    private boolean mScrollWhenChildStopSelfScroll;

    /**
     * Set on ACTION_UP from the sign of the travel, cleared on an intercepted ACTION_DOWN, and
     * passed to onEndDragged.
     */
    private Direction mDirection;

    public enum Direction {
        FORWARD,   // 切换到后一个tab
        BACKWARD,  // 切换到前一个tab
    }


    /**
     * Uses the shared quintic ease-out for snap animations.
     */
    public TabPager(Context context) {
        this(context, mInterpolator);
    }

    public TabPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation path; it always uses the default interpolator.
     */
    public TabPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(mInterpolator);
    }

    public TabPager(Context context, Interpolator interpolator) {
        super(context);
        init(interpolator);
    }

    /**
     * Creates the Scroller and both edge effects, which every later touch, scroll and draw relies
     * on; setEdgeEffect can replace the effects afterwards. setWillNotDraw(false) lets draw() run
     * so the glow can be painted.
     */
    public void init(Interpolator interpolator) {

        Context context = getContext();
        ViewConfiguration config = ViewConfiguration.get(context);


        // Minimum travel in pixels before a move counts as a horizontal or vertical drag.
        mTouchSlop = config.getScaledTouchSlop();

        mScroller = new Scroller(context, interpolator);

        mLeftEdgeEffect = new OverscrollEffect(ResourceUtils.getPlaceholderDrawable());
        mRightEdgeEffect = new OverscrollEffect(ResourceUtils.getPlaceholderDrawable());

        mPagerItemViews = new ArrayList<IPagerItemView>();
        mTargetView = null;

        setFocusable(true);
        setWillNotDraw(false);
        mCycle = false;

    }

    /**
     * 重写{@link ViewGroup#onMeasure(int, int)}进行子View的{@link View#measure(int, int)}
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers; with an UNSPECIFIED spec getDefaultSize falls back to
        // 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        mChildWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        mChildHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);

        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(mChildWidthMeasureSpec, mChildHeightMeasureSpec);
            }
        }
        // Runs once. If no tab has been chosen, tab 0 is populated and shown without animation;
        // posting delays it until this measure pass is over, when getMeasuredWidth holds the width
        // that snapToTab multiplies by.
        if (mFirstLayout) {

            if (mCurrentTab == INVALID_TAB) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        populate(0);
                        snapToTab(0, false);
                    }
                });
            }
            // Applies the flag kept by setDrawingCacheEnabled to the children present now.
            setChildDrawingCacheEnabled(mIsDrawingCacheEnabled);
            mFirstLayout = false;
        }
    }

    /**
     * Places each visible child one stride right of the previous one, using the pager's own width
     * r - l plus mTabMargin rather than the child's width: width 1080 and margin 20 put three
     * children at paddingLeft, paddingLeft + 1100 and paddingLeft + 2200. GONE children take no
     * slot.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        // Assume that the size of all child is same.
        final int width = r - l;

        int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(paddingLeft, paddingTop, paddingLeft + child.getMeasuredWidth(),
                        paddingTop + child.getMeasuredHeight());
                paddingLeft = paddingLeft + width + mTabMargin;
            }
        }
    }

    /**
     * While the Scroller runs, the content follows it and listeners get the offset from the start
     * of mCurrentTab, for example currX 1650 on tab 1 with stride 1100 gives 550; invalidate keeps
     * frames coming. When it has ended, a pending mNextTab is clamped unless cycling, committed,
     * cleared and announced through onTabChanged and the listener.
     */
    @Override
    public void computeScroll() {

        if (mScroller.computeScrollOffset()) {
            int oldX = mScroller.getCurrX() - mCurrentTab * (getMeasuredWidth() + mTabMargin);
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());

            onTabScrolling(mCurrentTab, oldX, getMeasuredWidth() + mTabMargin, false, false);

            invalidate();
        } else if (mNextTab != INVALID_TAB) {
            mTouchState = TOUCH_STATE_REST;
            int oldTab = mCurrentTab;
            if (mCycle) {
                mCurrentTab = mNextTab;
            } else {
                mCurrentTab = makeSureTab(mNextTab);
            }

            mNextTab = INVALID_TAB;
            onTabChanged(mCurrentTab, oldTab);
            if (mListener != null) {
                mListener.onTabChanged(mCurrentTab, oldTab);
            }
        }
    }

    /**
     * Every scroll change, from drags, jumps or computeScroll, reaches the listener as the new
     * scroll position.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (null != mListener) {
            mListener.onTabSliding(l, t);
        }
    }

    /**
     * Skips an item already registered, so the hit test never visits it twice.
     */
    public void addPagerItemView(IPagerItemView itemView) {
        if (!mPagerItemViews.contains(itemView)) {
            mPagerItemViews.add(itemView);
        }
    }

    /**
     * The list is created on first use; a listener added twice is called twice.
     */
    public void addTabScrollChangeListener(TabScrollChangedListener behavior) {
        if (mScrollChangedListenerList == null) {
            mScrollChangedListenerList = new ArrayList<TabScrollChangedListener>();
        }
        mScrollChangedListenerList.add(behavior);
    }

    /**
     * 在这方法中找到合适的动画时长，保证相同尺寸下，手指快速滑动的结果时长相似
     *
     * @return 时长
     */
    public int calculateDuration(int delta) {

        // Dynamic duration scales the base time by (|delta| / stride + 1) / 2 and caps it: with
        // stride 1100, delta 550 gives 450 * 1.5 / 2 = 337 ms, delta 2200 gives 675 capped to 600,
        // delta 0 gives 225. With zero stride or dynamic duration off, mScrollDuration is returned
        // as is.
        final int w = getMeasuredWidth() + mTabMargin;

        float duration = mScrollDuration;
        if (mIsDynamicDurationEnabled && w > 0) {
            final float distanceRatio = Math.abs(delta / (float) w) + 1;
            duration = (mScrollDuration * distanceRatio) / 2;
            duration = Math.min(duration, MAX_SCROLL_DURATION);
        }
        return (int) duration;
    }

    /**
     * 如果有边缘动画运行，就中断这个效果
     */
    public void cancelCustomEffectAnimation() {
        // Cached null entries, stored for styles without an animation, are skipped.
        for (int i = 0; i < mCustomEdgeAnimationList.size(); i++) {
            ITabpagerCustomEdgeAnimation tabAnimation = mCustomEdgeAnimationList.valueAt(i);
            if (tabAnimation != null) {
                tabAnimation.cancel();
            }
        }
    }

    //检测特殊的Child view需要处理Touch事件
    public boolean checkIfSpecialChildWantsIt(final MotionEvent ev) {
        // Clears the previous claim first, so a down that hits no item leaves mTargetView null.
        if (mTargetView != null) {
            mTargetView = null;
        }
        final int ex = (int) ev.getX();
        final int ey = (int) ev.getY();
        final int currentTab = mCurrentTab;//mCurrentTab在Touch释放或者Snap或autoScroll中确定
        boolean wantToTouch = false;
        Rect rect = new Rect();
        ivLoop:
        for (IPagerItemView v : mPagerItemViews) {

            final View itemView = (View) v;
            // Only visible items on the current tab take part; the first one that contains the
            // point and whose determineTouchEventPriority accepts the event becomes mTargetView
            // and ends the search.
            if (itemView.getVisibility() == View.VISIBLE && v.getTabIndex() == currentTab) {
                // Event coordinates are local to this pager; adding the offset moves them into the
                // item's parent space, which getHitRect uses. Items not inside this pager are
                // skipped.
                if (getTargetViewOffset(itemView, mTargetViewOffset)) {
                    final int x = ex + mTargetViewOffset[0];
                    final int y = ey + mTargetViewOffset[1];

                    itemView.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        if (v.determineTouchEventPriority(ev)) {
                            wantToTouch = true;
                            mTargetView = itemView;
                            break ivLoop;
                        }
                    }
                }
            }
        }
        return wantToTouch;
    }

    public void clearPagerItemViews() {
        mPagerItemViews.clear();
    }

    public void deletePagerItemView(IPagerItemView itemView) {
        mPagerItemViews.remove(itemView);
    }

    public void disableScrollWhenChildStopSelfScroll() {
        mScrollWhenChildStopSelfScroll = false;
    }

    /**
     * Draws just the children.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // Without children there is nothing to draw and no index to look up.
        final int childCount = getChildCount();
        if (childCount == 0) {
            return; //空视图
        }

        final long drawingTime = getDrawingTime();

        //Draw mock childView
        drawMockChild(canvas, childCount, drawingTime);

        //绘制reset视图或者快速滑动切换两个可见子View
        boolean fastDrawMode = !mIsForceDrawAllChild && ((mTouchState == TOUCH_STATE_REST
                && !mIsBeingDragged && mNextTab == INVALID_TAB)
                || (isTabValid(mNextTab) && (Math.abs(mCurrentTab - mNextTab) == 1)));

        // Fast mode covers two cases: fully at rest, where only mCurrentTab is drawn, and a snap
        // to an adjacent tab, where mNextTab is drawn as well. Dragging, snaps across several tabs
        // and mIsForceDrawAllChild fall back to drawing every child.
        if (fastDrawMode) {
            drawChild(canvas, findChildAt(mCurrentTab), drawingTime);
            if (mTouchState != TOUCH_STATE_REST || mIsBeingDragged
                    || mNextTab != INVALID_TAB) {
                drawChild(canvas, findChildAt(mNextTab), drawingTime);
            }
        } else {
            for (int i = 0; i < childCount; ++i) {
                final View child = getChildAt(i);
                drawChild(canvas, child, drawingTime);
            }
        }

    }

    /**
     * With at most one tab the pager adds nothing and the default dispatch runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        if (getTabCount() <= 1) {
            //如果只有1页时,直接处理事件
            return super.dispatchTouchEvent(ev);
        }

        //提前处理事件
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                cancelCustomEffectAnimation();
                // A custom edge animation that is still running after the cancel makes the pager
                // drop the whole gesture by returning false on down.
                if (isRunningCustomEdgeffectAnimation()) {
                    return false;
                }
                // An item view that claims the point locks touch handling, so
                // onInterceptTouchEvent and onTouchEvent use the defaults for the whole gesture.
                if (checkIfSpecialChildWantsIt(ev)) {  //提前查找出按下坐标经过Childview
                    mIsTouchEventLocked = true;
                }
                requestParentDisallowInterceptTouchEvent(true);
                break;
        }
        final boolean result = super.dispatchTouchEvent(ev);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Runs after the children have seen the event, and undoes the lock only if an item
                // view claimed the gesture.
                resetTargetView();
                break;
        }
        return result;
    }

    /**
     * Focus that cannot move within the current page becomes an animated snap to the neighbouring
     * tab inside 0 .. getChildCount() - 1; otherwise the default search runs.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        boolean handled = false;
        if (direction == View.FOCUS_LEFT) {
            if (getCurrentTab() > 0) {
                snapToTab(getCurrentTab() - 1);
                handled = true;
            }
        } else if (direction == View.FOCUS_RIGHT) {
            if (getCurrentTab() < getChildCount() - 1) {
                snapToTab(getCurrentTab() + 1);
                handled = true;
            }
        }
        if (!handled) {
            handled = super.dispatchUnhandledMove(focused, direction);
        }
        return handled;
    }

    /**
     * Draws the Overscroll effects.
     */
    @Override
    public void draw(Canvas canvas) {
        // Errors thrown while drawing the content and children are swallowed, so the edge effects
        // below are still drawn.
        try {
            super.draw(canvas);
        } catch (Throwable e) {
            // 忽略绘制异常
        }

        boolean needsInvalidate = false;
        final int childCount = getChildCount();

        // Glow is painted with EDGEGLOW_ALWAYS, or with EDGEGLOW when there is more than one
        // child; every other style resets both effects so a glow begun earlier does not stay on
        // screen.
        if (mOverScrolledStyle == OVERSCROLLED_STYLE_EDGEGLOW_ALWAYS
                || (mOverScrolledStyle == OVERSCROLLED_STYLE_EDGEGLOW && (childCount > 1))) {
            final int width = getWidth();
            final int height = getHeight();

            if (!mLeftEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();

                mLeftEdgeEffect.setDrawableHeight(height);

                // The result of each draw is collected to decide the invalidate at the end, which
                // keeps the glow animating.
                needsInvalidate |= mLeftEdgeEffect.draw(canvas);
                canvas.restoreToCount(restoreCount);
            }

            if (!mRightEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();

                // After the 180 degree turn and the shift, the effect's origin lands at x =
                // -getRightEdgeEffectDx() at the bottom, facing left: with stride 1100 and 3
                // children that is x 3280, the right end of the last page.
                canvas.rotate(180);
                canvas.translate(getRightEdgeEffectDx(), -height);
                mRightEdgeEffect.setDrawableHeight(height);

                needsInvalidate |= mRightEdgeEffect.draw(canvas);

                canvas.restoreToCount(restoreCount);
            }
        } else {
            if (mLeftEdgeEffect != null && mRightEdgeEffect != null) {
                mLeftEdgeEffect.reset();
                mRightEdgeEffect.reset();
            }
        }

        if (needsInvalidate) {
            invalidate();
        }
    }

    /**
     * 边界滑动检测
     * @param x
     * @param lastMotionX
     * @return 是否正在向无tab的一侧拖动
     */
    public boolean edgeDragging(final float x, final float lastMotionX) {
        // True when the finger moves toward a side with no tab: rightwards on the first tab or
        // leftwards on the last. Equal x counts as neither.
        return (x > lastMotionX && getCurrentTab() == 0)
                || (x < lastMotionX && getCurrentTab() == getTabCount() - 1);
    }

    public void enableScrollWhenChildStopSelfScroll() {
        mScrollWhenChildStopSelfScroll = true;
    }

    public void endDrag() {
        // Must come before mOverScrollState is reset below, because the jelly check reads it.
        if (shouldStartCustomEdgeEffectAnimation()) {
            startCustomEdgeEffectAnimation();
        }
        requestParentDisallowInterceptTouchEvent(false);
        mIsBeingDragged = false;
        mIsUnableToDrag = false; //允许下次投掷触屏时候再检测一次
        mOverScrollState = OVERSCROLLED_NONE;
        mOverScrollEvent = OVERSCROLLED_NONE;
        mOverScrolledDistance = 0;
        if (mLeftEdgeEffect != null && mRightEdgeEffect != null) {
            mLeftEdgeEffect.onRelease();
            mRightEdgeEffect.onRelease();
            // Both glows are released, and a redraw is requested when either reports finished.
            if (mLeftEdgeEffect.isFinished() | mRightEdgeEffect.isFinished()) {
                invalidate();
            }
        }
        onEndDragged();
    }

    public View findChildAt(int index) {
        return getChildAt(index);
    }

    /**
     * 强制设置拖拽
     */
    public void forceDrag(boolean drag) {
        mIsBeingDragged = drag;
    }

    /**
     * 控制是否一次性绘制所有的子View
     *
     * @param forceAllDraw 非true情况下,可能只绘制当前及相邻的子View
     */
    public void forceDrawAllChild(boolean forceAllDraw) {
        mIsForceDrawAllChild = forceAllDraw;
    }

    public void forceFinished(boolean force) {
        mScroller.forceFinished(force);
    }

    /**
     * Snapshot in child index order; later additions or removals do not change the returned array.
     */
    public View[] getAllTabView() {

        final View[] outViews = new View[getChildCount()];
        for (int idx = 0; idx < getChildCount(); idx++) {
            outViews[idx] = getChildAt(idx);
        }

        return outViews;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public View getCurrentTabView() {
        return getTabView(mCurrentTab);
    }

    public Direction getDirection() {
        return mDirection;
    }

    public int getNextTab() {
        return mNextTab;
    }

    /**
     * @return 遍界效果样式
     */
    public int getOverScrolledStyle() {
        return mOverScrolledStyle;
    }

    /**
     * Scroll x of the last page, one stride times (count - 1): width 1080, margin 20 and 3
     * children give 2200. A drag below 0 or past this starts overscroll.
     */
    public float getRightEdge() {
        return (getWidth() + mTabMargin) * (getChildCount() - 1);
    }

    /**
     * -(stride * count) + margin: width 1080, margin 20 and 3 children give -3280, the negated
     * right end of the last page, used by draw() after its 180 degree turn.
     */
    public int getRightEdgeEffectDx() {
        return -(getWidth() + mTabMargin) * getChildCount() + mTabMargin;
    }

    public int getScrollDuration() {
        return mScrollDuration;
    }

    public int getTabMargin() {
        return mTabMargin;
    }

    public abstract int getTabCount();

    /**
     * Returns null for any index outside the children, including INVALID_TAB.
     */
    public View getTabView(int tab) {
        if (tab >= 0 && tab < getChildCount()) {
            return getChildAt(tab);
        } else
            return null;
    }

    /**
     * Sums, from the target's parent up to this pager, each ancestor's scroll minus its left edge,
     * then adds this pager's scroll. A point local to the pager plus this offset is in the
     * parent's space: parent at left 1100, pager scrolled to 1100 gives (0 - 1100) + 1100 = 0, so
     * x 200 stays 200.
     */
    public boolean getTargetViewOffset(final View targetView, int[] location) {

        if (targetView == null) {
            throw new IllegalArgumentException("targetView is null");
        }

        if (location == null || location.length < 2) {
            throw new IllegalArgumentException("location must be an array of two integers");
        }

        location[0] = 0;
        location[1] = 0;

        // Returns false, with partial sums left in location, when the target has no View parent or
        // the walk never meets this pager.
        if (targetView.getParent() instanceof View) {

            View v = (View) targetView.getParent();

            while (v != null && v != this) {
                location[0] += (v.getScrollX() - v.getLeft());
                location[1] += (v.getScrollY() - v.getTop());

                ViewParent p = v.getParent();
                // lookup nested scroller
                if (p != null && p instanceof View) {
                    v = (View) p;
                } else {

                    v = null;
                }
            }

            if (v == this) {
                location[0] += getScrollX();
                location[1] += getScrollY();
                return true;
            }
        }

        return false;
    }

    /**
     * TOUCH_STATE_SETTLLING
     *
     * @return 是否在自动滚动
     */
    public boolean isAutoScrolling() {
        return mTouchState == TOUCH_STATE_SETTLLING;
    }

    public boolean isBeingDragged() {
        return mIsBeingDragged;
    }

    /**
     * TOUCH_STATE_SCROLLING
     *
     * @return 是否在拖曳
     */
    public boolean isDragging() {
        return mTouchState == TOUCH_STATE_SCROLLING;
    }

    /**
     * Compares with the child count rather than getTabCount, so it follows the laid-out children.
     */
    public boolean isReachRightEdge() {
        return mCurrentTab == getChildCount() - 1;
    }

    /**
     * Counts as finished before init has created the Scroller.
     */
    public boolean isScrollFinish() {
        return null != mScroller ? mScroller.isFinished() : true;
    }

    /**
     * @return 是否动画切换的时候
     */
    public boolean isScrolling() {
        return mTouchState != TOUCH_STATE_REST;
    }

    /**
     * Valid means a child exists at that index, so INVALID_TAB and the cycle's virtual -1 and
     * getChildCount() fail.
     */
    public boolean isTabValid(int index) {
        return !(index >= getChildCount() || index < 0);
    }

    /**
     * Repeated calls do nothing. If a drag or snap is under way, the pager jumps to the nearest
     * page and clears the drag state, so no gesture is left half done while touch is off.
     */
    public void lock() {
        if (mIsTouchEventLocked) {
            return;
        }

        mIsTouchEventLocked = true;

        if (mTouchState != TOUCH_STATE_REST) {
            releaseDragging();
        }
    }

    /**
     * Clamps into 0 .. getChildCount() - 1; with no children the result is 0.
     */
    public int makeSureTab(int which) {
        return Math.max(0, Math.min(which, getChildCount() - 1));
    }

    /**
     * 向所有子View分发取消事件
     */
    public void notifyChildTouchCanceled() {
        // Sent once the pager takes over a gesture, so each child ends a press or scroll it began;
        // the event is recycled after every child has seen it.
        MotionEvent cancelEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).dispatchTouchEvent(cancelEvent);
        }
        cancelEvent.recycle();
    }

    public void onBeginDragged(boolean rightDragging) {
        if (mListener != null) {
            mListener.onBeginDragged(rightDragging);
        }
    }

    public void onCustomEdgeEffectAnimationEnd(int style) {
        if (mOverScrollListener != null) {
            mOverScrollListener.onCustomEdgeEffectAnimationEnd(style);
        }
    }

    public void onEndDragged() {
        if (mListener != null) {
            mListener.onEndDragged(mSlideToNextPage, mDirection);
        }
    }

    /**
     * In cycle mode a commit to -1 or getChildCount() is a virtual tab past an end, replaced by a
     * jump to the real tab it mirrors while touch is locked: with 3 children, -1 maps to 2 and 3
     * maps to 0. populate then runs with newTab as passed.
     */
    public void onTabChanged(int newTab, int oldTab) {
        if (mCycle && (newTab < 0 || getChildCount() <= newTab)) {
            int childCount = getChildCount();
            int fakeTab = newTab < 0 ? childCount + newTab : childCount - newTab;
            if (fakeTab >= 0 && fakeTab < childCount) {
                lock();

                snapToTab(fakeTab, false);

                unlock();
            }
        }
        populate(newTab);
    }

    //由子类重写
    public void onTouchDown() {
    }

    //由子类重写
    public void populate(int tab) {
    }

    /**
     * 手指松开的捕获
     */
    public void onTouchUpOrCancel() {
        // Returns the parent's right to intercept once the finger is up; an override that does not
        // call super leaves the parent blocked.
        requestParentDisallowInterceptTouchEvent(false);
    }

    /**
     * The stride depends on the width, so the scroll is realigned to the shown or target page:
     * width 1080, margin 20 and tab 2 give 2200.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cancelCustomEffectAnimation();

        final int tab = mNextTab == INVALID_TAB ? mCurrentTab : mNextTab;
        if (tab == INVALID_TAB) {
            return;
        }
        final int curPos = (w + mTabMargin) * tab;
        // Skipped while dragging so the finger keeps control, and when already aligned at rest. A
        // running snap is aborted and replaced by the jump, but mNextTab stays set for
        // computeScroll to commit.
        if (mTouchState != TOUCH_STATE_SCROLLING && (curPos != getScrollX() || mTouchState != TOUCH_STATE_REST)) {
            mScroller.abortAnimation();
            scrollTo(curPos, getScrollY());
            onTabScrolling(tab, curPos - getScrollX(), getMeasuredWidth() + mTabMargin, true, false);
        }
    }

    /**
     * Locked touch or at most one tab leaves interception to the default.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;

        if (mIsTouchEventLocked || getTabCount() <= 1) {
            intercepted = super.onInterceptTouchEvent(ev); //不拦截
            return intercepted;
        }

        final int action = ev.getAction();

        // Always take care of the touch gesture being complete.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Release the drag.
            mIsBeingDragged = false;
            // The drag flags are cleared at the end of every gesture, so each new one is judged
            // afresh.
            mIsUnableToDrag = false;
            requestParentDisallowInterceptTouchEvent(false);
            return false; // Do not intercept touch event, let the child handle it
        }

        // Nothing more to do here if we have decided whether or not we
        // are dragging.
        if (action != MotionEvent.ACTION_DOWN) {
            // Once this gesture is decided, later events skip the checks: a drag keeps being
            // intercepted, a vertical gesture stays with the children.
            if (mIsBeingDragged) {
                return true;
            }
            if (mIsUnableToDrag) {
                return false;
            }
        }

        final float x = ev.getX();
        final float y = ev.getY();

        switch (action) {
            // Travel is measured from the down point; nothing here runs when drag switching is
            // off.
            case MotionEvent.ACTION_MOVE: {
                if (mDragSwitchEnable) {
                    final float diff = x - mLastMotionX;
                    final boolean rightDragging = diff > 0;

                    final float dx = Math.abs(x - mLastMotionX);
                    final float dy = Math.abs(y - mLastMotionY);


                    // A horizontal move toward a side without a tab only frees the parent to
                    // intercept and never starts a drag here.
                    final boolean isEdged = edgeDragging(x, mLastMotionX);
                    if (isEdged && dx > dy) {
                        requestParentDisallowInterceptTouchEvent(false);
                    }
                    // Horizontal travel past the slop and larger than vertical starts the drag and
                    // keeps the parent out; vertical travel past the slop gives the gesture up.
                    if (!isEdged && dx > mTouchSlop && dx > dy) {
                        onBeginDragged(rightDragging);
                        mIsBeingDragged = true;
                        requestParentDisallowInterceptTouchEvent(true);
                        mTouchState = TOUCH_STATE_SCROLLING;
                    } else if (dy > mTouchSlop) {
                        // The finger has moved enough in the vertical direction to be counted as a drag.  Abort
                        // any attempt to drag horizontally, to work correctly with children that have scrolling
                        // containers.
                        mIsUnableToDrag = true;
                        requestParentDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            }
            // Stores the start point and time that slop and release speed are measured from.
            case MotionEvent.ACTION_DOWN: {
                cancelCustomEffectAnimation();
                /*
                 * Remember location of down touch. ACTION_DOWN always refers to
                 * pointer index 0.
                 */
                mLastMotionX = x;
                mLastMotionY = y;
                mLastPosX = x;
                mLastTime = System.currentTimeMillis(); //记录time
                // A finger that lands during a snap animation catches it and starts dragging at
                // once.
                if (mTouchState == TOUCH_STATE_SETTLLING) {
                    /*
                     * The user grabs the pager while it is animating.
                     */
                    mIsBeingDragged = true;
                    mTouchState = TOUCH_STATE_SCROLLING;
                } else {
                    mIsBeingDragged = false;
                }

                mIsUnableToDrag = false;
                mOffsetX = 0;
                mDirection = null;
                requestParentDisallowInterceptTouchEvent(true);
                break;
            }
        }

        /*
         * The only time we want to intercept motion events is if we are in the
         * drag mode.
         */
        if (mIsBeingDragged) {
            // The measuring points restart where the drag is taken over, so scrolling and release
            // speed count from here, and children receive a cancel.
            mLastMotionX = x;
            mLastMotionY = y;
            mLastPosX = x;
            mLastTime = System.currentTimeMillis(); //记录time
            notifyChildTouchCanceled();
        }

        // Intercepting also when mIgnoreChild is set sends the rest of the gesture to
        // onTouchEvent.
        intercepted = mIsBeingDragged | mIgnoreChild; //不拦截事件时,子View的Touch正常处理
        return intercepted;
    }

    /**
     * Locked touch or at most one tab leaves the event to the default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        if (mIsTouchEventLocked || getTabCount() <= 1) {
            handled = super.onTouchEvent(ev); //不拦截

            return handled;
        }

        //屏幕边缘按下时不处理
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
            // Returning false on a down from a screen edge means no further events of that gesture
            // arrive here.
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(); //供子类重写

                /*
                 * If being flinged and user touches, stop the fling. isFinished
                 * will be false if being flinged.
                 */
                if (!mScroller.isFinished()) {
                    // Stops the snap where it stands; mNextTab stays set, so the next
                    // computeScroll commits it and returns to REST.
                    mScroller.abortAnimation();
                }

                // Remember where the motion event started
                mLastMotionX = ev.getX();
                mLastMotionY = ev.getY();
                mLastPosX = mLastMotionX;
                mLastTime = System.currentTimeMillis(); //记录time
                mOffsetX = 0;
                handled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragSwitchEnable) {
                    // When no intercepted drag exists, for example when no child took the down,
                    // the drag is recognised here with the same slop test.
                    if (!mIsBeingDragged) {
                        final float diff = ev.getX() - mLastMotionX;
                        final boolean rightDragging = diff > 0;
                        final float dx = Math.abs(ev.getX() - mLastMotionX);
                        final float dy = Math.abs(ev.getY() - mLastMotionY);
                        // Scroll to follow the motion event
                        if (dx > dy) {
                            if (dx > mTouchSlop) {
                                // 表示锁定住了
                                mLastPosX = ev.getX();
                                mIsBeingDragged = true;
                                mTouchState = TOUCH_STATE_SCROLLING;
                                onBeginDragged(rightDragging);
                            }
                        } else if (dx < dy && dy > mTouchSlop) {
                            // The finger has moved enough in the vertical direction to be counted as a drag.  Abort
                            // any attempt to drag horizontally, to work correctly with children that have scrolling
                            // containers.
                            requestParentDisallowInterceptTouchEvent(false);
                        }
                    }

                    // The delta is previous x minus current x, so a finger moving left scrolls
                    // toward higher tabs.
                    if (mIsBeingDragged) {
                        requestParentDisallowInterceptTouchEvent(true);
                        // Scroll to follow the motion event
                        float deltaX = mLastPosX - ev.getX();

                        final float newScrollX = getScrollX() + deltaX;
                        final float rightEdge = getRightEdge();

                        mLastPosX = ev.getX();
                        // Overscroll is only detected from the none state, using the scroll x this
                        // move would reach: below 0 or past getRightEdge, never in cycle mode.
                        if (mOverScrollState == OVERSCROLLED_NONE) {
                            if (newScrollX < 0 && !mCycle) {//到达左边界
                                mOverScrollState = OVERSCROLLED_LEFT;
                                mOverScrollEvent = OVERSCROLLED_LEFT_EVENT;
                            } else if (newScrollX > rightEdge && !mCycle) {//到达右边界
                                mOverScrollState = OVERSCROLLED_RIGHT;
                                mOverScrollEvent = OVERSCROLLED_RIGHT_EVENT;
                            } else {
                                //正常
                                mOverScrollEvent = OVERSCROLLED_NONE_EVENT;
                            }
                        }

                        int state = mOverScrollState;
                        switch (state) {
                            // On the last tab the jelly animation is fed even before overscroll,
                            // with the distance summed so far.
                            case OVERSCROLLED_NONE://正常滑动
                                if (mOverScrolledStyle == OVERSCROLLED_STYLE_JELLYEDGE && isReachRightEdge()) {
                                    handeCustomEdgeOverScroll(OVERSCROLLED_STYLE_JELLYEDGE, getWidth(), (int) mOverScrolledDistance);
                                }
                                break;
                            case OVERSCROLLED_LEFT:
                            case OVERSCROLLED_RIGHT:
                                mOverScrolledDistance += deltaX;
                                switch (mOverScrolledStyle) {
                                    // No effect: the state is cleared and this move does not
                                    // scroll, so the content stops at the end and the next move
                                    // checks again.
                                    case OVERSCROLLED_STYLE_NOTHING:
                                        mOverScrollState = OVERSCROLLED_NONE;
                                        deltaX = 0;
                                        break;
                                    // Bounce: the content moves past the end at 1 /
                                    // mEdgeBounceDragger of the finger speed; with the default 1
                                    // it follows fully.
                                    case OVERSCROLLED_STYLE_EDGEBOUNCE:
                                        deltaX /= mEdgeBounceDragger;
                                        break;
                                    // Glow: the content stays and the effect is pulled by the
                                    // signed move as a fraction of the width, so 54 px on a 1080
                                    // px page pulls by 0.05. Overscroll ends when the summed
                                    // distance comes back to zero.
                                    case OVERSCROLLED_STYLE_EDGEGLOW:
                                    case OVERSCROLLED_STYLE_EDGEGLOW_ALWAYS:
                                        if (mOverScrollState == OVERSCROLLED_LEFT) {
                                            mLeftEdgeEffect.onPull(deltaX / (float) getWidth());
                                            if (mOverScrolledDistance >= 0) {
                                                mOverScrollState = OVERSCROLLED_NONE;
                                            }
                                        } else if (mOverScrollState == OVERSCROLLED_RIGHT) {
                                            mRightEdgeEffect.onPull(deltaX / (float) getWidth());
                                            if (mOverScrolledDistance <= 0) {
                                                mOverScrollState = OVERSCROLLED_NONE;
                                            }
                                        }
                                        deltaX = 0;
                                        invalidate();
                                        break;
                                    // Jelly: on the last tab the animation gets the summed
                                    // distance and the content moves at a third of the finger
                                    // speed; elsewhere the move is applied in full.
                                    case OVERSCROLLED_STYLE_JELLYEDGE:
                                        if (isReachRightEdge()) {
                                            handeCustomEdgeOverScroll(OVERSCROLLED_STYLE_JELLYEDGE, getWidth(), (int) mOverScrolledDistance);
                                            deltaX /= 3;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                        }

                        //正常滚动
                        if (deltaX != 0) {
                            // The possibly adjusted delta is truncated to whole pixels for
                            // scrollBy, while mOffsetX adds the raw delta and is reported as a
                            // drag.
                            if (mScrollDeltaCalculator == null) {
                                scrollBy((int) deltaX, 0);
                                mOffsetX += deltaX;
                            } else {
                                final float adjust = mScrollDeltaCalculator.getDeltaX(getScrollX(), deltaX);
                                scrollBy((int) adjust, 0);
                                mOffsetX += deltaX;
                            }

                            onTabScrolling(mCurrentTab, (int) mOffsetX, getMeasuredWidth() + mTabMargin, false, true);
                        }

                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUpOrCancel(); //供子类重写
                if (mIsBeingDragged) {
                    // endDrag()会重置mOverScrollEvent,先保存
                    final int overScrollEvent = mOverScrollEvent;
                    // A jelly overscroll on the last tab ends with the custom animation and no
                    // snap.
                    if (shouldStartCustomEdgeEffectAnimation()) {
                        endDrag();
                    } else {
                        // Elapsed ms since the time stored at down or at the intercepted drag
                        // start, paired with the travel from mLastMotionX.
                        mDeltaTime = System.currentTimeMillis() - mLastTime;//计算滑动时长
                        float endX = ev.getX();
                        final float deltaX = endX - mLastMotionX;
                        // Average speed in pixels per millisecond against MOVE_THRESHOLD: 300 px
                        // in 200 ms gives 1.5 and moves one tab, 150 px in 200 ms gives 0.75 and
                        // snaps to the nearest page.
                        mSlideToNextPage = Math.abs(deltaX) / mDeltaTime > MOVE_THRESHOLD;
                        // Negative travel, a finger moving left, is FORWARD and snaps to
                        // mCurrentTab + 1; positive travel is BACKWARD and snaps to mCurrentTab -
                        // 1.
                        mDirection = deltaX < 0 ? Direction.FORWARD : Direction.BACKWARD;
                        if (mSlideToNextPage) {
                            snapToNextTab(deltaX < 0);
                        } else {
                            snapToDestination();
                        }
                        endDrag();
                    }

                    mSlideToNextPage = false;

                    // Reports the end that was overscrolled, from the value saved before endDrag
                    // reset it.
                    if (mOverScrollListener != null) {
                        if (overScrollEvent == OVERSCROLLED_LEFT_EVENT) {
                            mOverScrollListener.onLeftOverScroll();
                        } else if (overScrollEvent == OVERSCROLLED_RIGHT_EVENT) {
                            mOverScrollListener.onRightOverScroll();
                        }
                    }
                }

                break;
            // Like a release but always to the nearest page, with no speed check and no
            // over-scroll callback.
            case MotionEvent.ACTION_CANCEL:
                onTouchUpOrCancel(); //供子类重写

                if (mIsBeingDragged) {
                    if (shouldStartCustomEdgeEffectAnimation()) {
                        endDrag();
                    } else {
                        snapToDestination();
                        endDrag();
                    }
                }
                break;
            default:
                break;
        }

        // Every event that gets here counts as consumed, so the pager keeps receiving the gesture.
        handled = true;
        return handled;
    }

    /**
     * 释放滑动
     */
    public void releaseDragging() {
        // Jumps without animation to the page nearest the current scroll, then clears the drag
        // state.
        snapToDestination(false);
        endDrag();
    }

    public void removeTabScrollChangeListener(TabScrollChangedListener behavior) {
        if (mScrollChangedListenerList == null) {
            return;
        }
        mScrollChangedListenerList.remove(behavior);
    }

    /**
     * @param index
     * @param newChild
     */
    public void replaceView(int index, View newChild) {
        //Remove the view at this index if it exists.
        removeViewAt(index);
        // The new child is first removed from any current parent, cast to ViewGroup, because
        // addView refuses a view that already has a parent.
        ViewParent parent = newChild.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(newChild);
        }

        //Insert the newChild back in a cleared slot.
        addView(newChild, index);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercepted) {
        // Pass-through; the pager's own requests to its parent go through
        // requestParentDisallowInterceptTouchEvent.
        super.requestDisallowInterceptTouchEvent(disallowIntercepted);
    }

    /**
     * 设置是否循环
     */
    public void setCycle(boolean cycle) {
        mCycle = cycle;
    }

    /**
     * 设置是否允许拖拽切换
     * @param enable
     */
    public void setDragSwitchEnable(boolean enable) {
        mDragSwitchEnable = enable;
    }

    /**
     * 只记录标记，在首次测量时应用到子View
     *
     * @see android.view.ViewGroup#setDrawingCacheEnabled(boolean)
     */
    @Override
    public void setDrawingCacheEnabled(boolean enabled) {

        // Only stored; onMeasure applies it to visible children on the first measure pass, so
        // later calls do not reach the children.
        mIsDrawingCacheEnabled = enabled;
    }

    public void setDynamicDurationEnabled(boolean enable) {
        mIsDynamicDurationEnabled = enable;
    }

    /**
     * Divisor for move deltas in bounce overscroll; 2 halves the drag speed past an end.
     */
    public void setEdgeBouceDragger(int value) {
        mEdgeBounceDragger = value;
    }

    /**
     * Replaces both effects with new ones built from the drawables; any glow under way on the old
     * effects is dropped.
     */
    public void setEdgeEffect(Drawable leftEdge, Drawable rightEdge) {
        OverscrollEffect leftEdgeEffect = new OverscrollEffect(leftEdge);
        OverscrollEffect rightEdgeEffect = new OverscrollEffect(rightEdge);
        mLeftEdgeEffect = leftEdgeEffect;
        mRightEdgeEffect = rightEdgeEffect;
    }

    /**
     * 单独设置左侧或右侧的边缘效果
     *
     * @see  #setEdgeEffect(Drawable, Drawable)
     */
    public void setEdgeEffect(OverscrollEffect edgeEffect, boolean left) {
        if (left) {
            mLeftEdgeEffect = edgeEffect;
        } else {
            mRightEdgeEffect = edgeEffect;
        }
    }

    //专门给子处理事件提供的接口
    public void setIgnoreChild(boolean ignore) {
        mIgnoreChild = ignore;
    }

    public void setListener(TabPagerListener listener) {

        mListener = listener;
    }

    public void setOverScrollListener(TabPagerOverScrollListener listener) {
        mOverScrollListener = listener;
    }

    /**
     * 设置遍界效果样式,不需要效果时使用{@link #OVERSCROLLED_STYLE_NOTHING}
     *
     * @param style #OVERSCROLLED_STYLE_XXX
     * @see #OVERSCROLLED_STYLE_NOTHING, #OVERSCROLLED_STYLE_EDGEGLOW, #OVERSCROLLED_STYLE_EDGEBOUNCE,
     * #OVERSCROLLED_STYLE_JELLYEDGE
     */
    public void setOverScrolledStyle(int style) {
        mOverScrolledStyle = style;
    }

    /**
     * scroll delta
     */
    public void setScrollDeltaCalculator(@Nullable IScrollDeltaCalculator calculator) {
        mScrollDeltaCalculator = calculator;
    }

    public void setScrollDuration(int durationMillis) {
        mScrollDuration = durationMillis;
    }

    /**
     * Child positions depend on the margin, hence the new layout; the scroll position is not moved
     * here.
     */
    public void setTabMargin(int tabMargin) {
        mTabMargin = tabMargin;
        requestLayout();
    }

    public void snapToDestination() {
        snapToDestination(true);
    }

    public void snapToDestination(boolean needAnimal) {
        final int w = getMeasuredWidth() + mTabMargin;
        // No measured width means no stride to divide by.
        if (w == 0) {
            return;
        }
        // Adding half a stride rounds to the nearest page: with stride 1100, scroll 600 gives
        // floor(1150 / 1100) = 1 and scroll 500 gives 0; floor makes -600 give -1, which snapToTab
        // clamps unless cycling.
        final int page = (int) Math.floor((getScrollX() + w / 2) / (double) w);
        snapToTab(page, needAnimal);
    }

    public void snapToNextTab(boolean rightDragging) {
        // Skipped while no tab is set; true targets mCurrentTab + 1, false targets mCurrentTab -
        // 1, and snapToTab handles out-of-range targets.
        if (mCurrentTab < 0) {
            return;
        }
        if (rightDragging) {
            snapToTab(mCurrentTab + 1);
        } else {
            snapToTab(mCurrentTab - 1);
        }
    }

    public void snapToTab(int which) {
        snapToTab(which, true);
    }

    public void snapToTab(int which, boolean fastDraged) {
        if (fastDraged) {
            // A request made while a snap animation runs is ignored.
            if (!mScroller.isFinished()) {
                return;
            } else {

                int fakeWhich = which;
                // Out of range and not cycling, the listener may veto with onTabSlideOut;
                // otherwise the target is clamped, so a fling past the last tab snaps back to it.
                if (!isTabValid(which)) {
                    if (mListener != null) {
                        if (!mCycle && mListener.onTabSlideOut()) {
                            return;
                        }
                    }
                }

                if (!mCycle)
                    fakeWhich = makeSureTab(which);

                mNextTab = fakeWhich;

                // Delta from the current scroll to the target's page: from 1300 to tab 2 with
                // stride 1100 is 900. With delta 0 no animation starts, yet computeScroll still
                // commits mNextTab after the invalidate below.
                final int newx = getScrollX();
                final int delta = mNextTab * (getMeasuredWidth() + mTabMargin) - newx;
                if (delta != 0) {
                    final int duration = calculateDuration(delta);

                    mTouchState = TOUCH_STATE_SETTLLING;
                    mScroller.startScroll(newx, 0, delta, 0, duration);
                }

                // Selection callbacks fire as the animation starts, with the old tab still in
                // mCurrentTab.
                if (mListener != null) {
                    mListener.onTabSelected(mNextTab, mCurrentTab);
                    mListener.onTabChangeStart(mNextTab, mCurrentTab);
                }
            }
        } else {
            // Commits at once: clamp unless cycling, jump to the page, report with snapping true,
            // then onTabChanged and the listener; mNextTab is left as it is.
            int oldTab = mCurrentTab;
            if (mCycle) {
                mCurrentTab = which;
            } else {
                mCurrentTab = Math.max(0, Math.min(which, (getChildCount() - 1)));
            }
            scrollTo(mCurrentTab * (getMeasuredWidth() + mTabMargin), 0);
            onTabScrolling(mCurrentTab, mCurrentTab * (getMeasuredWidth() + mTabMargin), getMeasuredWidth() + mTabMargin, true, false);
            onTabChanged(mCurrentTab, oldTab);
            if (mListener != null) {
                mListener.onTabSelected(mCurrentTab, oldTab);
                mListener.onTabChanged(mCurrentTab, oldTab);
            }

        }
        // The redraw also drives computeScroll, which runs the animation and commits the tab.
        invalidate();
    }

    public void abortScrollAnimation() {
        if (mScroller != null) {
            mScroller.abortAnimation();
        }
    }

    /**
     * Clears the lock whatever set it, including a claim by an item view.
     */
    public void unlock() {
        mIsTouchEventLocked = false;
    }

    /**
     * Calls the ViewGroup implementation directly, past any override in a subclass.
     */
    public void superRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * In cycle mode a copy of the opposite end child fills the gap beyond each end; callers pass
     * the child count as index.
     */
    private void drawMockChild(Canvas canvas, int index, long drawingTime) {
        if (!mCycle) {
            return;
        }

        // With 3 children and stride 1100, a negative scroll draws child 2 shifted by -3300, so it
        // shows at -1100; otherwise child 0 is shifted by 3300, just after the last page.
        if (getScrollX() < 0) {
            canvas.save();
            final int offset = -(getWidth() + mTabMargin) * (index);
            canvas.translate(offset, 0);
            drawChild(canvas, getChildAt(index - 1), drawingTime);
            canvas.restore();
        } else {
            canvas.save();
            final int offset = (getWidth() + mTabMargin) * index;
            canvas.translate(offset, 0);
            drawChild(canvas, getChildAt(0), drawingTime);
            canvas.restore();
        }
    }

    private ITabpagerCustomEdgeAnimation getCustomEdgeEffectAnimation(int style) {
        // Created on first use; only JELLYEDGE has an animation, and for other styles null is
        // stored so later lookups return it directly.
        ITabpagerCustomEdgeAnimation tabAnimation = mCustomEdgeAnimationList.get(style);
        if (tabAnimation == null) {
            if (style == OVERSCROLLED_STYLE_JELLYEDGE) {
                tabAnimation = new TabEdgeAnimator();
            }
            mCustomEdgeAnimationList.put(style, tabAnimation);
        }
        return tabAnimation;
    }

    private void handeCustomEdgeOverScroll(int style, int pageWidth, int deltX) {
        ITabpagerCustomEdgeAnimation tabAnimation = getCustomEdgeEffectAnimation(style);
        if (tabAnimation != null) {
            tabAnimation.handeCustomEdgeOverScroll(this, pageWidth, deltX);
        }
    }

    private boolean isRunningCustomEdgeffectAnimation() {
        // True if any cached animation is running; dispatchTouchEvent drops a new gesture while
        // one still runs after being cancelled.
        for (int i = 0; i < mCustomEdgeAnimationList.size(); i++) {
            ITabpagerCustomEdgeAnimation tabAnimation = mCustomEdgeAnimationList.valueAt(i);
            if (tabAnimation != null) {
                boolean isRunning = tabAnimation.isRunning();
                if (isRunning) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onTabScrolling(int tab, int offsetX, int total, boolean snapping, boolean dragging) {
        // Calls listeners in the order they were added; nothing happens before the first one.
        if (mScrollChangedListenerList != null && !mScrollChangedListenerList.isEmpty()) {
            for (TabScrollChangedListener l : mScrollChangedListenerList) {
                l.onTabScrolling(tab, offsetX, total, snapping, dragging);
            }
        }
    }

    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        final ViewParent parent = getParent();
        // Without a parent, for example when detached, the request is dropped.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * 在手指离开屏幕的时候调用
     * 更新mTargetView 数据
     */
    private void resetTargetView() {
        // Unlocks only when an item view claimed the gesture, so a lock from lock() survives touch
        // up.
        if (mTargetView != null) {
            mIsTouchEventLocked = false;
            mTargetView = null;
        }
    }

    private void setChildDrawingCacheEnabled(boolean enabled) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // GONE children are skipped and keep their own cache setting.
            if (child.getVisibility() != GONE) {
                child.setDrawingCacheEnabled(enabled);
            }
        }
    }


    private boolean shouldJellyEdgeEffectAnimation() {
        // Jelly release applies only while overscrolled, with the jelly style, on the last tab.
        return mOverScrollState != OVERSCROLLED_NONE
                && mOverScrolledStyle == OVERSCROLLED_STYLE_JELLYEDGE
                && isReachRightEdge();
    }

    private boolean shouldScrollWhenChildStopSelfScroll() {
        return mScrollWhenChildStopSelfScroll;
    }

    private boolean shouldStartCustomEdgeEffectAnimation() {
        return shouldJellyEdgeEffectAnimation();
    }

    private void startCustomEdgeEffectAnimation() {
        // Styles without an animation leave the release without any custom effect.
        ITabpagerCustomEdgeAnimation animation = getCustomEdgeEffectAnimation(mOverScrolledStyle);
        if (animation != null) {
            animation.start(this);
        }
    }

    /**
     * Lets callers reshape drag scrolling; the returned value is truncated to an int before
     * scrollBy, while the raw delta still goes into mOffsetX.
     */
    public interface IScrollDeltaCalculator {

        /**
         * @param currentScrollX {@link View#getScrollX()}
         * @param scrollDeltaX delta
         * @return 实际滚动的距离
         */
        float getDeltaX(int currentScrollX, float scrollDeltaX);

    }

}
