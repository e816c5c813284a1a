/*
 * Data holder for one configuration record; Gson binds each of its five fields to the JSON key
 * named in its SerializedName annotation.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ConfigEntry {
    @SerializedName("configKey")
    public String configKey;
    @SerializedName("configValue")
    public String configValue;
    @SerializedName("gmtModified")
    public long gmtModified;
    @SerializedName("userId")
    public long userId;
    @SerializedName("version")
    public long version;
}
