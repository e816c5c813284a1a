/*
 * Forwards device-evaluation debug messages to RemoteLogger under the fixed category
 * "DeviceEvaluation", passing the caller's tag and message unchanged, unless a set $ipChange
 * supporting key "13191" handles the call instead.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;

public class DeviceEvaluationLogger2 {
    private static transient IpChange $ipChange;

    public static void log(String tag, String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13191")) {
            ipChange.ipc$dispatch("13191", new Object[]{tag, message});
            return;
        }
        RemoteLogger.debug("DeviceEvaluation", tag, message);
    }
}
