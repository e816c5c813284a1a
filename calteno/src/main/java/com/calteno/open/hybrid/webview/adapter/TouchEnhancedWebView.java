/*
 * Decides during a touch gesture whether this web view or its parent container handles the
 * movement, by toggling the parent's permission to intercept. onInterceptTouchEvent starts each
 * gesture: ACTION_DOWN resets per-gesture state and blocks the parent, and ACTION_MOVE classifies
 * the drag by its distance from the down point. OnScrollChanged and coreOverScrollBy then refine
 * this from actual content scrolling, giving control back to the parent at a content edge or while
 * vertical scrolling is seen. When a proxy view is set, its parent receives these requests instead
 * of this view's parent.
 */
package com.calteno.open.hybrid.webview.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import unnamed.Logger4;

public class TouchEnhancedWebView extends PreloadWebView {
    /**
     * Lets the host veto a drag direction. It receives DIRECTION_HORIZONTAL or DIRECTION_VERTICAL,
     * and returning false hands the gesture to the parent.
     */
    public interface ITargetDirectionTesting {
        boolean isTargetDirection(int MovingDirect);
    }

    private static final String TAG = TouchEnhancedWebView.class.getSimpleName();

    public static final int DIRECTION_HORIZONTAL = 0;
    public static final int DIRECTION_VERTICAL = 1;

    private @Nullable View mTouchProxyView;

    /**
     * When true, a horizontal drag keeps the parent from intercepting until the content reaches a
     * horizontal edge.
     */
    private boolean mAllowInterceptTouchEventX = true;
    /**
     * Selects the vertical policy in coreOverScrollBy. When true, the parent regains interception
     * at a vertical edge or while scrollY is changing. When false, the parent stays blocked except
     * at a vertical edge.
     */
    private boolean mAllowInterceptTouchEventY = false;

    /**
     * Null after ACTION_DOWN until the slop test in onInterceptTouchEvent or pure single-axis
     * scrolling in OnScrollChanged sets it.
     */
    private @Nullable Boolean mActualMovingHorizontal;
    private @Nullable Boolean mActualMovingVertical;

    private boolean mDisallowParentInterceptWhenMoving;

    /**
     * Recorded only on ACTION_DOWN, so move distances are measured from the gesture start rather
     * than from the previous event.
     */
    private float mLastMotionX;
    private float mLastMotionY;

    private int mTouchSlop;
    private boolean mDidOverScrollOnX;
    private boolean mDidOverScrollOnY;

    /**
     * True when the latest coreOverScrollBy saw a scrollY different from the previous call's. It
     * is reset to null on ACTION_DOWN, while mLastScrollY carries over between gestures.
     */
    private @Nullable Boolean isScrollY;

    private float mLastScrollY;

    private @Nullable ITargetDirectionTesting mTargetDirectionTesting;

    public TouchEnhancedWebView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
        Logger4.info(TAG, "touch slop:" + mTouchSlop);
    }

    /**
     * Passing true stops the parent of the proxy view, or of this view when no proxy is set, from
     * intercepting. Passing false lets it intercept again. Nothing happens when that view has no
     * parent.
     */
    private void requestParentDisallowInterceptTouchEvent(boolean allow) {
        final View view = mTouchProxyView != null ? mTouchProxyView : this;
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(allow);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void OnScrollChanged(int l, int t, int oldl, int oldt) {
        super.OnScrollChanged(l, t, oldl, oldt);
        // A direction is marked only when exactly one axis changes; if both l and t change,
        // neither flag is set. The flags are cleared only on ACTION_DOWN.
        if (t != oldt && l == oldl) {
            mActualMovingVertical = true;
            if (mDisallowParentInterceptWhenMoving) {
                requestParentDisallowInterceptTouchEvent(true);
            }
        } else if (t == oldt && l != oldl) {
            mActualMovingHorizontal = true;
            if (mDisallowParentInterceptWhenMoving) {
                requestParentDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean coreOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
            int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
            boolean isTouchEvent) {
        // An edge is hit when pulling back at offset 0 or pushing forward at the full range. For
        // example, deltaY -5 with scrollY 0, or deltaY 8 with scrollY equal to scrollRangeY, both
        // set mDidOverScrollOnY.
        mDidOverScrollOnX =
                (deltaX < 0 && scrollX == 0) || (scrollX == scrollRangeX && deltaX > 0);
        mDidOverScrollOnY =
                (deltaY < 0 && scrollY == 0) || (scrollY == scrollRangeY && deltaY > 0);

        isScrollY = Math.abs(mLastScrollY - scrollY) > 0;
        mLastScrollY = scrollY;

        if (mAllowInterceptTouchEventX && Boolean.TRUE.equals(mActualMovingHorizontal)) {
            // 在X方向滚动到边界的时候，不能拦截，给父容器侦测滚动
            requestParentDisallowInterceptTouchEvent(!mDidOverScrollOnX);
        }
        // This runs after the X decision, so when both movement flags are true, the Y request is
        // the one left in effect.
        if (Boolean.TRUE.equals(mActualMovingVertical)) {
            if (mAllowInterceptTouchEventY) {
                if (mDidOverScrollOnY || Boolean.TRUE.equals(isScrollY)) {
                    //滑动到边界或Y方向正在滚动时，恢复父容器拦截
                    requestParentDisallowInterceptTouchEvent(false);
                    Logger4.debug(TAG,
                            "coreOverScrollBy, MotionEvent:MOVE, 恢复parent拦截" +
                                    ",mDidOverScrollOnX=" + mDidOverScrollOnX +
                                    " mDidOverScrollOnY=" + mDidOverScrollOnY +
                                    ",isScrollY = " + isScrollY + ",scrollY = " + scrollY);
                } else {
                    Logger4.debug(TAG,
                            "coreOverScrollBy, MotionEvent:MOVE, 不能恢复parent拦截" +
                                    ", mDidOverScrollOnX=" + mDidOverScrollOnX +
                                    " mDidOverScrollOnY=" + mDidOverScrollOnY +
                                    ",isScrollY = " + isScrollY + ",scrollY = " + scrollY);
                }
            } else {
                //在Y方向滚动到边界的时候，不能拦截，给父容器侦测滚动
                requestParentDisallowInterceptTouchEvent(!mDidOverScrollOnY);
            }
        }
        Logger4.debug(TAG, "coreOverScrollBy: "
                + "mDidOverScrollOnX=" + mDidOverScrollOnX
                + " mDidOverScrollOnY=" + mDidOverScrollOnY
                + ",isScrollY = " + isScrollY);
        return super.coreOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        Logger4.info(TAG, "onInterceptTouchEvent, MotionEvent:" + ev);
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        // The action is compared unmasked, so UP, CANCEL and pointer actions all fall to default
        // and change no state.
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mActualMovingHorizontal = mActualMovingVertical = null;
                isScrollY = null;
                mDidOverScrollOnX = mDidOverScrollOnY = false;

                mLastMotionX = x;
                mLastMotionY = y;
                requestParentDisallowInterceptTouchEvent(true);
            }

            break;
            case MotionEvent.ACTION_MOVE:
                final float xDiff = Math.abs(x - mLastMotionX);
                final float yDiff = Math.abs(y - mLastMotionY);
                // Nothing happens until one distance exceeds the touch slop. Past it, a direction
                // counts only if it is more than twice the other: xDiff 30 with yDiff 10 is
                // horizontal, while xDiff 20 with yDiff 15 is neither and leaves both flags false.
                if (xDiff > mTouchSlop || yDiff > mTouchSlop) {
                    int horizontalMoving = xDiff > yDiff * 2 ? 1 : 0;
                    int verticalMoving = yDiff > xDiff * 2 ? 1 : 0;

                    // Only a clear horizontal drag is reported as DIRECTION_HORIZONTAL; ambiguous
                    // drags are reported as vertical. On a veto, the movement flags keep their
                    // previous values.
                    if (mTargetDirectionTesting != null &&
                            !mTargetDirectionTesting.isTargetDirection(
                                    horizontalMoving != 0 ? 0 : 1)) {
                        // 添加业务侧的方向判断，如果业务不允许在此方向，则交给parent容器侦测处理
                        Logger4.debug(TAG, "onInterceptTouchEvent, MotionEvent:MOVE, "
                                + "业务方放弃此moving方向");
                        requestParentDisallowInterceptTouchEvent(false);
                        return super.onInterceptTouchEvent(ev);
                    }
                    mActualMovingHorizontal = horizontalMoving != 0;
                    mActualMovingVertical = verticalMoving != 0;
                    // A vertical drag gives interception back to the parent only if
                    // coreOverScrollBy has already seen vertical scrolling in this gesture.
                    // Otherwise the block set on ACTION_DOWN stays.
                    if (verticalMoving != 0) {
                        if (Boolean.TRUE.equals(isScrollY)) {
                            requestParentDisallowInterceptTouchEvent(false); //恢复parent拦截
                            Logger4.debug(TAG, "onInterceptTouchEvent, MotionEvent:MOVE"
                                    + ", 恢复parent拦截, xDiff:" + xDiff + ", yDiff:" + yDiff);
                        } else {
                            Logger4.debug(TAG, "onInterceptTouchEvent, MotionEvent:MOVE"
                                    + ", 不能恢复parent拦截, xDiff:" + xDiff + ", yDiff:" + yDiff);
                        }
                    }
                }
                break;
            default:
                break;
        }

        // The base result is returned unchanged; this method only adjusts the parent's permission
        // to intercept.
        return super.onInterceptTouchEvent(ev);
    }

    public void setAllowInterceptTouchEventX(boolean allow) {
        mAllowInterceptTouchEventX = allow;
    }

    public void setAllowInterceptTouchEventY(boolean allow) {
        mAllowInterceptTouchEventY = allow;
    }

    /**
     * When true, OnScrollChanged also blocks the parent as soon as pure single-axis scrolling is
     * observed.
     */
    public void setDisallowParentInterceptWhenMoving(boolean disallow) {
        mDisallowParentInterceptWhenMoving = disallow;
    }

    public void setTargetDirectionTesting(@Nullable ITargetDirectionTesting testing) {
        mTargetDirectionTesting = testing;
    }

    public void setTouchProxyView(@Nullable View touchProxyView) {
        mTouchProxyView = touchProxyView;
    }

}
