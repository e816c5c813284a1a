/*
 * Holds one process-wide set of integer feature flags in a SparseBooleanArray, reached through
 * getInstance, with a master switch that can turn every lookup off.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class FeatureFlags {
    private static transient IpChange $ipChange;
    /**
     * Created eagerly at class load; the constructor is private, so this is the only instance
     * unless the public field is reassigned.
     */
    public static FeatureFlags instance = new FeatureFlags();
    public SparseBooleanArray flags;
    public boolean enabled;
    public int index;

    private FeatureFlags() {
        this.index = -1;
        this.enabled = true;
        this.flags = new SparseBooleanArray();
    }

    public static FeatureFlags getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29920")) {
            return (FeatureFlags) ipChange.ipc$dispatch("29920", new Object[0]);
        }
        return instance;
    }
    /**
     * Returns false for every flag while enabled is false; otherwise a key that was never stored
     * also reads false, since SparseBooleanArray.get defaults to false.
     */
    public boolean isFlagSet(int flag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29928")) {
            return ((Boolean) ipChange.ipc$dispatch("29928", new Object[]{this, new Integer(
                    flag)})).booleanValue();
        }
        if (!enabled) {
            return false;
        }
        return this.flags.get(flag);
    }
}
