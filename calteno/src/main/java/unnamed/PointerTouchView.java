/*
 * Keeps touch coordinates tied to one tracked finger during multi-touch. onTouchEvent updates the
 * active pointer id on down, pointer-up, up and cancel, then recomputes activePointerIndex from
 * that id before passing the event to BaseTouchView. getTouchX and getTouchY read at that index
 * and fall back to the event's first pointer if the index is invalid.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PointerTouchView extends BaseTouchView {
    private static transient IpChange $ipChange;

    /**
     * -1 means no finger is being tracked.
     */
    public int activePointerId = -1;
    public int activePointerIndex = 0;

    public PointerTouchView(Context context) {
        super(context);
    }

    // 按当前活动触点取 X,Y 坐标
    @Override
    public float getTouchX(MotionEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15940")) {
            return (Float) change.ipc$dispatch("15940", new Object[]{this, event});
        }
        try {
            // findPointerIndex returns -1 for an id not in the event, and getX then throws, so the
            // catch falls back to the first pointer.
            return event.getX(activePointerIndex);
        }catch (Exception e){
            return event.getX();
        }
    }

    @Override
    public float getTouchY(MotionEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15946")) {
            return (Float) change.ipc$dispatch("15946", new Object[]{this, event});
        }
        try {
            return event.getY(activePointerIndex);
        }catch (Exception e){
            return event.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15952")) {
            return (Boolean) change.ipc$dispatch("15952", new Object[]{this, event});
        }
        /**
         * 跟踪多点触控中的活动触点
         */
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // Of the first two pointers, the one that is not lifting becomes the tracked
                    // one.
                    activePointerId = event.getPointerId(newPointerIndex);
                    // The last touch position is reset to the new finger so the next reading
                    // starts from where that finger is.
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel end the gesture, so nothing is tracked.
                activePointerId = -1;
                break;
        }
        // Indices shift as fingers leave, so the index is looked up by id on every event. For
        // example, with ids 0 and 1 down, if id 0 lifts, id 1 becomes active and on later events
        // sits at index 0. With no active pointer, id 0 is looked up instead.
        activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        return super.onTouchEvent(event);
    }
}
