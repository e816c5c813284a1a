/*
 * Thin state handler specialized to the live player status type. It passes the processor, the
 * state manager and the initial status to AbstractStateHandler and declares nothing else.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LivePlayerStatus;

public class LivePlayerState extends AbstractStateHandler<PlayerExtendStateData.LivePlayerStatus> {
    public LivePlayerState(IProcessor iProcessor, IStateManager iStateManager, @NonNull PlayerExtendStateData.LivePlayerStatus playerExtendStateData$LivePlayerStatus) {
        super(iProcessor, iStateManager, playerExtendStateData$LivePlayerStatus);
    }
}
