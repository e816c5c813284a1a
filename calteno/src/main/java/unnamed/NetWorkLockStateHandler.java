package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

/** Holds the player's NetWorkLockStatus: whether play waits for the user's consent on a mobile network; it changes only when switched. */
public class NetWorkLockStateHandler extends AbstractStateHandler<PlayerExtendStateData.NetWorkLockStatus> {

    public NetWorkLockStateHandler(IProcessor processor, IStateManager stateManager, @NonNull PlayerExtendStateData.NetWorkLockStatus state) {
        super(processor, stateManager, state);
    }
}
