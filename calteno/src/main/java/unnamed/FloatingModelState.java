/*
 * Binds AbstractStateHandler to FloatingModelStatus data, passing processor, state manager and a
 * non-null initial status straight to the base constructor and adding no behavior.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;

public class FloatingModelState extends AbstractStateHandler<PlayerExtendStateData.FloatingModelStatus> {

    public FloatingModelState(IProcessor processor, IStateManager stateManager, @NonNull PlayerExtendStateData.FloatingModelStatus data) {
        super(processor, stateManager, data);
    }
}
