package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.state.PlayerStateData;

/**
 * Holds the play-extend status (seeking, loading, rendering) and reports each change to the state
 * manager; it handles no events of its own.
 */
public class PlayExtendStateHandler extends AbstractStateHandler<PlayerStateData.PlayExtendStatus> {
    public PlayExtendStateHandler(IProcessor processor, IStateManager stateManager, @NonNull PlayerStateData.PlayExtendStatus state) {
        super(processor, stateManager, state);
    }
}
