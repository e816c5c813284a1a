/*
 * Handler bound to one WheelView that turns message codes into view actions: 1000 redraws, 2000
 * scrolls in fling mode, and 3000 reports the selected item. Messages run on the looper this
 * Handler was created on, so those view calls happen there.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.view.WheelView;

public final class WheelMessageHandler extends Handler {
    private static transient IpChange $ipChange;

    public final WheelView wheelView;

    public WheelMessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44294")) {
            change.ipc$dispatch("44294", new Object[]{this, msg});
            return;
        }
        // Any other code falls through the switch and is ignored.
        switch (msg.what) {
            case 1000:
                wheelView.invalidate();
                break;

            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;

            case 3000:
                wheelView.onItemSelected();
                break;
        }
    }
}
