/*
 * Wraps Android's GestureDetector to track a gesture state and forward taps, scrolls and long
 * presses to a GestureListener, and adds drag handling after a long press. onTouchEvent is the
 * entry point: it saves a copy of each down event, and on up or cancel it ends any long press and
 * resets state to NONE. It then feeds the event to the detector and, if the detector leaves a move
 * unhandled, tries handleLongPressScroll. state, allowLongPressScroll and the saved events are
 * shared by the detector callbacks and these methods.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.gesture.GestureListener;
import com.calteno.open.framework.ui.gesture.GestureState;

public class TouchGestureHandler {
    private static transient IpChange $ipChange;
    /**
     * 手势检测
     */
    @Nullable
    public GestureDetector gestureDetector;

    /**
     * 手势回调监听
     */
    @Nullable
    public GestureListener listener;

    /**
     * 当前手势状态
     */
    @NonNull
    public GestureState state = GestureState.NONE;

    /**
     * 允许长按滑动的状态开关，防止滑动触发后多次调用
     */
    public boolean allowLongPressScroll = true;

    /**
     * Copy of the most recent ACTION_DOWN, recycled when replaced and used as the start point for
     * long-press drags.
     */
    @Nullable
    public MotionEvent lastDownEvent;
    /**
     * Copy of the last move seen by handleLongPressScroll, used to compute per-move distances;
     * null until the first such move.
     */
    @Nullable
    public MotionEvent lastMoveEvent;

    /**
     * touch slop，避免误判
     */
    public int touchSlop;

    public TouchGestureHandler(@NonNull Context context) {
        init(context);
    }

    public final void init(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29641")) {
            ipChange.ipc$dispatch("29641", new Object[]{this, context});
            return;
        }
        // touchSlop is read from the context's ViewConfiguration, so it is in pixels scaled for
        // the display.
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            private static transient IpChange $ipChange;

            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "29470")) {
                    return ((Boolean) ipChange.ipc$dispatch("29470", new Object[]{this, e})).booleanValue();
                }
                // Each callback gives the listener first say and falls back to the base
                // SimpleOnGestureListener result when the listener is null or returns false.
                return (listener != null && listener.onDown(e)) || super.onDown(e);
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "29563")) {
                    return ((Boolean) ipChange.ipc$dispatch("29563", new Object[]{this, e})).booleanValue();
                }
                // The state is set before the listener runs, so the listener can already query it
                // with isState.
                setState(GestureState.SINGLE_TAP);
                return (listener != null && listener.onSingleTapConfirmed(e)) || super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "29451")) {
                    return ((Boolean) ipChange.ipc$dispatch("29451", new Object[]{this, e})).booleanValue();
                }
                setState(GestureState.DOUBLE_TAP);
                return (listener != null && listener.onDoubleTap(e)) || super.onDoubleTap(e);
            }

            @Override
            public boolean onContextClick(@NonNull MotionEvent e) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "29399")) {
                    return ((Boolean) ipChange.ipc$dispatch("29399", new Object[]{this, e})).booleanValue();
                }
                return (listener != null && listener.onContextClick(e)) || super.onContextClick(e);
            }

            @Override
            public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "29484")) {
                    return ((Boolean) ipChange.ipc$dispatch("29484", new Object[]{this, e1, e2, Float.valueOf(distanceX), Float.valueOf(distanceY)})).booleanValue();
                }
                // Null events are reported through AssertUtil.d, and the scroll is not handled.
                if (e1 == null || e2 == null) {
                    AssertUtil.d("e1=" + e1 + " e2=" + e2);
                    return false;
                }
                // Once the detector reports a scroll, handleLongPressScroll stays off until the
                // next onLongPress sets it back to true, so drags the detector already reports are
                // not also reported by handleLongPressScroll.
                allowLongPressScroll = false;
                String message = "e1=[" + e1.getX() + ", " + e1.getY() + "]"
                        + ", e2=[" + e2.getX() + ", " + e2.getY() + "]"
                        + ", e1-e2=[" + (e1.getX() - e2.getX()) + ", " + (e1.getY() - e2.getY()) + "]"
                        + ", distanceX=" + distanceX + ", distanceY=" + distanceY;
                logScrollDetails(message);
                // In LONG_PRESS state the detector's scroll goes to onLongPressScroll, otherwise
                // to onScroll.
                return (listener != null
                        && (state == GestureState.LONG_PRESS ? listener.onLongPressScroll(e1, e2, distanceX, distanceY) : listener.onScroll(e1, e2, distanceX, distanceY)))
                        || super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "29477")) {
                    ipChange.ipc$dispatch("29477", new Object[]{this, e});
                    return;
                }
                super.onLongPress(e);
                // Re-enables long-press drags and reports the start with true; handleUp later
                // reports the end with false.
                allowLongPressScroll = true;
                setState(GestureState.LONG_PRESS);
                if (listener != null) {
                    listener.onLongPress(e, true);
                }
            }
        });
    }

    public boolean isState(@NonNull GestureState state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29649")) {
            return ((Boolean) ipChange.ipc$dispatch("29649", new Object[]{this, state})).booleanValue();
        } else if (this.state != state) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean handleLongPressScroll(@NonNull MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29622")) {
            return ((Boolean) ipChange.ipc$dispatch("29622", new Object[]{this, event})).booleanValue();
        }
        boolean handled = false;
        // Only plain ACTION_MOVE events count, and only while a long press is active, a down event
        // is saved and the detector has not taken over scrolling.
        if (allowLongPressScroll && state == GestureState.LONG_PRESS && lastDownEvent != null && event.getAction() == MotionEvent.ACTION_MOVE) {
            float lastDownX = lastDownEvent.getX();
            float lastDownY = lastDownEvent.getY();
            float currentX = event.getX();
            float currentY = event.getY();
            // Before the first move, the previous point is the down point.
            float lastMoveX = lastDownX;
            float lastMoveY = lastDownY;
            if (lastMoveEvent != null) {
                lastMoveX = lastMoveEvent.getX();
                lastMoveY = lastMoveEvent.getY();
            }
            // Distances are previous minus current, so moving right gives a negative distanceX.
            float distanceX = lastMoveX - currentX;
            float distanceY = lastMoveY - currentY;
            // Example: touchSlop 8, down at (100,100), previous move (105,100), current (112,100):
            // the offset from down is 12, above 8, so the listener gets distanceX -7 and distanceY
            // 0.
            if (listener != null && (Math.abs(lastDownX - currentX) > touchSlop || Math.abs(lastDownY - currentY) > touchSlop)) {
                handled = listener.onLongPressScroll(lastDownEvent, event, distanceX, distanceY);
            }
            // Recorded even while still inside the slop, so the first reported distance is
            // measured from the latest move rather than from the down point.
            saveLastEvent(event);
        }
        return handled;
    }

    public final void logScrollDetails(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29646")) {
            ipChange.ipc$dispatch("29646", new Object[]{this, text});
        }
    }

    public final void saveDownEvent(@NonNull MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29676")) {
            ipChange.ipc$dispatch("29676", new Object[]{this, event});
            return;
        }
        // The previous copy is recycled because MotionEvent.obtain returns a pooled instance that
        // must be released.
        if (lastDownEvent != null) {
            lastDownEvent.recycle();
        }
        lastDownEvent = MotionEvent.obtain(event);
    }

    public final void saveLastEvent(@NonNull MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29682")) {
            ipChange.ipc$dispatch("29682", new Object[]{this, event});
            return;
        }
        if (lastMoveEvent != null) {
            lastMoveEvent.recycle();
        }
        lastMoveEvent = MotionEvent.obtain(event);
    }

    public final void handleUp(@NonNull MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29690")) {
            ipChange.ipc$dispatch("29690", new Object[]{this, event});
            return;
        }
        // Clearing the saved events stops handleLongPressScroll until the next down.
        lastDownEvent = null;
        lastMoveEvent = null;

        // Only an active long press is told it ended, with false marking the end.
        switch (state) {
            case LONG_PRESS:
                if (listener != null) {
                    listener.onLongPress(event, false);
                }
                break;
            default:
        }
        // Runs before the detector handles this event, so callbacks fired by it or afterwards,
        // such as onSingleTapConfirmed, can set a new state that lasts until the next up or
        // cancel.
        setState(GestureState.NONE);
    }

    /**
     * 调用手势识别
     */
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29698")) {
            return ((Boolean) ipChange.ipc$dispatch("29698", new Object[]{this, event})).booleanValue();
        }
        boolean handled = false;
        int eventAction = event.getAction();
        // Down is saved and up or cancel handled before the detector runs, so state and saved
        // events are current when its callbacks fire.
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                saveDownEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleUp(event);
                break;
            default:
        }
        if (gestureDetector != null) {
            handled = gestureDetector.onTouchEvent(event);
        }
        // 手势检测未处理时，检查长按滑动
        if (!handled) {
            handled = handleLongPressScroll(event);
        }
        return handled;
    }

    /**
     * 设置手势监听
     *
     * @param listener {@link GestureListener}
     */
    public void setListener(@Nullable GestureListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29710")) {
            ipChange.ipc$dispatch("29710", new Object[]{this, listener});
            return;
        }
        this.listener = listener;
    }

    public final void setState(@NonNull GestureState state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29725")) {
            ipChange.ipc$dispatch("29725", new Object[]{this, state});
            return;
        }
        // Setting the same state does nothing; real changes are passed to logScrollDetails.
        if (this.state != state) {
            logScrollDetails("switchState, current=" + this.state + ", next=" + state);
            this.state = state;
        }
    }
}
