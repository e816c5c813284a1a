/*
 * Decodes a protobuf live-stream interrupt notification into a plain holder of camera id,
 * interrupt code and interrupt state; parseFrom builds an empty instance and hands the bytes to
 * mergeFrom, which copies the three fields across.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

public class CameraInterruptInfo extends BaseMessage {
    public String cameraId;
    public int interruptCode;
    public int interruptState; //中断发生或者是恢复

    public static CameraInterruptInfo parseFrom(@Nullable byte[] data){
        CameraInterruptInfo scanContext = new CameraInterruptInfo();
        scanContext.mergeFrom(data);
        return scanContext;
    }

    /**
     * Null or empty input, or bytes that fail to parse, leave the fields as they were, so
     * parseFrom then yields a null id and zero codes.
     */
    public void mergeFrom(@Nullable byte[] data) {
        try {
            if (data != null && data.length != 0) {
                LiveStreamInterruptNotifyMessage liveStreamInterruptNotifyMessageCm = LiveStreamInterruptNotifyMessage.parseFrom(data);
                cameraId = liveStreamInterruptNotifyMessageCm.getCameraId();
                interruptCode = liveStreamInterruptNotifyMessageCm.getInterruptCode();
                interruptState = liveStreamInterruptNotifyMessageCm.getInterruptState();
            }
        } catch (InvalidProtocolBufferException e) {
        }
    }
}
