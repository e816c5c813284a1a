/*
 * Draws an underline cursor beneath the tabs of a ScrollableTabBar and keeps it, the tabs'
 * highlight progress and the strip's horizontal offset in step with a paging container. The
 * container reports a drag start through onPageBeginDragged, each scroll position through
 * onPageSliding, and a finished switch through onTabChangeStart and onTabChangeStop. onPageSliding
 * turns the position into a left/right tab pair and a progress, and drawCursor turns that pair
 * into the cursor rectangle during dispatchDraw. Tab clicks and switchToTab instead place the
 * cursor directly on the selected tab and raise flags so that the pager events which follow are
 * ignored. mCaculateCursor decides whether each draw recomputes the cursor from page progress or
 * keeps the rectangle that moveCursor2CurrentTab set.
 */
package com.calteno.open.framework.ui.widget.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ResHelper;
import unnamed.SystemInfoHolder;
import unnamed.ViewUtils3;

public class ScrollableTabBarWithCursor extends ScrollableTabBar {

    /**
     * Duration of the highlight cross-fade run by animatedTabs.
     */
    private static final long CURSOR_MOVE_ANIMATION_DURATION = 250;
    /**
     * onTabClicked drops clicks that arrive within this many milliseconds of the last switch.
     */
    private static final long MIN_TAB_CLICKED_INTERVAL = 250;
    /**
     * The cursor is this fraction of a tab's width, so a 200px tab gets a centered 100px cursor.
     */
    public static final float CURSOR_WIDTH_FACTOR = 0.5f;
    /**
     * Computed once when the class loads; it is not final, so any assignment affects every
     * instance.
     */
    public static int CURSOR_HEIGHT = ResHelper.dpToPxInt(2);

    /**
     * Rectangle actually painted by drawCursor; it keeps its last value whenever a computation
     * returns early.
     */
    private Rect mCursorDrawRect = new Rect();
    private int mCursorColor;
    /**
     * Scratch output for caculateCursorRect before it is copied into mCursorDrawRect.
     */
    private Rect mTempRect = new Rect();
    /**
     * Rest cursor of the selected tab, captured at the start of a slide and used as the anchor for
     * the stretch effect.
     */
    private Rect mStartRect = new Rect();

    /**
     * Previous slide position seen by applyTabMoveEffect; -1 after onTabChangeStop makes the next
     * event only record a baseline.
     */
    private int mLastSlideX;
    /**
     * Sum of strip offsets applied during the current gesture, fed back into getOffset.
     */
    private int mLastOffset;
    /**
     * Distance needed to center the neighbor tab, computed once per gesture by getOffset and
     * cleared in onTabChangeStop.
     */
    private int mTotalOffset;
    /**
     * Direction of the first movement in a gesture, kept until onTabChangeStop sets it back to 0.
     */
    private int mDirection;
    /**
     * Page progress at the last applied strip offset; a negative value means it is not yet set for
     * this gesture.
     */
    private float mPercent = -1f;

    private int mPageWidth;
    private int mSlideX;

    private float mPageSlidingPercent;
    /**
     * True while a click-driven switch runs, so onPageSliding ignores pager events.
     */
    private boolean mIsTabAutoSliding;
    /**
     * Tab pair and progress between them that drawCursor uses when it recomputes the cursor.
     */
    private int mRightTabIndex;
    private int mLeftTabIndex;
    private float mProgressBetweenTabs;

    /**
     * Gap between the selected tab's edge and its rest cursor edge; it stops changing once it has
     * the sign for the current direction, and reset and onTabChangeStop clear it.
     */
    private int mHalfCurrentTabWidth;

    private ITabViewScrollListener mTabViewScrollListener;

    /**
     * When true, drawCursor recomputes the cursor from page progress on every frame and
     * moveCursor2CurrentTab does nothing; a drag start sets it, while clicks, strip scrolling and
     * tab-change stop clear it.
     */
    public boolean mCaculateCursor = true;

    /**
     * Forces one recomputation on the next draw even when mCaculateCursor is false.
     */
    public boolean mFirstDrawCursor = true;
    /**
     * Cleared so that caculateCursorRect captures mStartRect again on its next call.
     */
    public boolean mCaculateCursorStarted;

    private long mLastTimeTabClicked;

    /**
     * Set by a click so that the one pager event that follows it is skipped.
     */
    private boolean mIgnoredSlideOnce;

    private boolean mNeedDrawCursor = true;

    /**
     * While true, specifyCursor leaves the cursor untouched.
     */
    private boolean mEnableFirstCursor = true;

    /**
     * Created lazily and reused; mTabAnimatorFromView and mTabAnimatorToView name the tabs it
     * cross-fades.
     */
    private ValueAnimator mTabAnimator;
    private AbstractTabView mTabAnimatorFromView;
    private AbstractTabView mTabAnimatorToView;

    /**
     * Raises the cursor's bottom edge above the tab bottom without moving the top edge, so the
     * cursor gets thinner.
     */
    public int mCursorBottomPadding = ResHelper.dpToPxInt(0);

    public ScrollableTabBarWithCursor(Context context) {
        super(context);
        // Forced left-to-right so the position math, which assumes tab indexes grow to the right,
        // holds.
        ViewUtils3.setLayoutDirection(this, LAYOUT_DIRECTION_LTR);
    }

    private final CursorInterpolator cursorInterpolator = new CursorInterpolator();

    /**
     * Maps progress to the weight of the stretched cursor edges. With startScale at 1.0 the first
     * branch returns x squared, so 0.4 gives 0.16: the edge starts slowly and catches up near the
     * end.
     */
    public class CursorInterpolator implements Interpolator {
        public final float startScale = 1.0f;   // 允许调整起始缩放系数
        public final double curvePower = 8;     // 控制上升曲线平滑度
        public final float threshold = 0.85f;    // 扁平到拐点的分界点
        public final float lowScale = 0.1f;      // x < 0.85 时的缩放系数
        public final float highBase = lowScale * threshold;
        @Override
        public float getInterpolation(float x) {
            if (startScale == 1.0f) {
                return x * x;
            }
            if (x < threshold) {
                // 低于分界点时返回常量
                return lowScale * startScale;
            } else {
                // 快速上升
                return highBase + (float) Math.pow(x, 1.0 / curvePower) * (x - threshold);
            }
        }
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        reset();
    }

    public void onThemeChanged() {
    }

    /**
     * Clears gesture and slide state, then posts the snap to the current tab so it runs later on
     * the view's message queue rather than during the data change.
     */
    private void reset() {
        mPageWidth = 0;
        mSlideX = 0;
        mRightTabIndex = mLeftTabIndex = 0;
        mProgressBetweenTabs = 0f;
        mIgnoredSlideOnce = false;
        mHalfCurrentTabWidth = 0;
        mCaculateCursorStarted = false;
        mFirstDrawCursor = true;
        // Must be false, or the posted moveCursor2CurrentTab returns without moving the cursor.
        mCaculateCursor = false;
        post(new Runnable() {
            @Override
            public void run() {
                moveCursor2CurrentTab();
            }
        });
    }

    /**
     * Starts a user drag: from now on drawCursor recomputes the cursor on each frame, and
     * caculateCursorRect captures the start rectangle again.
     */
    public void onPageBeginDragged(int pageWidth) {
        mPageWidth = pageWidth;
        mCaculateCursor = true;
        mIsTabAutoSliding = false;
        mCaculateCursorStarted = false;
        int selectedTabIndex = getSelectedTabIndex();
        if (!isValidTabIndex(selectedTabIndex)) {
            return;
        }
        View view = getChildAt(selectedTabIndex);
        if (view != null) {
            setCursorPinLeft(getLeft(view));
        }
    }

    /**
     * Per-frame pager callback; slideX / pageWidth is the page index and the remainder is the
     * progress toward the next page.
     */
    public void onPageSliding(int pageWidth, int slideX) {
        // 点击 tab 作的自动切换
        if (mIsTabAutoSliding) {
            return;
        }

        // 刚刚点击 tab 作的一次手动切换含有的一次事件值，忽略掉
        if (mIgnoredSlideOnce) {
            mIgnoredSlideOnce = false;
            return;
        }

        mPageWidth = pageWidth;
        mSlideX = slideX;

        // Order matters: moveCusor sets mLeftTabIndex and mRightTabIndex, which both apply methods
        // read.
        moveCusor();
        applyTabSelectEffect();
        applyTabMoveEffect();
        invalidate();
    }

    /**
     * Updates selection state only for a real change; if the cursor is not following a drag, it
     * snaps to the current tab.
     */
    public void onTabChangeStart(int toIndex, int currentIndex) {
        if (toIndex >= 0 && toIndex != currentIndex) {
            onTabSelectStatusChanged(toIndex);
        }
        if (!mCaculateCursor) {
            moveCursor2CurrentTab();
        }
    }

    /**
     * Ends a switch by committing the selection and clearing all per-gesture offset and direction
     * state, so the next drag starts fresh.
     */
    public void onTabChangeStop(int toIndex, int currentIndex) {
        mIsTabAutoSliding = false;
        setSelectedTabIndex(toIndex);
        invalidate();
        mLastOffset = 0;
        mPercent = -1;
        mLastSlideX = -1;
        mTotalOffset = 0;
        mDirection = 0;
        mHalfCurrentTabWidth = 0;
        mCaculateCursor = false;
    }

    /**
     * Cross-fades the highlight progress from one tab view to another; invalid or equal indexes do
     * nothing.
     */
    private void animatedTabs(final int from, final int to) {
        if (!isValidTabIndex(from) || !isValidTabIndex(to) || from == to) {
            return;
        }

        // Cancelling first lets a new switch restart the shared animator from 0.
        if (mTabAnimator != null && mTabAnimator.isRunning()) {
            mTabAnimator.cancel();
        }

        if (mTabAnimator == null) {
            mTabAnimator = new ValueAnimator();
            mTabAnimator.setDuration(CURSOR_MOVE_ANIMATION_DURATION);
            mTabAnimator.setInterpolator(new LinearInterpolator());
            mTabAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (mTabAnimatorToView != null) {
                        mTabAnimatorFromView.setProgress(1 - value);
                    }
                    if (mTabAnimatorToView != null) {
                        mTabAnimatorToView.setProgress(value);
                    }
                }
            });
        }

        // removeAllListeners drops the previous call's end listener while the update listener
        // stays, so only the current target writes mSlideX.
        mTabAnimator.removeAllListeners();
        mTabAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Records the target page position as a multiple of the screen width; with to = 2
                // on a 1080px screen it is 2160.
                mSlideX = to * SystemInfoHolder.systemInfo.getScreenWidth(getContext());
            }
        });

        // The casts require every child to be an AbstractTabView.
        mTabAnimatorFromView = (AbstractTabView) getChildAt(from);
        mTabAnimatorToView = (AbstractTabView) getChildAt(to);

        mTabAnimator.setFloatValues(0, 1);
        mTabAnimator.start();
    }

    @Override
    public void onTabClicked(int index, int oldIndex) {
        // abs keeps the check working if the clock moves backwards; a click 100 ms after the last
        // switch is dropped.
        if (Math.abs(System.currentTimeMillis() - mLastTimeTabClicked)
                < MIN_TAB_CLICKED_INTERVAL) {
            return;
        }

        // Runs before super.onTabClicked, so the cursor is placed using the selection held at that
        // moment.
        startSwitchTabAnimation(index, oldIndex, false);
        super.onTabClicked(index, oldIndex);
    }


    /**
     * Prepares a programmatic switch: pager events are ignored and the next one is skipped,
     * per-frame recomputation stops, and then either the tab highlight animates or the cursor is
     * placed at rest on the selected tab.
     */
    public void startSwitchTabAnimation(int index, int oldIndex, boolean animate) {
        mLastTimeTabClicked = System.currentTimeMillis();
        mIsTabAutoSliding = true;
        mIgnoredSlideOnce = true;
        mCaculateCursor = false;

        mRightTabIndex = mLeftTabIndex = getSelectedTabIndex();

        if (animate) {
            animatedTabs(oldIndex, index);
        } else {
            // If the start rectangle has already been captured, equal indexes with progress 1 give
            // the selected tab's rest cursor; otherwise mTempRect can keep its earlier value.
            caculateCursorRect(getSelectedTabIndex(), getSelectedTabIndex(), 1.0f, mTempRect);
            mCursorDrawRect.set(mTempRect);
        }
        invalidate();
    }

    /**
     * Sets the selection before calling startSwitchTabAnimation so that it reads the new index;
     * the non-animated path arms neither mIgnoredSlideOnce nor the click timestamp.
     */
    public void switchToTab(int index, boolean animate) {
        int currentIndex = getSelectedTabIndex();
        setSelectedTabIndex(index);
        if (animate) {
            startSwitchTabAnimation(index, currentIndex, animate);
        } else {
            mIsTabAutoSliding = true;
            mRightTabIndex = mLeftTabIndex = getSelectedTabIndex();
            caculateCursorRect(getSelectedTabIndex(), getSelectedTabIndex(), 1.0f, mTempRect);
            mCursorDrawRect.set(mTempRect);
            invalidate();
        }

    }

    @Override
    public int trackMotionScroll(int deltaX, int overScrollMode, boolean canOverScroll) {
        mCaculateCursor = false;
        return super.trackMotionScroll(deltaX, overScrollMode, canOverScroll);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The cursor is drawn after the children so it sits on top of them.
        super.dispatchDraw(canvas);
        if (mNeedDrawCursor) {
            drawCursor(canvas);
        }
    }

    /**
     * Recomputes the rectangle only while following a drag or on the first draw; otherwise it
     * paints the stored rectangle.
     */
    private void drawCursor(Canvas canvas) {
        if (getChildCount() == 0) {
            return;
        }
        canvas.save();
        if (mCaculateCursor || mFirstDrawCursor) {
            caculateCursorRect(mLeftTabIndex, mRightTabIndex, mProgressBetweenTabs, mTempRect);
            mCursorDrawRect.set(mTempRect);
        }
        specifyCursor(mCursorDrawRect, mProgressBetweenTabs);
        // Clipping to the rectangle and filling with drawColor paints just the cursor, and
        // save/restore removes the clip afterwards.
        canvas.clipRect(mCursorDrawRect);
        canvas.drawColor(mCursorColor);
        canvas.restore();
    }

    /**
     * Centers a rest cursor under the view: a tab from 100 to 300 gives 150 to 250, ending at the
     * view's bottom and CURSOR_HEIGHT tall. A view under 4px wide has a zero half width, so
     * cursorRect stays unchanged.
     */
    private void setCursorRect(View selectedView, Rect cursorRect) {
        int centerX = (getLeft(selectedView) + getRight(selectedView)) / 2;
        int width2 = (int) (selectedView.getWidth() * CURSOR_WIDTH_FACTOR / 2);
        int left = centerX - width2;
        int right = centerX + width2;
        int bottom = selectedView.getBottom();
        int top = bottom - CURSOR_HEIGHT;
        if (left >= right || top >= bottom) {
            return;
        }

        cursorRect.left = left;
        cursorRect.right = right;
        cursorRect.bottom = bottom - mCursorBottomPadding;
        cursorRect.top = top;
    }

    /**
     * Sets the highlight progress of the two tabs around the cursor, so the left one fades as the
     * right one grows.
     */
    private void applyTabSelectEffect() {
        if (!isValidTabIndex(mLeftTabIndex) || !isValidTabIndex(mRightTabIndex)) {
            return;
        }
        float percent = 0;
        if (mPageWidth != 0) {
            int index = mSlideX / mPageWidth;

            // 滑到右侧 tab 所在页时进度记为 1
            if (index == mRightTabIndex && mRightTabIndex != 0) {
                percent = 1 - 0.0f;
            } else {
                // For example, slideX 1620 with pageWidth 1080 gives 540 / 1080 = 0.5.
                percent = (mSlideX % mPageWidth) / (float) mPageWidth;
            }
        }
        AbstractTabView leftTabView = (AbstractTabView) getChildAt(mLeftTabIndex);
        AbstractTabView rightTabView = (AbstractTabView) getChildAt(mRightTabIndex);
        if (leftTabView != null) {
            leftTabView.setProgress(1 - percent);
        }
        if (rightTabView != null) {
            rightTabView.setProgress(percent);
        }
    }

    /**
     * Scrolls the tab strip along with the pager so that the tab being approached moves toward the
     * middle.
     */
    public void applyTabMoveEffect() {
        if (!isValidTabIndex(mLeftTabIndex) || !isValidTabIndex(mRightTabIndex)) {
            return;
        }
        // The first event after a stop, or an event with no movement, only records the position.
        if (mLastSlideX == mSlideX || mLastSlideX == -1) {
            mLastSlideX = mSlideX;
            return;
        }
        // +1 when slideX decreases (toward earlier pages), -1 when it increases.
        int direction = (mLastSlideX - mSlideX) / Math.abs(mLastSlideX - mSlideX);
        mDirection = mDirection != 0 ? mDirection : direction;
        int selectedTabIndex = getSelectedTabIndex();
        int offset = 0;
        mLastSlideX = mSlideX;
        if (mPageWidth != 0) {
            int index = mSlideX / mPageWidth;

            // 滑到右侧 tab 所在页时进度记为 1
            if (index == mRightTabIndex && mRightTabIndex != 0) {
                mPageSlidingPercent = 1 - 0.0f;
            } else {
                mPageSlidingPercent = (mSlideX % mPageWidth) / (float) mPageWidth;
            }
        }

        View firstView = getChildAt(0);
        View lastView = getChildAt(getChildCount() - 1);
        View selectedView = getChildAt(getSelectedTabIndex());

        int paddingLeft = getCustomPaddingLeft();
        int paddingRight = getWidth() - getCustomPaddingRight();

        // No scrolling happens when all tabs already fit inside the padding. It is also skipped
        // when moving to later pages with the last tab at the right edge and the selected tab's
        // center at or past half a page, and in the mirror case at the left edge.
        boolean isInHead = getRight(lastView) <= paddingRight && getLeft(firstView) >= paddingLeft;
        boolean isInTail = !isInHead && direction < 0 && getRight(lastView) <= paddingRight &&
                getLeft(selectedView) + getRight(selectedView) - mPageWidth >= 0;
        boolean isInTail2 = !isInHead && !isInTail && direction > 0 && getLeft(firstView) >= paddingLeft &&
                getLeft(selectedView) + getRight(selectedView) - mPageWidth <= 0;

        if (isInHead || isInTail || isInTail2) {
            return;
        }

        // The first offset of a gesture sets the baseline at the page edge the move starts from.
        if (mPercent < 0) {
            mPercent = direction > 0 ? 1 : 0;
        }
        // No offset is applied at progress 1 or on a jump over 0.8, such as 0.95 to 0.05 when the
        // remainder wraps at a page boundary.
        if (mPageSlidingPercent < 0 || mPageSlidingPercent == 1 || Math.abs(mPageSlidingPercent - mPercent) > 0.8) {
            // 百分比无效、已滑到整页或变化跳跃过大时不偏移
        } else {
            // Picks the neighbor the strip moves toward, and whether its progress counts up or
            // down, by whether the current move matches the gesture's first direction.
            if (direction < 0) {
                if (mDirection < 0) {
                    offset = getOffset(selectedTabIndex + 1, direction, mPageSlidingPercent);
                } else {
                    offset = getOffset(selectedTabIndex - 1, direction, 1 - mPageSlidingPercent);
                }
            } else if (direction > 0) {
                if (mDirection > 0) {
                    offset = getOffset(selectedTabIndex - 1, -direction, 1 - mPageSlidingPercent);
                } else {
                    offset = getOffset(selectedTabIndex + 1, -direction, mPageSlidingPercent);
                }
            }
            mPercent = mPageSlidingPercent;
        }

        // Clamps the offset so the first tab's left never passes the left padding and the last
        // tab's right never falls short of the right padding.
        if (getLeft(firstView) + offset > paddingLeft) {
            offset = paddingLeft - getLeft(firstView);
        }
        if (getRight(lastView) + offset < paddingRight) {
            offset = paddingRight - getRight(lastView);
        }
        mLastOffset += offset;
        offsetChildrenLeftAndRight(offset);
        // setListOffsetX also calls moveCursor2CurrentTab, which does nothing while
        // mCaculateCursor is set.
        setListOffsetX(getListOffsetX() + offset);

        invalidate();
    }

    /**
     * Returns a signed shift toward centering the tab at index; mTotalOffset is its center minus
     * half a page. A tab from 900 to 1100 with pageWidth 1080 gives (2000 - 1080) / 2 = 460, so
     * percent 0.5, no prior offset and direction -1 give -230. An out-of-range index or zero
     * progress gives 0.
     */
    private int getOffset(int index, int direction, float percent) {
        if (index < 0 || index >= getChildCount() || percent == 0) {
            return 0;
        }
        if (mTotalOffset == 0) {
            mTotalOffset = (getRight(getChildAt(index)) + getLeft(getChildAt(index)) - mPageWidth) / 2;
        }
        return direction * (int) (mTotalOffset * percent + mLastOffset);
    }

    /**
     * Null-tolerant edge lookup: it reports through AssertUtil.d and returns 0, so callers
     * continue with a zero edge.
     */
    private int getLeft(View view) {
        if (view == null) {
            AssertUtil.d("view is null");
            return 0;
        }
        return view.getLeft();
    }

    private int getRight(View view) {
        if (view == null) {
            AssertUtil.d("view is null");
            return 0;
        }
        return view.getRight();
    }

    /**
     * Turns the slide position into the tab pair it lies between and the progress from the left
     * tab; slideX 1620 with pageWidth 1080 gives tabs 1 and 2 at 0.5. On the last page there is no
     * right tab, so the previous pair is kept.
     */
    private void moveCusor() {
        int index = (mPageWidth == 0) ? 0 : mSlideX / mPageWidth;
        int toIndex = index + 1;

        if (!isValidTabIndex(index) || !isValidTabIndex(toIndex)) {
            return;
        }

        setLeftTabIndex(index);
        setRightTabIndex(toIndex);

        float percent = 0;
        if (mPageWidth != 0) {
            percent = (mSlideX % mPageWidth) / (float) mPageWidth;
        }
        mProgressBetweenTabs = percent;
        // The result goes only to mTempRect; drawCursor recomputes mCursorDrawRect itself on the
        // next frame.
        caculateCursorRect(mLeftTabIndex, mRightTabIndex, mProgressBetweenTabs, mTempRect);
    }

    /**
     * Builds the moving cursor: its center and width interpolate between the two tabs, then the
     * edge moving away from the selected tab stretches ahead while the other trails near
     * mStartRect.
     */
    private void caculateCursorRect(int leftIndex, int rightIndex,
                                    float percent, Rect cursorRect) {
        // If the selection is invalid but both indexes name the same valid tab, the cursor spans
        // that whole tab at the bar's bottom.
        if (!isValidTabIndex(leftIndex) || !isValidTabIndex(rightIndex) ||
                !isValidTabIndex(getSelectedTabIndex())) {

            // 索引无效时，仅在左右相同的情况下按该 tab 的整宽设置游标
            if (!isValidTabIndex(leftIndex) || leftIndex != rightIndex) {
                return;
            }
            View tab = getChildAt(leftIndex);
            if (tab == null) {
                return;
            }

            int left = getLeft(tab);
            int right = getRight(tab);
            int bottom = getHeight();
            cursorRect.set(left, bottom - CURSOR_HEIGHT, right, bottom);
            return;
        }

        View leftTabView = getChildAt(leftIndex);
        View rightTabView = getChildAt(rightIndex);
        View currentTabView = getChildAt(getSelectedTabIndex());
        if (leftTabView == null || rightTabView == null || currentTabView == null) {
            return;
        }
        // At the start of a slide the selected tab's rest cursor is captured into mStartRect;
        // except on the very first draw, the call then returns and cursorRect keeps its earlier
        // value.
        if (percent == 0 || mStartRect.bottom == 0 || !mCaculateCursorStarted) {
            mCaculateCursorStarted = true;
            setCursorRect(currentTabView, mStartRect);
            if (!mFirstDrawCursor) {
                return;
            }
            mFirstDrawCursor = false;
        }

        int startCenterX = (getLeft(leftTabView) + getRight(leftTabView)) / 2;
        int endCenterX = (getLeft(rightTabView) + getRight(rightTabView)) / 2;

        // Example: a left tab with center 200 and width 200, a right tab with center 450 and width
        // 300, and percent 0.4 give centerX 300, newWidth 240 and width2 60, so left 240 and right
        // 360.
        int centerX = Math.round(startCenterX + (endCenterX - startCenterX) * percent);
        int selectedCenterX = (getLeft(currentTabView) + getRight(currentTabView)) / 2;
        int newWidth = Math.round(leftTabView.getWidth() + (rightTabView.getWidth() -
                leftTabView.getWidth()) * percent);
        int width2 = Math.round(Math.round(newWidth * CURSOR_WIDTH_FACTOR) / 2);

        int left = centerX - width2;
        int right = centerX + width2;
        int bottom = getHeight();
        int top = bottom - CURSOR_HEIGHT;
        int cursorBottom = getHeight() - mCursorBottomPadding;

        // Negative when the cursor center has moved right of the selected tab, positive when it
        // has moved left; zero leaves the plain interpolated cursor.
        int offset = selectedCenterX - centerX;
        if (offset < 0) {
            // Continuing the example with the left tab selected (100 to 300, rest cursor 150 to
            // 250): the weight is 0.16 and left = 240 * 0.16 + 150 * 0.84 = 164. The next tab (300
            // to 600) gives 525 * 0.16 + 360 * 0.84 = 386 for right.
            float interpolationProgress = cursorInterpolator.getInterpolation(percent);
            // Recomputed while it is not negative; once it is negative it stays fixed, so the
            // current tab's left minus it equals mStartRect.left.
            if (mHalfCurrentTabWidth >= 0) {
                mHalfCurrentTabWidth = getLeft(currentTabView) - mStartRect.left;
            }
            left = (int) (left * interpolationProgress + (getLeft(currentTabView) - mHalfCurrentTabWidth) * (1 - interpolationProgress));
            if (getSelectedTabIndex() + 1 < getChildCount()) {
                View nextSelectedTab = getChildAt(getSelectedTabIndex() + 1);
                // (left + right + width * 0.5) / 2 is the right end of that tab's rest cursor,
                // here (300 + 600 + 150) / 2 = 525.
                float target = (getLeft(nextSelectedTab) + getRight(nextSelectedTab)
                        + nextSelectedTab.getWidth() * CURSOR_WIDTH_FACTOR) / 2.0f * interpolationProgress;
                float next = right * (1 - interpolationProgress);
                right = (int) (target + next);
            }
        } else if (offset > 0) {
            // Mirror case toward the previous tab: progress is reversed, the right edge trails
            // near mStartRect.right, and the left edge heads for the left end of the previous
            // tab's rest cursor.
            float interpolationProgress = cursorInterpolator.getInterpolation(1 - percent);
            if (mHalfCurrentTabWidth <= 0) {
                mHalfCurrentTabWidth = getRight(currentTabView) - mStartRect.right;
            }
            right = (int) (right * interpolationProgress + (getRight(currentTabView) - mHalfCurrentTabWidth) * (1 - interpolationProgress));
            if (getSelectedTabIndex() - 1 >= 0) {
                View nextSelectedTab = getChildAt(getSelectedTabIndex() - 1);
                float target = (getLeft(nextSelectedTab) + getRight(nextSelectedTab)
                        - nextSelectedTab.getWidth() * CURSOR_WIDTH_FACTOR) / 2.0f * interpolationProgress;
                float next = left * (1 - interpolationProgress);
                left = (int) (target + next);
            }
        }
        // An inverted result is discarded, leaving cursorRect as it was.
        if (left <= right) {
            cursorRect.set(left, top, right, cursorBottom);
        }
    }

    /**
     * When mEnableFirstCursor is false and the cursor is around the first tab, shrinks it from the
     * right during the first 20% of progress. At percent 0.1, v is 0.5 and right moves halfway to
     * left; at 0.2 or more nothing changes.
     */
    private void specifyCursor(Rect cursorRect, float percent) {
        if (mEnableFirstCursor) {
            return;
        }
        if ((getSelectedTabIndex() == 0 && mDirection <= 0) ||
                (getSelectedTabIndex() == 1 && mDirection > 0)) {
            if (getSelectedTabIndex() == 0 && percent == 0 && mSlideX != 0) {
                return;
            }
            float v = (float) Math.max((0.2 - percent) / 0.2f, 0f);
            cursorRect.right = (int) (cursorRect.right * (1 - v) + cursorRect.left * v);
        }
    }

    public void setCursorPinLeft(int pinLeft) {
    }

    @Override
    public boolean isCanClick() {
        if (mTabViewScrollListener != null && !mTabViewScrollListener.isViewPagerStopScrolling()) {
            return false;
        }
        if (mTabAnimator != null && mTabAnimator.isRunning()) {
            return false;
        }
        if (isAutoScrolling()) {
            return false;
        }
        return true;
    }

    /**
     * Snaps the drawn cursor to the selected tab's rest position; skipped while the cursor follows
     * a drag, since drawCursor recomputes it then.
     */
    public void moveCursor2CurrentTab() {
        if (!isValidTabIndex(getSelectedTabIndex()) || mCaculateCursor) {
            return;
        }
        View currentSelectTab = getChildAt(getSelectedTabIndex());
        setCursorRect(currentSelectTab, mCursorDrawRect);
        invalidate();
    }

    @Override
    public void setTabViewFactory(@NonNull ITabViewFactory viewFactory) {
        super.setTabViewFactory(viewFactory);
        mCursorColor = viewFactory.getCursorColor();
    }

    /**
     * Redraws only when the flag actually changes.
     */
    public void setNeedDrawCursor(boolean drawCursor) {
        if (mNeedDrawCursor != drawCursor) {
            mNeedDrawCursor = drawCursor;
            invalidate();
        }
    }

    public int getPageWidth() {
        return mPageWidth;
    }

    public void setTabViewScrollListener(ITabViewScrollListener viewPagerScrollListener) {
        mTabViewScrollListener = viewPagerScrollListener;
    }

    @Override
    public void setListOffsetX(int listOffsetX) {
        super.setListOffsetX(listOffsetX);
        moveCursor2CurrentTab();
    }

    /**
     * Writes the index without validation; moveCusor checks both indexes before calling these
     * setters.
     */
    public void setRightTabIndex(int rightTabIndex) {
        mRightTabIndex = rightTabIndex;
    }

    public void setLeftTabIndex(int leftTabIndex) {
        mLeftTabIndex = leftTabIndex;
    }

    public void setPageWidth(int pageWidth) {
        mPageWidth = pageWidth;
    }
}
