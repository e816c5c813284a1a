/*
 * Drags a content view under touch and, on release, animates it either to minus its full size (a
 * finish) or back to zero. onInterceptTouch watches raw events and takes the gesture once
 * canDragAt accepts a move. handleTouch then passes moves to onDragMove and ends the gesture
 * through finishDrag. downX/lastX, the velocity tracker, the scroller and the state field (NORMAL,
 * DRAGGING, SETTLE) are shared by both touch paths. bindView must run first because it creates the
 * scroller. Subclasses supply the axis-specific geometry through the abstract methods.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.SwipeDirectionHelper;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.interfaces.IDragEventListener;

abstract public class BaseSwipeHandler {
    /**
     * 拖拽滑动事件回调
     */
    public IDragEventListener dragListener;

    /**
     * 用户处于滑动状态
     */
    public boolean isDragging = false;
    /**
     * Moves to DRAGGING when a gesture is taken and to SETTLE in finishDrag. It returns to NORMAL
     * in computeScroll when the scroller ends, or when a down lands within edgeThreshold of rest.
     */
    public int state = STATE_NORMAL;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLE = 2;

    /**
     * 在移动过程中，被触摸的子View
     */
    public View touchTarget;

    /**
     * 触摸事件的坐标
     */
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    /**
     * 滑动事件 touchSlop值
     */
    public int touchSlop;
    /**
     * Read from ViewConfiguration in bindView. The maximum caps the velocity computed on release,
     * and the minimum is the fling bar in finishDrag.
     */
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * edgeSize (25 dp) is the least offset a fast release needs to count as a fling. edgeThreshold
     * (2 dp) is how close to rest a settling view must be for a down to pass through to children.
     */
    public int edgeSize;
    public int edgeThreshold;
    public Scroller scroller;
    /**
     * 根据滑动的距离，滑动速度，对比设定的阈值， 判断此次操作是finish还是scroll到原位置
     */
    public boolean shouldFinish;
    /**
     * While true, moves after a down are not intercepted; every down, up and cancel clears it.
     */
    public boolean ignoreTouch = false;

    public View contentView;
    /**
     * Obtained lazily by either touch path and released only on up or cancel in onInterceptTouch.
     */
    public VelocityTracker velocityTracker;

    // 可拖动到某位置
    public abstract boolean canDragAt(int x, int y, int x2, int y2);

    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            contentView.postInvalidate();
        } else {
            // The state drops to NORMAL here, so abortScroll, and with it onFinishScroll, is
            // reported once per settle rather than on every later call.
            if (state == BaseSwipeHandler.STATE_SETTLE) {
                state = BaseSwipeHandler.STATE_NORMAL;
                abortScroll();
            }
        }
    }

    public final void cancelChildTouch() {
        // Times and coordinates are all zero; only the cancel action matters to the child. The
        // event is recycled whether or not a target exists.
        final MotionEvent cancelEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        if (touchTarget != null) {
            // 向子View分发取消事件
            touchTarget.dispatchTouchEvent(cancelEvent);
        }
        cancelEvent.recycle();
    }

    public void scrollContent(int slopeScrollX, int slopeScrollY) {
        contentView.scrollBy(slopeScrollX, slopeScrollY);
        contentView.invalidate();
    }

    public final void settleWithVelocity(float offset, int velocity, boolean isCancel) {
        finishDrag(offset, velocity, isCancel);
    }

    /**
     * Stops any running animation, then reports the shouldFinish value last decided by finishDrag.
     */
    public final void abortScroll() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (dragListener != null) {
            dragListener.onFinishScroll(shouldFinish);
        }
    }

    /**
     * Returns true to take the gesture in three cases: a down during a running animation, a down
     * that catches a settling view away from rest, and the first move canDragAt accepts. Once
     * isDragging is set, later moves return true at once.
     */
    public boolean onInterceptTouch(MotionEvent ev) {
        int action = ev.getAction();
        boolean intercept;

        Logger4.i("BaseSwipeHandler", "onInterceptTouchEvent:" + ev.getAction() + "|" + isDragging);

        // Up or cancel ends any gesture: the flags are reset and the tracker is released, so the
        // next gesture starts with a fresh one.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isDragging = false;
            ignoreTouch = false;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            return false;
        }

        //当前处于动画中，监听处于down状态才进行拦截
        if (action == MotionEvent.ACTION_DOWN && !scroller.isFinished()) {
            intercept = true;
            return intercept;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            //down事件重置一下抑制标识位和拖拽事件
            resetDragFlag();
        } else {
            //其他事件的判断，
            //如果isDragging已经为true了，说明已被自己拦截，直接返回处理
            //如果为false，判断是否是忽略事件，如果是直接返回
            //其他情况就继续处理
            if (isDragging) {
                return true;
            }

            if (ignoreTouch) {
                return false;
            }
        }

        // Downs and undecided moves are recorded, so the velocity covers the whole gesture if it
        // is later taken.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final float x = ev.getX();
        final float y = ev.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                // If a new down hits a settling view near rest (within edgeThreshold), the settle
                // ends and the touch goes to children. Otherwise the animation stops where it
                // stands and this handler takes the drag.
                if (state == STATE_SETTLE) {
                    //down时如果处于settle,重置自己的状态，然后开始拦截自己的事件
                    scroller.computeScrollOffset();
                    if (Math.abs(getScrollOffset()) <= edgeThreshold) {
                        state = STATE_NORMAL;
                        abortScroll();
                        return false;
                    }
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    isDragging = true;
                    state = STATE_DRAGGING;
                } else {
                    isDragging = false;
                }
                ignoreTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = x;
                lastY = y;
                //判断是否可以开始拖动
                if (canDragAt((int) x, (int) y, (int) (x - downX), (int) (y - downY))) {
                    if (dragListener != null) {
                        dragListener.onStartDrag();
                    }
                    //如果将touch拦截以后，要告诉其子view取消touch处理
                    cancelChildTouch();
                    //拖动中
                    isDragging = true;
                    state = STATE_DRAGGING;
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Converts a drag delta into a fraction through the subclass and forwards it; without a
     * listener nothing happens.
     */
    public void notifyScrollPercent(int slopeX, int slopeY) {
        if (dragListener != null) {
            dragListener.onScrollPercent(getPercent(slopeX, slopeY));
        }
    }

    /**
     * onDragMove runs before lastX/lastY are updated, so the subclass can still read the previous
     * point. Up and cancel compute velocity in pixels per second, capped at maxFlingVelocity, and
     * then settle. Returns true except for an edge-flagged down.
     */
    public boolean handleTouch(MotionEvent event) {

        // onStartDrag fires for every down that arrives here, before the edge check.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (dragListener != null) {
                dragListener.onStartDrag();
            }
            if (event.getEdgeFlags() != 0) {
                //如果event在edge中，拦截事件交给父级（对应父级的onTouch，返回值为false）
                return false;
            }
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down stops any running animation, so the new drag starts from where the view
                // stands.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;

                break;
            case MotionEvent.ACTION_MOVE:
                onDragMove(event);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = getVelocity(event);
                // Passes isCancel true, so finishDrag leaves shouldFinish as it was and only
                // animates toward that outcome.
                settleWithVelocity(velocity, getCurrentPosition(), true);
                break;
            }
            case MotionEvent.ACTION_UP: {
                //移动时的速度
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                settleWithVelocity(getVelocity(event), getCurrentPosition(), false);

                break;
            }
            default:
                break;
        }
        return true;
    }

    public final void resetDragFlag() {
        isDragging = false;
    }

    /**
     * Sizes are dp scaled by density. For example, density 2 gives edgeSize 50 px and
     * edgeThreshold 4 px.
     */
    public void bindView(View contentView) {
        this.contentView = contentView;
        ViewConfiguration configuration = ViewConfiguration.get(contentView.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        float density = this.contentView.getContext().getResources().getDisplayMetrics().density;
        edgeSize = (int) (25 * density);
        edgeThreshold = (int) (2 * density);
        scroller = new Scroller(this.contentView.getContext());
        // Friction becomes 0.6 times the platform default for this scroller.
        scroller.setFriction(ViewConfiguration.getScrollFriction() * SWIPE_SCROLL_FRICTION);
    }

    private static final float SWIPE_SCROLL_FRICTION = 0.6f;

    public void setDragListener(IDragEventListener listener) {
        this.dragListener = listener;
    }

    /**
     * Returns early while an animation is running. A release counts as a fling when both offset
     * and velocity clear their thresholds, and it finishes only for positive velocity. A slower
     * release finishes once more than half the view size is covered. Example: view size 1000 and
     * current offset -300, finishing, give a delta of -700; with a scroll range of 400 the
     * duration is 400*700/1000 = 280.
     */
    public final void finishDrag(float offset, int velocity, boolean isCancel) {
        if (!scroller.isFinished()) {
            return;
        }
        if (!isCancel) {
            //速度很快
            if (Math.abs(offset) > edgeSize && Math.abs(velocity) > minFlingVelocity) {
                shouldFinish = velocity > 0;
            } else if (Math.abs(getCurrentOffset()) > getViewSize() / 2) {
                //速度很慢，根据已滑动距离决定行为
                shouldFinish = true;
            }
        }
        state = STATE_SETTLE;
        //根据此次滑动的行为，做scroll操作，此次滑动最终值（finish=>-viewSize，否则=>0）
        int currentOffsetX = getCurrentOffset();
        int finalOffsetX = (shouldFinish ? -getViewSize() : 0) - currentOffsetX;
        //滑动时长按滑动距离占比计算
        int duration = Math.abs(getScrollRange() * finalOffsetX / getViewSize());
        startScroll(currentOffsetX, finalOffsetX, duration);
        contentView.invalidate();
    }

    public abstract void onDragMove(MotionEvent event);

    public abstract int getVelocity(MotionEvent event);

    public abstract SwipeDirectionHelper.Direction getDirection();

    public abstract void startScroll(int currentOffsetX, int finalOffsetX, int duration);

    public abstract int getScrollRange();

    /**
     * Compared against edgeThreshold on a down during a settle, so it is measured in pixels from
     * rest.
     */
    public abstract int getScrollOffset();

    public abstract float getPercent(int slopeX, int slopeY);

    public abstract int getCurrentPosition();

    public abstract int getViewSize();

    public abstract int getCurrentOffset();
}
