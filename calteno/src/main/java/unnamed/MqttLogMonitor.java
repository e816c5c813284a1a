/*
 * Sends MQTT monitoring events (send status, connection status, message arrival and out-of-order
 * pairs) to Seer's monitor tracker. It also keeps a sampling rate read from the "mqtt_log_config"
 * dictionary. Loading the class runs its static block, which builds the one instance whose
 * constructor registers a listener for that config. After that, each config update reloads the
 * rate. getSampleRate loads the rate on first use if no update has arrived yet.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mqtt.message.MqttChannelMessage;
import com.calteno.open.seer.adapter.Seer;

public class MqttLogMonitor {
    private static transient IpChange $ipChange;

    /**
     * Stays null until the first load; after that it always holds a value between 0 and 1
     * inclusive.
     */
    public static Double sampleRate = null;

    static {
        // The instance is not kept anywhere; it is built only so the constructor runs once and
        // registers the config listener.
        new MqttLogMonitor();
    }

    private MqttLogMonitor() {

        AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(AguaInfo aguaInfo) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "43699")) {
                    change.ipc$dispatch("43699", new Object[]{this, aguaInfo});
                    return;
                }
                if (aguaInfo == null) {
                    return;
                }
                // Any non-null update triggers a full reload, whatever the update contains.
                reloadSampleRate();
            }
        }, "mqtt_log_config");
    }

    public static void reloadSampleRate() {
        loadSampleRate();
    }

    /**
     * 获取收集采样率 默认为10%
     */
    public static double getSampleRate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43711")) {
            return (Double) change.ipc$dispatch("43711", new Object[0]);
        }
        // Loads lazily on first read; after that it returns the cached value until a config update
        // reloads it.
        if (sampleRate == null) {
            loadSampleRate();
        }
        return sampleRate;
    }

    /**
     * Records a pair of messages: the last message seen and the stale message that arrived after
     * it, with each message's id and timestamp.
     */
    public static void trackMessagePair(@Nullable String clientId, @NonNull MqttChannelMessage expected, @NonNull MqttChannelMessage actual) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43719")) {
            change.ipc$dispatch("43719", new Object[]{clientId, expected, actual});
            return;
        }
        MqttOrderCheckTarget monitorTarget = MqttOrderCheckTarget.MqttOrderCheckTargetBuilder.create()
                .clientId(String.valueOf(clientId))
                .topic(expected.getTopic())
                .msgType(String.valueOf(expected.getMsgType()))
                .msgActionType(String.valueOf(expected.getMsgActionType()))
                .lastMsgId(expected.getMsgId())
                .lastMsgTimestamp(String.valueOf(expected.getMsgTimestamp()))
                .expiredMsgId(actual.getMsgId())
                .expiredMsgTimestamp(String.valueOf(actual.getMsgTimestamp()))
                .build();
        Seer.getMonitorTracker().monitor(monitorTarget);
    }

    /**
     * Reports a status event with status "1"; successCode becomes the event's error code and msg
     * its error message.
     */
    public static void trackStatus(String statusName, int successCode, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43723")) {
            change.ipc$dispatch("43723", new Object[]{statusName, successCode, msg});
            return;
        }
        MqttMonitorTarget monitorTarget = MqttMonitorTarget.MqttMonitorBuilder.create()
                .withScene(statusName)
                .withStatus("1")
                .withErrorCode(String.valueOf(successCode))
                .withErrorMsg(msg)
                .build();
        Seer.getMonitorTracker().monitor(monitorTarget);
    }

    /**
     * Records one arrived message with its send and receive timestamps, so the delay between the
     * two can be measured.
     */
    public static void trackReceived(@Nullable String clientId, @NonNull MqttChannelMessage msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43727")) {
            change.ipc$dispatch("43727", new Object[]{clientId, msg});
            return;
        }
        MessageArrivalMonitor monitorTarget = MessageArrivalMonitor.MessageArrivalMonitorBuilder.newBuilder()
                .withClientId(String.valueOf(clientId))
                .withTopic(msg.getTopic())
                .withMsgId(msg.getMsgId())
                .withSendTs(String.valueOf(msg.getMsgTimestamp()))
                .withReceivedTs(String.valueOf(msg.getReceivedTimestamp()))
                .build();
        Seer.getMonitorTracker().monitor(monitorTarget);
    }

    /**
     * Reports a send event with status "0" and no error fields, unlike trackStatus.
     */
    public static void trackSent(String statusName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43729")) {
            change.ipc$dispatch("43729", new Object[]{statusName});
            return;
        }
        MqttMonitorTarget monitorTarget = MqttMonitorTarget.MqttMonitorBuilder.create()
                .withScene(statusName)
                .withStatus("0")
                .build();
        Seer.getMonitorTracker().monitor(monitorTarget);
    }

    public static void loadSampleRate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "43733")) {
            change.ipc$dispatch("43733", new Object[0]);
            return;
        }
        // Falls back to 0.1 when the dictionary has no value for the key.
        double v = AguaManagerImpl.getInstance().getDictValue("mqtt_log_config", "monitor_parse_msg_sample", 0.1d).doubleValue();
        // Values outside the range, such as 1.5 or -0.2, are replaced by 0.1; the bounds 0 and 1.0
        // themselves are kept.
        if ((v < 0) || (v > 1.0)) {
            v = 0.1d;
        }
        sampleRate = v;
    }
}
