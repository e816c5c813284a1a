/*
 * Forwards broadcast intents for the play, next, prev, close and background actions to a Throttler
 * as their action strings. register builds the receiver and registers it with that filter,
 * ignoring any failure, so a receiver is returned either way. The Throttler can be set after
 * registration because onReceive reads the field on each broadcast and skips empty actions.
 * unregister passes any exception to AssertUtil.e.
 */
package com.calteno.open.audio.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.Throttler;

public class AudioNotificationReceiver extends BroadcastReceiver {

    public Throttler listener;

    public static AudioNotificationReceiver register(Context context) {
        AudioNotificationReceiver receiver = new AudioNotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("play");
        filter.addAction("next");
        filter.addAction("prev");
        filter.addAction("close");
        filter.addAction("background");
        try {
            context.registerReceiver(receiver, filter);
        } catch (Exception ignored) {
        }
        return receiver;
    }

    public void setListener(Throttler listener) {
        this.listener = listener;
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
            AssertUtil.e(e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Copies the field into a local so the null check and the call use the same reference.
        Throttler listener = this.listener;
        if (null != listener) {
            listener.throttle(action);
        }
    }
}
