/*
 * Turns raw bytes into a message that holds a use-config flag and an emotion id list, by parsing
 * them as a protobuf EmotionsPackage and copying those two fields. parseFrom creates a fresh
 * instance and fills it through mergeFrom. Null or empty input, and input that raises
 * InvalidProtocolBufferException, leave the fields unchanged instead of throwing, so a fresh
 * instance keeps false and null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calteno.open.foundation.utils.log.RemoteLogger;

public class EmotionPackageMessage extends BaseMessage {
    private static transient IpChange $ipChange;
    public boolean useConfig;

    /**
     * Null on a fresh instance until a non-empty payload parses successfully.
     */
    public EmotionIdList emotionIds;

    public static EmotionPackageMessage parseFrom(byte[] bytes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20497")) {
            return (EmotionPackageMessage) ipChange.ipc$dispatch("20497", new Object[]{bytes});
        }
        EmotionPackageMessage emotionPackageMessage = new EmotionPackageMessage();
        emotionPackageMessage.mergeFrom(bytes);
        return emotionPackageMessage;
    }

    public void mergeFrom(@Nullable byte[] bytes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20538")) {
            ipChange.ipc$dispatch("20538", new Object[]{this, bytes});
            return;
        }
        try {
            if (bytes != null) {
                // Empty input is skipped rather than parsed, so the fields keep their current
                // values.
                if (bytes.length != 0) {
                    EmotionsPackage pack = EmotionsPackage.parseFrom(bytes);
                    if (pack != null) {
                        this.useConfig = pack.getUseConfig();
                        this.emotionIds = pack.getEmotionsIdList();
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Parse failures are only logged remotely, and the fields keep whatever values they
            // had before the call.
            RemoteLogger.error("Emotion_Module", "MqttEmotionsPackageMessage", StringUtils5.concat("\u76f4\u64ad\u95f4\u914d\u7f6e\u8868\u60c5\u5305mqtt\u6d88\u606f\u8f6c\u5316\u51fa\u9519\uff0c\u4f1a\u5bfc\u81f4\u76f4\u64ad\u95f4\u914d\u7f6e\u8868\u60c5\u5305\u4e0d\u751f\u6548\uff01\uff01exception = ", e.toString()));
        }
    }
}
