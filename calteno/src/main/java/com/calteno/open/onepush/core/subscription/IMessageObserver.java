package com.calteno.open.onepush.core.subscription;

import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;

/**
 * Each callback pairs with one notify method of IMessageObservable; onNotificationClick and
 * onNotificationRemoved pair with notifyNotificationMsgClick and notifyNotificationMsgRemoved.
 */
public interface IMessageObserver {

    /**
     * 响应透传消息
     *
     * @param message 消息实体
     */
    void onMessageReceived(OnePushMessage message);

    /**
     * 响应命令结果
     *
     * @param command 原始命令及结果
     */
    void onCommandResult(PushCommand command);

    /**
     * 响应通知消息
     * @param message
     */
    void onNotification(OnePushMessage message);

    /**
     * 响应通知消息被点击
     * @param message
     */
    void onNotificationClick(OnePushMessage message);

    /**
     * 响应通知消息被移除
     * @param message
     */
    void onNotificationRemoved(OnePushMessage message);
}
