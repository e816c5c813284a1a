/*
 * Integer result codes for MQTT client operations: 200 is success and each failure is a distinct
 * negative code.
 */
package com.calteno.open.mqtt;

public interface IMqttErrorCode {

    int SUCCESS = 200;

    /**
     * Every failure is -3000 minus an offset, so this one is -3001 and the last,
     * MQTT_TOPIC_IS_UNSUBSCRIBED, is -3022; a new code takes the next offset so that no two codes
     * collide.
     */
    int MQTT_CLIENT_NOT_INIT = -3000 - 1;
    int MQTT_CLIENT_IS_INITIALIZED = -3000 - 2;
    int MQTT_CLIENT_INSTANCE_ID_ILLEGAL = -3000 - 3;
    int MQTT_CLIENT_CLIENT_ID_ILLEGAL = -3000 - 4;

    // 连接的几个参数
    int MQTT_CLIENT_ACCESS_KEY_ID_ILLEGAL = -3000 - 5;
    int MQTT_CLIENT_ACCESS_KEY_SECRET_ILLEGAL = -3000 - 6;
    int MQTT_CLIENT_TOKEN_PWD_ILLEGAL = -3000 - 7;
    int MQTT_CLIENT_SERVER_URI_ILLEGAL = -3000 - 8;

    int MQTT_CLIENT_NOT_CONNECTED = -3000 - 9;

    // 异常错误
    int MQTT_CLIENT_CONNECT_EXCEPTION = -3000 - 10;
    int MQTT_CLIENT_SUBSCRIBE_EXCEPTION = -3000 - 11;
    int MQTT_CLIENT_UNSUBSCRIBE_EXCEPTION = -3000 - 12;
    int MQTT_CLIENT_PUBLISH_MESSAGE_EXCEPTION = -3000 - 13;

    // 内部参数错误
    int MQTT_CLIENT_OPTION_IS_EMPTY = -3000 - 14;
    int MQTT_CLIENT_CONNECTING = -3000 - 15;
    int MQTT_CLIENT_DISCONNECTING = -3000 - 16;
    int MQTT_CLIENT_DISCONNECT_EXCEPTION = -3000 - 17;

    // 解析消息异常
    int MQTT_CLIENT_PARSE_MESSAGE_EXCEPTION = -3000 - 18;
    int MQTT_CLIENT_GENERATE_CLIENT_ID_EXCEPTION = -3000 - 19;

    /**
     * Topics and their QoS values are passed as parallel arrays, so their lengths must agree.
     */
    int MQTT_TOPIC_LENGTH_NOT_MATCH_QOS = -3000 - 20;

    // 订阅topic
    int MQTT_TOPIC_IS_SUBSCRIBED = -3000 - 21;
    int MQTT_TOPIC_IS_UNSUBSCRIBED = -3000 - 22;
}
