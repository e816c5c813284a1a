package com.calteno.open.mqtt;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.mqtt.message.MqttChannelMessage;

import unnamed.NetworkConfig;

/**
 * Results come back asynchronously through the optional IActionListener, so passing null leaves
 * the caller no way to see that call's outcome. connect accepts a null networkConfig, unlike init,
 * which requires one. In subscribeTopic, qosArray gives the QoS for the topic at the same index,
 * so both arrays should line up one to one.
 */
public interface IMqttWrapper {

    /**
     * 初始化MQTT
     *
     * @param context            上下文
     * @param networkConfig      连接MQTT所需要的参数
     * @param actionListener     异步回调
     */
    void init(@NonNull Context context, @NonNull NetworkConfig networkConfig, @Nullable IActionListener actionListener);

    /**
     * 连接MQTT
     *
     * @param actionListener 异步回调
     */
    void connect(@Nullable NetworkConfig networkConfig, @Nullable IActionListener actionListener);

    /**
     * 关闭MQTT连接
     */
    void disconnect();

    /**
     * 释放相关资源（MQTT客户端）
     */
    void close();

    /**
     * 判断当前MQTT是否已连接
     *
     * @return true 已连接 false 未连接
     */
    boolean isConnected();

    /**
     * 单次批量订阅多个Topic，可以为不同的Topic设置不同的QoS
     *
     * @param topics        待订阅的Topic列表
     * @param qosArray      订阅一或多个Topic时，设定每个Topic的QoS
     * @param actionListener 异步回调
     */
    void subscribeTopic(@NonNull String[] topics, @NonNull int[] qosArray, @Nullable IActionListener actionListener);

    /**
     * 单次批量解除订阅多个Topic
     *
     * @param topics         待解除订阅的Topic列表
     * @param actionListener 异步回调
     */
    void unsubscribeTopic(@NonNull String[] topics, @Nullable IActionListener actionListener);

    /**
     * 往指定topic发送消息
     *
     * @param topic          将要发送的消息对应的Topic
     * @param channelMessage 将要发送的消息实体对象
     * @param actionListener 异步回调
     */
    void publishMessage(@NonNull String topic, @NonNull MqttChannelMessage channelMessage, @Nullable IActionListener actionListener);

    /**
     * 添加MQTT客户端连接事件监听
     */
    void addMqttEventListener(@NonNull IMqttEventListener mqttEventListener);

    /**
     * 取消MQTT连接事件监听
     */
    void removeMqttEventListener(@NonNull IMqttEventListener mqttEventListener);

    /**
     * 打开链路追踪
     */
    void setTraceEnabled(boolean enable);

    /**
     * 监听链路追踪
     */
    void setTraceCallback(IMqttTraceHandler traceHandler);
}
