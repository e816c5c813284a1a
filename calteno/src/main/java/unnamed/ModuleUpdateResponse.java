/*
 * Gson-mapped message with a type, target user ids, and a validity window given as start and end
 * longs.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleUpdateResponse {
    @SerializedName("payload")
    public Payload payload;

    @SerializedName("type")
    public int type;

    @SerializedName("userIds")
    public List<String> userIds;

    @SerializedName("validEndTime")
    public long validEndTime;

    @SerializedName("validStartTime")
    public long validStartTime;

    /**
     * The payload lists the updated modules as PushMessage entries.
     */
    public static class Payload {

        @SerializedName("updatedModules")
        public List<PushMessage> updatedModules;
    }
}
