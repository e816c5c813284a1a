/*
 * LinearLayout that follows a downward finger drag and, on release, either slides fully out below
 * its resting position or springs back. onLayout records the resting top and height.
 * onInterceptTouchEvent takes over a gesture only when the listener allows it and the move is
 * clearly downward. onTouchEvent then moves the view with setY and feeds a VelocityTracker, and on
 * up or cancel chooses animScrollDown or animScrollUp from the fling speed or the drag distance.
 * ScrollListener receives progress fractions during drags and animations, and the final status
 * when an animation ends.
 */
package com.calteno.open.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.calteno.open.theme.extra.widget.ThemeLinearLayout;

import unnamed.EasingFunctions2;
import unnamed.Logger4;

public class VerticalDragLayout extends ThemeLinearLayout implements ViewPropertyAnimatorListener, ViewPropertyAnimatorUpdateListener {

    public static final String TAG = VerticalDragLayout.class.getSimpleName();

    /**
     * Status values passed to onScrollFinish; mStatus holds the one for the animation started
     * last.
     */
    public static final int STATUS_SCROLL_UP = 0;
    public static final int STATUS_SCROLL_DOWN = 1;

    /** 判定为需要下拉隐藏的阈值 百分比 */
    private static final float COLLAPSE_SCROLL_DOWN_THRESHOLD = 0.25f;
    /** 移除自身的动画时长 */
    private static final int DURATION_SCROLL_DOWN = 350;
    /** 恢复到原位的动画时长 */
    private static final int DURATION_SCROLL_UP = 200;
    /** 响应fling事件的最小速度单位 */
    private static final int MINIMUM_FLING_VELOCITY = 500;
    /**
     * Extra slop in raw pixels used only by the intercept test, separate from the system
     * mTouchSlop used in onTouchEvent.
     */
    private static final int MINIMUM_TOUCH_SLOP = 10;

    /** 系统的最小滑动距离 */
    private int mTouchSlop;
    /** 当前视图的初始位置 */
    private float mOriginalY;
    /**
     * Raw screen Y of the latest down; onTouchEvent measures how far the finger has travelled from
     * it.
     */
    private float mDownY;
    private int mDownRawX;//按下事件
    private int mDownRawY;//按下事件
    /**
     * Set once a move passes the downward test; later moves in that gesture are intercepted at
     * once.
     */
    private boolean mIsBeingDragged;
    private VelocityTracker mVelocityTracker;
    /** 当前视图的高度 */
    private int mViewHeight;
    /** 当前视图的滚动状态 */
    private int mStatus;

    /**
     * With no listener the view never intercepts, so it only reacts to touches its children leave
     * to it.
     */
    private ScrollListener mScrollListener;

    public VerticalDragLayout(Context context) {
        this(context, null);
    }

    public VerticalDragLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDragLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * A gesture stolen in onInterceptTouchEvent reaches onTouchEvent without its down, so the
     * tracker may not exist yet here.
     */
    private void addVelocityTrackerMovement(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * Slides one full height below the resting top; onAnimationUpdate reports progress and
     * onAnimationEnd reports STATUS_SCROLL_DOWN.
     */
    private void animScrollDown() {
        ViewCompat.animate(this)
                .setDuration(DURATION_SCROLL_DOWN)
                .setInterpolator((input -> {
                    return EasingFunctions2.QUART_OUT.getInterpolation(input);
                }))
                .setUpdateListener(this)
                .setListener(this)
                .y(mViewHeight + mOriginalY)
                .start();
        mStatus = STATUS_SCROLL_DOWN;
    }

    /**
     * Returns to the resting top in 200 ms, then reports STATUS_SCROLL_UP on end.
     */
    private void animScrollUp() {
        ViewCompat.animate(this)
                .setDuration(DURATION_SCROLL_UP)
                .setInterpolator((input -> {
                    return EasingFunctions2.QUART_OUT.getInterpolation(input);
                }))
                .setUpdateListener(this)
                .setListener(this)
                .y(mOriginalY)
                .start();
        mStatus = STATUS_SCROLL_UP;
    }

    /**
     * Units of 1000 give pixels per second, positive meaning downward; with no tracker it returns
     * 0, so the release decision rests on distance alone.
     */
    private int computeAndGetYVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.computeCurrentVelocity(1000);
            return (int) mVelocityTracker.getYVelocity();
        } else {
            return 0;
        }
    }

    /**
     * A new gesture clears old samples so the velocity reflects only this drag.
     */
    private void initVelocityTrackerMovement(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void onAnimationCancel(View view) { }

    @Override
    public void onAnimationEnd(View view) {
        if (mScrollListener != null) {
            mScrollListener.onScrollFinish(mStatus);
        }
    }

    @Override
    public void onAnimationStart(View view) { }

    @Override
    public void onAnimationUpdate(View view) {
        if (mScrollListener != null) {
            // Fraction of the height moved below rest; for example, 100 px below on a 400 px view
            // gives 0.25.
            mScrollListener.onScrollChange((getY() - mOriginalY) * 1f / getHeight());
        }
    }

    /**
     * 根据触摸轨迹决定是否拦截事件。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Example: down at (100,500) and move to (110,560) gives x 10 and y 60, which must exceed
        // 2*(10+10)=40, so the move is intercepted; a move to (130,560) would need more than 80.
        // Upward moves never qualify.
        if (mScrollListener != null && mScrollListener.shouldIntercept()) {
            if (event.getAction() == MotionEvent.ACTION_MOVE && mIsBeingDragged) {
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownRawY = (int) event.getRawY();
                    mDownRawX = (int) event.getRawX();
                    // onTouchEvent measures the drag from mDownY, which is set here and on a direct down.
                    mDownY = event.getRawY();
                    mIsBeingDragged = false;
                    Logger4.i(TAG, "-------downY: " + mDownY);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE: {
                    int moveRawX = (int) event.getRawX();
                    int moveRawY = (int) event.getRawY();
                    int xDistance = Math.abs(moveRawX - mDownRawX);
                    int yDistance = moveRawY - mDownRawY;
                    if (yDistance > 0 && Math.abs(yDistance) > 2 * (MINIMUM_TOUCH_SLOP + xDistance)) { // 只响应下滑手势
                        mIsBeingDragged = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    mIsBeingDragged = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mIsBeingDragged = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            // Stays false through the down and early moves, so children still receive them until a
            // downward drag is detected.
            return mIsBeingDragged;
        }
        // When interception is not allowed, ancestors are still kept from intercepting for the
        // whole gesture, but this view never steals it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // setY changes translation, not top, so re-layout during a drag keeps the same resting
        // point.
        mOriginalY = getTop();
        mViewHeight = getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                initVelocityTrackerMovement(event);
                // Also reset here for gestures delivered directly, without going through
                // interception.
                mDownY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                addVelocityTrackerMovement(event);
                /**
                 * 手指向下移动的距离，不小于0。
                 * 如果移动距离超过touch slop或视图已经下移，就立刻结束
                 * 未结束的动画并让视图跟随手指在Y轴上移动。
                 */
                float yScrollDistance = Math.max(event.getRawY() - mDownY, 0);
                // The view keeps tracking the finger while getY() is below its original top, even
                // inside the slop. yScrollDistance is clamped at 0, so the view never goes above
                // its original top.
                if (yScrollDistance > mTouchSlop || getY() > mOriginalY) {//往下滑
                    ViewCompat.animate(this).cancel();
                    // Example: with mOriginalY 0 and the finger 120 px below the down point, the
                    // view is placed at Y 120.
                    setY(mOriginalY + yScrollDistance);
                    if (mScrollListener != null) {
                        mScrollListener.onScrollChange((yScrollDistance) * 1f / getHeight());
                    }
                } else if (getY() <= mOriginalY) {
                    if (mScrollListener != null) {
                        mScrollListener.onScrollFinish(STATUS_SCROLL_UP);
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Nothing animates unless the view has been dragged below rest.
                float viewCurrentY = getY();
                if (viewCurrentY > mOriginalY) {
                    int velocity = computeAndGetYVelocity();
                    recycleVelocityTracker();
                    /**
                     * 如果fling事件被触发，或者VerticalDragLayout下移的距离超过自身的
                     * 25%，VerticalDragLayout就会被慢慢下拉隐藏到容器之外。
                     * 否则就会慢慢恢复到原始位置。
                     */
                    if (velocity > MINIMUM_FLING_VELOCITY || (viewCurrentY - mOriginalY)
                            * 1.0f / getHeight() >= COLLAPSE_SCROLL_DOWN_THRESHOLD) {
                        // Example with a 400 px view: a release 100 px down gives 0.25 and slides
                        // out; 80 px down at 300 px/s springs back; 80 px down at 600 px/s slides
                        // out.
                        animScrollDown();
                    } else {
                        animScrollUp();
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                // The event is consumed only while getY() is at or above its original top.
                return getY() <= mOriginalY;
            }
        }
        // Any other action is consumed only while the view is at or above its resting top.
        return getY() <= mOriginalY;
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Slides the view out without a gesture; it uses the values from the last layout, so it needs
     * a layout pass first.
     */
    public void slideDown() {
        animScrollDown();
    }

    /**
     * shouldIntercept gates interception, onScrollChange gets the fraction of the height moved,
     * and onScrollFinish gets a STATUS_ value.
     */
    public interface ScrollListener {
        boolean shouldIntercept();
        void onScrollChange(float alpha);
        void onScrollFinish(int dismissFrom);
    }

}
