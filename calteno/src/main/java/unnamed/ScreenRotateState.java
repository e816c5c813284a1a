/*
 * A state handler for the player's screen-rotate status. It adds nothing of its own and passes the
 * processor, state manager and non-null default value to its superclass.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

public class ScreenRotateState extends AbstractStateHandler<PlayerExtendStateData.ScreenRotateStatus> {

    public ScreenRotateState(IProcessor mProcessor, IStateManager stateManager, @NonNull PlayerExtendStateData.ScreenRotateStatus defaultValue) {
        super(mProcessor, stateManager, defaultValue);
    }

}
