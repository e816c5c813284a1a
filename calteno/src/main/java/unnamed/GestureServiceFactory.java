/*
 * Builds a PhotoGestureDetector for the context, registers the given listener on it and returns it
 * as a GestureService.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.common.photoview.api.listener.OnGestureListener;
import com.calteno.open.common.photoview.model.gesture.GestureService;

public class GestureServiceFactory {
    private static transient IpChange $ipChange;

    public static GestureService create(Context context, OnGestureListener onGestureListener) {
        IpChange ipChange = $ipChange;
        // When the runtime reports an override registered under key "15116", the call is handed to
        // it with the same arguments and its result is returned instead of running the body below.
        if (AndroidInstantRuntime.support(ipChange, "15116")) {
            return (GestureService) ipChange.ipc$dispatch("15116", new Object[]{context, onGestureListener});
        }
        PhotoGestureDetector photoGestureDetector = new PhotoGestureDetector(context);
        photoGestureDetector.addGestureListener(onGestureListener);
        return photoGestureDetector;
    }
}
