/*
 * DrawerLayout that opens its end-gravity drawer from a swipe anywhere on the screen and filters
 * which moves may start a drag. The constructors widen the right ViewDragHelper's edge through
 * reflection. For each event, dispatchTouchEvent runs before onInterceptTouchEvent and records
 * whether the move is mainly rightward. onInterceptTouchEvent then declines to intercept while
 * interception is off, or when a rightward move would act on a closed drawer.
 */
package com.calteno.open.framework.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

import unnamed.Logger4;

public class RightDrawerLayout extends DrawerLayout {
    private static final String TAG = "DrawerLayoutEx";
    /**
     * Defaults to false, so every ACTION_MOVE goes to the children until
     * setDrawerLayoutAllowIntercept(true) is called.
     */
    private boolean mAllowIntercept;

    private float mStartX;
    private float mStartY;

    /**
     * True only when the move since the last down is more horizontal than vertical and goes right;
     * read by onInterceptTouchEvent.
     */
    private boolean mMoveRight;

    public RightDrawerLayout(Context context) {
        super(context);
        setDrawerRightEdgeSize(context, 1.f);
    }

    public RightDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawerRightEdgeSize(context, 1.f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //切记不可对原框架的dispatchTouchEvent事件做修改!!!
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                mMoveRight = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                float deltaX = moveX - mStartX;
                float deltaY = moveY - mStartY;
                // Example: down at (100, 200) and a move to (130, 210) give deltaX 30 and deltaY
                // 10, so the move counts as rightward; a tie or a mostly vertical move clears the
                // flag.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    boolean moveRight = deltaX > 0;
                    mMoveRight = moveRight;
                } else {
                    mMoveRight = false;
                }
                break;
        }
        return super.dispatchTouchEvent(event);

    }

    @Nullable
    public View findTopChildUnder(int x, int y) {
        final int childCount = getChildCount();

        //遍历drawerlayout所有子控件
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            //在判断child是否覆盖在x,y坐标上
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }

        return null;
    }

    /**
     * Check if the given child view is the content view, i.e. has no layout gravity.
     *
     * @param child Child view to check
     * @return true if child has no layout gravity
     */
    public boolean isContentView(View child) {
        // Casts to DrawerLayout.LayoutParams, so the child must belong to this layout.
        return ((LayoutParams) child.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View touchingView = findTopChildUnder((int) event.getX(), (int) event.getY());
                //只要touchingView完全覆盖DrawerLayout视图则touchingView为内容视图，
                //因此在ACTION_DOWN时应该恢复DrawerLayout的消息拦截处理
                //这是发挥拖拽功能的关键
                if (touchingView != null && isDrawerOpen(Gravity.END) && isContentView(touchingView)) {
                    setDrawerLockMode(LOCK_MODE_UNLOCKED);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (!mAllowIntercept) {
                    Logger4.log(TAG, "onInterceptTouchEvent ACTION_MOVE, mAllowIntercept" + mAllowIntercept +
                            "     手动判定不拦截");
                    return false;
                }
                // With the end drawer closed, a rightward swipe cannot open it, so the gesture is
                // left to the children.
                if (!isDrawerOpen(Gravity.END) && mMoveRight) {
                    Logger4.log(TAG, "TEDrawerLayout  onInterceptTouchEvent  ACTION_MOVE 手动判定不拦截");
                    //当前滑动是往右边滑动，则不拦截
                    return false;
                }
                break;
            // Up and cancel bypass the superclass, so interception never starts at the end of a
            // gesture.
            case MotionEvent.ACTION_UP:
                return false;
            case MotionEvent.ACTION_CANCEL:
                return false;
            default:
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setDrawerLayoutAllowIntercept(boolean allow) {
        mAllowIntercept = allow;
    }

    /**
     * Returns without change unless context is an Activity, because the display size comes from
     * its window manager. The fields are looked up on the runtime class's direct superclass, and
     * any missing field or access failure is swallowed, which leaves the defaults in place.
     */
    public void setDrawerRightEdgeSize(Context context, float displayWidthPercentage) {
        if (!(context instanceof Activity)) {
            return;
        }
        try {
            Class superClass = getClass().getSuperclass();
            if (superClass == null) return;
            Field rightDraggerField = superClass.getDeclaredField("mRightDragger");
            rightDraggerField.setAccessible(true);
            ViewDragHelper rightDragger = (ViewDragHelper) rightDraggerField.get(this);
            if (rightDragger == null) {
                return;
            }

            Field edgeSizeField = rightDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(rightDragger);

            Point displaySize = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(displaySize);
            // The edge only grows: with a 1080-pixel-wide display and 1.0, it becomes max(current,
            // 1080), so a touch anywhere across the width counts as an edge touch.
            edgeSizeField.setInt(rightDragger, Math.max(edgeSize, (int) (displaySize.x *
                    displayWidthPercentage)));

            Field rightPeekRunnableField = superClass.getDeclaredField("mRightCallback");
            rightPeekRunnableField.setAccessible(true);
            ViewDragHelper.Callback rightPeekRunnable = (ViewDragHelper.Callback) rightPeekRunnableField.get(this);
            if (rightPeekRunnable != null) {
                Field peekRunnableField = rightPeekRunnable.getClass().getDeclaredField("mPeekRunnable");
                peekRunnableField.setAccessible(true);
                // Replacing the callback's peek runnable with a no-op keeps the drawer from
                // peeking out when the edge is touched.
                peekRunnableField.set(rightPeekRunnable, (Runnable) () -> {});//屏蔽peekRunnable
            }
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException ignored) {
        }
    }
}
