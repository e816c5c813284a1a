/*
 * Gson reads the two long bounds from the start_time and end_time keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 时间范围
 */
public class TimeRange {
    @SerializedName(value = "start_time")
    public long startTime;

    @SerializedName(value = "end_time")
    public long endTime;
}
