package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

/** Holds the player's HoverStatus: whether the player's controls show; it changes only when switched. */
public class HoverStateHandler extends AbstractStateHandler<PlayerExtendStateData.HoverStatus> {

    public HoverStateHandler(IProcessor processor, IStateManager stateManager, @NonNull PlayerExtendStateData.HoverStatus state) {
        super(processor, stateManager, state);
    }
}
