/*
 * Builds the parts a video player is assembled from: a state manager seeded with starting values,
 * a strategy manager, and a controller bound to a video environment. Every call creates new
 * instances, so players built from separate calls share no state through this class.
 */
package unnamed;

import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IStrategyManager;
import com.calteno.open.mediacore.state.PlayerStateData.PlayExtendStatus;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ExtendStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LivePlayerStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LockStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenPlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.ScreenRotateStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.SpeedPlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.TVAudioPlayStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放器组件初始化
 */
public class PlayerComponentFactory {

    /**
     * Seeds one starting value per state type, keyed by its enum class, so each type holds exactly
     * one current state: hover off, preparing, mini screen, unlocked, multi-screen disconnected,
     * common model and so on. A state type without a line here has no initial entry in the
     * manager, so a new type needs one added, and putting the same class twice keeps only the
     * later value. The mediacore PlayStatus types and the controller's extended types share this
     * one map.
     */
    public static StateManagerImpl createStateMap() {
        Map<Class<? extends IState>, IState> states = new HashMap<>(8);
        states.put(HoverStatus.class, HoverStatus.HoverOff);
        states.put(PlayStatus.class, PlayStatus.Prepare);
        states.put(DisplayStatus.class, DisplayStatus.MiniScreen);
        states.put(LockStatus.class, LockStatus.UnLock);
        states.put(ExtendStatus.class, ExtendStatus.None);
        states.put(PlayExtendStatus.class, PlayExtendStatus.None);
        states.put(MultiScreenConnectStatus.class, MultiScreenConnectStatus.DisConnected);
        states.put(MultiScreenPlayStatus.class, MultiScreenPlayStatus.Destroy);
        states.put(ScreenRotateStatus.class, ScreenRotateStatus.Top);
        states.put(PlayerModelStatus.class, PlayerModelStatus.CommonModel);
        states.put(NetWorkLockStatus.class, NetWorkLockStatus.NetWorkUnLock);
        states.put(FloatingModelStatus.class, FloatingModelStatus.CommonModel);
        states.put(LivePlayerStatus.class, LivePlayerStatus.LIVE);
        states.put(TVAudioPlayStatus.class, TVAudioPlayStatus.Idle);
        states.put(SpeedPlayStatus.class, SpeedPlayStatus.None);
        return new ExtendStateManager(null, states);
    }

    public static IStrategyManager createStrategyManager() {
        IStrategyManager manager = new VideoViewStrategy();
        return manager;
    }

    /**
     * Returns the controller through its PlaybackState type, so callers don't depend on the
     * VideoPlayerController class.
     */
    public static PlaybackState createVideoController(IVideoEnv videoEnv) {
        return new VideoPlayerController(videoEnv);
    }
}
