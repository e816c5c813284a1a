package com.calteno.open.onepush.core.subscription;

import androidx.annotation.NonNull;

import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;

/**
 * Subscription hub for push events. PushReceiver calls these notify methods on
 * OnePushObservable.getInstance(), and only after dropping null payloads.
 */
public interface IMessageObservable {

    /**
     * 注册一个{@link IMessageObserver}
     *
     * @param observer
     */
    void register(@NonNull IMessageObserver observer);

    /**
     * 取消注册一个{@link IMessageObserver}
     *
     * @param observer
     */
    void unregister(@NonNull IMessageObserver observer);

    /**
     * 取消注册所有{@link IMessageObserver}
     */
    void unregisterAll();

    /**
     * 通知消息到达
     *
     * @param message 抵达消息
     */
    void notifyMessageReceived(OnePushMessage message);

    /**
     * 通知命令结果
     *
     * @param command 命令及结果
     */
    void notifyCommandResult(PushCommand command);

    /**
     * 通知通知消息
     *
     * @param message
     */
    void notifyNotification(OnePushMessage message);

    /**
     * 通知通知消息被点击
     *
     * @param message
     */
    void notifyNotificationMsgClick(OnePushMessage message);

    /**
     * 通知通知消息被移除
     *
     * @param message
     */
    void notifyNotificationMsgRemoved(OnePushMessage message);
}
