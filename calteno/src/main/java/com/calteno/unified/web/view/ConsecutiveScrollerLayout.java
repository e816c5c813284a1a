package com.calteno.unified.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

/**
 * Lays its children out one under another and scrolls them as one column (the web page, then the
 * comments under it); each scroll tells the vertical listener by how much it moved.
 */
public class ConsecutiveScrollerLayout extends AbsConsecutiveScrollerLayout {

    private final int mTouchSlop;
    private float mLastY;
    private boolean mDragging;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childHeight = lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    private int getScrollRange() {
        int content = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                content += getChildAt(i).getMeasuredHeight();
            }
        }
        return Math.max(0, content - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(y, getScrollRange()));
        int delta = target - getScrollY();
        super.scrollTo(0, target);
        if (delta != 0 && mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, 0, delta);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging && Math.abs(ev.getY() - mLastY) > mTouchSlop) {
            if (canChildScroll(ev.getY(), mLastY - ev.getY() > 0 ? 1 : -1)) {
                mLastY = ev.getY();
            } else {
                mDragging = true;
            }
        }
        return mDragging;
    }

    private boolean canChildScroll(float y, int direction) {
        float contentY = y + getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && contentY >= child.getTop() && contentY < child.getBottom()) {
                View scroller = child instanceof IConsecutiveScrollerChild ? ((IConsecutiveScrollerChild) child).getCurrentScrollerView() : child;
                return scroller != null && scroller.canScrollVertically(direction);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (mLastY - ev.getY()));
            mLastY = ev.getY();
        }
        return true;
    }

    @Override
    public boolean isScrollBottom() {
        return getScrollY() >= getScrollRange();
    }

    @Override
    public void smoothScrollToChild(View view) {
        smoothScrollToChildWithOffset(view, 0);
    }

    @Override
    public void smoothScrollToChildWithOffset(View view, int height) {
        scrollTo(0, view.getTop() - height);
    }

    /** Scrolls the child's own scrolling view (the web page) to its end. */
    @Override
    public void scrollChildContentToBottom(View view) {
        View scroller = view instanceof IConsecutiveScrollerChild ? ((IConsecutiveScrollerChild) view).getCurrentScrollerView() : view;
        if (scroller != null) {
            while (scroller.canScrollVertically(1)) {
                int before = scroller.getScrollY();
                scroller.scrollBy(0, Math.max(1, scroller.getHeight()));
                if (scroller.getScrollY() == before) {
                    break;
                }
            }
        }
    }
}
