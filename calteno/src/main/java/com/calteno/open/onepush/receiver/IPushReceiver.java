package com.calteno.open.onepush.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;

/**
 * One callback per broadcast action. AbstractPushReceiver calls parsePushData first. It then casts
 * the result to PushCommand for command results and to OnePushMessage for every other action, so
 * an override must return the type that matches the action.
 */
public interface IPushReceiver {

    /**
     * 收到命令结果
     *
     * @param context 上下文
     * @param command 命令数据
     */
    void onCommandResult(Context context, PushCommand command);

    /**
     * 收到透传消息
     *
     * @param context 上下文
     * @param message 消息数据
     */
    void onMessageReceived(Context context, OnePushMessage message);

    /**
     * 收到通知消息
     *
     * @param context 上下文
     * @param message 消息数据
     */
    void onNotification(Context context, OnePushMessage message);

    /**
     * 通知消息被点击
     *
     * @param context 上下文
     * @param message 消息数据
     */
    void onNotificationClick(Context context, OnePushMessage message);

    /**
     * 通知消息被移除
     *
     * @param context 上下文
     * @param message 消息数据
     */
    void onNotificationRemoved(Context context, OnePushMessage message);

    /**
     * 根据实体类型指定消息内容实体为{@link Parcelable};
     * 若有统一的自定义实体传递，需要在此设置。
     *
     * @param intent 消息获得的原始intent
     * @param <T>    消息内容实体，需实现{@link Parcelable}
     * @return 消息内容实体
     */
    <T extends Parcelable> T parsePushData(Intent intent);
}
