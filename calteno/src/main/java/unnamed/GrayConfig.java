/*
 * Holds a start time and an end time read from the two named JSON fields.
 */
package unnamed;

import com.alibaba.android.eason.JsonField;

public class GrayConfig {
    @JsonField(name = "app_gray_start_time")
    public long appGrayStartTime;
    @JsonField(name = "app_gray_end_time")
    public long appGrayEndTime;
}
