/*
 * Shows a row of tab views built from a list of titles, and lets the row be dragged, flung and
 * animated sideways, easing it back when it is pulled past its padded edges. setData stores the
 * data and rebuilds the children through the tab factory. onLayout places the children left to
 * right, starting at the left padding plus the accumulated list offset, and spreads spare width
 * among them when they are narrower than the bar. Drags from onInterceptTouchEvent and
 * onTouchEvent, steps of FlingRunnable and steps of AutoScroller all move the row through
 * trackMotionScroll, which clamps each step against the edges, shifts the children and adds the
 * step to the list offset so that a later layout keeps the position. The touch mode and the last
 * reported scroll state are shared by these paths, and a fling or animation ends once
 * trackMotionScroll returns Integer.MIN_VALUE.
 */
package com.calteno.open.framework.ui.widget.tab;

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
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.DualAxisScroller;

/**
 * Acts as the click listener of every tab built by createTabView and turns a click into a
 * selection change; the two inner runnables re-post themselves on this view to advance one step at
 * a time.
 */
public class ScrollableTabBar extends ViewGroup implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Substituted by createTabView when a tab's title is null or empty.
     */
    public static final String EMPTY_TEXT = "unknown";

    /**
     * Values of mTouchMode: REST when idle, DOWN after a finger lands on a tab, SCROLL once a drag
     * passes the slop or starts off a tab or during a fling, FLING while FlingRunnable is driving
     * the row; TAP and DONE_WAITING are handled the same way as DOWN.
     */
    public static final int TOUCH_MODE_REST = -1;

    public static final int TOUCH_MODE_DOWN = 0;

    public static final int TOUCH_MODE_TAP = 1;

    public static final int TOUCH_MODE_DONE_WAITING = 2;

    public static final int TOUCH_MODE_SCROLL = 3;

    public static final int TOUCH_MODE_FLING = 4;

    /**
     * Milliseconds for the animation springBack starts to bring an overscrolled row back to its
     * edge.
     */
    public static final long SPRING_BACK_DURATION = 300L;

    /**
     * Default for mScrollToChildDuration, used by the three-argument scrollChildTo.
     */
    public static final long SCROLL_TO_CHILD_DURATION = 300L;

    /**
     * Multiplier on the platform scroll friction, applied once when FlingRunnable is constructed.
     */
    public static final float SCROLL_FRICTION_FACTOR = 1.0F;

    /**
     * Notified only when the state differs from the last one reported, see
     * reportScrollStateChange.
     */
    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(ScrollableTabBar view, int scrollState);
    }

    /**
     * One tab's data; a null or empty title is shown as EMPTY_TEXT.
     */
    public static class TabData {
        public String title;
    }

    private AutoScroller mAutoScroller;

    private FlingRunnable mFlingRunnable;

    private OnScrollListener mOnScrollListener;

    /**
     * The list passed to setData, held by reference; onDataChanged rebuilds the children from it.
     */
    private ArrayList<TabData> mTabDataList;

    /**
     * Content insets kept apart from the View's own padding: left and right bound scrolling,
     * clamping and spring-back, and top is the y at which onLayout places the children.
     */
    private int mCustomPaddingLeft;

    private int mCustomPaddingTop;

    private int mCustomPaddingRight;

    private int mCustomPaddingBottom;

    /**
     * Written only through setTouchMode; FlingRunnable.run stops as soon as this leaves
     * TOUCH_MODE_FLING, so a new touch ends a running fling.
     */
    public int mTouchMode = TOUCH_MODE_REST;

    /**
     * Read from ViewConfiguration in init, so they scale with screen density.
     */
    private int mTouchSlop;
    public int mMinimumVelocity;
    public int mMaximumVelocity;

    /**
     * Last damped x applied while scrolling; Integer.MIN_VALUE means no scroll step has been
     * applied since the down event, so the next step is measured from the down point instead.
     */
    private int mLastX;
    /**
     * Raw x of the previous move event, which dampX uses to measure how far the finger just
     * travelled.
     */
    private int mLastMoveX;
    /**
     * Down position, updated only when the down lands on a tab.
     */
    public int mMotionX;
    public int mMotionY;

    /**
     * How far the row may be dragged past an edge, and the divisor in every damping ratio; set by
     * setSpringBackExtra.
     */
    private int mSpringBackExtra;
    /**
     * Distance the finger had travelled when the slop was crossed; the first scroll step subtracts
     * it so the row does not jump by the slop distance, and it is then reset to zero.
     */
    private int mMotionCorrection;
    /**
     * Total horizontal shift of the row; onLayout adds it to the left padding, so children moved
     * with offsetChildrenLeftAndRight keep their place across layouts only if this is updated too.
     */
    private int mListOffetX;

    private int mSelectTabIndex;

    private long mScrollToChildDuration = SCROLL_TO_CHILD_DURATION;

    public float mScrollFrictionFactor = SCROLL_FRICTION_FACTOR;

    private View mMotionView;

    public VelocityTracker mVelocityTracker;

    /**
     * Reused by findViewByPosition for each hit test instead of allocating a Rect per touch.
     */
    private Rect mTouchFrame;

    private Interpolator mScrollToChildInterpolator;

    private Interpolator mSpringBackInterpolator;

    /**
     * Updated only while a listener is set, so with no listener every report is treated as a
     * change.
     */
    private int mLastScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * When null, createTabView yields no view and onDataChanged skips that tab.
     */
    @Nullable
    public ITabViewFactory mTabViewFactory;

    public ScrollableTabBar(Context context) {
        super(context);

        init();
    }

    /**
     * Walks children from last to first so that, where hit rects overlap, the child drawn on top
     * wins; only VISIBLE children are tested, and x, y are in this view's coordinates because
     * getHitRect reports the child's frame in its parent. Returns null when nothing is hit.
     */
    private View findViewByPosition(int x, int y) {

        if (mTouchFrame == null) {
            mTouchFrame = new Rect();
        }

        final Rect frame = mTouchFrame;

        final int childCount = getChildCount();
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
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
     * Only assigns the mode; all side effects such as reporting scroll state are left to the
     * callers.
     */
    private void setTouchMode(int touchMode) {
        if (mTouchMode == touchMode) {
            return;
        }
        mTouchMode = touchMode;
    }

    /**
     * Starts a drag once the horizontal movement exceeds the touch slop. For example, with a slop
     * of 8, a move of 12 px switches to TOUCH_MODE_SCROLL and stores 12 as the motion correction.
     * It also clears the pressed state, sends the touched tab a cancel so it does not fire a
     * click, reports TOUCH_SCROLL and asks the parents to stop intercepting. Returns false,
     * changing nothing, while still within the slop.
     */
    private boolean startScrollIfNeeded(int xDelta, MotionEvent ev) {

        final int absXDelta = Math.abs(xDelta);
        final int xDiff = absXDelta;
        if (xDiff > mTouchSlop) {

            setTouchMode(TOUCH_MODE_SCROLL);
            mMotionCorrection = xDelta;

            setPressed(false);
            View motionView = mMotionView;
            if (motionView != null) {
                // Disallow press for this view and its parent.
                motionView.setPressed(false);

                // A copy is sent so that the event still being dispatched keeps its own action;
                // the copy is recycled right after.
                final MotionEvent event = MotionEvent.obtain(ev);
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
     * Passes false so the stopped animation does not reset the touch mode or report idle over the
     * gesture that is starting.
     */
    private void stopAutoScroller() {
        if (mAutoScroller != null) {
            if (mAutoScroller.isRunning()) {
                mAutoScroller.stop(false);
            }
        }
    }

    /**
     * The duration comes from AutoScroller.startScrollBy, and the linear interpolator is used; no
     * child is tracked, so getAutoScrollingChild returns null during such a scroll.
     */
    public void autoScrollList(int offset, boolean fromTouch) {
        if (mAutoScroller == null) {
            mAutoScroller = new AutoScroller();
        }
        mAutoScroller.scrollBy(offset, fromTouch);
    }

    /**
     * Overridable hook run on each new tab; the default only applies the tab's theme and ignores
     * the index.
     */
    public void configTabView(AbstractTabView tabView, int tabIndex) {
        tabView.configTheme();
    }

    /**
     * Returns null when the data is null, when no factory is set or when the factory returns null;
     * otherwise it sets the title, falling back to EMPTY_TEXT, and registers this bar as the click
     * listener.
     */
    public AbstractTabView createTabView(TabData tabData, int tabIndex) {

        AbstractTabView tabView = null;
        if (tabData != null) {
            String text = tabData.title;
            if (TextUtils.isEmpty(text)) {
                text = EMPTY_TEXT;
            }
            if (mTabViewFactory != null) {
                tabView = mTabViewFactory.createTabView(getContext());
            }
            if (tabView != null) {
                tabView.setText(text);
                tabView.setOnClickListener(this);
                configTabView(tabView, tabIndex);
            }
        }

        return tabView;
    }

    /**
     * Shrinks a fling step while the row is past an edge, and only when the content is wider than
     * the bar. A positive step is checked against the gap between the left padding and the first
     * child, a negative one against the gap between the last child and the right content edge. The
     * step is scaled by (1 - gap / springBackExtra) squared. With springBackExtra 100, a gap of 20
     * gives 0.64, so 50 becomes 32; a gap of 40 gives 0.36, below 0.4, so it returns 0, which
     * FlingRunnable.run treats as the end of the fling.
     */
    public int dampFlingDelta(int offset) {

        if (isContentLongerThanContainer() && getChildCount() >= 1) {

            float overScrollRatio = 0;

            if (offset > 0) {
                final View child = getChildAt(0);
                final int rect = getCustomPaddingLeft();
                if (child != null && child.getLeft() > rect) {
                    overScrollRatio = ((float) (child.getLeft() - rect)) / getSpringBackExtra();
                }
            } else {
                final View child = getChildAt(getChildCount() - 1);
                final int rect = getWidth() - getCustomPaddingRight();
                if (child != null && child.getRight() < rect) {
                    overScrollRatio = ((float) (rect - child.getRight())) / getSpringBackExtra();
                }
            }

            if (overScrollRatio != 0) {
                final float delay = 1 - overScrollRatio;
                final float t = delay * delay;
                offset = Math.round(offset * t);
                if (t < 0.4f || Math.abs(offset) == 1) {
                    return 0;
                }
            }
        }

        return offset;
    }

    /**
     * Damps a finger position while the row is pulled past an edge; downX is not read. Without
     * children or before a previous move and a scroll step exist, x comes back raw. With a gap
     * beyond an edge, t is gap / mSpringBackExtra capped at 1, and the finger's travel since the
     * last move event is scaled by (1 - t) squared and added to lastX. With mSpringBackExtra 100
     * and a gap of 50, an 8 px move adds 2 px; a gap beyond the extra adds nothing. The damping
     * applies whichever way the finger moves.
     */
    public int dampX(int x, int lastMoveX, int lastX, int downX) {

        if (getChildCount() == 0) {
            return x;
        }
        if (lastMoveX == Integer.MIN_VALUE || lastX == Integer.MIN_VALUE) {
            return x;
        }

        final int childCount = getChildCount();

        final View firstChild = getChildAt(0);
        final View lastChild = getChildAt(childCount - 1);
        if (firstChild == null || lastChild == null) {
            return x;
        }

        double t;
        int rect;

        final int firstChildLeft = firstChild.getLeft();
        final int containerContentLeft = getCustomPaddingLeft();
        rect = containerContentLeft;
        if (firstChildLeft > rect) {
            t = ((double) (firstChildLeft - rect)) / mSpringBackExtra;
        } else {
            final int lastChildRight = lastChild.getRight();
            final int containerRight = getWidth();
            final int containerContentRight = containerRight - getCustomPaddingRight();
            rect = containerContentRight;
            if (lastChildRight < rect) {
                t = ((double) (rect - lastChildRight)) / mSpringBackExtra;
            } else {
                t = 1;
            }
        }

        // t stays 1 when neither edge has a gap, so the finger position passes through undamped.
        if (t == 1) {
            return x;
        }

        final double bt = t > 1 ? 1 : t;
        final double dt = 1 - bt;
        t = dt * dt;

        int offset = (int) Math.round(Math.abs(x - lastMoveX) * t);

        if (x < lastMoveX) {
            offset = -offset;
        }

        return lastX + offset;
    }

    /**
     * Every event is added to the velocity tracker before children or this view's handlers see it,
     * and the tracker is recycled only after super returns, because the ACTION_UP branch of
     * onTouchEvent reads the velocity from it. A down event also halts any running auto-scroll.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // VelocityTracker
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        boolean needsRecyceVelocityTracker = false;

        final int action = ev.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                stopAutoScroller();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                needsRecyceVelocityTracker = true;
                break;
        }

        final boolean handled = super.dispatchTouchEvent(ev);

        if (needsRecyceVelocityTracker) {
            // VelocityTracker
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
        }

        return handled;
    }

    /**
     * Creates the runnable on first use and reuses it afterwards; the sign convention of the
     * velocity is explained in onTouchEvent's ACTION_UP.
     */
    public void fling(int velocity) {

        if (mFlingRunnable == null) {
            mFlingRunnable = new FlingRunnable();
        }
        mFlingRunnable.fling3(velocity);
    }

    /**
     * Returns a new list of the current children on each call, in child order.
     */
    public List<View> getAllTabs() {
        final List<View> list = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            final View tab = getChildAt(i);
            list.add(tab);
        }
        return list;
    }

    /**
     * Null when nothing is animating or when the running scroll was started without a child.
     */
    public View getAutoScrollingChild() {
        return mAutoScroller != null ? mAutoScroller.getScrollingView() : null;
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

    public boolean isAutoScrolling() {
        return mAutoScroller != null ? mAutoScroller.isRunning() : false;
    }

    /**
     * False when there are no children; otherwise true when the first child starts at or right of
     * the left padding and the last child ends at or left of the right content edge, or when
     * either end child is null.
     */
    public boolean isContentAllShowingInContainer() {
        boolean ret = false;

        final int childCount = getChildCount();
        if (childCount > 0) {
            final View firstChild = getChildAt(0);
            final View lastChild = getChildAt(getChildCount() - 1);
            if (firstChild == null || lastChild == null) {
                ret = true;
            } else {
                if (firstChild.getLeft() < getCustomPaddingLeft() || lastChild.getRight() > getWidth()
                        - getCustomPaddingRight()) {
                    ret = false;
                } else {
                    ret = true;
                }
            }
        }

        return ret;
    }

    /**
     * Compares the span from the first child's left to the last child's right against the full
     * width of the bar, not the width between the custom paddings; false with no children.
     */
    public boolean isContentLongerThanContainer() {
        boolean ret = false;

        final int childCount = getChildCount();
        if (childCount > 0) {
            final View firstChild = getChildAt(0);
            final View lastChild = getChildAt(getChildCount() - 1);
            if (firstChild == null || lastChild == null) {
                ret = false;
            } else {
                final int actualHeight = lastChild.getRight() - firstChild.getLeft();
                final int wantedHeight = getWidth();
                if (actualHeight > wantedHeight) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }

        return ret;
    }

    public boolean isFling() {
        return mFlingRunnable != null ? mFlingRunnable.isRunning() : false;
    }

    public boolean isValidTabIndex(int index) {
        final int childCount = getChildCount();
        if (index < 0 || index >= childCount) {
            return false;
        }
        return true;
    }

    /**
     * Moves the row at once so that the child's left lands at x = 0 (not at the left padding), and
     * records the shift in the list offset so that the next layout keeps it; a child at 350 gives
     * an offset of -350.
     */
    public void jumpToChild(View child) {
        if (child != null) {
            final int desiredX = 0;
            final int left = child.getLeft();
            final int offset = desiredX - left;
            setListOffsetX(getListOffsetX() + offset);
            offsetChildrenLeftAndRight(offset);
        }
    }

    /**
     * Shifts the children without a new layout; callers also update the list offset, otherwise the
     * next onLayout puts the children back.
     */
    public void offsetChildrenLeftAndRight(int offset) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child != null) {
                child.offsetLeftAndRight(offset);
            }
        }
    }

    /**
     * Hook called after each AutoScroller step with the view passed to startScroll, which may be
     * null.
     */
    public void onChildAutoScrolling(View child) {
    }

    /**
     * Hook called once when an AutoScroller run ends, before its state is cleared.
     */
    public void onChildAutoScrollingEnd(View child) {
    }

    /**
     * The selection is stored, and the tabs restyled, before onTabClicked runs, with the previous
     * index passed along so the hook sees both; isCanClick can veto the click.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (!isCanClick()) {
            return;
        }
        final int index = indexOfChild(v);
        if (isValidTabIndex(index)) {
            final int prevIndex = getSelectedTabIndex();
            setSelectedTabIndex(index);
            onTabClicked(index, prevIndex);
        }
    }

    public boolean isCanClick() {
        return true;
    }

    /**
     * Rebuilds every tab from the data list. Null entries and entries with no view are skipped, so
     * a child's index can differ from its data index. Also resets the row to its starting offset
     * and stops any animation or fling; the selected index is left as it was.
     */
    public void onDataChanged() {

        removeAllViews();

        final List<TabData> dataList = getTabDataList();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                final TabData data = dataList.get(i);
                final AbstractTabView view = createTabView(data, i);
                if (view != null) {
                    addView(view);
                }
            }
        }

        resetListOffset();

        stopAutoScroller();

        stopFling();
    }

    /**
     * On a down event it remembers the touched tab and the start point, and during a fling it
     * intercepts at once so that onTouchEvent takes over and switches to dragging. On a move it
     * intercepts once a drag on a tab crosses the slop, so the tab gets a cancel. Up and cancel
     * return to rest.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        View view;
        final MotionEvent event = ev;
        switch (action) {

            case MotionEvent.ACTION_DOWN: {
                view = findViewByPosition(x, y);

                // During a fling the motion start point is kept, because the down is intercepted
                // and handled by onTouchEvent.
                if (mTouchMode != TOUCH_MODE_FLING) {
                    if (view != null) {
                        setTouchMode(TOUCH_MODE_DOWN);
                        mMotionX = x;
                        mMotionY = y;
                    }
                }
                mMotionView = view;

                mLastX = Integer.MIN_VALUE;
                if (mTouchMode == TOUCH_MODE_FLING) {
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                switch (mTouchMode) {

                    case TOUCH_MODE_DOWN:
                        final int xDelta = x - mMotionX;
                        final boolean startScroll = startScrollIfNeeded(xDelta, event);
                        if (startScroll) {
                            return true;
                        }
                        break;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setTouchMode(TOUCH_MODE_REST);
                reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                break;
        }
        return false;
    }

    /**
     * Each tab gets its measured width and, when the tabs together are narrower than the bar, a
     * share of the spare space. With a width of 1000, paddings of 20 and three 200 px tabs, space
     * = (1000 - 640) / 4 = 90, so the widths are 335, 290 and 335 and the row ends at 980, the
     * right content edge. When the paddings use up the slack, space is not positive and tabs keep
     * their measured widths. Every child spans the bar's full height from the top padding.
     */
    @Override
    public void onLayout(boolean changed, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {

        final int childCount = getChildCount();

        // calculate the total width
        int totalWidth = 0;
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) != null) {
                if (getChildAt(i).getMeasuredWidth() != 0) {
                    totalWidth += getChildAt(i).getMeasuredWidth();
                }
            }
        }

        // get ViewGroup width
        final int width = getMeasuredWidth();

        int space = 0;

        if (totalWidth > 0 && totalWidth < width) {
            // If the total width is less than the parent width, then
            // need to calculate the space between the tabs.
            space = (width - (totalWidth + mCustomPaddingLeft + mCustomPaddingRight)) / (childCount + 1);
        }

        // y holds the left padding and x the top padding; the row starts at the left padding plus
        // the list offset.
        final int y = getCustomPaddingLeft();
        final int x = getCustomPaddingTop();

        int left = y;
        if (childCount > 0) {
            left += getListOffsetX();
            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if (child != null && child.getVisibility() != View.GONE) {

                    final int childWidth = child.getMeasuredWidth();
                    final int childHeight = getHeight();
                    int tabWidth = childWidth;
                    if (space > 0) {
                        if (i == 0 || i == childCount - 1) {
                            tabWidth += (space / 2);
                        }
                        tabWidth += space;
                    }

                    final int right = left + tabWidth;
                    child.layout(left, x, right, x + childHeight);

                    left = right;
                }
            }
        }
    }

    /**
     * Always consumes the long click, whether or not the view is one of the tabs.
     */
    @Override
    public boolean onLongClick(View v) {
        final int index = indexOfChild(v);
        if (isValidTabIndex(index)) {
            onTabLongClicked(index);
        }
        return true;
    }

    /**
     * Children are measured with an unspecified width so that each reports its natural width for
     * onLayout to use; the bar's own size then comes from the default measurement of the specs,
     * not from the tabs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (child != null) {
                child.measure(widthSpec, heightMeasureSpec);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onTabClicked(int index, int oldIndex) {
    }

    public void onTabLongClicked(int index) {
    }

    /**
     * Casts every child to AbstractTabView, so any other child type fails here; an index outside
     * the children unselects every tab.
     */
    public void onTabSelectStatusChanged(int selectIndex) {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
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

    /**
     * Handles the drag itself. A down on a tab, outside a fling, waits in DOWN mode; a down off
     * the tabs or during a fling goes straight to SCROLL with no correction, unless the event
     * carries edge flags and hits no tab, in which case the gesture is declined. Every event
     * returns true, so the bar keeps the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        View view;
        int deltaX;
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                view = findViewByPosition(x, y);

                if (mTouchMode != TOUCH_MODE_FLING && view != null) {
                    setTouchMode(TOUCH_MODE_DOWN);
                } else {
                    if (ev.getEdgeFlags() != 0 && view == null) {
                        return false;
                    }
                    mMotionCorrection = 0;
                    setTouchMode(TOUCH_MODE_SCROLL);
                }

                if (view != null) {
                    mMotionX = x;
                    mMotionY = y;
                }
                mMotionView = view;
                mLastX = Integer.MIN_VALUE;
                mLastMoveX = Integer.MIN_VALUE;
                break;

            case MotionEvent.ACTION_MOVE: {

                // Damping uses the raw position of the previous event, which is stored right after
                // so the next event measures only its own travel.
                int newX = dampX(x, mLastMoveX, mLastX, mMotionX);
                mLastMoveX = x;
                int moveX = newX - mMotionX;
                switch (mTouchMode) {

                    // The slop is checked against the damped distance from the down point; the
                    // move that starts the drag does not move the row itself.
                    case TOUCH_MODE_DOWN:
                    case TOUCH_MODE_TAP:
                    case TOUCH_MODE_DONE_WAITING:
                        final boolean startScroll = startScrollIfNeeded(moveX, ev);
                        if (startScroll) {
                            return true;
                        }
                        break;

                    case TOUCH_MODE_SCROLL:
                        // Worked case: down at 100, slop 8, a move to 112 starts the drag with
                        // correction 12, then a move to 120 gives deltaX 8 and, with mLastX still
                        // Integer.MIN_VALUE, a first step of 8 rather than 20; later steps are
                        // newX - mLastX.
                        if (newX != mLastX) {
                            deltaX = moveX - mMotionCorrection;

                            int incrementalDeltaX = 0;
                            if (mLastX != Integer.MIN_VALUE) {
                                incrementalDeltaX = newX - mLastX;
                            } else {
                                incrementalDeltaX = deltaX;
                            }

                            // Damp the drag while the list is pulled past its left edge.
                            if (getListOffsetX() > 0 && incrementalDeltaX > 0) {
                                // Scales a rightward step by how far the offset has gone toward
                                // the spring-back limit: offset 30 and extra 100 turn a step of 10
                                // into 7, after truncation.
                                incrementalDeltaX = (int) (incrementalDeltaX * (1.0f - (getListOffsetX() * 1.0f / getSpringBackExtra())));
                            }

                            if (incrementalDeltaX != 0) {
                                trackMotionScroll(deltaX, incrementalDeltaX, true);
                            }

                            // mLastX is set after trackMotionScroll, replacing the value that
                            // method stored.
                            mMotionCorrection = 0;
                            mLastX = newX;
                        }
                        break;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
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

                    case TOUCH_MODE_DOWN:
                    case TOUCH_MODE_TAP:
                    case TOUCH_MODE_DONE_WAITING:
                        setTouchMode(TOUCH_MODE_REST);
                        reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                        break;

                    // Velocity is in pixels per second, capped at the maximum. A fast release
                    // first tries to spring back and otherwise flings; a slow release that needs
                    // no spring-back rests. When springBack starts, the mode stays SCROLL until
                    // the animation, started with fromTouch true, ends and reports idle.
                    case TOUCH_MODE_SCROLL:
                        if (getChildCount() > 0) {

                            final VelocityTracker velocityTracker = this.mVelocityTracker;
                            velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                            final int xVelocity = (int) velocityTracker.getXVelocity();
                            if (Math.abs(xVelocity) > mMinimumVelocity) {
                                if (!springBack()) {

                                    // The velocity is negated because FlingRunnable moves the row
                                    // by lastPosition - currX: a finger moving right gives a
                                    // negative fling velocity, the scroller position falls, and
                                    // the row moves right with the finger.
                                    fling(-xVelocity);

                                    reportScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);
                                }
                            } else if (!springBack()) {
                                setTouchMode(TOUCH_MODE_REST);
                                reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                            }
                        } else {
                            setTouchMode(TOUCH_MODE_REST);
                            reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
                        }
                        break;
                }

                setPressed(false);

                invalidate();
                break;
            }
        }

        return true;
    }

    /**
     * Drops repeats of the last reported state; the new state is recorded only when a listener
     * receives it.
     */
    public void reportScrollStateChange(int newState) {
        if (newState == mLastScrollState) {
            return;
        }

        final OnScrollListener listener = mOnScrollListener;
        if (listener != null) {
            mLastScrollState = newState;
            listener.onScrollStateChanged(this, newState);
        }
    }

    public void resetListOffset() {
        setListOffsetX(0);
    }

    /**
     * Uses the configured duration and the decelerate interpolator.
     */
    public void scrollChildTo(View child, int desiredX, boolean fromTouch) {
        scrollChildTo(child, desiredX, fromTouch, mScrollToChildDuration, getScrollToChildInterpolator());
    }

    /**
     * Animates the whole row so that the child's left edge reaches desiredX; does nothing when it
     * is already there.
     */
    public void scrollChildTo(View child, int desiredX, boolean fromTouch, long duration, Interpolator interpolator) {
        if (child != null) {
            final int left = child.getLeft();
            final int offset = desiredX - left;
            if (offset != 0) {
                autoScrollList(child, offset, duration, interpolator, fromTouch);
            }
        }
    }

    /**
     * Only stores the values; no layout or redraw is requested here, so the change appears after
     * the next layout.
     */
    public void setCustomPadding(int left, int top, int right, int bottom) {

        mCustomPaddingLeft = left;
        mCustomPaddingTop = top;
        mCustomPaddingRight = right;
        mCustomPaddingBottom = bottom;
    }

    /**
     * Rebuilds the tabs immediately from the given list.
     */
    public void setData(ArrayList<TabData> tabDataList) {

        mTabDataList = tabDataList;

        onDataChanged();
    }

    /**
     * Only records the offset and calls the hook; the children move to match it at the next
     * onLayout.
     */
    public void setListOffsetX(int offset) {
        mListOffetX = offset;

        onListOffsetChanged();
    }

    public void onListOffsetChanged() {
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void setScrollToChildDuration(long duration) {
        mScrollToChildDuration = duration;
    }

    /**
     * No range check; the tabs are restyled right away through onTabSelectStatusChanged.
     */
    public void setSelectedTabIndex(int index) {
        mSelectTabIndex = index;
        onTabSelectStatusChanged(index);
    }

    /**
     * Setting this also changes every damping ratio, since they all divide by it.
     */
    public void setSpringBackExtra(int springBackExtra) {
        mSpringBackExtra = springBackExtra;
    }

    public void setTabViewFactory(@NonNull ITabViewFactory factory) {
        mTabViewFactory = factory;
    }

    /**
     * Returns true when it starts an animation back to an edge, false when the content is not
     * wider than the bar or no edge has a gap. A gap on the left is checked first. With a width of
     * 1000, right padding 20 and a 150 px last child ending at 900, its left is animated from 750
     * to 830. The animation runs with fromTouch true, so its end resets the mode and reports idle.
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
            scrollChildTo(firstChild, getCustomPaddingLeft(), true, SPRING_BACK_DURATION, getSpringBackInterpolator());
        } else {
            final View lastChild = getChildAt(childCount - 1);
            if (lastChild == null) {
                return false;
            }

            if (lastChild.getRight() < getWidth() - getCustomPaddingRight()) {
                scrollChildTo(lastChild, getWidth() - getCustomPaddingRight() - lastChild.getWidth(), true,
                        SPRING_BACK_DURATION, getSpringBackInterpolator());
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * FlingRunnable.stop also resets the touch mode and reports idle.
     */
    public void stopFling() {
        final FlingRunnable flingRunnable = mFlingRunnable;
        if (flingRunnable != null) {
            if (flingRunnable.isRunning()) {
                flingRunnable.stop();
            }
        }
    }

    /**
     * Overridable test for whether the last child still extends past the given right limit.
     */
    public boolean canMoveRight(int lastChildRight, int containerRight) {
        return lastChildRight > containerRight;
    }

    /**
     * Hook to alter or consume a scroll step; returning 0 leaves the row untouched.
     */
    public int handleChildScroll(int xOffset) {
        return xOffset;
    }

    /**
     * Applies one horizontal step and returns the step actually applied, or Integer.MIN_VALUE when
     * the row is already held at an edge or there are no children; AutoScroller and FlingRunnable
     * stop on that value, while touch ignores it. When handleChildScroll returns 0, the requested
     * offset is returned unchanged and nothing moves. The step is first limited to one less than
     * the width between the paddings, so with 960 px of content a 2000 px step becomes 959.
     */
    public int trackMotionScroll(int lastX, int xOffset, boolean fromTouch) {

        final int handledOffset = handleChildScroll(xOffset);

        if (handledOffset != 0) {

            final int displacement = handledOffset - xOffset;
            final int adjustedLastX = lastX + displacement;
            // Any change made by handleChildScroll is carried into mLastX; touch overwrites it
            // afterwards, while fling and animation steps leave it there.
            mLastX = adjustedLastX;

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

            int extra = 0;
            int rect;

            // Only a drag of content wider than the bar may pull the row past an edge, by up to
            // mSpringBackExtra; flings and animations stop at the edge itself.
            if (fromTouch && isContentLongerThanContainer()) {
                extra = mSpringBackExtra;
                rect = mSpringBackExtra;
            } else {
                rect = 0;
            }

            final int firstChildLeft = firstChild.getLeft();
            final int lastChildRight = lastChild.getRight();
            final int containerLeft = getCustomPaddingLeft();
            final int containerRight = getWidth() - getCustomPaddingRight();

            // emptyLeft is positive when the first child is hidden past the left padding, and
            // emptyRight is positive when the last child extends past the right content edge.
            final int emptyLeft = containerLeft - firstChildLeft;
            final int emptyRight = lastChildRight - containerRight;

            final int occupy = getWidth() - containerLeft - getCustomPaddingRight();

            int myXOffset;

            if (adjustedLastX < 0) {
                myXOffset = Math.max(-(occupy - 1), adjustedLastX);
            } else {
                myXOffset = Math.min(occupy - 1, adjustedLastX);
            }

            if (handledOffset < 0) {
                xOffset = Math.max(-(occupy - 1), handledOffset);
            } else {
                xOffset = Math.min(occupy - 1, handledOffset);
            }

            int value = Math.abs(xOffset);

            // With content hidden on both sides, and each side able to absorb the step plus its
            // allowance, the step is applied as is.
            if (emptyLeft > 0 && emptyLeft + extra >= value && emptyRight > 0 && emptyRight + rect >= value) {
                offsetChildrenLeftAndRight(xOffset);
            } else {
                // A rightward step may take the first child at most to the left padding plus the
                // allowance: with padding 20, allowance 100 and the child at 90, a step of 50 is
                // cut to 30, and a child already at 120 ends the scroll.
                if (xOffset > 0) {
                    value = containerLeft + extra;
                    // OUT OF BOUNDS
                    if (firstChildLeft >= value) {
                        return Integer.MIN_VALUE;
                    }
                    // 可以滚动，但不能滚动到底部！
                    if (firstChildLeft + xOffset > value) {
                        xOffset = value - firstChildLeft;
                        if (xOffset == 0) {
                            return Integer.MIN_VALUE;
                        }
                    }
                } else if (emptyLeft < 0) {
                    xOffset = Math.max(xOffset, emptyLeft);
                } else {
                    // Otherwise the last child may go left only until its right edge meets the
                    // right content edge minus the allowance; reaching that limit ends the scroll.
                    value = containerRight - rect;
                    if (!canMoveRight(lastChildRight, value)) {
                        return Integer.MIN_VALUE;
                    }
                    if (!canMoveRight(lastChildRight + xOffset, value)) {
                        xOffset = value - lastChildRight;
                        if (xOffset == 0) {
                            return Integer.MIN_VALUE;
                        }
                    }
                }

                offsetChildrenLeftAndRight(xOffset);
            }

            invalidate();

            // The applied step is added to the list offset so the next layout keeps the new
            // position.
            final int listOffsetX = getListOffsetX() + xOffset;
            setListOffsetX(listOffsetX);

            return xOffset;
        }

        return xOffset;
    }

    public void autoScrollList(View child, int offset, long duration, Interpolator interpolator, boolean fromTouch) {
        if (mAutoScroller == null) {
            mAutoScroller = new AutoScroller();
        }
        mAutoScroller.startScroll(child, offset, duration, interpolator, fromTouch);
    }

    /**
     * Uses a TranslateAnimation only as a clock and interpolator: its Y translation runs from 0 to
     * the offset, and each run reads the current Y and moves the row horizontally by the change
     * since the last step. It re-posts itself until the animation ends or trackMotionScroll
     * reports an edge; it counts as running while animation is non-null.
     */
    public class AutoScroller implements Runnable {

        public TranslateAnimation animation;
        public Transformation transformation = new Transformation();
        public int lastOffset;
        public Interpolator interpolator = new LinearInterpolator();
        public float[] matrixValues = new float[9];
        public boolean fromTouch;

        public View scrollingView;

        public View getScrollingView() {
            return scrollingView;
        }

        public boolean isRunning() {
            return animation != null;
        }

        /**
         * Duration is |offset| / 1.2 milliseconds, clamped to 128..300: an offset of 240 takes 200
         * ms, 60 takes 128 ms and 600 takes 300 ms.
         */
        public void startScrollBy(int offset, Interpolator interpolator, boolean fromTouch) {
            startScroll(null, offset, Math.max(Math.min((int) (Math.abs(offset) / 1.2f), 300), 128), interpolator,
                    fromTouch);
        }

        public void scrollBy(int offset, boolean fromTouch) {
            startScrollBy(offset, interpolator, fromTouch);
        }

        /**
         * Replaces any animation in progress, so the next step follows the new one. A negative
         * duration is treated as 0; the bounds passed to initialize are zero because the
         * translation uses absolute values, and the start time is fixed on the first run.
         */
        public void startScroll(View child, int offset, long duration, Interpolator interpolator, boolean fromTouch) {

            final long startTime = Math.max(0, duration);

            lastOffset = 0;
            this.fromTouch = fromTouch;

            scrollingView = child;

            animation = new TranslateAnimation(0, 0, 0, offset);
            animation.setInterpolator(interpolator);
            animation.initialize(0, 0, 0, 0);
            animation.setStartTime(Animation.START_ON_FIRST_FRAME);
            animation.setDuration(startTime);
            animation.start();

            postInvalidate();

            post(this);
        }

        public void finish() {
            stop(true);
        }

        /**
         * Only a true flag resets the touch mode and reports idle; stopAutoScroller passes false
         * so a new touch keeps its own mode.
         */
        public void stop(boolean fromTouch) {
            animation = null;
            scrollingView = null;
            if (fromTouch) {
                setTouchMode(TOUCH_MODE_REST);
                reportScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
            }
        }

        /**
         * Each step passes the change in the truncated Y, and lastOffset stores that same
         * truncated value, so the steps add up exactly to the final Y. For an offset of 100
         * reached through Y values 0, 30, 70 and 100, the steps are 0, 30, 40 and 30; a 0 step
         * moves nothing and does not end the run.
         */
        @Override
        public void run() {
            final TranslateAnimation animation = this.animation;
            if (animation == null) {
                return;
            }

            final Transformation transformation = this.transformation;

            boolean more = animation.getTransformation(System.currentTimeMillis(), transformation);

            transformation.getMatrix().getValues(matrixValues);
            final int y = (int) matrixValues[Matrix.MTRANS_Y];

            int delta = y - lastOffset;

            final int overScroll = trackMotionScroll(y, delta, fromTouch);
            if (overScroll == Integer.MIN_VALUE) {
                more = false;
            }
            lastOffset = y;

            onChildAutoScrolling(scrollingView);

            postInvalidate();
            if (!more) {
                onChildAutoScrollingEnd(scrollingView);
                finish();
            } else {
                post(this);
            }
        }
    }

    /**
     * Drives a fling from DualAxisScroller positions, moving the row by the change in position
     * each step after damping and clamping it. It ends when the scroller finishes, when damping
     * cuts a step to zero, when trackMotionScroll reports an edge, when the touch mode leaves
     * FLING or when there are no children, and a normal end then calls springBack to settle any
     * overshoot.
     */
    public class FlingRunnable implements Runnable {

        public DualAxisScroller scroller;
        public boolean running;
        public int lastPosition;
        /**
         * Tuning read by computeFlingVelocity: overScale converts velocity to a distance,
         * flingScale boosts short flings, and maxFling caps that boost.
         */
        public float overScale = 0.6f;
        public float flingScale = 1.6f;
        public int maxFling = 500;

        public FlingRunnable() {
            scroller = new DualAxisScroller(getContext(), null, false);
            // Friction is fixed here, so later changes to mScrollFrictionFactor do not reach an
            // existing runnable.
            setFriction(mScrollFrictionFactor);
        }

        /**
         * Marks the scroller finished, so the next run ends even if it was already posted.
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

        public void setFriction(float factor) {
            scroller.setFriction(ViewConfiguration.getScrollFriction() * factor);
        }

        /**
         * With the bounds 0 and Integer.MAX_VALUE passed to fling, a negative velocity starts at
         * the top of that range and a positive one at zero, so the position has room to move in
         * the fling's direction.
         */
        public void fling3(int velocity) {
            int initialX = velocity < 0 ? Integer.MAX_VALUE : 0;
            this.lastPosition = initialX;
            velocity = computeFlingVelocity(velocity);
            scroller.fling(initialX, 0, velocity, 0, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);

            setTouchMode(TOUCH_MODE_FLING);
            reportScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);
            post(this);

            running = true;
        }

        /**
         * Turns the touch velocity into the scroller's start velocity. distance = |v| * 0.6; a
         * distance under 500 is multiplied by 1.6 (truncated) and capped at 500, while a larger
         * one is kept. The result carries the sign of v, is raised to mMinimumVelocity when below
         * it and limited to mMaximumVelocity. For v = -2000 the distance is 1200, giving -1200
         * when the maximum is higher; for v = 300 it is 180, then 288.
         */
        public final int computeFlingVelocity(int velocityX) {
            int scrollDistance = (int) (Math.abs(velocityX) * overScale);
            if (scrollDistance < maxFling) {
                scrollDistance *= flingScale;
                if (scrollDistance > maxFling) {
                    scrollDistance = maxFling;
                }
            }

            int velocity = mMinimumVelocity;
            if (velocity <= 0 || scrollDistance >= velocity) {
                velocity = mMaximumVelocity;
                if (velocity > 0 && scrollDistance > velocity) {
                    velocity = velocityX > 0 ? velocity : -velocity;
                } else {
                    velocity = velocityX > 0 ? scrollDistance : -scrollDistance;
                }
            } else {
                velocity = velocityX > 0 ? velocity : -velocity;
            }

            return velocity;
        }

        @Override
        public void run() {
            // A touch during the fling changes the mode, so the fling quietly stops here without
            // reporting a state.
            if (mTouchMode != TOUCH_MODE_FLING) {
                running = false;
                return;
            }

            final int childCount = getChildCount();
            if (childCount == 0) {
                stop();
                return;
            }

            boolean more;

            final DualAxisScroller scroller = this.scroller;

            more = scroller.computeScrollOffset();
            final int x = scroller.getCurrX();

            // The row moves by the fall in scroller position, which matches the finger's direction
            // because onTouchEvent negated the velocity.
            int deltaX = lastPosition - x;

            int damp = dampFlingDelta(deltaX);

            // A nonzero step damped to zero means the row has gone far enough past an edge, so the
            // fling ends here.
            if (deltaX != 0 && damp == 0) {
                more = false;
            }

            // Like trackMotionScroll, one step may not exceed one less than the width between the
            // paddings.
            int damp0 = damp > 0 ? Math.min(getWidth() - getCustomPaddingLeft() - getCustomPaddingRight() - 1, damp)
                    : Math.max(-(getWidth() - getCustomPaddingLeft() - getCustomPaddingRight() - 1), damp);
            damp = damp0;

            final int overScroll = trackMotionScroll(x, damp, true);
            if (overScroll == Integer.MIN_VALUE) {
                more = false;
            }

            if (more) {

                invalidate();
                lastPosition = x;
                post(this);
            } else {
                // Stopping reports idle first, then springBack may start an animation that brings
                // an overshooting row back to its edge.
                stop();

                springBack();
            }
        }
    }
}
