/*
 * Looks up a string by key in the preferences store named "experiment", passing defaultValue as
 * getString's fallback; when the hook supports id "26014", the dispatcher's result is returned
 * instead.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ExperimentConfigs {
    private static transient IpChange $ipChange;

    public static String getExperimentString(String key, String defaultValue) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26014")) {
            return (String) ipChange.ipc$dispatch("26014", new Object[]{key, defaultValue});
        }
        return SharedPrefsProvider.getPreferencesByName("experiment").getString(key, defaultValue);
    }
}
