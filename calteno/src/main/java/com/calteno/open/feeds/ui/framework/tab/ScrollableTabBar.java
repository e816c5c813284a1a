/*
 * Lays out a row of tab views side by side and lets the user drag and fling it horizontally, with
 * rubber-band over-scroll past the padded edges and an animated spring back. Tabs are built from
 * TabData through the tab view factory and rebound in place when the data changes. Touches pass
 * through dispatchTouchEvent (velocity tracking), onInterceptTouchEvent (taking a drag away from a
 * pressed tab) and onTouchEvent (damped dragging, then fling or spring back). Drags, FlingRunnable
 * and AutoScroller all move the row through trackMotionScroll, which clips each step, offsets the
 * children and adds the step to the list offset that onLayout uses to place them. The small public
 * methods near the end, several of them empty, are points a subclass can override.
 */
package com.calteno.open.feeds.ui.framework.tab;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.DualAxisScroller;
import unnamed.SafeClickListener;

/**
 * The scroll position lives in two places that move together: the children's current left and
 * right edges, shifted directly with offsetLeftAndRight, and mListOffetX, which onLayout adds to
 * the left padding. Code that changes one without the other sees the row jump to the offset's
 * position at the next layout pass.
 */
public class ScrollableTabBar extends ViewGroup implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Touch mode kept in mTouchMode: REST when idle, DOWN after a finger lands on a tab, SCROLL
     * while the finger drags the row or a spring back it started is running, and FLING while
     * FlingRunnable drives it. FlingRunnable.run checks this value every frame and quits as soon
     * as it is no longer FLING.
     */
    public static final int TOUCH_MODE_REST = -1;
    public static final int TOUCH_MODE_DOWN = 0;
    public static final int TOUCH_MODE_TAP = 1;
    public static final int TOUCH_MODE_DONE_WAITING = 2;
    public static final int TOUCH_MODE_SCROLL = 3;
    public static final int TOUCH_MODE_FLING = 4;

    /**
     * Durations in milliseconds for the spring-back and scroll-to-child animations that
     * AutoScroller runs.
     */
    public static final long SPRING_BACK_DURATION = 300;
    public static final long SCROLL_TO_CHILD_DURATION = 300;
    /**
     * Multiplier on ViewConfiguration.getScrollFriction for the fling scroller.
     */
    public static final float SCROLL_FRICTION_FACTOR = 1f;

    /**
     * ui
     */
    public ITabViewFactory mTabViewFactory;
    /**
     * Reused for hit tests in findViewByPosition and created on first use.
     */
    private Rect mTouchFrame;

    /**
     * touch relevant
     */
    public int mTouchMode = TOUCH_MODE_REST;
    /**
     * Position of the last down that landed on a tab; a down on blank space leaves the previous
     * values in place. The slop test and each scroll delta are measured from mMotionX.
     */
    public int mMotionX;
    public int mMotionY;
    /**
     * Last damped x applied during a drag, or Integer.MIN_VALUE after a down, meaning no step has
     * been applied yet so the first step uses the full corrected delta.
     */
    private int mLastX;
    /**
     * Raw x of the previous move event, Integer.MIN_VALUE right after a down; dampX returns x
     * unchanged while either this or mLastX still holds the sentinel.
     */
    private int mLastMoveX;
    /**
     * Distance already travelled when the drag crossed the touch slop; subtracted once from the
     * first scroll step so the row does not jump by the slop, then cleared.
     */
    private int mMotionCorrection;
    private int mTouchSlop;
    /**
     * Fling speed bounds from ViewConfiguration in pixels per second; onTouchEvent uses the
     * minimum to choose between fling and settle and caps the measured velocity at the maximum,
     * and clampVelocity uses both.
     */
    public int mMinimumVelocity;
    public int mMaximumVelocity;
    /**
     * Created on the first event of a gesture and recycled by dispatchTouchEvent after up or
     * cancel.
     */
    public VelocityTracker mVelocityTracker;
    /**
     * Child under the latest down, or null for blank space; it receives the synthetic cancel when
     * a drag starts and is unpressed on cancel.
     */
    private View mMotionView;

    /**
     * scroll relevant
     */
    private int mSpringBackExtra;
    private Interpolator mSpringBackInterpolator;
    /**
     * Duration used by the three-argument scrollChildTo; changed through setScrollToChildDuration.
     */
    private long mScrollToChildDuration = SCROLL_TO_CHILD_DURATION;
    private Interpolator mScrollToChildInterpolator;
    /**
     * Read only in the FlingRunnable constructor, and that runnable is created once and reused, so
     * changing this after the first fling has no effect.
     */
    public float mScrollFrictionFactor = SCROLL_FRICTION_FACTOR;
    /**
     * Both runners are created lazily on first use and reused for the life of the view.
     */
    private FlingRunnable mFlingRunnable;
    private AutoScroller mAutoScroller;

    /**
     * data relevant
     */
    private ArrayList<TabData> mTabDataList;

    /**
     * state relevant
     */
    private OnScrollListener mOnScrollListener;
    /**
     * Last state delivered to the listener; reportScrollStateChange drops repeats of it and
     * updates it only when a listener is set.
     */
    private int mLastScrollState = OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Horizontal offset of the whole row relative to the left custom padding, positive when the
     * first tab has been pulled right of that edge; onLayout starts the first child at left
     * padding plus this value.
     */
    private int mListOffetX;

    /**
     * padding relevant
     */
    private int mCustomPaddingLeft;
    private int mCustomPaddingRight;
    private int mCustomPaddingTop;
    private int mCustomPaddingBottom;

    /**
     * Index of the selected tab; set by a click or by setSelectedTabIndex, and not reset when the
     * data changes.
     */
    private int mSelectTabIndex;
    /**
     * Label shown for a tab whose text is null or empty.
     */
    public static final String EMPTY_TEXT = "unknown";

    /**
     * The factory must be non-null before createTabView runs, which asserts on it; init reads the
     * touch slop and fling velocities for this context.
     */
    public ScrollableTabBar(Context context, @NonNull ITabViewFactory tabViewFactory) {
        super(context);
        this.mTabViewFactory = tabViewFactory;

        init();
    }

    /**
     * Returns the visible child whose hit rect contains (x, y) in this view's coordinates, or null
     * on blank space. Walks from the last child down so that where children overlap the one drawn
     * on top wins; invisible and gone children are skipped.
     */
    private View findViewByPosition(int x, int y) {
        final Rect frame = mTouchFrame;
        if (frame == null) {
            mTouchFrame = new Rect();
        }
        final Rect touchFrame = mTouchFrame;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() == View.VISIBLE) {
                child.getHitRect(touchFrame);
                if (touchFrame.contains(x, y)) {
                    return child;
                }
            }
        }
        return null;
    }

    private Interpolator getSpringBackInterpolator() {
        if (mSpringBackInterpolator == null) {
            mSpringBackInterpolator = new AccelerateDecelerateInterpolator();
        }
        return mSpringBackInterpolator;
    }

    private void init() {
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Sets the current touch mode.
     */
    private void setTouchMode(int touchMode) {
        if (mTouchMode != touchMode) {
            mTouchMode = touchMode;
        }
    }

    /**
     * Turns a pending press into a drag once the horizontal distance exceeds the touch slop. The
     * pressed tab gets a copy of the event with ACTION_CANCEL so it drops its pressed state and
     * does not fire a click; the copy is recycled right after. Parents are asked not to intercept
     * so they cannot take the drag back. Example: slop 8 and delta 10 enter SCROLL with a
     * correction of 10; a following move at delta 12 then applies a 2 px step.
     */
    private boolean startScrollIfNeeded(int delta, MotionEvent vtev) {
        if (Math.abs(delta) > mTouchSlop) {
            setTouchMode(TOUCH_MODE_SCROLL);

            // Time to start stealing events! Once we've stolen them, don't let anyone
            // steal from us
            mMotionCorrection = delta;

            setPressed(false);
            View motionView = this.mMotionView;
            if (motionView != null) {
                motionView.setPressed(false);
                // Cancel the touch on the pressed tab
                MotionEvent event = MotionEvent.obtain(vtev);
                event.setAction(MotionEvent.ACTION_CANCEL);
                mMotionView.dispatchTouchEvent(event);
                event.recycle();
            }
            reportScrollStateChange(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    /**
     * Stops a running auto scroll without resetting the touch mode or reporting idle, so the touch
     * or data change that calls it keeps control of that state.
     */
    private void stopAutoScroller() {
        if (mAutoScroller != null && mAutoScroller.isRunning()) {
            mAutoScroller.stopScroll(false);
        }
    }

    /**
     * Animates the row by distance pixels with no target view, using AutoScroller's linear
     * interpolator and a duration derived from the distance.
     */
    public void autoScrollList(int distance, boolean allowSpringBack) {
        if (mAutoScroller == null) {
            mAutoScroller = new AutoScroller();
        }
        mAutoScroller.scrollBy(distance, allowSpringBack);
    }

    /**
     * Applies the theme to a newly created tab; called after its click listener is attached.
     */
    public void configTabView(AbstractTabView tabView, int index) {
        tabView.configTheme();
    }

    /**
     * Builds a tab for non-null data and returns null otherwise, so onDataChanged adds nothing for
     * a null entry. The view is bound with resetTabView, and clicks go through SafeClickListener
     * to this bar's onClick.
     */
    public AbstractTabView createTabView(TabData tabData, int index) {
        AssertUtil.assertNotNull(mTabViewFactory);

        AbstractTabView tabView = null;
        if (tabData != null) {
            tabView = mTabViewFactory.createTabView(getContext());

            resetTabView(tabView, tabData, index);
            tabView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    ScrollableTabBar.this.onClick(v);
                }
            });
            configTabView(tabView, index);
        }
        return tabView;
    }

    /**
     * Slows a fling step as the row enters the over-scroll zone, only when the content is wider
     * than the bar. A positive step moves the row right and is damped by how far the first tab
     * sits right of the left padding; a negative step uses the gap between the last tab and the
     * right padded edge. The step is scaled by (1 - gap/springBackExtra)^2 and dropped to 0 once
     * that factor is under 0.4 or the step rounds to ±1. Example: extra 100 and gap 20 give 0.64,
     * so 10 becomes 6; gap 40 gives 0.36, so 0.
     */
    public int dampFlingDelta(int flingDelta) {
        if (isContentLongerThanContainer() && getChildCount() >= 1) {
            if (flingDelta > 0) {
                final View firstChild = getChildAt(0);
                int leftLocalWorld = getCustomPaddingLeft();
                //TODO 先不考虑leftSpringBackExtra

                if (firstChild != null && firstChild.getLeft() > leftLocalWorld) {
                    final int springBackDelta = firstChild.getLeft() - leftLocalWorld;
                    float x = springBackDelta / (float) getSpringBackExtra();
                    final float ratio = x;

                    if (ratio != 0) {
                        final float inversOverdragRatio = 1.0f - ratio;
                        final float inversOverdragRatioSquared = inversOverdragRatio * inversOverdragRatio;
                        flingDelta = Math.round(flingDelta * inversOverdragRatioSquared);
                        if (inversOverdragRatioSquared < 0.4f || Math.abs(flingDelta) == 1) {
                            flingDelta = 0;
                        }
                    }
                }
            } else {
                final View lastChild = getChildAt(getChildCount() - 1);
                int rightLocalWorld = getWidth() - getCustomPaddingRight();
                //TODO 先不考虑rightSpringBackExtra

                if (lastChild != null && lastChild.getRight() < rightLocalWorld) {
                    final int springBackDelta = rightLocalWorld - lastChild.getRight();
                    float x = springBackDelta / (float) getSpringBackExtra();
                    final float ratio = x;

                    if (ratio != 0) {
                        final float inversOverdragRatio = 1.0f - ratio;
                        final float inversOverdragRatioSquared = inversOverdragRatio * inversOverdragRatio;
                        flingDelta = Math.round(flingDelta * inversOverdragRatioSquared);
                        if (inversOverdragRatioSquared < 0.4f || Math.abs(flingDelta) == 1) {
                            flingDelta = 0;
                        }
                    }
                }

            }
        }

        return flingDelta;
    }

    /**
     * Rubber-bands finger movement while an edge is pulled inside the padding. lastX is the
     * previous raw x and offsetX the last applied damped x; the raw step |x - lastX| is scaled by
     * (1 - gap/springBackExtra)^2 and added to offsetX in the finger's direction, whichever way it
     * moves. When no edge is exposed the raw x is returned. Example: extra 100 and the first tab
     * 30 px right of the left padding give 0.49, so a 10 px move advances the damped x by 5.
     */
    public int dampX(int x, int lastX, int offsetX, int motionDownX) {
        int newX = x;
        if (getChildCount() == 0 || lastX == Integer.MIN_VALUE || offsetX == Integer.MIN_VALUE) {
            return newX;
        }

        final View firstChild = getChildAt(0);
        final View lastChild = getChildAt(getChildCount() - 1);
        if (firstChild == null || lastChild == null) {
            return newX;
        }

        final int leftLocalWorld = firstChild.getLeft();
        final int cplWorld = getCustomPaddingLeft();
        final int rightChild = lastChild.getRight();
        final int cprWorld = getWidth() - getCustomPaddingRight();

        double ratio;
        if (leftLocalWorld > cplWorld) {
            //已经有一部分出了界
            final int overdrag = leftLocalWorld - cplWorld;
            ratio = overdrag / (double) mSpringBackExtra;
        } else if (rightChild < cprWorld) {
            final int overdrag = cprWorld - rightChild;
            ratio = overdrag / (double) mSpringBackExtra;
        } else {
            ratio = 1.0f;
        }
        if (ratio == 1) {
            return newX;
        }
        // A gap wider than springBackExtra clamps the ratio to 1, so the step becomes 0 and the
        // row stops following the finger.
        if (ratio > 1) {
            ratio = 1;
        }
        final double invOverdragRatio = 1f - ratio;
        final double invOverDragRatioSquared = invOverdragRatio * invOverdragRatio;

        final int more = (int) Math.round((Math.abs(newX - lastX) * invOverDragRatioSquared));
        //可以看出newX 应该在 lastX 左边
        if (newX < lastX) {
            //newX 应该以一定比例被移向offsetX
            newX = offsetX - more;
        } else {
            //newX 应该以一定比例被移向offsetX
            newX = offsetX + more;
        }
        return newX;
    }

    /**
     * Every event is added to the velocity tracker before children or onTouchEvent see it, so the
     * up event is included when onTouchEvent computes the fling velocity. The tracker is recycled
     * only after super.dispatchTouchEvent returns, because onTouchEvent reads it during that call.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean needsInvalidate = false;
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        final int action = ev.getAction();

        switch (action) {
            // A running fling is not stopped here; onInterceptTouchEvent and onTouchEvent take
            // over a touch that arrives during a fling.
            case MotionEvent.ACTION_DOWN: {
                //手指点击时停止自动滚动
                stopAutoScroller();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                needsInvalidate = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                break;
            }

        }

        final boolean superDispatchEventHandled = super.dispatchTouchEvent(ev);

        if (needsInvalidate && mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        return superDispatchEventHandled;
    }

    /**
     * velocityX is the negated tracker velocity from onTouchEvent; fling2 turns its sign into the
     * scroller's start position.
     */
    public void fling(int velocityX) {
        if (mFlingRunnable == null) {
            mFlingRunnable = new FlingRunnable();
        }
        mFlingRunnable.fling2(velocityX);
    }

    /**
     * Returns a new list of the current children in order; changing it does not affect the bar.
     */
    public List<View> getAllTabs() {
        List<View> childViewList = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            childViewList.add(getChildAt(i));
        }
        return childViewList;
    }

    /**
     * The view passed to scrollChildTo while its animation runs; null for distance-only scrolls
     * and when idle.
     */
    public View getAutoScrollingChild() {
        return mAutoScroller != null ? mAutoScroller.getTargetView() : null;
    }

    public int getCustomPaddingBottom() {
        return mCustomPaddingBottom;
    }

    public int getCustomPaddingLeft() {
        return mCustomPaddingLeft;
    }

    public int getCustomPaddingRight() {
        return mCustomPaddingRight;
    }

    public int getCustomPaddingTop() {
        return mCustomPaddingTop;
    }

    public int getListOffsetX() {
        return mListOffetX;
    }

    public View getMotionView() {
        return mMotionView;
    }

    public Interpolator getScrollToChildInterpolator() {
        if (mScrollToChildInterpolator == null) {
            mScrollToChildInterpolator = new DecelerateInterpolator();
        }
        return mScrollToChildInterpolator;
    }

    public int getSelectedTabIndex() {
        return mSelectTabIndex;
    }

    public int getSpringBackExtra() {
        return mSpringBackExtra;
    }

    public ArrayList<TabData> getTabDataList() {
        return mTabDataList;
    }

    /**
     * AutoScroller clears its animation when it stops, so this reads false after finish or
     * stopAutoScroller.
     */
    public boolean isAutoScrolling() {
        return mAutoScroller != null && mAutoScroller.isRunning();
    }

    /**
     * True when both end tabs lie within the padded area; false with no children.
     */
    public boolean isContentAllShowingInContainer() {
        if (getChildCount() > 0) {
            final View firstChild = getChildAt(0);
            final View lastChild = getChildAt(getChildCount() - 1);
            if (firstChild != null && lastChild != null) {
                return firstChild.getLeft() >= getCustomPaddingLeft() &&
                        lastChild.getRight() <= getWidth() - getCustomPaddingRight();
            }
            return true;
        }
        return false;
    }

    /**
     * Compares the span from the first tab's left to the last tab's right with the full width,
     * ignoring custom padding. Example: width 1000 with a span of 1100 is true, a span of 1000 is
     * false. Spring back, over-scroll room and fling damping all depend on it.
     */
    public boolean isContentLongerThanContainer() {
        if (getChildCount() > 0) {
            final View firstChild = getChildAt(0);
            final View lastChild = getChildAt(getChildCount() - 1);
            if (firstChild != null && lastChild != null) {
                return lastChild.getRight() - firstChild.getLeft() > getWidth();
            }
        }
        return false;
    }

    /**
     * running is set by fling2 and cleared by stop or when run sees the touch mode leave FLING.
     */
    public boolean isFling() {
        return mFlingRunnable != null && mFlingRunnable.isRunning();
    }

    /**
     * Checks against the child count, not the size of the data list.
     */
    public boolean isValidTabIndex(int index) {
        final int tabCount = getChildCount();
        return !(index < 0 || index >= tabCount);
    }

    /**
     * Moves the row at once so the view's left edge lands at x = 0 of this bar, not at the left
     * padding; the children and the list offset shift by the same amount. Example: a left of 250
     * shifts everything by -250.
     */
    public void jumpToChild(View view) {
        if (view != null) {
            final int offsetX = 0 - view.getLeft();
            setListOffsetX(getListOffsetX() + offsetX);
            offsetChildrenLeftAndRight(offsetX);
        }
    }

    /**
     * Moves every child horizontally without a layout pass; callers also update the list offset so
     * the next layout keeps the position.
     */
    public void offsetChildrenLeftAndRight(int offsetX) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child != null) {
                child.offsetLeftAndRight(offsetX);
            }
        }
    }

    /**
     * indexOfChild returns -1 for a view that is not a child, which isValidTabIndex rejects. The
     * new index is stored before onTabClicked gets the new and previous indices; the tabs'
     * selected look is not changed here, only through setSelectedTabIndex.
     */
    @Override
    public void onClick(View v) {
        if (v != null && isCanClick()) {
            int clickedViewIndex = indexOfChild(v);
            if (isValidTabIndex(clickedViewIndex)) {
                int previousTabIndex = getSelectedTabIndex();
                mSelectTabIndex = clickedViewIndex;
                onTabClicked(mSelectTabIndex, previousTabIndex);
            }
        }
    }

    /**
     * Reuses existing tab views: the first min(children, data) are rebound with resetTabView,
     * missing ones are created and surplus trailing ones removed. Example: 5 tabs and 3 entries
     * remove 2 views from index 3 and rebind 0 to 2; equal counts remove nothing and rebind all; a
     * null list removes every tab. Afterwards the offset returns to 0 and any auto scroll or fling
     * stops, so old scroll state is not carried onto new content.
     */
    public void onDataChanged() {
        final List<TabData> currentDataList = getTabDataList();
        final int previousChildCount = getChildCount();
        final int currentDataCount = currentDataList != null ? currentDataList.size() : 0;
        final int delta = currentDataCount - previousChildCount;

        if (delta > 0) {
            //新增view
            for (int i = 0; i < previousChildCount; i++) {
                final View previousChild = getChildAt(i);

                //重置view
                resetTabView((AbstractTabView) previousChild, currentDataList.get(i), i);
            }

            //add extra views
            for (int i = previousChildCount; i < currentDataCount; i++) {
                TabData tabData = currentDataList.get(i);
                AbstractTabView tabView = createTabView(tabData, i);
                if (tabView != null) {
                    addView(tabView);
                }
            }
        } else {
            //holdOnViews
            removeViews(previousChildCount + delta, -delta);
            for (int i = 0; i < currentDataCount; i++) {
                final View previousChild = getChildAt(i);

                //重置view
                resetTabView((AbstractTabView) previousChild, currentDataList.get(i), i);
            }
        }

        // Only the stored offset is reset; the children take their start positions when onLayout
        // next runs.
        resetListOffset();
        stopAutoScroller();
        stopFling();
    }

    /**
     * Lets taps reach the tabs until the finger moves past the touch slop, then takes the gesture
     * for dragging. While a fling runs, a down is taken at once so onTouchEvent turns it into a
     * drag; the SCROLL mode it sets makes the next FlingRunnable frame quit.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean intercepted = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();

                /*判断是点击到tab了还是点击在空白*/
                final View child = findViewByPosition(x, y);
                // A down on blank space does not enter DOWN mode; no child is under the finger, so
                // the down goes on to onTouchEvent.
                if (mTouchMode != TOUCH_MODE_FLING && child != null) {
                    setTouchMode(TOUCH_MODE_DOWN);
                    mMotionX = x;
                    mMotionY = y;
                }

                mMotionView = child;
                mLastX = Integer.MIN_VALUE;

                if (mTouchMode == TOUCH_MODE_FLING) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                switch (mTouchMode) {
                    case TOUCH_MODE_DOWN: {
                        final int x = (int) ev.getX();

                        int delta = x - mMotionX;

                        if (startScrollIfNeeded(delta, ev)) {
                            intercepted = true;
                        }

                        break;
                    }
                }
                break;
            }
            // Reached when a child handled the whole gesture, such as a tap; the bar returns to
            // rest and reports idle.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                setTouchMode(TOUCH_MODE_REST);
                reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                break;
            }

        }
        return intercepted;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();

        // Spread the free width among the tabs when they don't fill the bar
        int totalChildWidth = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child != null && child.getMeasuredWidth() != 0) {
                totalChildWidth += child.getMeasuredWidth();
            }
        }
        final int measuredWidth = getMeasuredWidth();
        final int extraSpace;
        // Extra space is split into childCount + 1 shares: each tab gets one share and the first
        // and last get an extra half each. Example: width 1000, no padding and three 200 px tabs
        // give (1000 - 600) / 4 = 100, so widths 350, 300 and 350 fill the bar. If the tabs
        // already fill the width, or the padding leaves no room, nothing is added.
        if (totalChildWidth > 0 && totalChildWidth < measuredWidth) {
            extraSpace = (measuredWidth - (totalChildWidth + mCustomPaddingLeft + mCustomPaddingRight))
                    / (childCount + 1);
        } else {
            extraSpace = 0;
        }

        final int listOffsetLeft = getCustomPaddingLeft();
        final int listOffsetTop = getCustomPaddingTop();

        // Layout starts from the scroll offset, so a dragged position survives a relayout because
        // trackMotionScroll adds every step to that offset.
        int childLeftWorld = listOffsetLeft + getListOffsetX();

        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if (child != null && child.getVisibility() != GONE) {
                    int measureChildWidth = child.getMeasuredWidth();
                    // Every tab spans the bar's full height starting at the top padding, whatever
                    // its measured height.
                    int measureHeight = getHeight();
                    if (extraSpace > 0) {
                        if (i == 0 || i == childCount - 1) {
                            measureChildWidth += extraSpace / 2;
                        }
                        measureChildWidth += extraSpace;
                    }
                    int childRightWorld = childLeftWorld + measureChildWidth;
                    child.layout(childLeftWorld, listOffsetTop, childRightWorld,
                            listOffsetTop + measureHeight);
                    childLeftWorld = childRightWorld;
                }

            }
        }
    }

    /**
     * Always consumes the long click, even for a view that is not a child.
     */
    @Override
    public boolean onLongClick(View v) {
        int clickedViewIndex = indexOfChild(v);
        if (isValidTabIndex(clickedViewIndex)) {
            onTabLongClicked(clickedViewIndex);
        }
        return true;
    }

    /**
     * Tabs are measured with an unspecified width so each takes its natural width, which lets the
     * row be wider than the bar; the bar's own size comes from the default View measurement of the
     * given specs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthMeasureSpec, heightMeasureSpec);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Casts every child to AbstractTabView; only the child at selectIndex is selected, so an
     * out-of-range index unselects all of them.
     */
    public void onTabSelectStatusChanged(int selectIndex) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final AbstractTabView tabView = (AbstractTabView) getChildAt(i);
            if (tabView != null) {
                if (i == selectIndex) {
                    tabView.select();
                } else {
                    tabView.unSelect();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        switch (action) {
            // A down on a tab enters DOWN to wait for the slop. A down on blank space, or any down
            // during a fling, goes straight to SCROLL with no slop correction, so the finger moves
            // the row at once.
            case MotionEvent.ACTION_DOWN: {
                final View child = findViewByPosition(x, y);

                if (mTouchMode != TOUCH_MODE_FLING && child != null) {
                    setTouchMode(TOUCH_MODE_DOWN);
                } else {
                    // A touch on an edge outside any tab is not handled
                    if (ev.getEdgeFlags() != 0 && child == null) {
                        return false;
                    }

                    mMotionCorrection = 0;
                    setTouchMode(TOUCH_MODE_SCROLL);
                }

                if (child != null) {
                    mMotionX = x;
                    mMotionY = y;
                }
                mMotionView = child;
                // Both sentinels make the first move apply its full delta without damping.
                mLastX = Integer.MIN_VALUE;
                mLastMoveX = Integer.MIN_VALUE;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // dampX gets the previous raw x and the last applied damped x; the resulting delta
                // is measured from the down position.
                int dampedX = dampX(x, mLastMoveX, mLastX, mMotionX);
                mLastMoveX = x;
                int delta = dampedX - mMotionX;

                switch (mTouchMode) {

                    case TOUCH_MODE_DOWN:
                    case TOUCH_MODE_TAP:
                    case TOUCH_MODE_DONE_WAITING: {
                        startScrollIfNeeded(delta, ev);
                        break;
                    }
                    case TOUCH_MODE_SCROLL: {
                        // An unchanged damped x means no new step, for example when dampX returns
                        // the same offset beyond the spring-back limit.
                        if (dampedX != mLastX) {
                            delta = delta - mMotionCorrection;
                            int incrementalDelta = mLastX != Integer.MIN_VALUE ? dampedX - mLastX : delta;

                            // Damp the drag while the list is pulled past its left edge.
                            if (getListOffsetX() > 0 && incrementalDelta > 0) {
                                // Example: offset 25 and springBackExtra 100 keep 75% of the step,
                                // so 8 px becomes 6; the cast truncates toward zero.
                                incrementalDelta = (int) (incrementalDelta *
                                        (1.0f - (getListOffsetX() / (float) getSpringBackExtra())));
                            }

                            if (incrementalDelta != 0) {
                                trackMotionScroll(delta, incrementalDelta, true);
                            }

                            // The correction is used once; mLastX now holds the damped x so the
                            // next step is measured from it.
                            mMotionCorrection = 0;
                            mLastX = dampedX;
                        }

                        break;
                    }
                }
                break;
            }
            // A cancelled drag settles back inside the padded edges; the spring back keeps running
            // after the mode is set to rest.
            case MotionEvent.ACTION_CANCEL: {
                springBack();
                setTouchMode(TOUCH_MODE_REST);
                reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                setPressed(false);

                final View motionView = mMotionView;
                if (motionView != null) {
                    motionView.setPressed(false);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                switch (mTouchMode) {
                    // A finger lifted before the slop was crossed only resets state; the tab's own
                    // click listener handles the tap.
                    case TOUCH_MODE_DOWN:
                    case TOUCH_MODE_TAP:
                    case TOUCH_MODE_DONE_WAITING: {
                        setTouchMode(TOUCH_MODE_REST);
                        reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                        break;
                    }
                    case TOUCH_MODE_SCROLL: {
                        final int childCount = getChildCount();
                        if (childCount > 0) {
                            final VelocityTracker velocityTracker = mVelocityTracker;
                            // Velocity is in pixels per second, capped at the system maximum, and
                            // is passed negated to fling. A needed spring back takes precedence:
                            // neither the fling nor the plain stop runs, and the mode stays SCROLL
                            // until the spring-back animation finishes and resets it.
                            velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                            int initVelocity = (int) velocityTracker.getXVelocity();
                            if (Math.abs(initVelocity) > mMinimumVelocity) {
                                if (!springBack()) {
                                    fling(-initVelocity);
                                    reportScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);
                                }
                            } else {
                                if (!springBack()) {
                                    setTouchMode(TOUCH_MODE_REST);
                                    reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                                }
                            }
                        } else {
                            setTouchMode(TOUCH_MODE_REST);
                            reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                        }
                    }
                }

                setPressed(false);
                invalidate();
                break;
            }

        }
        // Returning true keeps the rest of the gesture coming here once the bar has taken the
        // down.
        return true;
    }

    /**
     * Without a listener the last state is not updated, so repeats are only filtered while a
     * listener is set.
     */
    public void reportScrollStateChange(int newState) {
        if (newState != mLastScrollState) {
            if (mOnScrollListener != null) {
                mLastScrollState = newState;
                mOnScrollListener.onScrollStateChanged(this, newState);
            }
        }
    }

    public void resetListOffset() {
        setListOffsetX(0);
    }

    /**
     * Zeroes left and right so the reused view has no width until the next layout places it, and
     * clears selection and progress so nothing carries over from the tab that used this view
     * before.
     */
    public void resetTabView(@NonNull AbstractTabView tabView, @NonNull TabData tabData, int viewIndex) {
        tabView.setLeft(0);
        tabView.setRight(0);
        tabView.setText(TextUtils.isEmpty(tabData.text) ? EMPTY_TEXT : tabData.text);
        tabView.unSelect();
        tabView.setProgress(0f);
    }

    public void scrollChildTo(final View child, int targetValue, boolean allowSpringBack) {
        scrollChildTo(child, targetValue, allowSpringBack, mScrollToChildDuration,
                getScrollToChildInterpolator());
    }

    /**
     * targetValue is the child's wanted left edge in this bar's coordinates; the whole row moves
     * by targetValue minus the current left, and a zero distance starts nothing. Example: left 340
     * and target 16 scroll by -324.
     */
    public void scrollChildTo(final View child, int targetValue, boolean allowSpringBack,
                              long duration, Interpolator interpolator) {
        if (child != null) {
            int distance = targetValue - child.getLeft();
            if (distance != 0) {
                autoScrollList(child, distance, duration, interpolator, allowSpringBack);
            }
        }
    }

    /**
     * Independent of View padding; read by onLayout and by every edge and damping check, taking
     * effect at the next layout.
     */
    public void setCustomPadding(int left, int top, int right, int bottom) {
        mCustomPaddingLeft = left;
        mCustomPaddingTop = top;
        mCustomPaddingRight = right;
        mCustomPaddingBottom = bottom;
    }

    /**
     * Keeps the list itself rather than a copy, so later edits to it show only after another
     * setData or onDataChanged.
     */
    public void setData(ArrayList<TabData> tabDataArrayList) {
        mTabDataList = tabDataArrayList;
        onDataChanged();
    }

    /**
     * Only stores the value and notifies onListOffsetChanged; it does not move the children.
     */
    public void setListOffsetX(int listOffsetX) {
        mListOffetX = listOffsetX;
        onListOffsetChanged();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void setScrollToChildDuration(long duration) {
        mScrollToChildDuration = duration;
    }

    /**
     * Updates the tabs' selected look without calling onTabClicked.
     */
    public void setSelectedTabIndex(int index) {
        mSelectTabIndex = index;
        onTabSelectStatusChanged(mSelectTabIndex);
    }

    /**
     * Sets how far, in pixels, the row may be pulled past either padded edge during drags and
     * flings; it is the divisor in every damping ratio. With the default 0, trackMotionScroll
     * allows no over-scroll.
     */
    public void setSpringBackExtra(int extra) {
        mSpringBackExtra = extra;
    }

    /**
     * Starts an animated return when content wider than the bar has been pulled inside a padded
     * edge, and returns whether it did. The left edge is checked first, moving the first tab to
     * the left padding; otherwise the last tab is moved so its right edge meets width minus right
     * padding. Example: width 1000, right padding 20 and a last tab spanning 700 to 900 target
     * left 780, a move of 80.
     */
    public boolean springBack() {
        if (!isContentLongerThanContainer()) {
            return false;
        }

        final int childCount = getChildCount();
        if (childCount == 0) {
            return false;
        }
        final View firstChild = getChildAt(0);
        if (firstChild == null) {
            return false;
        }
        if (firstChild.getLeft() > getCustomPaddingLeft()) {
            scrollChildTo(firstChild, getCustomPaddingLeft(), true, SPRING_BACK_DURATION,
                    getSpringBackInterpolator());
            return true;
        }
        final View lastChild = getChildAt(childCount - 1);
        if (lastChild != null && lastChild.getRight() < getWidth() - getCustomPaddingRight()) {
            scrollChildTo(lastChild, getWidth() - getCustomPaddingRight() - lastChild.getWidth(),
                    true, SPRING_BACK_DURATION, getSpringBackInterpolator());
            return true;
        }

        return false;
    }

    /**
     * stop also resets the touch mode and reports idle.
     */
    public void stopFling() {
        if (mFlingRunnable != null && mFlingRunnable.isRunning()) {
            mFlingRunnable.stop();
        }
    }

    /**
     * @param allowOverScroll 是否 允许可以越过边界一定范围
     * @return the delta actually applied, or Integer.MIN_VALUE if the list could not move
     */
    public int trackMotionScroll(int offset, int delta, boolean allowOverScroll) {
        // handleChildScroll may change the step, and offset is shifted by the same difference. A
        // zero step returns the requested delta, not Integer.MIN_VALUE, so an auto scroll frame
        // that happens not to move does not end the animation.
        final int rawDelta = handleChildScroll(delta);

        if (rawDelta == 0) {
            return delta;
        }
        offset = offset + (rawDelta - delta);
        mLastX = offset;

        final int childCount = getChildCount();
        if (childCount == 0) {
            return Integer.MIN_VALUE;
        }

        final View firstChild = getChildAt(0);
        if (firstChild == null) {
            return Integer.MIN_VALUE;
        }
        final View lastChild = getChildAt(childCount - 1);
        if (lastChild == null) {
            return Integer.MIN_VALUE;
        }

        int leftSpringBacKExtra = 0;
        int rightSpringBackExtra = 0;
        // Over-scroll room is given only when asked for and the content is wider than the bar;
        // otherwise both limits are the padded edges themselves.
        if (allowOverScroll && isContentLongerThanContainer()) {
            leftSpringBacKExtra = rightSpringBackExtra = mSpringBackExtra;
        }

        final int firstChildLeft = firstChild.getLeft();
        final int lastChildRight = lastChild.getRight();
        final int cplWorld = getCustomPaddingLeft();
        final int cprWorld = getCustomPaddingRight();

        // leftGap is positive while the first tab starts left of the left padding, rightGap while
        // the last tab ends right of the right padded edge; both positive means content is hidden
        // on both sides.
        final int leftGap = cplWorld - firstChildLeft;
        final int rightGap = lastChildRight - (getWidth() - cprWorld);
        int maximumDelta;

        if (offset < 0) {
            delta = Math.max(-(getWidth() - cplWorld - cprWorld - 1), offset);
        } else {
            //只计算单边的
            delta = Math.min(getWidth() - cplWorld - cprWorld - 1, offset);
        }

        // Any single step is limited to the padded width minus one; example: width 1000 and
        // paddings of 20 cap it at 959 either way. If content is hidden on both sides and the step
        // fits within each gap plus the over-scroll room, the row moves freely; otherwise the
        // boundary rules below clip the step.
        if (rawDelta < 0) {
            maximumDelta = Math.max(-(getWidth() - cplWorld - cprWorld - 1), rawDelta);
        } else {
            //只计算单边的
            maximumDelta = Math.min(getWidth() - cplWorld - cprWorld - 1, rawDelta);
        }

        //[0,leftSpringBacKExtra)
        if (leftGap > 0 &&
                //属于回弹区域的范围，滑动回正的时候
                leftSpringBacKExtra + leftGap >= Math.abs(maximumDelta)
                &&
                //[0,rightSpringBackExtra)
                rightGap > 0 &&
                rightSpringBackExtra + rightGap >= Math.abs(maximumDelta)) {
            //完全处于获取用户屏幕的状态
            offsetChildrenLeftAndRight(maximumDelta);
        } else {
            //拖拽到了边界
            if (maximumDelta > 0) {
                //左拉
                if (firstChildLeft >= cplWorld + leftSpringBacKExtra) {
                    // Moving right is refused once the first tab is already at left padding plus
                    // over-scroll room, or clipped to land exactly there. Example: padding 20,
                    // room 60 and the first tab at 50 cut a step of 40 to 30.
                    return Integer.MIN_VALUE;
                }
                if (firstChildLeft + maximumDelta > cplWorld + leftSpringBacKExtra) {
                    maximumDelta = cplWorld + leftSpringBacKExtra - firstChildLeft;
                    if (maximumDelta == 0) {
                        return Integer.MIN_VALUE;
                    }
                }
            } else {
                //右拉
                if (leftGap < 0) {
                    // Moving left while the first tab is right of the left padding: the step is
                    // cut so the tab stops at the padding. Example: first tab at 50 and padding 20
                    // turn a step of -40 into -30.
                    maximumDelta = Math.max(maximumDelta, leftGap);
                } else {
                    // Otherwise the last tab may not end left of width minus right padding minus
                    // room. Example: width 1000, padding 20 and room 60 give 920; a last tab
                    // ending at 950 with a step of -50 is cut to -30.
                    if (!canMoveRight(lastChildRight, getWidth() - cprWorld - rightSpringBackExtra)) {
                        return Integer.MIN_VALUE;
                    }
                    if (!canMoveRight(lastChildRight + maximumDelta,
                            getWidth() - cprWorld - rightSpringBackExtra)) {
                        maximumDelta = getWidth() - cprWorld - rightSpringBackExtra - lastChildRight;
                        if (maximumDelta == 0) {
                            return Integer.MIN_VALUE;
                        }
                    }
                }
            }
            offsetChildrenLeftAndRight(maximumDelta);
        }
        //此时的mListOffetX是属于世界坐标系下的偏移量
        invalidate();
        // The applied step is added to the offset so onLayout reproduces this position; returning
        // it tells FlingRunnable and AutoScroller that the row moved.
        setListOffsetX(getListOffsetX() + maximumDelta);
        return maximumDelta;
    }

    /**
     * Receives changes between idle, drag and fling; reportScrollStateChange delivers each change
     * once.
     */
    public interface OnScrollListener {

        int SCROLL_STATE_IDLE = 0; //从运动中被完全停止

        int SCROLL_STATE_TOUCH_SCROLL = 1; //被用户的手指拖拽而出现的运动状态，即手指刚刚接触手机时的状态

        int SCROLL_STATE_FLING = 2; //被用户的手指拖拽而出现的运动状态，手指快速拖拽后离开，滑动仓单仍旧在继续运动
        // , 此时需要等该滑动停止

        void onScrollStateChanged(ScrollableTabBar tabBar, int to);

    }

    /**
     * Starting a new scroll replaces the animation of any scroll in progress; the child is handed
     * to the auto-scrolling hooks.
     */
    public void autoScrollList(View child, int distance, long duration, Interpolator interpolator,
                               boolean allowSpringBack) {
        if (mAutoScroller == null) {
            mAutoScroller = new AutoScroller();
        }
        mAutoScroller.startScroll(child, distance, duration, interpolator, allowSpringBack);
    }

    /**
     * Strict comparison: a last tab resting exactly on the limit counts as unable to move further.
     */
    public boolean canMoveRight(int currValue, int targetValue) {
        return currValue > targetValue;
    }

    /**
     * Hook for a subclass to alter each scroll step before it is clipped; trackMotionScroll shifts
     * the offset by whatever difference it makes.
     */
    public int handleChildScroll(int delta) {
        return delta;
    }

    /**
     * Hook that can block onClick; returning true lets every click through.
     */
    public boolean isCanClick() {
        return true;
    }

    /**
     * Called after every AutoScroller frame with the target view, which is null for distance-only
     * scrolls.
     */
    public void onChildAutoScrolling(View targetChild) {
    }

    /**
     * Called once when an auto scroll ends on its own, just before the touch mode resets.
     */
    public void onChildAutoScrollingEnd(View targetChild) {
    }

    /**
     * Called on every setListOffsetX, so once per applied scroll step during drags and animations.
     */
    public void onListOffsetChanged() {
    }

    /**
     * Called after mSelectTabIndex has been updated to viewIndex.
     */
    public void onTabClicked(int viewIndex, int preIndex) {
    }

    public void onTabLongClicked(int viewIndex) {
    }

    /**
     * describe a Tab light info
     */
    public static class TabData {
        /**
         * Shown on the tab; null or empty shows EMPTY_TEXT.
         */
        public String text;

        public long timestamp;
    }

    /**
     * 支持回弹和滑动
     */
    public class AutoScroller implements Runnable {

        /**
         * A TranslateAnimation used only as a value source: it is never attached to a view, and
         * its Y translation from 0 to the distance is read each frame and turned into scroll
         * steps. It is non-null exactly while a scroll runs.
         */
        public TranslateAnimation animation;

        //limit animatin's value range.
        public boolean allowSpringBack;

        /**
         * Y translation read on the previous frame; each frame scrolls by the difference, so the
         * steps add up to the distance.
         */
        public int lastOffset;

        /**
         * the automatically scrolled view
         */
        public View targetView;

        /**
         * Reused every frame so no objects are allocated per frame.
         */
        public Transformation transformation = new Transformation();

        /**
         * Default curve for scrollBy; scrollChildTo passes its own.
         */
        public Interpolator interpolator = new LinearInterpolator();

        /**
         * Holds the 3x3 matrix read from the transformation; only MTRANS_Y is used.
         */
        public float[] matrixValues = new float[9];

        public View getTargetView() {
            return targetView;
        }

        public boolean isRunning() {
            return animation != null;
        }

        /**
         * Duration is |delta| / 1.2 ms clamped to 128..300. Example: 240 px runs 200 ms, 60 px
         * runs 128 ms and 600 px runs 300 ms.
         */
        public void scrollByWithInterpolator(int delta, Interpolator interpolator, boolean allowSpringBack) {
            final float AUTOSCROLL_FACTOR = 1.2f;
            final int MAX_DURATION = 300;
            final int MIN_DURATION = 128;
            int duration = Math.max(Math.min((int) (Math.abs(delta) / AUTOSCROLL_FACTOR), MAX_DURATION), MIN_DURATION);
            startScroll(null, delta, duration, interpolator, allowSpringBack);
        }

        public void scrollBy(int value, boolean allowSpringBack) {
            scrollByWithInterpolator(value, interpolator, allowSpringBack);
        }

        public void startScroll(View targetView, int distance, long duration, Interpolator interpolator,
                                boolean allowSpringBack) {
            // -1 equals Animation.START_ON_FIRST_FRAME, so the start time is taken from the first
            // getTransformation call, which is why run can pass System.currentTimeMillis. Negative
            // durations become 0.
            long startTime = -1;

            duration = Math.max(0, duration);

            // lastOffset restarts at 0 to match the animation's starting translation; initialize
            // gets zero sizes because only absolute values are used.
            lastOffset = 0;
            this.allowSpringBack = allowSpringBack;
            this.targetView = targetView;
            animation = new TranslateAnimation(0, 0, 0, distance);
            animation.setInterpolator(interpolator);
            animation.initialize(0, 0, 0, 0);
            animation.setStartTime(startTime);
            animation.setDuration(duration);
            animation.start();

            // post(this) runs the first frame from the UI thread's message queue.
            postInvalidate();
            post(this);
        }

        public void finish() {
            stopScroll(true);
        }

        /**
         * Clearing the animation makes a run already posted return at once. Only finish passes
         * true; stopAutoScroller passes false so a touch or data change keeps its own state.
         */
        public void stopScroll(boolean resetTouchMode) {
            animation = null;
            targetView = null;
            if (resetTouchMode) {
                setTouchMode(TOUCH_MODE_REST);
                reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
            }
        }

        @Override
        public void run() {

            if (animation == null) {
                return;
            }
            // getTransformation returns false once the animation has reached its end.
            boolean moredata = animation.getTransformation(System.currentTimeMillis(), transformation);
            // The last frame is applied too, as it still carries the rest of the distance.
            transformation.getMatrix().getValues(matrixValues);
            int currentY = (int) matrixValues[Matrix.MTRANS_Y];
            int delta = currentY - lastOffset;

            boolean realMoved = false;
            if (trackMotionScroll(currentY, delta, allowSpringBack) != Integer.MIN_VALUE) {
                realMoved = true;
            }
            lastOffset = currentY;
            onChildAutoScrolling(targetView);
            postInvalidate();
            // Frames continue while the animation has more and trackMotionScroll accepted the
            // step; a refused step at an edge ends the scroll early. Ending calls the end hook,
            // then finish resets the touch mode and reports idle.
            if (moredata && realMoved) {
                post(this);
            } else {
                onChildAutoScrollingEnd(targetView);
                finish();
            }
        }
    }

    /**
     * 快速滚动动画
     */
    public class FlingRunnable implements Runnable {

        /**
         * deceleration and flingFactor shape clampVelocity, and maxFlingDistance caps mid-range
         * speeds there.
         */
        public float deceleration = 0.6f;
        public float flingFactor = 1.6f;
        /**
         * Scroller position at the previous frame; run scrolls by startX minus the new position
         * and then stores that position.
         */
        public int startX;
        public boolean running;
        public DualAxisScroller scroller;
        public int maxFlingDistance = 500;

        /**
         * Friction is the platform default times mScrollFrictionFactor, set once here.
         */
        public FlingRunnable() {
            scroller = new DualAxisScroller(getContext(), null, false);
            setFriction(mScrollFrictionFactor);
        }

        /**
         * Also used when a fling hits an edge; run then starts a spring back.
         */
        public void stop() {
            running = false;
            setTouchMode(TOUCH_MODE_REST);
            scroller.setFinished(true);
            reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
        }

        public boolean isRunning() {
            return running;
        }

        public void setFriction(float friction) {
            scroller.setFriction(ViewConfiguration.getScrollFriction() * friction);
        }

        /**
         * The scroller starts at Integer.MAX_VALUE for a negative velocity and at 0 otherwise, the
         * far ends of the 0..Integer.MAX_VALUE bounds passed, so the position has room to travel
         * with the velocity. FLING mode is set before the frame is posted, since run quits under
         * any other mode.
         */
        public void fling2(int velocity) {
            final int from = velocity < 0 ? Integer.MAX_VALUE : 0;
            final int initVel = velocity;
            final int min = 0;
            final int max = Integer.MAX_VALUE;
            final int startX = from;
            final int minX = 0;
            final int maxX = Integer.MAX_VALUE;

            this.startX = startX;
            int initialVelocity = clampVelocity(initVel);
            scroller.fling(startX, 0, initialVelocity, 0, minX, maxX, min, max);
            setTouchMode(TOUCH_MODE_FLING);
            reportScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);

            post(this);
            running = true;
        }

        /**
         * 最大最小速度的夹逼
         */
        public final int clampVelocity(int v) {
            // Keeps 60% of the speed; if that is under maxFlingDistance it is raised by 1.6 but
            // capped there, and the result is then held within the system minimum and maximum with
            // the sign of v. Example, with a minimum of 100 and a large maximum: 400 gives 384,
            // 600 gives 500, 2000 gives 1200 and -2000 gives -1200. Zero yields the negative
            // minimum.
            int clampResult = 0;
            int position = (int) (Math.abs(v) * deceleration);
            int maxVel = position;
            if (maxVel < maxFlingDistance) {
                maxVel = (int) (maxVel * flingFactor);
                if (maxVel > maxFlingDistance) {
                    maxVel = maxFlingDistance;
                }
            }

            if (mMinimumVelocity > 0 && maxVel < mMinimumVelocity) {
                clampResult = v > 0 ? mMinimumVelocity : -mMinimumVelocity;
            } else if (mMaximumVelocity > 0 && maxVel > mMaximumVelocity) {
                clampResult = v > 0 ? mMaximumVelocity : -mMaximumVelocity;
            } else {
                clampResult = v > 0 ? maxVel : -maxVel;
            }

            return clampResult;
        }

        @Override
        public void run() {
            // A touch that turned the fling into a drag has changed the mode; the fling then ends
            // quietly without reporting idle, since the drag now owns that state.
            if (mTouchMode != TOUCH_MODE_FLING) {
                running = false;
                return;
            }
            if (getChildCount() == 0) {
                stop();
                return;
            }

            final DualAxisScroller scroller = this.scroller;
            boolean more = scroller.computeScrollOffset();
            final int x = scroller.getCurrX();

            int delta = startX - x;
            int flingDelta = dampFlingDelta(delta);
            // Fully damped: the fling has run into the spring back area
            if (delta != 0 && flingDelta == 0) {
                more = false;
            }

            // Each step is held to the padded width minus one, as in trackMotionScroll.
            if (flingDelta > 0) {
                flingDelta = Math.min(getWidth() - getCustomPaddingLeft()
                        - getCustomPaddingRight() - 1, flingDelta);
            } else {
                flingDelta = Math.max(-(getWidth() - getCustomPaddingLeft()
                        - getCustomPaddingRight() - 1), flingDelta);
            }

            // The fling continues while steps are accepted and the scroller has more; otherwise it
            // stops and springs back into bounds if it ended past an edge.
            if (ScrollableTabBar.this.trackMotionScroll(x, flingDelta, true) != Integer.MIN_VALUE && more) {
                invalidate();
                this.startX = x;
                post(this);
            } else {
                stop();
                springBack();
            }
        }

    }

}
