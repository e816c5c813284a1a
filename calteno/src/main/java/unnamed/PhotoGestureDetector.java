/*
 * Adds pinch-zoom detection to a PointerTouchView: every touch event is fed to an Android
 * ScaleGestureDetector before the parent handles it, and each finite scale step is sent to the
 * inherited gestureListeners with its focus point. isScaling reports whether the detector is
 * mid-gesture. Each method first offers its call to AndroidInstantRuntime under its own id.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.common.photoview.api.listener.OnGestureListener;

public class PhotoGestureDetector extends PointerTouchView {
    private static transient IpChange $ipChange;
    public final ScaleGestureDetector scaleDetector;
    public final String tag;

    public PhotoGestureDetector(Context context) {
        super(context);
        this.tag = "PhotoGestureDetector";
        // The detector is built once per view with the view's context, and its callbacks reach
        // back into this view for tag and gestureListeners.
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            private static transient IpChange $ipChange;

            @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "15722")) {
                    return ((Boolean) ipChange.ipc$dispatch("15722", new Object[]{this, scaleGestureDetector})).booleanValue();
                }
                Logger4.i(PhotoGestureDetector.this.tag, "onScale");
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                // A NaN or infinite factor is not passed to listeners; returning false tells the
                // detector the event was not handled, so it keeps accumulating from the previous
                // span until a usable step arrives.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                // A null or empty listener list still returns true, so the step is consumed even
                // when no listener receives it.
                if (PhotoGestureDetector.this.gestureListeners != null && PhotoGestureDetector.this.gestureListeners.size() > 0) {
                    for (OnGestureListener onGestureListener : PhotoGestureDetector.this.gestureListeners) {
                        onGestureListener.onScale(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                    }
                }
                return true;
            }

            @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "15761")) {
                    return ((Boolean) ipChange.ipc$dispatch("15761", new Object[]{this, scaleGestureDetector})).booleanValue();
                }
                Logger4.i(PhotoGestureDetector.this.tag, "onScaleBegin");
                // Returning true lets the detector go on to deliver onScale steps for this
                // gesture.
                return true;
            }

            @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "15765")) {
                    ipChange.ipc$dispatch("15765", new Object[]{this, scaleGestureDetector});
                    return;
                }
                Logger4.i(PhotoGestureDetector.this.tag, "onScaleEnd");
            }
        });
    }

    @Override
    public boolean isScaling() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "15831") ? ((Boolean) ipChange.ipc$dispatch("15831", new Object[]{this})).booleanValue() : this.scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15889")) {
            return ((Boolean) ipChange.ipc$dispatch("15889", new Object[]{this, motionEvent})).booleanValue();
        }
        // The detector sees every event first; the return value comes only from the parent's
        // handling.
        this.scaleDetector.onTouchEvent(motionEvent);
        return super.onTouchEvent(motionEvent);
    }
}
