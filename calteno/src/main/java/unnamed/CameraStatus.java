/*
 * Holds a camera's id, state and reason code, filled by decoding protobuf bytes as a
 * LiveStreamStateNotifyMessage; fromBytes creates an empty instance and runs mergeFrom on it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.InvalidProtocolBufferException;

public class CameraStatus extends BaseMessage {

    private static transient IpChange $ipChange;

    public String cameraId;
    public int state;
    public int reasonCode;

    public static CameraStatus fromBytes(@Nullable byte[] bytes) {
        IpChange ipChange = $ipChange;
        // When support reports true for this id, the call goes to ipc$dispatch and the body below
        // is skipped; the same guard opens every method in these classes.
        if (AndroidInstantRuntime.support(ipChange,"18027")) {
            return (CameraStatus) ipChange.ipc$dispatch("18027",new Object[]{bytes});
        }

        CameraStatus cameraStatus = new CameraStatus();
        cameraStatus.mergeFrom(bytes);
        return cameraStatus;
    }

    public void mergeFrom(@Nullable byte[] bytes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"18104")) {
            ipChange.ipc$dispatch("18104",new Object[]{this,bytes});
            return;
        }

        try {
            // Null or empty input leaves all three fields unchanged, as do bytes that fail to
            // parse, because that exception is caught and ignored.
            if (bytes != null && bytes.length != 0) {
                LiveStreamStateNotifyMessage message = LiveStreamStateNotifyMessage.parseFrom(bytes);
                this.cameraId = message.getCameraId();
                this.state = message.getState();
                this.reasonCode = message.getReasonCode();
            }
        } catch (InvalidProtocolBufferException e) {
        }
    }
}
