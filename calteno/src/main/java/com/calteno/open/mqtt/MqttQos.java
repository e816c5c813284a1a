/*
 * Pairs each MQTT quality-of-service level with its protocol code, 0, 1 or 2.
 */
package com.calteno.open.mqtt;

public enum MqttQos {
    MOST_ONCE(0),   // 发送者只发送一次消息，不进行重试
    LEAST_ONE(1),   // 发送者最少发送一次消息到Broker，确保消息到达Broker
    ONLY_ONE(2);    // 确保消息只到达一次，不会重复

    private int mCode;
    MqttQos(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
