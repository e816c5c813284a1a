package unnamed;

import android.content.res.Resources;
import android.view.View;

import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.SpeedPlayStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * The long-press speed play of a video: a long press plays at the configured speed while held;
 * dragging the finger far enough (down when the player sits in the screen's upper half, else up)
 * before release keeps that speed, and a later long press releases it.
 */
public class SpeedPlayGestureHelper {
    /** Drag in dp past which a release keeps the speed. */
    public static final int LOCK_DISTANCE_DP = 60;
    public float speedBefore = 1.0f;
    public boolean speedLocked;
    public boolean moveDown;

    public boolean handleLongPressStart(IVideoEnv env, IVideoView view) {
        if (view == null || !PlayerStateUtil2.isInState(env, PlayerStateData.PlayStatus.Playing)) {
            return false;
        }
        moveDown = isInUpperHalf(view.getVideoView());
        if (speedLocked) {
            PlayerStateUtil2.setState(env, SpeedPlayStatus.ReleaseToUnLock);
            return true;
        }
        speedBefore = view.getSpeed();
        view.setSpeed(VideoConfig.getLongPressSpeed());
        PlayerStateUtil2.setState(env, SpeedPlayStatus.SpeedPlaying);
        return true;
    }

    /** dx, dy: start minus current position, so a finger moving up gives a positive dy. */
    public boolean handleLongPressScroll(IVideoEnv env, IVideoView view, float dx, float dy) {
        if (speedLocked) {
            return false;
        }
        SpeedPlayStatus status = PlayerStateUtil2.getState(env, SpeedPlayStatus.class);
        if (status != SpeedPlayStatus.SpeedPlaying && status != SpeedPlayStatus.ReleaseToLock) {
            return false;
        }
        float moved = moveDown ? -dy : dy;
        SpeedPlayStatus next = moved >= LOCK_DISTANCE_DP * Resources.getSystem().getDisplayMetrics().density
                ? SpeedPlayStatus.ReleaseToLock : SpeedPlayStatus.SpeedPlaying;
        if (next != status) {
            PlayerStateUtil2.setState(env, next);
        }
        return true;
    }

    public boolean handleLongPressEnd(IVideoEnv env, IVideoView view) {
        SpeedPlayStatus status = PlayerStateUtil2.getState(env, SpeedPlayStatus.class);
        if (status == null || status == SpeedPlayStatus.None || status == SpeedPlayStatus.Interrupted) {
            return false;
        }
        if (status == SpeedPlayStatus.ReleaseToLock) {
            speedLocked = true;
        } else {
            speedLocked = false;
            if (view != null) {
                view.setSpeed(speedBefore);
            }
        }
        PlayerStateUtil2.setState(env, SpeedPlayStatus.None);
        return true;
    }

    /** The replay button ends a speed play still going on. */
    public void showReplayButton(IVideoEnv env, IVideoView view, boolean interrupt) {
        SpeedPlayStatus status = PlayerStateUtil2.getState(env, SpeedPlayStatus.class);
        if (!interrupt || ((status == null || status == SpeedPlayStatus.None) && !speedLocked)) {
            return;
        }
        speedLocked = false;
        if (view != null) {
            view.setSpeed(speedBefore);
        }
        PlayerStateUtil2.setState(env, SpeedPlayStatus.Interrupted);
    }

    public boolean shouldMoveDown() {
        return moveDown;
    }

    public static boolean isInUpperHalf(View view) {
        if (view == null) {
            return true;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] + view.getHeight() / 2 <= Resources.getSystem().getDisplayMetrics().heightPixels / 2;
    }
}
