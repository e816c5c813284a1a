package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.calteno.open.common.photoview.api.listener.OnGestureListener;
import com.calteno.open.common.photoview.model.gesture.GestureService;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo browser's one-finger gestures (written; the pointer and pinch detectors extend it): a
 * move past the touch slop is a drag, each step reaching every listener's onDrag; on release a fast
 * drag is a fling, then onDragRelease with the whole drag. No drag reaches the listeners while an
 * exit or return animation runs (isReleasing).
 */
public class BaseTouchView implements GestureService {

    public final List<OnGestureListener> gestureListeners = new ArrayList<>();
    public float lastTouchX;
    public float lastTouchY;
    public float downX;
    public float downY;
    public boolean dragging;
    public boolean releasing;
    public boolean dragExitEnable = true;
    public float invalidDraggedDistanceY;
    public final float touchSlop;
    public final float minimumVelocity;
    public VelocityTracker velocityTracker;

    public BaseTouchView(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public float getTouchX(MotionEvent event) {
        return event.getX();
    }

    public float getTouchY(MotionEvent event) {
        return event.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean isReleasing() {
        return releasing;
    }

    @Override
    public void setDragExitEnable(boolean dragExitEnable) {
        this.dragExitEnable = dragExitEnable;
    }

    @Override
    public void setInvalidDraggedDistanceY(float pivotY) {
        invalidDraggedDistanceY = pivotY;
    }

    @Override
    public float getInvalidDraggedDistanceY() {
        return invalidDraggedDistanceY;
    }

    @Override
    public void addGestureListener(OnGestureListener gestureListener) {
        gestureListeners.add(gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = getTouchX(event);
        float y = getTouchY(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                lastTouchX = downX = x;
                lastTouchY = downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                if (!dragging) {
                    dragging = Math.hypot(x - downX, y - downY) >= touchSlop;
                }
                if (dragging && !releasing && !isScaling()) {
                    for (OnGestureListener listener : gestureListeners) {
                        listener.onDrag(dx, dy, y);
                    }
                }
                lastTouchX = x;
                lastTouchY = y;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean cancel = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                if (dragging && !releasing) {
                    if (!cancel && velocityTracker != null) {
                        velocityTracker.addMovement(event);
                        velocityTracker.computeCurrentVelocity(1000);
                        float vx = velocityTracker.getXVelocity();
                        float vy = velocityTracker.getYVelocity();
                        if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity) {
                            for (OnGestureListener listener : gestureListeners) {
                                listener.onFling(lastTouchX, lastTouchY, vx, vy);
                            }
                        }
                    }
                    for (OnGestureListener listener : gestureListeners) {
                        listener.onDragRelease(cancel, x - downX, y - downY);
                    }
                }
                dragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return true;
    }

    @Override
    public void processOnScale(float scaleFactor, float focusX, float focusY) {
        for (OnGestureListener listener : gestureListeners) {
            listener.onScale(scaleFactor, focusX, focusY);
        }
    }

    @Override
    public void processOnExit() {
        for (OnGestureListener listener : gestureListeners) {
            listener.onExit();
        }
    }

    @Override
    public void setIsReleasing(boolean isReleasing) {
        releasing = isReleasing;
    }
}
