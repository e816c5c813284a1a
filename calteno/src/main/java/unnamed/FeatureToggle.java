/*
 * Gson-mapped holder for one "enable" flag, which stays false when absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class FeatureToggle {
    @SerializedName("enable")
    public boolean enable;
}
