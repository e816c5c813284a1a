/*
 * Binds AbstractStateHandler to the SpeedPlayStatus state type; the constructor forwards the
 * processor, state manager and non-null initial status to the base class and adds no behaviour of
 * its own.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.SpeedPlayStatus;

public class SpeedPlayStateHandler extends AbstractStateHandler<PlayerExtendStateData.SpeedPlayStatus> {

    public SpeedPlayStateHandler(IProcessor iProcessor, IStateManager iStateManager, @NonNull PlayerExtendStateData.SpeedPlayStatus data) {
        super(iProcessor, iStateManager, data);
    }
}
