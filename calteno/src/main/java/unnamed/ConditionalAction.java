/*
 * Binds one live-operation entry to a navigation callback and a dialog callback, and defers the
 * choice between them until run. LiveOpEntry.Companion.createAction builds these actions.
 */
package unnamed;

import com.calteno.open.live.utils.function.Action;
import com.calteno.open.live.utils.function.Action1;

public final class ConditionalAction implements Action {
    public final Action1<LiveOpEntry> navigationAction;
    public final LiveOpEntry data;
    public final Action1<LiveOpEntry> showDialogAction;

    public ConditionalAction(LiveOpEntry data, Action1<LiveOpEntry> navigationAction, Action1<LiveOpEntry> showDialogAction) {
        this.data = data;
        this.navigationAction = navigationAction;
        this.showDialogAction = showDialogAction;
    }

    // Navigates when the entry needs a jump, otherwise shows the dialog.
    @Override
    public final void run() {
        // The flag is read when run is called, not at construction, so a change to the entry in
        // between changes which callback fires.
        if (this.data.isNeedJump()) {
            this.navigationAction.run(this.data);
        } else {
            this.showDialogAction.run(this.data);
        }
    }
}
