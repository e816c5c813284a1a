/*
 * Routes player events through a small state machine of extension panels, held in the inherited
 * state field. handleEvent picks a per-status handler: in None, some event types open a panel, and
 * in an open panel, closing event types return to None and usually forward a command number with
 * the same bundles to the processor. switchState wraps the base switch and turns hover off on the
 * stateManager whenever a different, non-None panel opens. Each handler returns true when it
 * consumed the event and false otherwise.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.video.controller.state.PlayerExtendStateData;

public class PlayerExtendStateHandler extends AbstractStateHandler<PlayerExtendStateData.ExtendStatus> {
    public PlayerExtendStateHandler(IProcessor processor, IStateManager stateManager, @NonNull PlayerExtendStateData.ExtendStatus state) {
        super(processor, stateManager, state);
    }

    @Override
    public boolean handleEvent(int type, RecyclableBundle state, RecyclableBundle extra) {
        // The bundle parameter named state shadows the field, so the current status is read
        // through this.state; an event goes to exactly one handler.
        if (this.state == PlayerExtendStateData.ExtendStatus.None) {
            return handleNoneEvent(type, state, extra);
        }
        if (this.state == PlayerExtendStateData.ExtendStatus.PlayList) {
            return handlePlayListEvent(type, state, extra);
        }
        if (this.state == PlayerExtendStateData.ExtendStatus.Definition) {
            return handleDefinitionEvent(type, state, extra);
        }
        if (this.state == PlayerExtendStateData.ExtendStatus.Speed) {
            return handleSpeedEvent(type, state, extra);
        }
        if (this.state == PlayerExtendStateData.ExtendStatus.Share) {
            return handleShareEvent(type, state, extra);
        }
        if (this.state == PlayerExtendStateData.ExtendStatus.Line) {
            return handleLineEvent(type, state, extra);
        }
        if (this.state == PlayerExtendStateData.ExtendStatus.Proportion) {
            return handleProportionEvent(type, state, extra);
        }
        // A status outside the seven checked above consumes nothing.
        return false;
    }

    @Override
    public void switchState(@NonNull PlayerExtendStateData.ExtendStatus state) {
        // Read before the base switch so the comparison below uses the previous status.
        PlayerExtendStateData.ExtendStatus oldState = this.state;
        super.switchState(state);
        // Example: None to Speed turns hover off; Speed to None, or Speed to Speed, leaves hover
        // as it is.
        if (state != oldState && state != PlayerExtendStateData.ExtendStatus.None) {
            stateManager.switchState(PlayerExtendStateData.HoverStatus.HoverOff);
        }
    }

    public final boolean handleNoneEvent(int type, RecyclableBundle state, RecyclableBundle extra) {
        // Opening events only: seven type codes map to six panels, with 10020 and 10038 both
        // opening PlayList, and no command is sent to the processor.
        switch (type) {
            case 10065:
                switchState(PlayerExtendStateData.ExtendStatus.Definition);

                break;
            case 10089:
                switchState(PlayerExtendStateData.ExtendStatus.Speed);

                break;
            case 10073:
                switchState(PlayerExtendStateData.ExtendStatus.Proportion);

                break;
            case 10068:
                switchState(PlayerExtendStateData.ExtendStatus.Line);

                break;
            case 10020:
            case 10038:
                switchState(PlayerExtendStateData.ExtendStatus.PlayList);

                break;
            case 10099:
                switchState(PlayerExtendStateData.ExtendStatus.Share);

                break;
            default:
                return false;
        }
        return true;
    }

    public final boolean handleDefinitionEvent(int type, RecyclableBundle state, RecyclableBundle extra) {
        switch (type) {
            // 10000 has no break and falls into the shared closing group; these five types close
            // the panel and send command 115, the same group Speed, Share, Line and Proportion
            // use.
            case 10000:

            case 10018:
            case 10023:
            case 10032:
            case 10033:
                // The status is back to None before the processor receives the command.
                switchState(PlayerExtendStateData.ExtendStatus.None);
                processor.processCommand(115, state, extra);
                break;
            // The panel's own three types close it and send command 117 instead.
            case 10066:
            case 10113:
            case 10114:
                switchState(PlayerExtendStateData.ExtendStatus.None);
                processor.processCommand(117, state, extra);

                break;
            default:
                return false;
        }
        return true;
    }

    public final boolean handleSpeedEvent(int type, RecyclableBundle state, RecyclableBundle extra) {
        switch (type) {
            case 10000:

            case 10018:
            case 10023:
            case 10032:
            case 10033:
                switchState(PlayerExtendStateData.ExtendStatus.None);
                processor.processCommand(115, state, extra);
                break;
            // Speed's own event closes the panel with command 128 rather than 115.
            case 10088:
                switchState(PlayerExtendStateData.ExtendStatus.None);
                processor.processCommand(128, state, extra);
                break;
            default:
                return false;
        }
        return true;
    }

    public final boolean handleShareEvent(int type, RecyclableBundle state, RecyclableBundle extra) {
        switch (type) {
            case 10000:

            case 10018:
            case 10023:
            case 10032:
            case 10033:
                switchState(PlayerExtendStateData.ExtendStatus.None);
                processor.processCommand(115, state, extra);
                break;
            // Share's own event closes with command 129.
            case 10098:
                switchState(PlayerExtendStateData.ExtendStatus.None);
                processor.processCommand(129, state, extra);
                break;
            default:
                return false;
        }
        return true;
    }

    public final boolean handleLineEvent(int type, RecyclableBundle state, RecyclableBundle extra) {
        switch (type) {
            case 10000:

            case 10018:
            case 10023:
            case 10032:
            case 10033:
                switchState(PlayerExtendStateData.ExtendStatus.None);
                processor.processCommand(115, state, extra);
                break;
            // Line's own event closes with command 120.
            case 10069:
                switchState(PlayerExtendStateData.ExtendStatus.None);
                processor.processCommand(120, state, extra);
                break;
            default:
                return false;
        }
        return true;
    }

    public final boolean handleProportionEvent(int type, RecyclableBundle state, RecyclableBundle extra) {
        switch (type) {
            case 10000:

            case 10018:
            case 10023:
            case 10032:
            case 10033:
                switchState(PlayerExtendStateData.ExtendStatus.None);
                processor.processCommand(115, state, extra);
                break;
            // Proportion's own event closes with command 124.
            case 10074:
                switchState(PlayerExtendStateData.ExtendStatus.None);
                processor.processCommand(124, state, extra);
                break;
            default:
                return false;
        }
        return true;
    }

    public final boolean handlePlayListEvent(int type, RecyclableBundle state, RecyclableBundle extra) {
        switch (type) {
            // PlayList's closing group differs from the other panels: 10040 replaces 10000, and
            // closing sends no command.
            case 10018:
            case 10023:
            case 10040:
            case 10032:
            case 10033:
                switchState(PlayerExtendStateData.ExtendStatus.None);
                break;
            // Only 10034 both closes the list and forwards command 108.
            case 10034:
                switchState(PlayerExtendStateData.ExtendStatus.None);
                processor.processCommand(108, state, extra);
                break;
            default:
                return false;
        }
        return true;
    }

}
