/*
 * Play-status handler that ignores requests to switch to the current state and refuses only the
 * move from Stopped to Playing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.state.PlayerStateData;

/**
 * 此类继承了AbstractStateHandler，是一个Java泛型类，其类型参数为PlayerStateData.PlayStatus。
 */
public class PlayerStateTransition extends AbstractStateHandler<PlayerStateData.PlayStatus> {

    public PlayerStateTransition(IProcessor processor, IStateManager stateManager, @NonNull PlayerStateData.PlayStatus state) {
        super(processor, stateManager, state);
    }

    /**
     * 已停止状态不能直接切换到播放状态
     */
    public final boolean canSwitchTo(IState newState) {
        return !(state == PlayerStateData.PlayStatus.Stopped
                && newState == PlayerStateData.PlayStatus.Playing);
    }

    @Override
    public void switchState(@NonNull PlayerStateData.PlayStatus newState) {
        // Example: from Stopped, asking for Playing is dropped without any signal, and asking for
        // Stopped again is also ignored; only a real, permitted change reaches the base class.
        if (state != newState && canSwitchTo(newState)) {
            super.switchState(newState);
        }
    }
}
