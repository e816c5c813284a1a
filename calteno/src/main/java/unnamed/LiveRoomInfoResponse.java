/*
 * Gson model of a live room info response, whose data object carries the online user count and
 * room number.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LiveRoomInfoResponse extends ServerResponse {
    @SerializedName("data")
    private LiveRoomData data;

    public static class LiveRoomData {
        @SerializedName("onlineUserCount")
        private int onlineUserCount;

        @SerializedName("liveRoomNumber")
        private String liveRoomNumber;
    }
}
