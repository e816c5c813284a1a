/*
 * Keeps one process-wide boolean switch in a static field. setEnabled writes it unless the runtime
 * hands the call to $ipChange, and readers use enabled directly.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class GlobalFlags {
    private static transient IpChange $ipChange;

    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29321")) {
            ipChange.ipc$dispatch("29321", new Object[]{Boolean.valueOf(enabled)});
            return;
        }
        GlobalFlags.enabled = enabled;
    }
}
