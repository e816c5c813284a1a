/*
 * Playback state that forwards player changes to the environment's callback: video size,
 * availability, buffering and progress each go to a matching dispatch method on getPlayerCallBack.
 * The values used are the stopped, looping, locked, seeking, bufferPercent, scrubbing, duration
 * and position fields inherited from PlaybackState. The class also keeps an enabled flag, true by
 * default, with its own getter and setter. Every method except the constructor first hands the
 * call to the instant runtime when it has a replacement for that method key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.interfaces.IVideoEnv;

public class VideoPlayerController extends PlaybackState {
    private static transient IpChange $ipChange;

    public boolean enabled = true;

    public VideoPlayerController(IVideoEnv env) {
        super(env);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20596")) {
                ipChange.ipc$dispatch("20596", new Object[]{this, new Integer(width), new Integer(height)});
                return;
            }
        // The instanceof test also fails when playerEnv is null, so nothing is dispatched in that
        // case; each notify and dispatch method uses the same guard.
        if (playerEnv instanceof IVideoEnv) {
            ((IVideoEnv) playerEnv).getPlayerCallBack().dispatchVideoSizeChanged(width, height);
        }
    }

    public boolean getEnabled() {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20452")) {
                return ((Boolean) ipChange.ipc$dispatch("20452", new Object[]{this})).booleanValue();
            }
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20564")) {
                ipChange.ipc$dispatch("20564", new Object[]{this, new Boolean(enabled)});
                return;
            }
        this.enabled = enabled;
    }

    @Override
    public void notifyStateChanged() {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20430")) {
                ipChange.ipc$dispatch("20430", new Object[]{this});
                return;
            }
        // Because | binds tighter than &&, the second argument is stopped && (looping | locked).
        // With stopped and locked both true it is true, and with stopped false it is false
        // whatever the other flags are.
        if (playerEnv instanceof IVideoEnv) {
            ((IVideoEnv) playerEnv).getPlayerCallBack().dispatchAvailableChanged(stopped, stopped && looping | locked);
        }
    }

    @Override
    public void notifyBufferChanged() {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20446")) {
                ipChange.ipc$dispatch("20446", new Object[]{this});
                return;
            }
        if (playerEnv instanceof IVideoEnv) {
            ((IVideoEnv) playerEnv).getPlayerCallBack().dispatchBufferChanged(stopped, seeking, bufferPercent);
        }
    }

    @Override
    public void dispatchProgress(boolean force) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "20524")) {
                ipChange.ipc$dispatch("20524", new Object[]{this, new Boolean(force)});
                return;
            }
        if (playerEnv instanceof IVideoEnv) {
            ((IVideoEnv) playerEnv).getPlayerCallBack().dispatchPositionChanged(stopped, scrubbing,
                    duration, position, force);
        }
    }
}
