/*
 * Live-room message built from protobuf bytes. parseFrom creates an empty instance, and mergeFrom
 * fills it from a decoded LiveRoomBasicInfo.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

public class LiveRoomInfo extends BaseMessage {
    public String liveRoomNumber;
    public String liveTitle;
    public String coverImage;
    public int onOff;
    public int liveState;
    public LiveRoomPullMessage pullMessage;
    public long timestamp;

    public static LiveRoomInfo parseFrom(@Nullable byte[] bytes) {
        LiveRoomInfo info = new LiveRoomInfo();
        info.mergeFrom(bytes);
        return info;
    }

    /**
     * The timestamp comes from the caller, not the bytes. The one-argument parseFrom leaves it at
     * 0.
     */
    public static LiveRoomInfo parseFrom(@Nullable byte[] bytes, long timestamp) {
        LiveRoomInfo info = parseFrom(bytes);
        info.timestamp = timestamp;
        return info;
    }

    /**
     * Null, empty or undecodable bytes leave every field unchanged, which after parseFrom means
     * null strings, zero ints and no exception. A successful decode overwrites all six decoded
     * fields.
     */
    public void mergeFrom(@Nullable byte[] bytes) {
        LiveRoomBasicInfo bi;
        try {
            if (bytes != null && bytes.length != 0) {
                bi = LiveRoomBasicInfo.parseFrom(bytes);
                liveRoomNumber = bi.getLiveRoomNumber();
                liveTitle = bi.getLiveTitle();
                coverImage = bi.getCoverImage();
                onOff = bi.getOnOff();
                liveState = bi.getLiveState();
                pullMessage = bi.getPullMessage();
            }
        } catch (InvalidProtocolBufferException ignored) {
            // ignored
        }
    }
}
