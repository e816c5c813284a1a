/*
 * Reads whether notifications are enabled for the app context and logs it under TAG. It then sends
 * that value to the Seer tracker as a state event named call_push_state, with result "1" or "0".
 * report only forwards to reportPushState.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;

/**
 * 检测并上报推送状态
 */

public class PushStateReporter {
    private static transient IpChange $ipChange;
    public static final String TAG = "rr2";

    public static void report() {
        IpChange change = $ipChange;
        // When the instant runtime supports this method id on the installed change object, the
        // call is forwarded there and the local body is skipped.
        if (AndroidInstantRuntime.support(change, "34134")) {
            change.ipc$dispatch("34134", new Object[0]);
            return;
        }
        reportPushState();
    }

    public static void reportPushState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34144")) {
            change.ipc$dispatch("34144", new Object[0]);
            return;
        }
        boolean isNotifyPermissionOpen = NotificationUtils2.isNotificationEnabled(AppContextHolder2.getContext());
        Logger4.info(TAG, "isNotifyPermissionOpen=" + isNotifyPermissionOpen);
        StateEvent stateEvent = new StateEvent();
        stateEvent.setName("call_push_state");
        stateEvent.setResult(isNotifyPermissionOpen ? "1" : "0");
        Seer.getTracker().state(stateEvent);
    }
}
