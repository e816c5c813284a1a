/*
 * Settles touch conflicts between this pager and its parent. On ACTION_DOWN it records the start
 * point and stops the parent from intercepting; on moves it picks the dominant axis by distance
 * from that start point and intercepts once it passes the touch slop. onTouchEvent gives the
 * gesture back to the parent when the pager cannot scroll further along the dominant axis, and
 * vertical always counts as unable. On ACTION_UP or ACTION_CANCEL the parent may intercept again.
 */
package com.calteno.open.feedsimpl.channel.ui.card.currentpolitical;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager2ex.widget.ViewPager2Ex;

/**
 * 处理与父容器的手势滑动冲突
 */
public class CurrentPoliticalViewPager2 extends ViewPager2Ex {

    private static final String TAG = CurrentPoliticalViewPager2.class.getSimpleName();

    private int mTouchSlop;
    /**
     * Start point of the gesture; set only on ACTION_DOWN, so every move is measured from the
     * first touch.
     */
    private float mLastMotionX;
    private float mLastMotionY;

    public CurrentPoliticalViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public CurrentPoliticalViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurrentPoliticalViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CurrentPoliticalViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Because this is always false, any mostly vertical move in onTouchEvent is handed back to the
     * parent.
     */
    private boolean canScrollYTo(float y) {
        // 纵向始终视为不可继续滑动
        return false;
    }

    private boolean canScrollXTo(float x) {
        // Positive when the finger moves left: down at x=200, move to 150 gives dx=50 and asks
        // whether content can scroll toward the next page.
        int dx = (int) (mLastMotionX - x);
        return canScrollHorizontally(dx);
    }

    @Override
    public void init(@NonNull Context context) {
        final ViewConfiguration config = ViewConfiguration.get(context);
        // Scaled per device density, so the intercept threshold keeps the same physical distance.
        mTouchSlop = config.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean intercept = false;
        final int action = motionEvent.getAction();
        final float x = motionEvent.getX();
        final float y = motionEvent.getY();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - mLastMotionX);
                float dy = Math.abs(y - mLastMotionY);
                // 根据横向或纵向滑动的相对距离来判断手势是想要横向滑动还是竖向滑动
                if (dx > dy) {
                    // Either dominant axis keeps the parent from intercepting while the move is
                    // under the slop.
                    requestParentDisallowInterceptTouchEvent(true);
                    // 横向滑动超过 mTouchSlop 阈值时，拦截处理事件
                    if (dx > mTouchSlop) {
                        intercept = true;
                        break;
                    }
                } else if (dx < dy) {
                    requestParentDisallowInterceptTouchEvent(true);
                    // 纵向滑动超过 mTouchSlop 阈值时，拦截处理事件
                    if (dy > mTouchSlop) {
                        intercept = true;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                // Claims the gesture from the start so the parent cannot take the first moves.
                requestParentDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 抬手或取消时，允许父 View 拦截事件
                requestParentDisallowInterceptTouchEvent(false);
                // Returns without calling super, so up and cancel never make this view intercept.
                return false;
        }
        // When dx equals dy, or the slop is not yet passed, the decision is left to ViewPager2Ex.
        return intercept || super.onInterceptTouchEvent(motionEvent);

    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            float dx = Math.abs(x - mLastMotionX);
            float dy = Math.abs(y - mLastMotionY);

            // 横向滑动且横向无法继续滑动、或者纵向滑动且纵向无法继续滑动，此时ViewPager2 返回false，进行外部分发
            if ((dx > dy && !canScrollXTo(x)) || (dx < dy && !canScrollYTo(y))) {
                // Lets the parent intercept the rest of the gesture, so an edge or vertical drag
                // scrolls the outer list.
                requestParentDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        boolean ret = super.onTouchEvent(motionEvent);
        return ret;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        if (!disallowIntercept) {
            // Even when a child allows interception, the parent is still kept from intercepting.
            requestParentDisallowInterceptTouchEvent(true);
        }
    }

    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
