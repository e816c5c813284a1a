/*
 * Context-bound observer that logs every event, command and config change under the TAG value;
 * both handlers return false for any id, so nothing is reported as handled.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.foundation.utils.event.IObserver;

public class BizEventHandler extends BaseContextObserver {
    static public final String TAG = "gj3";

    public BizEventHandler(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public boolean handleEvent(int id, RecyclableBundle event, RecyclableBundle e) {
        Logger4.log(TAG, "handleEvent...id = " + id);

        if (id == CommandIds.EVENT_ID) {
        }

        return false;
    }

    @Override
    public void onBizConfigChanged(StateHolder2 oldHolder, StateHolder2 newHolder) {
        Logger4.log(TAG, "onBizConfigChanged...");
    }

    @Override
    public boolean processCommand(int id, RecyclableBundle event, RecyclableBundle e) {
        Logger4.log(TAG, "processCommand...id = " + id);
        return false;
    }
}
