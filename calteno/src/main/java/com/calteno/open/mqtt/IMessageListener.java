/*
 * Callback for MQTT messages, given with their client id and topic, and annotated to run on a
 * worker thread.
 */
package com.calteno.open.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.calteno.open.mqtt.message.MqttChannelMessage;

public interface IMessageListener {

    /**
     * 收到MQTT消息
     */
    @WorkerThread
    void messageArrived(@NonNull String clientId, @NonNull String topic, @NonNull MqttChannelMessage message);

}
