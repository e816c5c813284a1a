/*
 * Immutable pairing of an instance id and a topic with the QoS to subscribe at, with a validity
 * check and a readable string form.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.mqtt.MqttQos;

/**
 * mqtt订阅关系.
 */
public final class MqttSubscribeRecord {
  @NonNull
  public final String instanceId;
  @NonNull
  public final String topic;
  public final MqttQos mqttQos;

  public MqttSubscribeRecord(@NonNull String instanceId, @NonNull String topic,
      @NonNull MqttQos qos) {
    this.instanceId = instanceId;
    this.topic = topic;
    this.mqttQos = qos;
  }

  /**
   * Valid only when both instanceId and topic are non-empty; the QoS is not checked.
   */
  public boolean isValid() {
    return !TextUtils.isEmpty(instanceId) && !TextUtils.isEmpty(topic);
  }

  @NonNull
  @Override
  public String toString() {
    return "MqttSubscribeRecord{" +
        "instanceId=" + instanceId +
        ", topic=" + topic +
        ", mqttQos=" + mqttQos +
        '}';
  }
}
