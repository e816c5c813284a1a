/*
 * Holds one task's progress and pop-layer flags, mapped to JSON keys in snake case through Gson's
 * SerializedName. setTimestamps keeps the creation time fixed after the first stamp and refreshes
 * the update time on each call. Both methods first defer to $ipChange when
 * AndroidInstantRuntime.support reports a handler for their id.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

public class TaskInfo {
    private static transient IpChange $ipChange;
    @SerializedName("task_id")
    public String taskId;
    @SerializedName("is_complete")
    public boolean isComplete;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("update_time")
    public long updateTime;
    @SerializedName("has_shown_pop_layer")
    public boolean hasShownPopLayer;
    @SerializedName("show_pop_layer_when_task_complete")
    public boolean showPopLayerWhenTaskComplete;

    public TaskInfo() {
    }

    /**
     * A createTime of 0 counts as unset. Example: calling with 100 sets both times to 100; a later
     * call with 250 leaves createTime at 100 and sets updateTime to 250.
     */
    public void setTimestamps(long currentTime) {
        if (AndroidInstantRuntime.support($ipChange, "13504")) {
            $ipChange.ipc$dispatch("13504", new Object[] {this, currentTime});
            return;
        }
        if (createTime == 0L) {
            createTime = currentTime;
        }
        updateTime = currentTime;
    }

    @Override
    public String toString() {
        if (AndroidInstantRuntime.support($ipChange, "13454")) {
            return (String) $ipChange.ipc$dispatch("13454", new Object[] {this});
        }
        // Only taskId and isComplete are printed; the timestamps and pop-layer flags are omitted.
        return "TaskInfo{taskId='" + taskId + "', isComplete=" + isComplete + '}';
    }
}
