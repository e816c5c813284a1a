/*
 * Forwards each non-null command or message from the broadcast callbacks to the matching notify
 * method on the shared OnePushObservable instance. The Context argument is not used.
 */
package com.calteno.open.onepush.receiver.impl;

import android.content.Context;

import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;

import unnamed.OnePushObservable;

/**
 * 全局消息观察者，统一通过此类触发之后的处理节点.
 */
public class PushReceiver extends AbstractPushReceiver {

    @Override
    public void onCommandResult(Context context, PushCommand command) {
        // A null payload stops here, so no notify call receives null; every callback below repeats
        // this guard.
        if (command == null) return;
        OnePushObservable.getInstance().notifyCommandResult(command);
    }

    @Override
    public void onMessageReceived(Context context, OnePushMessage msg) {
        if (msg == null) return;
        OnePushObservable.getInstance().notifyMessageReceived(msg);
    }

    @Override
    public void onNotification(Context context, OnePushMessage msg) {
        if (msg == null) return;
        OnePushObservable.getInstance().notifyNotification(msg);
    }

    @Override
    public void onNotificationClick(Context context, OnePushMessage msg) {
        if (msg == null) return;
        OnePushObservable.getInstance().notifyNotificationMsgClick(msg);
    }

    @Override
    public void onNotificationRemoved(Context context, OnePushMessage msg) {
        if (msg == null) return;
        OnePushObservable.getInstance().notifyNotificationMsgRemoved(msg);
    }

}
