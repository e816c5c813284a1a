/*
 * A state handler for PlayerExtendStateData.PlayerModelStatus values that forwards its processor,
 * state manager and non-null initial status unchanged to AbstractStateHandler, adding no behavior
 * of its own.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;

public class PlayerModelStatusState extends AbstractStateHandler<PlayerExtendStateData.PlayerModelStatus> {
    public PlayerModelStatusState(IProcessor processor, IStateManager iStateManager, @NonNull PlayerExtendStateData.PlayerModelStatus playerExtendStateData$PlayerModelStatus) {
        super(processor, iStateManager, playerExtendStateData$PlayerModelStatus);
    }
}
