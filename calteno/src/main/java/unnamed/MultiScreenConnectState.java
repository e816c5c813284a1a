/*
 * State handler for the player's multi-screen connection status. It adds no behaviour of its own
 * and only passes the event processor, state manager and non-null initial status to
 * AbstractStateHandler.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;

public class MultiScreenConnectState extends AbstractStateHandler<PlayerExtendStateData.MultiScreenConnectStatus> {
    public MultiScreenConnectState(IProcessor processor, IStateManager stateManager,  @NonNull PlayerExtendStateData.MultiScreenConnectStatus state) {
        super(processor, stateManager, state);
    }
}
