/*
 * A state handler keyed by a MultiScreenPlayStatus identifier. It adds no behaviour of its own and
 * passes the processor, backing state manager and identifier straight to AbstractStateHandler.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

public class MultiScreenPlayStatusState
    extends AbstractStateHandler<PlayerExtendStateData.MultiScreenPlayStatus> {

  public MultiScreenPlayStatusState(
      IProcessor stateProcessor,
      IStateManager backStateManager,
      @NonNull PlayerExtendStateData.MultiScreenPlayStatus stateIdentifier) {
    super(stateProcessor, backStateManager, stateIdentifier);
  }
}
