/*
 * Holds location settings read from JSON keys through @JsonField and exposes them through
 * read-only getters. Every getter first offers the call to the IpChange in $ipChange under its own
 * key and otherwise returns the field; only getUpdateInterval changes the stored value before
 * returning it.
 */
package unnamed;

import com.alibaba.android.eason.JsonField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LocationConfig {
    /**
     * Null unless assigned elsewhere. When AndroidInstantRuntime.support accepts it for a getter's
     * key, ipc$dispatch supplies the result and the field is not read.
     */
    private static transient IpChange $ipChange;
    @JsonField(name = "can_multiple_times")
    private boolean mCanShowMultipleTimes;
    /**
     * Initializers such as 3600 here and true for can_location are the values an instance holds
     * before any JSON is applied.
     */
    @JsonField(name = "update_interval")
    private int mUpdateTimeInterval = 3600;
    @JsonField(name = "can_location")
    private boolean mCanLocation = true;
    @JsonField(name = "use_amap")
    private boolean mUseAmap = false;
    @JsonField(name = "use_finest_location")
    private boolean mUseFinestLocation = false;
    @JsonField(name = "only_fine")
    private boolean mOnlyFineLocation = false;

    public boolean getCanLocation() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "3651")) {
            return this.mCanLocation;
        }
        return ((Boolean) change.ipc$dispatch("3651", new Object[]{this})).booleanValue();
    }

    public int getUpdateInterval() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "3827")) {
            // Multiplies the stored number by 1000 in int arithmetic. The default 3600 gives
            // 3600000, and a stored value above 2147483 overflows and wraps.
            return this.mUpdateTimeInterval * 1000;
        }
        return ((Integer) change.ipc$dispatch("3827", new Object[]{this})).intValue();
    }

    public boolean getCanShowMultipleTimes() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "3916")) {
            return this.mCanShowMultipleTimes;
        }
        return ((Boolean) change.ipc$dispatch("3916", new Object[]{this})).booleanValue();
    }

    public boolean getOnlyFineLocation() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "3987")) {
            return this.mOnlyFineLocation;
        }
        return ((Boolean) change.ipc$dispatch("3987", new Object[]{this})).booleanValue();
    }

    public boolean getUseAmap() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "4066")) {
            return this.mUseAmap;
        }
        return ((Boolean) change.ipc$dispatch("4066", new Object[]{this})).booleanValue();
    }

    public boolean getUseFinestLocation() {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "4247")) {
            return this.mUseFinestLocation;
        }
        return ((Boolean) change.ipc$dispatch("4247", new Object[]{this})).booleanValue();
    }
}
