/*
 * Reads and writes one int setting, the cycle model, under a fixed key in the preferences store
 * named for the audio module. A read returns 3 when nothing has been stored yet.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AudioCycleConfig {

    private static transient IpChange $ipChange;


    public static int getCycleModel() {
        IpChange ipChange = $ipChange;
        // When the runtime reports a replacement for this method id, its result is returned and
        // the preferences are not read.
        if (AndroidInstantRuntime.support(ipChange, "29277")) {
            return ((Integer) ipChange.ipc$dispatch("29277", new Object[0])).intValue();
        }
        return SharedPrefsProvider.getPreferencesByName("com.calteno.open.biz.audio").getInt(
                "KEY_CYCLE_MODEL", 3);
    }

    public static void setCycleModel(int value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29300")) {
            ipChange.ipc$dispatch("29300", new Object[]{Integer.valueOf(value)});
            return;
        }
        SharedPrefsProvider.getPreferencesByName("com.calteno.open.biz.audio").putInt(
                "KEY_CYCLE_MODEL", value);
    }
}
