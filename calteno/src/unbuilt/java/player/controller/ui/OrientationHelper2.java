/*
 * Turns device-rotation readings into screen orientation and full-screen changes for a
 * BaseVideoController. Handled readings are spaced at least 300 ms apart. A reading near 0 degrees
 * requests portrait and exits full screen. Readings near 90 and 270 request reverse landscape and
 * landscape, entering full screen or refreshing the player state. Each switch is stored in the
 * controller's currentOrientation, so a repeated reading does nothing.
 */
package player.controller.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.dalvofen.comm.player.controller.BaseVideoController;

public class OrientationHelper2 extends OrientationEventListener {

    public interface OrientationListener{ }

    /**
     * Must be a BaseVideoController at runtime, because onOrientationChanged casts it.
     */
    public OrientationHelper2.OrientationListener controller;
    /**
     * Time of the last reading that passed the 300 ms check.
     */
    public long lastChangeTime;
    public OrientationHelper2(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Example: if a reading came at 1000 ms, one at 1200 is dropped and one at 1350 is
        // handled.
        long currentTime = System.currentTimeMillis();
        // ignore changes that arrive within 300 ms of the last handled one
        if (currentTime - lastChangeTime < 300){
            return;
        }

        if (controller != null) {
            BaseVideoController videoController = ((BaseVideoController) controller);
            Activity mActivity = videoController.activity;
            if (mActivity != null && !mActivity.isFinishing()) {

                int lastOrientation =  videoController.currentOrientation;

                // An unknown reading only marks the stored orientation as -1, which lets the next
                // valid reading act again.
                if (orientation == ORIENTATION_UNKNOWN) {
                    videoController.currentOrientation = -1;
                } else if (orientation > 350 || orientation < 10) {
                    if ((videoController.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            || lastOrientation != 0) && videoController.currentOrientation != 0) {
                        videoController.currentOrientation = 0;
                        Activity activity =  videoController.activity;
                        // The stored orientation becomes 0 even when locked or disabled, so the
                        // portrait switch is skipped until another band is reached.
                        if (videoController.locked == false && videoController.orientationEnabled) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            videoController.controlWrapper.playerControl.exitFullScreen();
                        }
                    }

                } else if (orientation > 80 && orientation < 100) {
                    if ((videoController.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            || lastOrientation != 90) && videoController.currentOrientation != 90) {
                        videoController.currentOrientation = 90;
                        videoController.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        if (videoController.controlWrapper.playerControl.isFullScreen()) {
                            // already full screen: only refresh the player state
                            videoController.setPlayerState(11);
                        } else {
                            videoController.controlWrapper.playerControl.enterFullScreen();
                        }
                    }
                } else if (orientation > 260 && orientation < 280) {
                    if ((videoController.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            || lastOrientation != 270) && videoController.currentOrientation != 270) {
                        videoController.currentOrientation = 270;
                        videoController.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        if (videoController.controlWrapper.playerControl.isFullScreen()) {
                            // already full screen: only refresh the player state
                            videoController.setPlayerState(11);
                        } else {
                            videoController.controlWrapper.playerControl.enterFullScreen();
                        }
                    }
                }
            }
        }
        // Updated after every handled reading, even with no controller or a finishing activity.
        lastChangeTime = currentTime;
    }
}
