/*
 * Turns a protobuf TextMessage payload into a message object holding its content string and
 * parameter map. parse creates an instance and fills it with parseBytes; a null, empty or
 * unparseable payload leaves both fields null instead of throwing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Map;

public class ParsedMqttMessage extends BaseMessage {
    private static transient IpChange $ipChange;
    public String msgContent;
    /**
     * Assigned exactly as returned by getMsgParamsMap.
     */
    public Map<String, String> msgParams;

    public static ParsedMqttMessage parse(byte[] bytes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18309")) {
            return (ParsedMqttMessage) change.ipc$dispatch("18309", new Object[]{bytes});
        }
        ParsedMqttMessage parsedMqttMessage = new ParsedMqttMessage();
        parsedMqttMessage.parseBytes(bytes);
        return parsedMqttMessage;
    }

    public void parseBytes(@Nullable byte[] bytes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18357")) {
            change.ipc$dispatch("18357", new Object[]{this, bytes});
            return;
        }
        try {
            if (bytes != null) {
                // An empty array is skipped before parsing, so the fields stay null rather than
                // taking the empty defaults protobuf would produce.
                if (bytes.length != 0) {
                    TextMessage textMessage = TextMessage.parseFrom(bytes);
                    this.msgContent = textMessage.getMsgContent();
                    this.msgParams = textMessage.getMsgParamsMap();
                    return;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // A malformed payload leaves the fields unset
        }
    }
}
