/*
 * Receives push broadcasts, extracts the Parcelable payload once through parsePushData, and routes
 * it by intent action to one of five IPushReceiver callbacks, which subclasses implement.
 * onReceive is final, so subclasses can change only the callbacks and, if needed, how the payload
 * is parsed.
 */
package com.calteno.open.onepush.receiver.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;
import com.calteno.open.onepush.receiver.IPushReceiver;

import unnamed.Logger4;
import unnamed.PushDataUtils;

public abstract class AbstractPushReceiver extends BroadcastReceiver implements IPushReceiver {
    private static final String TAG = AbstractPushReceiver.class.getSimpleName();

    public AbstractPushReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is dropped before any parsing or logging happens.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // The payload is parsed before the action is checked. Each branch casts it to the type its
        // action implies: PushCommand for command results, OnePushMessage for the rest.
        Parcelable msg = this.parsePushData(intent);
        if ("com.calteno.open.onepush.core.action.RECEIVE_COMMAND_RESULT".equals(action)) {
            this.onCommandResult(context, (PushCommand) msg);
        } else if ("com.calteno.open.onepush.core.action.RECEIVE_NOTIFICATION".equals(action)) {
            this.onNotification(context, (OnePushMessage) msg);
        } else if ("com.calteno.open.onepush.core.action.RECEIVE_NOTIFICATION_CLICK".equals(action)) {
            this.onNotificationClick(context, (OnePushMessage) msg);
        } else if ("com.calteno.open.onepush.core.action.RECEIVE_MESSAGE".equals(action)) {
            this.onMessageReceived(context, (OnePushMessage) msg);
        } else if ("com.calteno.open.onepush.core.action.RECEIVE_NOTIFICATION_REMOVED".equals(action)) {
            this.onNotificationRemoved(context, (OnePushMessage) msg);
        }

        // Every non-null intent is logged, including unknown actions that reach no callback;
        // String.valueOf prints a null payload as "null".
        Logger4.i(TAG, String.format("%s--%s", action, String.valueOf(msg)));
    }

    @Override
    public <T extends Parcelable> T parsePushData(Intent intent) {
        // By default parsing goes through PushDataUtils; overriding this changes the payload for
        // every action.
        return PushDataUtils.getPushData(intent);
    }
}
