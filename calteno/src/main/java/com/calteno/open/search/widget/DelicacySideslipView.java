/*
 * RecyclerView that decides for itself when to intercept touches, tracking the active pointer and
 * where it last went down. A move is intercepted only once it passes the touch slop along a
 * direction the layout manager can scroll, so smaller gestures reach the children. Other actions
 * update the pointer state and defer to RecyclerView.
 */
package com.calteno.open.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DelicacySideslipView extends RecyclerView {

    //触发滑动的最小距离
    private int mTouchSlop;
    //最后一次按下的点
    private int mInitialTouchX;
    //最后一次按下的点
    private int mInitialTouchY;

    private static final int INVALID_POINTER = -1;
    /**
     * -1 means no pointer is tracked; a MOVE then finds no index and is never intercepted.
     */
    private int mScrollPointerId = INVALID_POINTER;

    public DelicacySideslipView(Context context) {
        this(context,null);
    }

    public DelicacySideslipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DelicacySideslipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = e.getPointerId(0);
                // Adding 0.5f before the int cast rounds instead of truncating: 10.6 becomes 11.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // The newest pointer becomes the tracked one; its coordinates here are truncated
                // without rounding.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) e.getX(actionIndex);
                mInitialTouchY = (int) e.getY(actionIndex);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
            // MOVE and CANCEL share this path; if the tracked pointer is no longer in the event,
            // the index is negative and nothing is intercepted.
            case MotionEvent.ACTION_CANCEL: {
                final int index = e.findPointerIndex(mScrollPointerId);
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // Once RecyclerView is already dragging, the slop test is skipped and super
                // decides.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean startScroll = false;

                    // The layout manager must be set by the time a move arrives, or these calls
                    // throw.
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    // 只有在可滑动方向上超过滑动阈值时才交给 RecyclerView 拦截
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop &&
                            (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop &&
                            (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Because of the short-circuit, super sees the event only when the slop test
                    // passed.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
            case MotionEvent.ACTION_UP:
                mScrollPointerId = -1;
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_UP: {
                // When the tracked pointer lifts, tracking moves to index 1 if it was index 0,
                // otherwise to index 0.
                if (mScrollPointerId == e.getPointerId(actionIndex)) {
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    mScrollPointerId = e.getPointerId(newIndex);
                }
                return super.onInterceptTouchEvent(e);
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Only the two known constants change the local slop; any other value leaves it unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
    }
}
