/*
 * A state handler typed to PlayerExtendStateData.TVAudioPlayStatus; it hands processor, manager
 * and status straight to AbstractStateHandler and adds nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

public class TvAudioPlayState extends AbstractStateHandler<PlayerExtendStateData.TVAudioPlayStatus> {
    public TvAudioPlayState(IProcessor processor, IStateManager manager, @NonNull PlayerExtendStateData.TVAudioPlayStatus playerExtendState) {
        super(processor, manager, playerExtendState);
    }
}
