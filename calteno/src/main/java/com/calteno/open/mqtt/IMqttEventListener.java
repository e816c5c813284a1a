/*
 * Worker-thread callbacks for arrived messages and completed deliveries, each given as the topic
 * with a MqttChannelMessage.
 */
package com.calteno.open.mqtt;

import androidx.annotation.WorkerThread;

import com.calteno.open.mqtt.message.MqttChannelMessage;

public interface IMqttEventListener {

    @WorkerThread
    void messageArrived(String topic, MqttChannelMessage mqttMessage);

    @WorkerThread
    void deliveryComplete(String topic, MqttChannelMessage iMqttDeliveryToken);
}
