/*
 * Reports whether a feature is on by asking AppContextHolder3.isFeatureEnabled, unless the
 * $ipChange hook takes the call.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class FeatureSwitch {

    private static transient IpChange $ipChange;

    public static boolean isEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7911")) {
            return ((Boolean) ipChange.ipc$dispatch("7911", new Object[0])).booleanValue();
        }
        return AppContextHolder3.isFeatureEnabled();
    }

}
