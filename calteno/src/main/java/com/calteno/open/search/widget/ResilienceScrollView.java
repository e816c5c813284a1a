/*
 * Holds one horizontal child and lets it bounce past either edge. It places exactly one child
 * between two blank 100 px spacers and starts scrolled by 100, so at rest only the child shows. As
 * nested-scroll parent of a RecyclerView, it absorbs horizontal pre-scroll deltas when the target
 * cannot scroll further that way, moving itself by half the delta to reveal a spacer. scrollTo
 * keeps scrollX within 0 to 200. When the nested scroll stops, ScrollBackAnimation eases scrollX
 * back to 100, and isRunAnim refuses new nested scrolls until it finishes.
 */
package com.calteno.open.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ResilienceScrollView extends LinearLayout implements NestedScrollingParent {
    /**
     * 边框回弹最长距离
     */

    private static final int BORDER_DRAG = 2;
    /**
     * 返回动画执行时间
     */
    private static final int ANIM_TIME = 100;
    /**
     * Width in px of each spacer and also the resting scrollX, so at rest the header is scrolled
     * out of view on the left.
     */
    private static final int MAX_WIDTH = 100;
    private View mChildView;
    /**
     * Empty spacer views with no content, inserted around the child in onFinishInflate only to
     * make room for the bounce.
     */
    private View mHeaderView;
    private View mFooterView;
    /**
     * 动画执行标记
     */
    private boolean isRunAnim;

    public ResilienceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal orientation puts the spacers to the left and right of the child.
        setOrientation(HORIZONTAL);
        mHeaderView = new View(context);
        mFooterView = new View(context);
    }

    /**
     * 判断横向滑动控件宽度是否超出自身宽度
     *
     * @return 可以是否可以横向滑动
     */
    private boolean isCanWidthScroll(View child) {
        boolean canScroll;
        // True only when the view is strictly wider than this container; equal widths count as not
        // scrollable.
        if (child.getWidth() > getWidth()) {
            canScroll = true;
        } else {
            canScroll = false;
        }
        return canScroll;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Checked before the spacers are added, so an XML layout with zero or several children
        // fails here.
        if (getChildCount() != 1) {
            throw new IllegalStateException("only one direct child");
        }
        mChildView = getChildAt(0);
        // Both spacers share this params object: 100 px wide, full height.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MAX_WIDTH, LayoutParams.MATCH_PARENT);
        addView(mHeaderView, 0, layoutParams);
        // After the header is inserted the count is 2, so the footer lands last, giving the order
        // header, child, footer.
        addView(mFooterView, getChildCount(), layoutParams);
        // Starts at the rest position; scrollBy goes through the overridden scrollTo, so the clamp
        // applies.
        scrollBy(MAX_WIDTH, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = mChildView.getLayoutParams();
        // Makes the child exactly as wide as this view, e.g. 1080 px, so the content spans 100 +
        // 1080 + 100 px. No layout is requested here, so the new width takes effect on the next
        // measure pass.
        layoutParams.width = getMeasuredWidth();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning true claims the fling whenever a spacer is showing, so the target does not
        // fling while the view bounces back.
        return getScrollX() != MAX_WIDTH;
    }

    @Override
    public void onNestedPreScroll(final View target, int dx, int dy, int[] consumed) {
        // Requested on every pre-scroll so ancestors do not steal the gesture while a bounce may
        // be running.
        getParent().requestDisallowInterceptTouchEvent(true);
        // A positive dx scrolls content rightward. "Push" cases reveal a spacer because the target
        // sits at that edge. "Pull" cases move back toward 100 while a spacer is still showing.
        boolean isLeftEdgePull = dx > 0 && getScrollX() < MAX_WIDTH && !ViewCompat.canScrollHorizontally(target, -1);
        boolean isLeftEdgePush = dx < 0 && !ViewCompat.canScrollHorizontally(target, -1);
        boolean isRightEdgePull = dx < 0 && getScrollX() > MAX_WIDTH && !ViewCompat.canScrollHorizontally(target, 1);
        boolean isRightEdgePush = dx > 0 && !ViewCompat.canScrollHorizontally(target, 1);
        if (isLeftEdgePull || isLeftEdgePush || isRightEdgePull || isRightEdgePush) {
            // Moves by half the delta, e.g. dx = -30 gives scrollBy(-15), taking scrollX from 100
            // to 85. The full dx is still reported consumed, so the target does not scroll too.
            // Integer division maps dx = ±1 to 0, so 1 px moves are swallowed.
            int offset = dx / 2;
            scrollBy(offset, 0);
            consumed[0] = dx;
        }
        // Here the footer is showing while the target is at its left edge. The snap back happens
        // only when the target is wider than this view.
        if (dx > 0 && getScrollX() > MAX_WIDTH && !ViewCompat.canScrollHorizontally(target, -1)) {
            // 左边界越界时未消耗的横向滚动,还原到默认状态
            if (isCanWidthScroll(target)) {
                scrollTo(MAX_WIDTH, 0);
            }
        }
        // Mirror case: the header is showing while the target is at its right edge.
        if (dx < 0 && getScrollX() < MAX_WIDTH && !ViewCompat.canScrollHorizontally(target, 1)) {
            // 右边界越界时未消耗的横向滚动,还原到默认状态
            if (isCanWidthScroll(target)) {
                scrollTo(MAX_WIDTH, 0);
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts only RecyclerView targets, and none while the bounce-back is running.
        return target instanceof RecyclerView && !isRunAnim;
    }

    @Override
    public void onStopNestedScroll(View target) {
        // A fresh animation is started on every stop, even at rest. Its constructor sets isRunAnim
        // at once.
        ScrollBackAnimation mAnimation = new ScrollBackAnimation();
        startAnimation(mAnimation);
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps x, e.g. 250 becomes 200 and -10 becomes 0. View.scrollBy calls scrollTo, so
        // relative scrolls are clamped too.
        if (x < 0) {
            x = 0;
        } else if (x > BORDER_DRAG * MAX_WIDTH) {
            x = BORDER_DRAG * MAX_WIDTH;
        }
        super.scrollTo(x, y);
    }

    /**
     * 边界回弹动画
     */
    public class ScrollBackAnimation extends Animation {
        public float startValue = 0f;
        public float endValue = 1f;

        public ScrollBackAnimation() {
            isRunAnim = true;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Each frame moves a fraction of the remaining gap to 100. For example, scrollX 40 at
            // distance 0.5 moves by 30 to 70. At distance 1 it moves the whole gap and lands on
            // 100.
            float distance = (endValue - startValue) * interpolatedTime + startValue;
            ResilienceScrollView.this.scrollBy((int) ((MAX_WIDTH - getScrollX()) * distance), 0);
            // Cleared only on the frame where distance is exactly 1; the interpolator maps input 1
            // to 1.
            if (distance == 1) {
                isRunAnim = false;
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Set here because the framework calls initialize before the first frame: 100 ms with
            // an accelerating curve.
            setDuration(ANIM_TIME);
            setInterpolator(new AccelerateInterpolator());
        }
    }
}
