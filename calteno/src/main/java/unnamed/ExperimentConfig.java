/*
 * Reads a string setting from the preferences named "experiment", passing defaultValue as the
 * fallback for the key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ExperimentConfig {
    private static transient IpChange $ipChange;

    public static String getExperimentString(String key, String defaultValue) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40459")) {
            return (String) ipChange.ipc$dispatch("40459", new Object[]{key, defaultValue});
        }
        return SharedPrefsProvider.getPreferencesByName("experiment").getString(key, defaultValue);
    }

}
