/*
 * Decides, per touch, whether this RecyclerView or its parent consumes a drag. On ACTION_DOWN it
 * claims the gesture by disallowing parent interception. When a move goes mainly along the scroll
 * axis, it intercepts. When a move goes mainly across that axis, or the content cannot scroll at
 * all, it hands the gesture back to the parent. Up and cancel release the claim and reset the
 * start point.
 */
package com.calteno.open.feedsimpl.channel.ui.card.slide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.Logger4;

public class SlideRecyclerView extends RecyclerView {

    // debug touch event
    private static final String TAG = SlideRecyclerView.class.getSimpleName();
    /**
     * This constant is true, so the custom paths below always run. If it were false, both slop
     * values would stay 0.
     */
    private static final boolean DEBUG_TOUCH_EVENT = true;
    private int startX;
    private int startY;
    /**
     * mScaledTouchSlop is density-scaled and drives the interception thresholds. mTouchSlop comes
     * from the unscaled static value and is only used by contentCanScroll.
     */
    private int mScaledTouchSlop, mTouchSlop;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (DEBUG_TOUCH_EVENT) {
            mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            mTouchSlop = ViewConfiguration.getTouchSlop();
        }
        // With nested scrolling off, coordination with the parent depends only on
        // requestDisallowInterceptTouchEvent.
        setNestedScrollingEnabled(false);
    }

    private boolean canScrollHorizontally() {
        return getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
    }

    private boolean canScrollVertically() {
        return getLayoutManager() != null && getLayoutManager().canScrollVertically();
    }

    /**
     * Callers must pass an ACTION_MOVE event. The result is false only when the move is beyond the
     * slop and the layout manager's scroll axis cannot move in either direction, for example when
     * all items already fit.
     */
    private boolean contentCanScroll(@NonNull MotionEvent event) {
        AssertUtil.assertTrue(event.getAction() == MotionEvent.ACTION_MOVE);

        // 微小抖动视为可以滚动
        if (Math.abs(event.getX() - startX) < mTouchSlop && Math.abs(event.getY() - startY) < mTouchSlop) {
            return true;
        }

        // 横向滑动时，判断横竖向是否被消费，如果都未被消费则认为本滑动事件无意义
        if (canScrollHorizontally() && !canScrollHorizontally(-1) && !canScrollHorizontally(1)) {
            return false;
        }
        // 竖向滑动时，判断竖向是否被消费，如果未被消费则认为本滑动事件无意义
        if (canScrollVertically() && !canScrollVertically(-1) && !canScrollVertically(1)) {
            return false;
        }
        return true;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!DEBUG_TOUCH_EVENT) return super.onInterceptTouchEvent(ev);
        final int action = ev.getAction();
        String name = "";
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                Logger4.d(TAG, "onInterceptTouchEvent.down, disallowParentIntercept:true");
                // Claiming the gesture on down keeps the parent from stealing it before the
                // direction of the move is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                name = "down";
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();
                int endY = (int) ev.getY();
                int disX = Math.abs(endX - startX);
                int disY = Math.abs(endY - startY);
                name = "move";
                Logger4.d(TAG, String.format("onInterceptTouchEvent.%s, disX:%d, disY:%d, touchSlop:%d", name, disX, disY, mScaledTouchSlop));
                if (canScrollHorizontally()) {
                    // A move counts as horizontal when it passes half the scaled slop and is more
                    // than twice the vertical distance. For example, with a slop of 16 the
                    // threshold is 8: disX 12 and disY 5 intercepts (12 > 8 and 12 > 10), while
                    // disX 12 and disY 6 does not (12 is not > 12) and falls through to super.
                    if (disX > mScaledTouchSlop / 2 && disX > disY * 2) {
                        return true;
                    }
                    if (disY > mScaledTouchSlop / 2 && disY > disX * 2) {
                        // A mainly cross-axis move gives interception back to the parent, so the
                        // enclosing list can scroll.
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                } else if (canScrollVertically()) {
                    if (disY > mScaledTouchSlop / 2 && disY > disX * 2) {
                        return true;
                    }
                    if (disX > mScaledTouchSlop / 2 && disX > disY * 2) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                name = "up";
                break;
            default:
                break;
        }
        // Moves that are not yet clearly along either axis, and all other actions, are left to
        // RecyclerView's own interception.
        boolean returnVal = super.onInterceptTouchEvent(ev);
        Logger4.d(TAG, String.format("onInterceptTouchEvent.%s, return:", name) + returnVal);
        return returnVal;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!DEBUG_TOUCH_EVENT) return super.onTouchEvent(e);
        String name = "";
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                name = "up";
                Logger4.d(TAG, "onTouchEvent.up, disallowParentIntercept:false");
                getParent().requestDisallowInterceptTouchEvent(false);
                // The start point is reset so the next gesture measures from its own down event.
                startX = startY = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger4.d(TAG, "onTouchEvent.cancel, disallowParentIntercept:false, return false");
                getParent().requestDisallowInterceptTouchEvent(false);
                startX = startY = 0;
                // Cancel is still passed to super so RecyclerView can end any drag in progress.
                // Returning false then reports that the event was not consumed here.
                super.onTouchEvent(e);
                return false;
            case MotionEvent.ACTION_MOVE:
                name = "move";
                break;
            case MotionEvent.ACTION_DOWN:
                name = "down";
                break;
            default:
                break;
        }

        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // When the content cannot scroll, the move is not passed to super and the parent is
            // allowed to take the gesture.
            if (!contentCanScroll(e)) {
                Logger4.d(TAG, String.format("onTouchEvent.%s, return false directly", name));
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }

        boolean returnVal = super.onTouchEvent(e);
        Logger4.d(TAG, String.format("onTouchEvent.%s, return:", name) + returnVal);
        return returnVal;
    }
}
