/*
 * Player state manager that, after the superclass constructor runs, fills the inherited
 * stateHandlers map with handler objects keyed by player state classes. initStateHandlers first
 * checks that the supplied default states include eight required keys. It then registers fifteen
 * handlers, each constructed with this manager and the default state for its key. If the default
 * state map is null or empty, or a required key is missing, construction fails with
 * IllegalArgumentException.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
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

import java.util.HashMap;
import java.util.Map;

/**
 * StateManager的简单实现
 */

public class ExtendStateManager extends StateManagerImpl {
    /**
     * When $ipChange supports "39247", initStateHandlers is handed to ipc$dispatch and this class
     * builds no handlers itself.
     */
    private static transient IpChange $ipChange;

    /**
     * initStateHandlers runs only after super(processor, states) returns, because it reads the
     * inherited defaultStates. An exception there propagates out of the constructor, so no manager
     * is returned.
     */
    public ExtendStateManager(IProcessor processor, Map<Class<? extends IState>, IState> states) {
        super(processor, states);
        initStateHandlers();
    }

    /**
     * Private, so only the constructor calls it, and the handler map is built once per manager.
     */
    private void initStateHandlers() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39247")) {
            change.ipc$dispatch("39247", new Object[]{this});
            return;
        }
        // The null and size checks come first so that a missing or empty map fails with
        // IllegalArgumentException rather than NullPointerException. Only these eight keys are
        // required; the other seven keys used below are not part of this check.
        if (null != defaultStates && defaultStates.size() > 0
            && defaultStates.containsKey(PlayerExtendStateData.HoverStatus.class)
            && defaultStates.containsKey(PlayerStateData.PlayStatus.class)
            && defaultStates.containsKey(PlayerExtendStateData.DisplayStatus.class)
            && defaultStates.containsKey(PlayerExtendStateData.LockStatus.class)
            && defaultStates.containsKey(PlayerExtendStateData.ExtendStatus.class)
            && defaultStates.containsKey(PlayerExtendStateData.MultiScreenConnectStatus.class)
            && defaultStates.containsKey(PlayerExtendStateData.MultiScreenPlayStatus.class)
            && defaultStates.containsKey(PlayerExtendStateData.FloatingModelStatus.class)) {
            // A new HashMap replaces any previous stateHandlers, so each key ends with exactly one
            // handler.
            this.stateHandlers = new HashMap<>();
            // Each handler gets this manager as both of its first two arguments, plus the default
            // state for its key from getDefaultState.
            this.stateHandlers.put(PlayerExtendStateData.HoverStatus.class,
                new HoverStateHandler(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.HoverStatus.class)));
            this.stateHandlers.put(PlayerStateData.PlayStatus.class,
                new PlayerStateTransition(this, ExtendStateManager.this,
                    getDefaultState(PlayerStateData.PlayStatus.class)));
            this.stateHandlers.put(PlayerExtendStateData.DisplayStatus.class,
                new DisplayStateHandler(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.DisplayStatus.class)));
            this.stateHandlers.put(PlayerExtendStateData.LockStatus.class,
                new LockStateHandler(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.LockStatus.class)));
            this.stateHandlers.put(PlayerExtendStateData.ExtendStatus.class,
                new PlayerExtendStateHandler(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.ExtendStatus.class)));
            // PlayExtendStatus comes from PlayerStateData, like PlayStatus, while the remaining
            // keys come from PlayerExtendStateData.
            this.stateHandlers.put(PlayerStateData.PlayExtendStatus.class,
                new PlayExtendStateHandler(this, ExtendStateManager.this,
                    getDefaultState(PlayerStateData.PlayExtendStatus.class)));
            this.stateHandlers.put(PlayerExtendStateData.MultiScreenConnectStatus.class,
                new MultiScreenConnectState(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.MultiScreenConnectStatus.class)));
            this.stateHandlers.put(PlayerExtendStateData.MultiScreenPlayStatus.class,
                new MultiScreenPlayStatusState(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.MultiScreenPlayStatus.class)));
            // ScreenRotateStatus and the keys after it, apart from FloatingModelStatus, are
            // registered without being required by the check above.
            this.stateHandlers.put(PlayerExtendStateData.ScreenRotateStatus.class,
                new ScreenRotateState(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.ScreenRotateStatus.class)));
            this.stateHandlers.put(PlayerExtendStateData.PlayerModelStatus.class,
                new PlayerModelStatusState(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.PlayerModelStatus.class)));
            this.stateHandlers.put(PlayerExtendStateData.NetWorkLockStatus.class,
                new NetWorkLockStateHandler(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.NetWorkLockStatus.class)));
            this.stateHandlers.put(PlayerExtendStateData.FloatingModelStatus.class,
                new FloatingModelState(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.FloatingModelStatus.class)));
            this.stateHandlers.put(PlayerExtendStateData.LivePlayerStatus.class,
                new LivePlayerState(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.LivePlayerStatus.class)));
            this.stateHandlers.put(PlayerExtendStateData.TVAudioPlayStatus.class,
                new TvAudioPlayState(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.TVAudioPlayStatus.class)));
            this.stateHandlers.put(PlayerExtendStateData.SpeedPlayStatus.class,
                new SpeedPlayStateHandler(this, ExtendStateManager.this,
                    getDefaultState(PlayerExtendStateData.SpeedPlayStatus.class)));
        } else {
            // Thrown when the map is null, empty or lacks any of the eight checked keys.
            throw new IllegalArgumentException(
                "defaultStates must contains HoverStatus, PlayStatus, DisplayStatus, LockStatus, ExtendStatus, MultiScreenConnectStatus, MultiScreenPlayStatus");
        }
    }

}
