package unnamed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a live room's effect resource list request: the room's number.
 */
public class EffectResourceRequest {
    @SerializedName("liveRoomNumber")
    public String liveRoomNumber;

    public static EffectResourceRequest create(@NonNull String liveRoomNumber) {
        EffectResourceRequest request = new EffectResourceRequest();
        request.liveRoomNumber = liveRoomNumber;
        return request;
    }
}
