/*
 * Draws a coloured underline cursor beneath the tabs of a ScrollableTabBar and keeps it, the tabs'
 * selection progress and the strip's horizontal scroll in step with a paging container. A user
 * drag calls onPageBeginDragged, then onPageSliding on each scroll step. Each step derives the
 * left and right tab indices and the progress between them from slideX and pageWidth, sets tab
 * view progress, shifts the children and invalidates, and dispatchDraw then computes and fills the
 * cursor rect. Tab clicks and switchToTab set an auto-sliding flag that mutes onPageSliding until
 * onTabChangeStop or a new drag, and snap the cursor instead of tracking. mCaculateCursor chooses
 * between live recomputation and a snapped rect, and onTabChangeStop and reset clear the
 * per-gesture state.
 */
package com.calteno.open.feeds.ui.framework.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.theme.inflate.IThemeObserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.SystemInfoHolder;
import unnamed.ResourceUtils;
import unnamed.ViewUtils3;

public class ScrollableTabBarWithCursor extends ScrollableTabBar implements IThemeObserver {


    /**
     * 光标底部边距
     */
    public int mCursorBottomPadding = ResourceUtils.dpToPxInt(0);

    /**
     * 光标颜色
     */
    public int mCursorColor;

    /**
     * Duration in milliseconds of the tab progress cross-fade run by animatedTabs.
     */
    private final static long CURSOR_MOVE_ANIMATION_DURATION = 250;

    public static int CURSOR_HEIGHT = ResourceUtils.dpToPxInt(2);

    /**
     * Clicks arriving within this many milliseconds of the last startSwitchTabAnimation call are
     * dropped by onTabClicked.
     */
    private static final long MIN_TAB_CLICKED_INTERVAL = 250;

    /**
     * In TAB_RATE mode the cursor spans this share of the tab width, so a 160 px tab gets an 80 px
     * cursor.
     */
    public static final float CURSOR_WIDTH_FACTOR = 0.5f;

    /**
     * Values accepted by setCursorWidthMode: FIXED uses getCursorFixedWidth, TAB_RATE scales the
     * tab width by CURSOR_WIDTH_FACTOR; source retention leaves no trace at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CursorWidthMode {
        int FIXED = 0;
        int TAB_RATE = 1;
    }

    /**
     * 是否已记录起始光标位置
     */
    public boolean mCaculateCursorStarted;

    /**
     * 固定宽度 or Rate Of Repeater
     */
    public int mCursorWidthMode = CursorWidthMode.TAB_RATE;

    /**
     * 是否要对齐
     */
    public boolean mCaculateCursor = true;

    /**
     * 第一次进入的时候需要做的
     */
    public boolean mFirstDrawCursor = true;

    /**
     * 是否忽略一次onPageSliding
     */
    private boolean mIgnoredSlideOnce;

    /**
     * 计算出来的Tab宽度的一半，有正负区分
     */
    private int mHalfCurrentTabWidth;

    /**
     * 点击Tab的动画
     */
    private ValueAnimator mTabAnimator;

    /**
     * 当前剩余宽度百分比
     */
    private float mPercent = -1;

    /**
     * 是否要滚动
     */
    private boolean mIsTabAutoSliding;

    private boolean mEnableFirstCursor = true;
    /**
     * 距离
     */
    private int mTotalOffset;
    /**
     * 上一次的滑动X
     */
    public int mLastSlideX;
    /**
     * 是否需要绘制当前的光标
     */
    private boolean mNeedDrawCursor = true;
    /**
     * 主题发生了变换
     */
    private boolean mThemeChangedAfterDetachedFromWindow;
    /**
     * 光标InterPolator
     */
    private final CursorInterpolator cursorInterpolator = new CursorInterpolator();

    /**
     * 点击时间点
     */
    private long mLastTimeTabClicked;

    /**
     * mCursorDrawRect is what dispatchDraw fills; mTempRect is scratch output for
     * caculateCursorRect; mStartRect holds the cursor rect under the selected tab captured when
     * tracking begins and anchors the lagging edge.
     */
    private Rect mCursorDrawRect = new Rect();
    private Rect mTempRect = new Rect();
    private Rect mStartRect = new Rect();

    private ITabViewScrollListener mTabViewScrollListener;

    /**
     * 方向
     */
    private int mDirection;

    /**
     * Fraction of the current page scrolled, from slideX modulo page width, or 1 when slideX lands
     * exactly on the right tab's page; compared against mPercent to skip wrap-around jumps.
     */
    private float mPageSlidingPercent;

    /**
     * 左边的Tab Index
     */
    public int mLeftTabIndex;

    /**
     * 右边的Tab Index
     */
    public int mRightTabIndex;

    /**
     * slide的距离
     */
    public int mSlideX;

    /**
     * 页面的宽度
     */
    public int mPageWidth;

    /**
     * 位移的百分比
     */
    private float mProgressBetweenTabs;

    /**
     * 正在移动的Tab
     */
    private AbstractTabView mTabAnimatorFromView, mTabAnimatorToView;

    public ScrollableTabBarWithCursor(Context context, @NonNull ITabViewFactory tabViewFactory) {
        super(context, tabViewFactory);

        // The scroll and cursor math treat child 0 as the leftmost tab, comparing its left edge
        // with the left padding and the last child's right edge with the right bound.
        ViewUtils3.setLayoutDirection(this, LAYOUT_DIRECTION_LTR);

        // Initial colour from the tab view factory; onThemeChanged refreshes it.
        mCursorColor = getCursorColor();

    }

    /**
     * 默认的光标色
     */
    @ColorInt
    public int getCursorColor() {
        return mTabViewFactory.getCursorColor();
    }

    /**
     * 光标的默认宽度
     */
    public int getCursorFixedWidth() {
        // Cursor width used in FIXED mode.
        return ResourceUtils.dpToPxInt(16);
    }


    /**
     * 支持tab 切换动画
     */
    private void animatedTabs(final int fromIndex, final int toIndex) {

        // Nothing animates for an out-of-range index or for the already selected tab.
        if (!isValidTabIndex(fromIndex) || !isValidTabIndex(toIndex) || fromIndex == toIndex) {
            return;
        }

        // Cancelling also fires the previous end listener, so mSlideX is first set for the
        // interrupted target.
        if (mTabAnimator != null && mTabAnimator.isRunning()) {
            mTabAnimator.cancel();
        }

        // The animator and its update listener are built once and reused; the listener reads the
        // from/to view fields on every frame, so reassigning them below retargets it.
        if (mTabAnimator == null) {

            mTabAnimator = new ValueAnimator();
            mTabAnimator.setDuration(CURSOR_MOVE_ANIMATION_DURATION);
            mTabAnimator.setInterpolator(new LinearInterpolator());

            mTabAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    float percent = (float) animation.getAnimatedValue();


                    AbstractTabView fromView = mTabAnimatorFromView;
                    AbstractTabView toView = mTabAnimatorToView;

                    if (mTabAnimatorToView != null) {
                        fromView.setProgress(1 - percent);
                    }

                    if (mTabAnimatorToView != null) {
                        toView.setProgress(percent);
                    }
                }
            });
        }

        // removeAllListeners drops only the lifecycle listener from the previous run, which
        // captured the old toIndex; the update listener stays registered.
        mTabAnimator.removeAllListeners();
        mTabAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The pager offset is set to the target page, taking one page as the screen width;
                // e.g. toIndex 2 on a 1080 px screen gives 2160.
                mSlideX = toIndex * SystemInfoHolder.systemInfo.getScreenWidth(getContext());
            }
        });

        mTabAnimatorFromView = (AbstractTabView) getChildAt(fromIndex);
        mTabAnimatorToView = (AbstractTabView) getChildAt(toIndex);
        // Values run 0 to 1: the old tab's progress falls from 1 to 0 while the new tab's rises
        // from 0 to 1.
        mTabAnimator.setFloatValues(0, 1);

        mTabAnimator.start();
    }


    /**
     * Writes into rect the cursor for a position percentToRight of the way from leftIndex to
     * rightIndex; rect is left unchanged on any early return or when the computed left passes the
     * right. The centre glides linearly while one edge stays pinned near the selected tab's cursor
     * and is released along a squared curve, so the cursor stretches and then catches up.
     */
    private void caculateCursorRect(int leftIndex, int rightIndex, float percentToRight, Rect rect) {

        if (isValidTabIndex(leftIndex) && isValidTabIndex(rightIndex) && isValidTabIndex(getSelectedTabIndex())) {

            View leftTabView = getChildAt(leftIndex);
            View rightTabView = getChildAt(rightIndex);
            View currentTabView = getChildAt(getSelectedTabIndex());

            if (leftTabView == null || rightTabView == null || currentTabView == null) {
                return;
            }

            //如果滑动的百分比为0，或者，最开始没有计算出来的位移 那么不会执行一些动画操作
            if (percentToRight == 0 || mStartRect.bottom == 0 || !mCaculateCursorStarted) {
                // Tracking restart: mStartRect is re-anchored under the selected tab. After the
                // first draw this pass returns without touching rect; on the very first draw it
                // carries on so a cursor appears.
                mCaculateCursorStarted = true;
                setCursorRect(currentTabView, mStartRect);

                if (!mFirstDrawCursor) {
                    return;
                }
                mFirstDrawCursor = false;
            }

            int left = getLeft(leftTabView);
            int right = getRight(leftTabView);

            int center = (left + right) / 2;
            int nextCenter = (getLeft(rightTabView) + getRight(rightTabView)) / 2;

            // Example: left tab 0..100 (centre 50), right tab 100..300 (centre 200),
            // percentToRight 0.4 gives 50 + 150 × 0.4 = 110.
            int positionCenter = Math.round(center + (nextCenter - center) * percentToRight);

            int currentCenter = (getLeft(currentTabView) + getRight(currentTabView)) / 2;

            int halfWidth;
            if (mCursorWidthMode == CursorWidthMode.FIXED) {
                halfWidth = getCursorFixedWidth() / 2;
            } else {
                // Width is interpolated too: with the tabs above, 100 + 100 × 0.4 = 140, times 0.5
                // is 70, halved to 35, so the plain cursor spans 75..145.
                int nextTabViewCurrentTabTabWidth = Math.round((leftTabView.getWidth() + (rightTabView.getWidth() - leftTabView.getWidth()) * percentToRight));
                halfWidth = Math.round(nextTabViewCurrentTabTabWidth * CURSOR_WIDTH_FACTOR) / 2;
            }

            int finalLeft = positionCenter - halfWidth;

            int finalRight = positionCenter + halfWidth;

            int bottom = getHeight() - mCursorBottomPadding;
            int top = bottom - CURSOR_HEIGHT;

            // diff compares the selected tab's centre with the moving centre. When both indices
            // name the selected tab the centres match, diff is zero and the plain centred rect is
            // used.
            int diff = currentCenter - positionCenter;

            // Position right of the selected tab: the left edge blends from the anchor toward the
            // moving left as percentFactor, the square of percentToRight, grows; 0.5 gives 0.25,
            // so the left edge is still three quarters of the way back at the anchor.
            if (diff < 0) {

                finalLeft = positionCenter - halfWidth;
                finalRight = positionCenter + halfWidth;

                float percentFactor = cursorInterpolator.getInterpolation(percentToRight);

                // The offset from the selected tab's left edge to mStartRect.left is recomputed
                // while non-negative and kept once negative, so the anchor follows the tab if the
                // strip scrolls; onTabChangeStop and reset zero it.
                if (mHalfCurrentTabWidth >= 0) {
                    mHalfCurrentTabWidth = getLeft(currentTabView) - mStartRect.left;
                }

                finalLeft = (int) ((finalLeft) * percentFactor + (getLeft(currentTabView) - mHalfCurrentTabWidth) * (1 - percentFactor));

                // If a tab follows the selected one, the right edge is pulled toward where that
                // tab's cursor ends, its centre plus half the cursor width, as percentFactor
                // grows.
                if (getSelectedTabIndex() + 1 < getChildCount()) {
                    View nextTabView = getChildAt(getSelectedTabIndex() + 1);
                    if (mCursorWidthMode == CursorWidthMode.FIXED) {
                        //固定宽度
                        finalRight = (int) (finalRight * (1 - percentFactor) + ((getLeft(nextTabView) + getRight(nextTabView) + getCursorFixedWidth()) / 2 * percentFactor));
                    } else {
                        //百分比计算
                        finalRight = (int) (finalRight * (1 - percentFactor) + (((getLeft(nextTabView) + getRight(nextTabView) + (nextTabView.getWidth() * CURSOR_WIDTH_FACTOR)) / 2.0f) * percentFactor));
                    }
                }

            }
            else if (diff > 0) {

                finalLeft = positionCenter - halfWidth;
                finalRight = positionCenter + halfWidth;

                // Mirror case for a position left of the selected tab: the factor uses 1 -
                // percentToRight, the right edge is anchored on mStartRect.right and the left edge
                // is pulled toward the previous tab's cursor start.
                float percentFactor = cursorInterpolator.getInterpolation(1 - percentToRight);

                // Recomputed while non-positive, the opposite sign to the rightward case, so the
                // sign records which side the cached offset was taken for.
                if (mHalfCurrentTabWidth <= 0) {
                    mHalfCurrentTabWidth = getRight(currentTabView) - mStartRect.right;
                }

                finalRight = (int) ((finalRight) * percentFactor + (getRight(currentTabView) - mHalfCurrentTabWidth) * (1 - percentFactor));

                if (getSelectedTabIndex() - 1 >= 0) {
                    View beforeTabView = getChildAt(getSelectedTabIndex() - 1);


                    if (mCursorWidthMode == CursorWidthMode.FIXED) {
                        //修复计算出来的位置
                        finalLeft = (int) (finalLeft * (1 - percentFactor) + ((getLeft(beforeTabView) + getRight(beforeTabView) - getCursorFixedWidth()) / 2 * percentFactor));
                    } else {
                        //修复计算出来的位置
                        finalLeft = (int) (finalLeft * (1 - percentFactor) + (((getLeft(beforeTabView) + getRight(beforeTabView) - (beforeTabView.getWidth() * CURSOR_WIDTH_FACTOR)) / 2.0f) * percentFactor));
                    }

                }

            }

            // A crossed rect is discarded and rect keeps its previous value.
            if (finalLeft <= finalRight) {
                rect.set(finalLeft, top, finalRight, bottom);
            }

        } else if (isValidTabIndex(leftIndex) && leftIndex == rightIndex) {


            // Reached only when the selected index is invalid, since equal valid indices pass the
            // first test; the cursor then covers the full tab width and ignores
            // mCursorBottomPadding.
            View tabView = getChildAt(leftIndex);
            if (tabView != null) {
                int left = getLeft(tabView);
                int right = getRight(tabView);
                int bottom = getHeight();
                int top = bottom - CURSOR_HEIGHT;
                rect.set(left, top, right, bottom);
            }

        }
    }

    private void drawCursor(Canvas canvas) {

        if (getChildCount() == 0) {
            return;
        }

        // save and restore confine the clip to the cursor so later drawing is not clipped.
        canvas.save();

        //在计算或者一开始的时候 那么重新去动态计算出来
        if (mCaculateCursor || mFirstDrawCursor) {
            // Live tracking or the first draw recomputes from the slide state; otherwise the rect
            // set by moveCursor2CurrentTab, startSwitchTabAnimation or switchToTab is reused.
            caculateCursorRect(mLeftTabIndex, mRightTabIndex, mProgressBetweenTabs, mTempRect);
            mCursorDrawRect.set(mTempRect);
        }

        //是否需要去做修复
        specifyCursor(mCursorDrawRect, mProgressBetweenTabs);

        canvas.clipRect(mCursorDrawRect);
        // drawColor fills only the clipped area, painting a solid rectangle in mCursorColor.
        canvas.drawColor(mCursorColor);

        canvas.restore();
    }

    /**
     * controls the tabs scrolling....
     */
    public void applyTabMoveEffect() {

        if (!isValidTabIndex(mLeftTabIndex) || !isValidTabIndex(mRightTabIndex)) {
            return;
        }

        // mLastSlideX of -1, set by onTabChangeStop, marks the first step of a gesture, which only
        // records the position. Direction is +1 when slideX decreased and -1 when it grew, and
        // mDirection keeps the first direction seen since it was cleared.
        if (mLastSlideX != mSlideX && mLastSlideX != -1) {

            //滑动方向
            int direction = (mLastSlideX - mSlideX) / Math.abs(mLastSlideX - mSlideX);

            mDirection = mDirection == 0 ? direction : mDirection;


            int midlePosition = getSelectedTabIndex();

            mLastSlideX = mSlideX;

            if (mPageWidth != 0) {
                // Example: pageWidth 1080 and slideX 1620 give page 1 and 0.5; slideX 2160 with
                // mRightTabIndex 2 gives 1.
                int currentPosition = mSlideX / mPageWidth;
                if (currentPosition == mRightTabIndex && mRightTabIndex != 0) {
                    mPageSlidingPercent = 1;
                } else {
                    mPageSlidingPercent = (mSlideX % mPageWidth + 0.0f) / mPageWidth;
                }
            }


            View firstTabView = getChildAt(0);
            View lastTabView = getChildAt(getChildCount() - 1);

            View currentTabView = getChildAt(getSelectedTabIndex());


            int leftPadding = getCustomPaddingLeft();
            int rightPadding = getRightBound();

            //当 最后一个tab 不能移动的时候。。。
            if (getRight(lastTabView) <= rightPadding && getLeft(firstTabView) >= leftPadding) {
                // The whole strip already fits between the paddings, so there is nothing to
                // scroll.
                return;
            }

            //向左侧移动或者默认值
            if (direction < 0 && getRight(lastTabView) <= rightPadding && getLeft(currentTabView) + getRight(currentTabView) - mPageWidth >= 0) {
                // Heading to later pages with the strip at its right end and the selected tab's
                // centre at or past half a page: no scroll.
                return;
            }

            //如果是啊向右侧移动
            if (direction > 0 && getLeft(firstTabView) >= leftPadding && getLeft(currentTabView) + getRight(currentTabView) - mPageWidth <= 0) {
                // Mirror for earlier pages with the strip at its left end and the centre at or
                // before half a page.
                return;
            }

            int offset = 0;

            //似乎是滑动进度百分比
            if (mPercent < 0) {
                // The first movement seeds mPercent at the page edge it starts from: 1 going back
                // to earlier pages, 0 going forward.
                mPercent = direction > 0 ? 1 : 0;
            }

            // No scroll when the fraction is unset or exactly 1, or when it jumps by more than 0.8
            // from the last step, as when slideX crosses a page boundary and the fraction wraps
            // from near 1 to near 0.
            if (mPageSlidingPercent < 0 || mPageSlidingPercent == 1 || (Math.abs(mPageSlidingPercent - mPercent) > 0.8)) {
                //不需要执行任何移动操作
            } else {

                //如果是向左滑动，那么-1
                if (direction < 0) {
                    // The neighbour used, and whether the fraction or its complement is applied,
                    // depend on whether the current direction agrees with the one latched at the
                    // start of the gesture.
                    if (mDirection < 0) {
                        offset = getOffset(midlePosition + 1, direction, mPageSlidingPercent);
                    } else {
                        offset = getOffset(midlePosition - 1, direction, (1 - mPageSlidingPercent));
                    }
                }
                else if (direction > 0) {

                    if (mDirection > 0) {
                        offset = getOffset(midlePosition - 1, -direction, (1 - mPageSlidingPercent));
                    } else {
                        offset = getOffset(midlePosition + 1, -direction, mPageSlidingPercent);
                    }

                }

                mPercent = mPageSlidingPercent;

            }

            // Clamp so the first tab never moves right of the left padding and the last tab never
            // moves left of the right bound; if both apply, the second clamp wins.
            if (getLeft(firstTabView) + offset > leftPadding) {
                offset = leftPadding - getLeft(firstTabView);
            }

            if (getRight(lastTabView) + offset < rightPadding) {
                offset = rightPadding - getRight(lastTabView);
            }

            offsetChildrenLeftAndRight(offset);

            // Through this class's setListOffsetX override the cursor is also snapped under the
            // selected tab when live tracking is off.
            setListOffsetX(getListOffsetX() + offset);

            invalidate();

        } else {
            mLastSlideX = mSlideX;
        }

    }


    /**
     * 应用Tab选择后的效果
     */
    public void applyTabSelectEffect() {
        // Cross-fades the two tabs around the slide position with the fraction applyTabMoveEffect
        // also derives: the left tab gets 1 - p and the right tab p, e.g. 0.3 gives 0.7 and 0.3.
        if (isValidTabIndex(mLeftTabIndex) && isValidTabIndex(mRightTabIndex)) {
            float percent = 0;
            if (mPageWidth != 0) {
                int currentPosition = mSlideX / mPageWidth;
                if (currentPosition == mRightTabIndex && mRightTabIndex != 0) {
                    percent = 1;
                } else {
                    percent = (mSlideX % mPageWidth + 0.0f) / mPageWidth;
                }

            }
            AbstractTabView currentTabView = (AbstractTabView) getChildAt(mLeftTabIndex);
            AbstractTabView nextTabView = (AbstractTabView) getChildAt(mRightTabIndex);

            if (currentTabView != null) {
                currentTabView.setProgress(1 - percent);
            }

            if (nextTabView != null) {
                nextTabView.setProgress(percent);
            }
        }
    }

    /**
     * The cursor is drawn after the children so it lies over them.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);

        if (mNeedDrawCursor) {
            drawCursor(canvas);
        }

    }

    /***
     *  获取偏移量..
     */
    private int getOffset(int nextIndex, int direction, float percent) {

        // Out-of-range neighbours and a zero fraction give no offset.
        if (nextIndex < 0 || nextIndex >= getChildCount() || percent == 0) {
            return 0;
        }

        //当前的偏移量
        mTotalOffset = (getLeft(getChildAt(nextIndex)) + getRight(getChildAt(nextIndex)) - getVisiblePageWidth()) / 2 + getLeft();
        // mTotalOffset is the distance from half a page to the neighbour's centre, plus this
        // view's left; e.g. centre 1000, page 1080, left 0 gives 460, and fraction 0.5 with
        // direction -1 shifts the tabs by -230.
        return direction * (int) (mTotalOffset * percent);
    }


    private int getLeft(View view) {

        if (view == null) {
            // A null view is reported through AssertUtil.failWith; if that returns, 0 is used as
            // the edge.
            AssertUtil.failWith("view is null");
            return 0;
        }

        return view.getLeft();
    }

    private int getRight(View view) {

        if (view == null) {
            AssertUtil.failWith("view is null");
            return 0;
        }

        return view.getRight();
    }

    /**
     * Clicks are refused while the pager reports it has not stopped scrolling, while the tab
     * animator runs, or while the base class is auto scrolling.
     */
    @Override
    public boolean isCanClick() {

        //如果当前状态非停止状态下的话，你们就不要想点什么了
        if (mTabViewScrollListener != null && !mTabViewScrollListener.isViewPagerStopScrolling()) {
            return false;
        }


        if (mTabAnimator != null && mTabAnimator.isRunning()) {
            return false;
        }


        //不能点击
        if (isAutoScrolling()) {
            return false;
        }
        return true;
    }

    private void moveCusor() {
        // The left tab is the page slideX falls in and the right tab the next one; on the last
        // page no next tab exists, so indices and progress keep their old values.
        int currentPosition = 0;
        if (mPageWidth != 0) {
            currentPosition = mSlideX / mPageWidth;
        }
        int nextPosition = currentPosition + 1;

        //如果不是有效的Tab
        if (!isValidTabIndex(currentPosition) || !isValidTabIndex(nextPosition)) {
            return;
        }

        setLeftTabIndex(currentPosition);
        setRightTabIndex(nextPosition);

        //位移
        float percent = 0;

        if (mPageWidth != 0) {
            percent = ((mSlideX % mPageWidth) + 0.0f) / mPageWidth;
        }

        // Stored for drawCursor; computing into mTempRect here also updates mStartRect and the
        // started flag even when no draw follows.
        mProgressBetweenTabs = percent;

        caculateCursorRect(mLeftTabIndex, mRightTabIndex, percent, mTempRect);

    }

    /**
     * 移动光标到当前指定位置
     */
    public void moveCursor2CurrentTab() {
        // Snaps only outside live tracking, since during a drag drawCursor recomputes the rect
        // itself.
        if (isValidTabIndex(getSelectedTabIndex()) && !mCaculateCursor) {
            setCursorRect(getChildAt(getSelectedTabIndex()), mCursorDrawRect);
            invalidate();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //脱离窗口期间主题发生变化，重新应用
        if (mThemeChangedAfterDetachedFromWindow) {
            // Colour changes while detached are deferred to here because onThemeChanged only
            // applies them when attached.
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        reset();
    }

    /**
     * 回归default模式
     */
    private void reset() {
        // Slide state and cached cursor geometry are cleared, mFirstDrawCursor is set so the next
        // draw computes afresh, and live tracking is switched off so the posted snap is not
        // skipped.
        mPageWidth = 0;
        mSlideX = 0;
        mRightTabIndex = 0;
        mLeftTabIndex = 0;
        mProgressBetweenTabs = 0;
        mIgnoredSlideOnce = false;
        mHalfCurrentTabWidth = 0;
        mCaculateCursorStarted = false;
        mFirstDrawCursor = true;
        mCaculateCursor = false;

        // Posted so the snap runs after onDataChanged returns rather than inside it.
        post(new Runnable() {
            @Override
            public void run() {
                moveCursor2CurrentTab();
            }
        });
    }

    public void onPageBeginDragged(int pageWidth) {
        mPageWidth = pageWidth;
        // A user drag switches on live tracking so every draw recomputes the cursor, lifts the
        // auto-sliding mute, and clears mCaculateCursorStarted so the first calculation re-anchors
        // mStartRect.
        mCaculateCursor = true;
        mIsTabAutoSliding = false;
        mCaculateCursorStarted = false;
        int currentSelectTab = getSelectedTabIndex();
        if (isValidTabIndex(currentSelectTab)) {
            View currentView = getChildAt(currentSelectTab);
            if (currentView != null) {
                setCursorPinLeft(getLeft(currentView));
            }
        }
    }

    public void onPageSliding(int pageWidth, int slideX) {

        //如果正在auto scrolling
        if (mIsTabAutoSliding) {
            // Muted while a click-driven switch runs; onTabChangeStop or a new drag lifts it.
            return;
        }

        // Drops exactly one callback after startSwitchTabAnimation.
        if (mIgnoredSlideOnce) {
            mIgnoredSlideOnce = false;
            return;
        }

        mPageWidth = pageWidth;
        mSlideX = slideX;

        // moveCusor must run first: both effects read the tab indices it sets.
        moveCusor();
        applyTabSelectEffect();
        applyTabMoveEffect();
        invalidate();
    }

    /**
     * 设置光标左边
     */
    public void setCursorPinLeft(int left) {


    }

    @Override
    public void onTabClicked(int oldIndex, int index) {

        // Debounce against the time stamped by startSwitchTabAnimation; Math.abs also drops clicks
        // when the clock reads earlier than the stamp by less than the window.
        if (Math.abs(System.currentTimeMillis() - mLastTimeTabClicked) < MIN_TAB_CLICKED_INTERVAL) {
            return;
        }

        // With fling false the cursor snaps under the selected tab instead of animating.
        startSwitchTabAnimation(oldIndex, index, false);

        super.onTabClicked(oldIndex, index);
    }

    public void onTabChangeStart(int oldIndex, int index) {

        if (oldIndex >= 0 && oldIndex != index) {
            // The base class is told about the previous tab only for a real change from a valid
            // index.
            onTabSelectStatusChanged(oldIndex);
        }

        if (!mCaculateCursor) {
            moveCursor2CurrentTab();
        }
    }

    public void onTabChangeStop(int oldIndex, int index) {
        mIsTabAutoSliding = false;
        setSelectedTabIndex(oldIndex);
        invalidate();
        // Per-gesture state returns to its sentinels: -1 for mPercent and mLastSlideX, 0 for
        // direction, offset and the cached half width, with live tracking off.
        mPercent = -1;
        mLastSlideX = -1;
        mTotalOffset = 0;
        mDirection = 0;
        mHalfCurrentTabWidth = 0;
        mCaculateCursor = false;
    }

    public int getRightBound() {
        // Right edge that the last tab may not scroll inside of.
        return getWidth() - getCustomPaddingRight();
    }

    /**
     * 计算光标起始位点，终点位点
     */
    private void setCursorRect(View view, Rect rect) {

        // Example in TAB_RATE mode: tab 200..360 gives centre 280 and half width 40, so 240..320;
        // in FIXED mode the half width is half of 16 dp.
        int center = (getLeft(view) + getRight(view)) / 2;

        int halfWidth;

        if (mCursorWidthMode == CursorWidthMode.FIXED) {
            halfWidth = getCursorFixedWidth() / 2;
        } else {
            halfWidth = (int) (view.getWidth() * CURSOR_WIDTH_FACTOR / 2);
        }

        int left = center - halfWidth;

        int right = center + halfWidth;

        int bottom = view.getBottom() - mCursorBottomPadding;

        int top = bottom - CURSOR_HEIGHT;

        // An empty result leaves rect unchanged.
        if (left >= right || top >= bottom) {
            return;
        }

        rect.left = left;
        rect.right = right;
        rect.bottom = bottom;
        rect.top = top;
    }

    public int getVisiblePageWidth() {
        return mPageWidth;
    }

    public void setPageWidth(int pageWidth) {
        mPageWidth = pageWidth;
    }

    public int getPageWidth() {
        return mPageWidth;
    }

    public void setCursorWidthMode(int mode) {
        mCursorWidthMode = mode;
    }

    public void setLeftTabIndex(int leftTabIndex) {
        this.mLeftTabIndex = leftTabIndex;
    }

    public void setRightTabIndex(int rightTabIndex) {
        mRightTabIndex = rightTabIndex;
    }

    @Override
    public void setListOffsetX(int listOffsetX) {
        super.setListOffsetX(listOffsetX);
        // Keeps the snapped cursor under the selected tab as the strip scrolls;
        // moveCursor2CurrentTab skips this during live tracking.
        moveCursor2CurrentTab();
    }

    public void setNeedDrawCursor(boolean needDrawCursor) {
        // Redraws only on an actual change.
        if (mNeedDrawCursor != needDrawCursor) {
            mNeedDrawCursor = needDrawCursor;
            invalidate();
        }
    }

    /**
     * Cursor的位移插入函数，变化曲线的控制
     */
    public class CursorInterpolator implements Interpolator {
        public final float startScale = 1.0f;

        public final double exponent = 8;

        public final float threshold = 0.85f;

        public final float lowFactor = 0.1f;

        public final float baseOffset = lowFactor * threshold;

        @Override
        public float getInterpolation(float input) {
            // startScale is a final 1.0, so this returns input squared: 0.5 gives 0.25, 0.9 gives
            // 0.81.
            if (startScale == 1.0f) {
                return input * input;
            }
            if (input < threshold) {
                return startScale * lowFactor;
            }
            return baseOffset + (float) Math.pow(input, 1 / exponent) * (input - threshold);
        }
    }

    /**
     * 当有主题发生变化 的时候
     */
    @Override
    public void onThemeChanged() {

        // Applies the factory colour now when attached, else sets a flag that onAttachedToWindow
        // consumes.
        if (ViewCompat.isAttachedToWindow(this)) {
            mCursorColor = getCursorColor();
            invalidate();
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }

    }

    public void setTabViewScrollListener(ITabViewScrollListener listener) {
        mTabViewScrollListener = listener;
    }

    public void startSwitchTabAnimation(int toIndex, int fromIndex, boolean fling) {
        // Stamp read by onTabClicked's debounce.
        mLastTimeTabClicked = System.currentTimeMillis();

        // Mutes onPageSliding for the pager's programmatic scroll and stops live tracking so the
        // cursor stays where set here.
        mIsTabAutoSliding = true;
        mIgnoredSlideOnce = true;
        mCaculateCursor = false;

        int currentIndex = getSelectedTabIndex();
        // Both indices collapse to the selected tab so the cursor sits centred under it.
        mRightTabIndex = mLeftTabIndex = currentIndex;

        if (fling) {
            animatedTabs(fromIndex, toIndex);
        } else {
            // Progress 1 with equal indices yields the plain centred rect.
            caculateCursorRect(mLeftTabIndex, mRightTabIndex, 1, mTempRect);
            mCursorDrawRect.set(mTempRect);
        }
        invalidate();
    }

    /**
     * 切换到指定Tab index
     */
    public void switchToTab(final int index, boolean animated) {

        int momentIndex = getSelectedTabIndex();

        // The selected index is set first, so the switch below targets the new tab.
        setSelectedTabIndex(index);

        if (animated) {

            startSwitchTabAnimation(index, momentIndex, animated);

        } else {

            mIsTabAutoSliding = true;

            mRightTabIndex = mLeftTabIndex = getSelectedTabIndex();

            // Child bounds are needed for the rect, so it is computed only after layout and while
            // the cursor is shown.
            if (isLaidOut() && mNeedDrawCursor) {
                caculateCursorRect(mLeftTabIndex, mRightTabIndex, 1, mTempRect);
                mCursorDrawRect.set(mTempRect);
            }

            invalidate();
        }
    }


    @Override
    public int trackMotionScroll(int deltaX, int overScrollMode, boolean clampedX) {

        // 只要扫动了列表，那么我们就直接做修复
        mCaculateCursor = false;
        // Dragging the strip itself ends live tracking, so setListOffsetX keeps snapping the
        // cursor to the selected tab.
        return super.trackMotionScroll(deltaX, overScrollMode, clampedX);
    }


    private void specifyCursor(Rect cursorDrawRect, float mProgressBetweenTabs) {

        if (mEnableFirstCursor) {
            return;
        }

        if ((getSelectedTabIndex() == 0 && mDirection <= 0) || (getSelectedTabIndex() == 1 && mDirection > 0)) {

            if (getSelectedTabIndex() == 0 && mProgressBetweenTabs == 0 && mSlideX != 0) {
                return;
            }

            // Below 0.2 progress the right edge is pulled toward the left: progress 0.1 gives 0.5,
            // putting the right edge halfway to the left; at 0.2 and above the rect is unchanged.
            float max = (float) Math.max((0.2 - mProgressBetweenTabs) / 0.2f, 0);

            cursorDrawRect.right = (int) (cursorDrawRect.right * (1 - max) + cursorDrawRect.left * max);
        }
    }
}
