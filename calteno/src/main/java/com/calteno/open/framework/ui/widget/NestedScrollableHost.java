/*
 * Lets a scrollable child inside a ViewPager2 keep drags along the pager's axis while that child
 * can still scroll that way. For each event passing through onInterceptTouchEvent, it looks up the
 * nearest ViewPager2 ancestor and checks whether the first child can scroll in either direction.
 * On ACTION_DOWN it asks its parents not to intercept. On ACTION_MOVE past the touch slop it keeps
 * or releases that request based on the drag direction and whether the child can still scroll. It
 * never intercepts events itself beyond what FrameLayout does.
 */
package com.calteno.open.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager2ex.widget.ViewPager2;

import unnamed.Logger4;

public class NestedScrollableHost extends FrameLayout {
    private static final String TAG = NestedScrollableHost.class.getSimpleName();

    /**
     * Passed as deltas to canChildScroll, which flips the sign, so together they test both scroll
     * directions.
     */
    private static final float DIRECTION_LEFT = -1f;
    private static final float DIRECTION_RIGHT = 1f;

    private int touchSlop = 0;
    private float initialX = 0f;
    private float initialY = 0f;
    @Nullable
    private ViewPager2 parentViewPager;

    public NestedScrollableHost(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private boolean canChildScroll(int orientation, float delta) {
        // The sign flips because a finger moving left (negative delta) scrolls content toward
        // positive positions. The cast drops the fraction, so -12.7 becomes direction 12, and only
        // the sign matters to canScroll.
        int direction = (int) -delta;
        // Only the first child is checked; with no child both checks are false and events pass
        // through untouched.
        View child = getChildAt(0);
        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL:
                return child != null &&
                        child.canScrollHorizontally(direction);
            case ViewPager2.ORIENTATION_VERTICAL:
                return child != null &&
                        child.canScrollVertically(direction);
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * A found pager is cached and never looked up again. When none is found, null is stored and
     * the walk repeats on the next event.
     */
    @Nullable
    private ViewPager2 getParentViewPager() {
        if (parentViewPager != null) {
            return parentViewPager;
        }
        ViewParent p = getParent();
        View v = p instanceof View ? (View) p : null;
        while (v != null && !(v instanceof ViewPager2)) {
            p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        parentViewPager = v instanceof ViewPager2 ? (ViewPager2) v : null;
        return parentViewPager;
    }

    private void handleInterceptTouchEvent(MotionEvent ev) {
        ViewPager2 parentViewPager = this.getParentViewPager();
        if (parentViewPager == null) {
            return;
        }
        int orientation = parentViewPager.getOrientation();
        // A child that cannot scroll either way needs no help, so the pager keeps its normal
        // handling.
        if (!canChildScroll(orientation, DIRECTION_LEFT) && !canChildScroll(orientation, DIRECTION_RIGHT)) {
            return;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = ev.getX();
            initialY = ev.getY();
            // Claims the gesture up front so the pager cannot take it before the direction is
            // known.
            getParent().requestDisallowInterceptTouchEvent(true);
            Logger4.log(TAG, "handleInterceptTouchEvent: ACTION_DOWN--> initialX=" + initialX + " initialY=" + initialY);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - initialX;
            float dy = ev.getY() - initialY;
            boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            // Movement along the ViewPager2's orientation is halved before comparing with the touch slop
            float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
            float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);
            Logger4.log(TAG, "handleInterceptTouchEvent: ACTION_MOVE--> dx=" + dx + " dy=" + dy + " isVpHorizontal=" + isVpHorizontal
                    + " scaledDx=" + scaledDx + " scaledDy" + scaledDy);
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // True when the dominant scaled movement runs across the pager's axis. For a
                // horizontal pager with dx 30 and dy 20, scaledDx is 15 and scaledDy is 20, so the
                // drag counts as perpendicular.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    if (canChildScroll(orientation, isVpHorizontal ? dx : dy)) {
                        // Child can scroll, disallow all parents to intercept
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
    }

    private void init(@NonNull Context context) {
        ViewConfiguration config = ViewConfiguration.get(context);
        // The touch slop is scaled for screen density and is compared against the scaled dx and
        // dy.
        touchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

}
