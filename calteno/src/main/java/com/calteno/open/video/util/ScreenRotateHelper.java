package com.calteno.open.video.util;

import android.content.Context;
import android.view.OrientationEventListener;

import androidx.annotation.NonNull;

import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ScreenRotateStatus;

/**
 * Tracks device rotation as a ScreenRotateStatus and reports each change to the listener.
 */
public class ScreenRotateHelper {

    public Context context;
    @NonNull
    public ScreenRotateStatus status;

    public ScreenRotateListener listener;
    public OrientationEventListener orientationListener;
    public boolean listenerEnabled;

    public ScreenRotateHelper(@NonNull Context context, @NonNull ScreenRotateStatus status, ScreenRotateListener listener) {
        this.context = context;
        this.status = status;
        this.listener = listener;
    }

    public void disableListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
        listenerEnabled = false;
    }

    public void enableListener() {
        // The flag is cleared only by disableListener, so a listener is built and enabled only
        // once until disableListener is called.
        if (listenerEnabled) {
            return;
        }
        listenerEnabled = true;

        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                ScreenRotateStatus previousStatus = status;
                // Readings outside the four 20-degree windows keep the previous status. The bounds
                // are exclusive, so 10 or 350 change nothing. ORIENTATION_UNKNOWN (-1), a device
                // laid flat, also keeps the previous status.
                if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN
                        && (orientation > 350 || orientation < 10)) { //0度
                    status = ScreenRotateStatus.Top;
                } else if (orientation > 80 && orientation < 100) { //90度
                    status = ScreenRotateStatus.Left;
                } else if (orientation > 170 && orientation < 190) { //180度
                    status = ScreenRotateStatus.Bottom;
                } else if (orientation > 260 && orientation < 280) { //270度
                    status = ScreenRotateStatus.Right;
                }
                // Fires only on an actual change of status; a null listener is allowed.
                if (previousStatus != status && listener != null) {
                    listener.onScreenRotateChange(previousStatus, status);
                }
            }
        };
        orientationListener.enable();
    }

    public interface ScreenRotateListener {
        void onScreenRotateChange(@NonNull ScreenRotateStatus before, @NonNull ScreenRotateStatus after);
    }
}
