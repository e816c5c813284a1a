package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

/** Holds the player's DisplayStatus: the display (full screen or in its frame); it changes only when switched. */
public class DisplayStateHandler extends AbstractStateHandler<PlayerExtendStateData.DisplayStatus> {

    public DisplayStateHandler(IProcessor processor, IStateManager stateManager, @NonNull PlayerExtendStateData.DisplayStatus state) {
        super(processor, stateManager, state);
    }
}
