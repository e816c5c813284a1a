/*
 * Shows a horizontal row of channel tabs built from a list of channel items, and keeps the
 * selected tab in view by shifting every child and the stored list offset together
 * (offsetChildrenLeftAndRight paired with setListOffsetX). refreshData and tryToOffset only set a
 * flag; the next onLayout places the children at the padding plus list offset, then
 * letSelectedTabOnShow brings the selected tab into view and pins the cursor to it. Tab clicks and
 * tab-change stops call onMoveToCenter, which centers the selected tab either at once or through
 * GoCenterAnimator, clamped so the row never leaves a gap at either end. dispatchDraw can fade the
 * edges with a DST_IN gradient mask, and theme changes made while detached are replayed on attach.
 */
package com.calteno.open.feeds.ui.biz.title;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.framework.tab.AbstractTabView;
import com.calteno.open.feeds.ui.framework.tab.ITabViewFactory;
import com.calteno.open.feeds.ui.framework.tab.ScrollableTabBar;
import com.calteno.open.feeds.ui.framework.tab.ScrollableTabBarWithCursor;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.theme.inflate.IThemeObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenIds;
import unnamed.DisplayUtils3;
import unnamed.EventKeys;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.SystemInfoHolder;

@SuppressLint("ViewConstructor")
public class ChannelScrollableTabBar extends ScrollableTabBarWithCursor {
    /**
     * Duration in milliseconds of the GoCenterAnimator shift.
     */
    private static final int TAB_ANIMATION_DURATION = 200;
    /**
     * Mask colors for DST_IN, where drawn pixels keep only the mask's alpha: the head goes from
     * transparent to opaque so the left edge fades out, and the tail does the reverse.
     */
    private static final int[] FADE_COLORS_REVERSE_HEAD = new int[]{0, 0xFF000000};
    private static final int[] FADE_COLORS_REVERSE = new int[]{0xFF000000, 0};

    private List<ChannelItem> mShowList;
    private ChannelScrollableTabBar.GoCenterAnimator mGoCenterAnimator;
    private IObserver mObserver;
    private Paint mGradientPaint;
    private Rect mGradientRect;
    private int mScreenWidth;

    /**
     * Set by refreshData and tryToOffset, and consumed by the next onLayout.
     */
    private boolean mLetSelectedTabOnShow;

    private boolean mNeedGradient;
    private boolean mNeedHeaderGradient;
    private int mGradientWidth;

    /**
     * Set when onThemeChanged runs while detached, so that onAttachedToWindow can replay it.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;

    public ChannelScrollableTabBar(@NonNull Context context, List<ChannelItem> showList, IObserver iObserver, @NonNull ITabViewFactory iTabViewFactory) {
        super(context, iTabViewFactory);

        mObserver = iObserver;

        setSpringBackExtra(SystemInfoHolder.systemInfo.getScreenWidth(context) / 2);

        setCustomPadding(ResHelper.getDimenAsInt(DimenIds.channel_scrollable_tab_bar_padding), getCustomPaddingTop(), ResHelper.getDimenAsInt(DimenIds.channel_scrollable_tab_bar_padding), getCustomPaddingBottom());

        // The view is not attached yet, so the tab views are created here but the theme is only
        // marked for replay by the call below.
        refreshData(showList, 0);
        mGoCenterAnimator = new ChannelScrollableTabBar.GoCenterAnimator();

        onThemeChanged();
        mShowList = showList;
        // Baseline that onConfigurationChanged compares against to detect a width change.
        mScreenWidth = DisplayUtils3.getResourcesWidth();
    }

    /**
     * Returns null when the selected index is out of range, for example with no tabs.
     */
    private View getSelectedTabView() {
        int index = getSelectedTabIndex();
        return isValidTabIndex(index) ? getChildAt(index) : null;
    }

    /**
     * Created lazily on the first faded draw and reused for every later draw.
     */
    private void initGradient() {
        if (mGradientRect == null) {
            mGradientRect = new Rect();
        }
        if (mGradientPaint == null) {
            mGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mGradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
    }

    /**
     * The fade is clamped to the content width. Example: paddingLeft 10, content width 1000,
     * mGradientWidth 40 gives a head rect of 10..50 and a tail rect of 970..1010.
     */
    private void initGradientShader(boolean head) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int gradientWidth = Math.min(mGradientWidth, width);
        int left = head ? getPaddingLeft() : (getPaddingLeft() + width - gradientWidth);
        int top = getPaddingTop();
        int right = left + gradientWidth;
        int bottom = getHeight() - getPaddingBottom();
        mGradientRect.set(left, top, right, bottom);
        LinearGradient shader = new LinearGradient(left, top, right, top, head ? FADE_COLORS_REVERSE_HEAD : FADE_COLORS_REVERSE, null, Shader.TileMode.CLAMP);
        mGradientPaint.setShader(shader);
    }

    /**
     * Places the visible children edge to edge from the custom left padding plus the list offset,
     * all at the custom top padding; GONE children take no space.
     */
    private void innerLayout() {
        int count = getChildCount();
        int left = getCustomPaddingLeft();
        int top = getCustomPaddingTop();

        if (count > 0) {
            left += getListOffsetX();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child != null && child.getVisibility() != GONE) {
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    child.layout(left, top, left + childWidth, top + childHeight);
                    left += childWidth;
                }
            }
        }
    }

    private boolean isMarkLetSelectedTabOnShow() {
        return mLetSelectedTabOnShow;
    }

    /**
     * The flag is cleared first, so this runs once per mark even when it returns early.
     */
    private void letSelectedTabOnShow() {
        mLetSelectedTabOnShow = false;
        View tabView = getSelectedTabView();
        if (tabView == null) {
            return;
        }
        // The cursor is pinned before the scroll checks, so it still lands on the tab when no
        // shift is needed.
        setCursorPinLeft(tabView.getLeft());

        if (getChildCount() <= 1) {
            return;
        }

        if (!isContentLongerThanContainer()) {
            return;
        }

        int tabViewLeft = tabView.getLeft();
        int tabViewRight = tabView.getRight();

        int start = getCustomPaddingLeft();
        int end = getWidth() - getCustomPaddingRight();

        int delta = 0;

        // A tab cut off at the start is shifted just far enough in; one cut off at the end is
        // centered on the window. Example: window 1080, tab 1000..1200, getLeft 0 gives delta =
        // 540 - 1100 = -560.
        if (tabViewLeft < start) {
            delta = start - tabViewLeft;
        } else if (tabViewRight > end) {
            delta = DisplayUtils3.getWindowWidth(getContext()) / 2 - (tabViewRight + tabViewLeft) / 2 - getLeft();
        }

        // Clamps the shift so the first child never starts after the start bound and the last
        // child never ends before the end bound. Example: last child right 1500, end 1040, delta
        // -560 gives 940 < 1040, so delta becomes -460.
        View left = getChildAt(0);
        View right = getChildAt(getChildCount() - 1);
        if (left != null && right != null) {
            if (left.getLeft() + delta > start) {
                delta = start - left.getLeft();
            } else if (right.getRight() + delta < end) {
                delta = end - right.getRight();
            }
        } else {
            return;
        }

        if (delta == 0) {
            return;
        }

        setCursorPinLeft(tabViewLeft + delta);

        offsetChildrenLeftAndRight(delta);
        int listOffsetX = getListOffsetX() + delta;
        mCaculateCursor = false;
        setListOffsetX(listOffsetX);
    }

    private void markLetSelectedTabOnShow() {
        mLetSelectedTabOnShow = true;
    }

    /**
     * Every child is cast to AbstractTabView, so all children must be tab views. The selected tab
     * gets progress 1 and every other tab gets 0.
     */
    private void updateTabViewsProgress() {
        int selectIndex = getSelectedTabIndex();
        for (int i = 0; i < getChildCount(); i++) {
            AbstractTabView childView = (AbstractTabView) getChildAt(i);
            float progress = (i == selectIndex ? 1.0F : 0);
            childView.setProgress(progress);
        }
    }

    @Override
    public void configTabView(AbstractTabView tabView, int position) {
        super.configTabView(tabView, position);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Draws normally when fading is off, the fade width is not positive, or the view has no
        // size yet.
        if (!mNeedGradient || mGradientWidth <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // Fade the edges by masking the drawn children with a DST_IN gradient
        final int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Children are drawn into the offscreen layer first, so the mask rects below scale their
        // alpha.
        super.dispatchDraw(canvas);
        // This must run before initGradientShader, which writes into the rect and paint it
        // creates.
        initGradient();
        if (mNeedHeaderGradient) {
            initGradientShader(true);
            canvas.drawRect(mGradientRect, mGradientPaint);
        }
        // The tail fade is drawn whenever fading is on; the head fade only when
        // mNeedHeaderGradient is set.
        initGradientShader(false);
        canvas.drawRect(mGradientRect, mGradientPaint);
        canvas.restoreToCount(sc);
    }

    public List<ChannelItem> getShowList() {
        return mShowList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is reset before the replay, so a replay runs once per deferral.
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int resourcesWidth = DisplayUtils3.getResourcesWidth();
        // Only a real width change (such as a rotation) resets the scroll state and the offset to
        // zero. The recentering is posted 50 ms later, without animation.
        if (mScreenWidth != resourcesWidth) {
            mScreenWidth = resourcesWidth;
            mSlideX = 0;
            mLastSlideX = 0;
            setListOffsetX(0);
            offsetChildrenLeftAndRight(0);
            postDelayed(() -> {
                // calculateCursor true skips the fits-already branch, so the selected tab is
                // always recentered.
                onMoveToCenter(getSelectedTabIndex(), 0, true, false);
                moveCursor2CurrentTab();
            }, 50);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bounds passed in are ignored; positions come only from the custom padding and the
        // list offset.
        innerLayout();
        if (isMarkLetSelectedTabOnShow()) {
            letSelectedTabOnShow();
        }
    }

    /**
     * Children are measured with no constraint. When their total width fits the given width and
     * there are at least two children, each child is measured again EXACTLY at its own width.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthTotal = 0;
        int childHeightMax = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (view != null) {
                view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                childWidthTotal += view.getMeasuredWidth();
                childHeightMax = Math.max(view.getMeasuredHeight(), childHeightMax);
            }
        }

        if (childWidthTotal <= MeasureSpec.getSize(widthMeasureSpec)) {
            int childCount = getChildCount();
            if (childCount > 1) {
                int allot = 0;
                // allot is 0, so the second pass keeps each child at the width it already has.
                int heightSpec = MeasureSpec.makeMeasureSpec(allot, MeasureSpec.UNSPECIFIED);
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    child.measure(MeasureSpec.makeMeasureSpec(allot + child.getMeasuredWidth(), MeasureSpec.EXACTLY), heightSpec);
                }
            }
        }

        // An EXACTLY spec makes getDefaultSize return childHeightMax, so the height is always the
        // tallest child's height.
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightMax, MeasureSpec.EXACTLY);

        setMeasuredDimension(getDefaultSize(this.getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(this.getSuggestedMinimumHeight(), childHeightMeasureSpec));
    }

    /**
     * Centers the selected tab (getSelectedTabIndex), not the tab given by the arguments. The
     * first argument only gates the shift by being compared with the child count.
     */
    public void onMoveToCenter(int scrollState, int tabIndex, boolean calculateCursor, boolean anim) {
        int currentIndex = getSelectedTabIndex();
        if (currentIndex >= getChildCount()) {
            return;
        }

        View centerChild = getChildAt(currentIndex);
        View leftChild = getChildAt(0);
        View rightChild = getChildAt(getChildCount() - 1);
        if (centerChild != null && leftChild != null && rightChild != null) {
            // This is the shift that moves the selected child's center to the middle of the
            // visible width. Example: visible width 1080, getLeft 0, child 1300..1500 gives 540 -
            // 1400 = -860.
            int centerX = getVisiblePageWidth() / 2 - (getLeft() + (centerChild.getRight() + centerChild.getLeft()) / 2);
            int left = getCustomPaddingLeft();
            int right = getRightBound();

            // When not forced, if the row already fits between the bounds, or if the children are
            // not laid out yet (both edges 0), nothing shifts and only the cursor moves, 100 ms
            // later.
            if (!calculateCursor && ((leftChild.getLeft() >= left && rightChild.getRight() <= right)
                    || (leftChild.getLeft() == 0 && rightChild.getRight() == 0))) {
                postDelayed(new Runnable() {
                    public void run() {
                        moveCursor2CurrentTab();
                    }
                }, 100);
            } else {
                // The right clamp is applied before the left one, so the left bound wins when the
                // row is shorter than the space. Example: last child right 2000, bound 1040,
                // centerX -1200 gives 800 < 1040, so centerX becomes -960.
                if (rightChild.getRight() + centerX < right) {
                    centerX = right - rightChild.getRight();
                }

                if (leftChild.getLeft() + centerX > left) {
                    centerX = left - leftChild.getLeft();
                }

                if (centerX != 0 && scrollState <= getChildCount()) {
                    // The animated path spreads the shift over the animation duration, while the
                    // direct path applies it at once; both keep the children and the list offset
                    // in step.
                    if (anim) {
                        mGoCenterAnimator.setTargetOffset(centerX);
                        mGoCenterAnimator.start();
                    } else {
                        offsetChildrenLeftAndRight(centerX);
                        setListOffsetX(getListOffsetX() + centerX);
                        invalidate();
                    }

                }
            }
        }
    }

    @Override
    public void onTabChangeStop(int oldTabIndex, int newTabIndex) {
        super.onTabChangeStop(oldTabIndex, newTabIndex);
        onMoveToCenter(oldTabIndex, newTabIndex, false, true);

        updateTabViewsProgress();
        moveCursor2CurrentTab();
    }

    @Override
    public void onTabClicked(int oldTabIndex, int newTabIndex) {
        super.onTabClicked(oldTabIndex, newTabIndex);

        // The bundle is recycled right after handleEvent returns, so the observer must not keep a
        // reference to it.
        RecyclableBundle data = RecyclableBundle.obtain();
        data.put(EventKeys.TAB_INDEX, oldTabIndex);
        data.put(EventKeys.IS_CHANGED, oldTabIndex != newTabIndex);
        mObserver.handleEvent(200, data, null);
        data.recycle();

        // Posted so that the centering runs on a later pass of the message loop, after the click
        // handling has finished.
        post(() -> onMoveToCenter(oldTabIndex, newTabIndex, false, true));

        updateTabViewsProgress();
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        // Children are reconfigured only while attached; otherwise the change waits for
        // onAttachedToWindow.
        if (ViewCompat.isAttachedToWindow(this)) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (view instanceof AbstractTabView) {
                    configTabView((AbstractTabView) view, i);
                }
                if (view instanceof IThemeObserver) {
                    ((IThemeObserver) view).onThemeChanged();
                }
            }
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    /**
     * Must run on the main thread, and a null list leaves the current tabs unchanged. Items with
     * empty names are skipped, so tab indices can differ from list positions, while mShowList
     * keeps the full list. The position argument is used as a tab index.
     */
    public void refreshData(List<ChannelItem> list, int position) {
        AssertUtil.assertMainThread();
        if (list == null) {
            return;
        }

        ArrayList<ScrollableTabBar.TabData> tabData = new ArrayList<>();
        for (ChannelItem item : list) {
            String text = item.getName();

            if (StringUtils5.isEmpty(text)) {
                continue;
            }

            ScrollableTabBar.TabData data = new ScrollableTabBar.TabData();
            data.text = text;
            // The item id is carried in the tab's timestamp field.
            data.timestamp = item.getId();
            tabData.add(data);
        }

        setData(tabData);
        setSelectedTabIndex(position);
        updateTabViewsProgress();
        setLeftTabIndex(position);
        setRightTabIndex(position);
        // The next layout will bring the selected tab into view and pin the cursor to it.
        markLetSelectedTabOnShow();

        mShowList = list;
    }

    @Override
    public void resetTabView(@NonNull AbstractTabView tabView, @NonNull ScrollableTabBar.TabData tabData, int position) {
        super.resetTabView(tabView, tabData, position);
    }

    public void setTailGradientEnable(boolean needGradient, boolean hasHeadGradient) {
        // Redraws only when one of the two flags actually changes.
        if (this.mNeedGradient != needGradient || this.mNeedHeaderGradient != hasHeadGradient) {
            this.mNeedGradient = needGradient;
            this.mNeedHeaderGradient = hasHeadGradient;
            invalidate();
        }
    }

    /**
     * The one-argument form always turns the head fade on as well.
     */
    public void setTailGradientEnable(boolean enable) {
        setTailGradientEnable(enable, true);
    }

    /**
     * A non-positive width is ignored but still requests a layout when it differs. Example:
     * current 40, new 0 keeps 40.
     */
    public void setTailGradientWidth(int width) {
        if (this.mGradientWidth != width) {
            if (width > 0) {
                this.mGradientWidth = width;
            }
            requestLayout();
        }
    }

    @Override
    public void switchToTab(int tabIndex, boolean smooth) {
        super.switchToTab(tabIndex, smooth);
        // Instant switches update the tab progress here; onTabChangeStop also updates it.
        if (!smooth) {
            updateTabViewsProgress();
        }
    }

    /**
     * A zero offset is ignored entirely, including pendingIndex. Otherwise the offset replaces the
     * current one (it is not added), and the next layout applies it and then brings the selected
     * tab into view.
     */
    public void tryToOffset(int offset, int pendingIndex) {
        if (offset == 0) {
            return;
        }
        if (isValidTabIndex(pendingIndex)) {
            setSelectedTabIndex(pendingIndex);
        }

        setListOffsetX(offset);
        markLetSelectedTabOnShow();
    }

    /**
     * Runs 0 to 1 over the tab animation duration. Each frame shifts the children by the gap
     * between the interpolated share of targetOffset and movedOffset, so truncation does not build
     * up. When the animation ends, the cursor moves to the current tab.
     */
    public class GoCenterAnimator extends ValueAnimator implements AnimatorUpdateListener {
        public int targetOffset;
        public int movedOffset;

        public GoCenterAnimator() {
            setInterpolator(new LinearInterpolator());
            setDuration(TAB_ANIMATION_DURATION);
            setFloatValues(0, 1);
            addUpdateListener(this);
            addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    moveCursor2CurrentTab();
                }
            });
        }

        public void setTargetOffset(int offset) {
            // Cancelling a running animation fires onAnimationEnd, so the cursor is moved before
            // re-targeting; movedOffset restarts at 0 for the new target.
            cancel();
            targetOffset = offset;
            movedOffset = 0;
        }

        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            // Example: target -300 and value 0.5 give v = -150; with movedOffset -140 the
            // increment is -10. At value 1 the total reaches the target exactly.
            float v = animation.getInterpolator().getInterpolation(value) * targetOffset;
            int increment = (int) (v - movedOffset);
            movedOffset += increment;
            offsetChildrenLeftAndRight(increment);
            int offset = getListOffsetX() + increment;
            setListOffsetX(offset);
            invalidate();
        }
    }
}
