/*
 * Receives the download service's replies on the looper it is given. ServiceManager builds it on
 * the main looper and wraps it in the replyTo messenger of every outgoing message.
 */
package com.calteno.open.downloadx.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MessageHandler extends Handler {
    private static transient IpChange $ipChange;
    final ServiceManager serviceManager;

    public MessageHandler(ServiceManager manager, Looper looper) {
        super(looper);
        serviceManager = manager;
    }

    @Override
    public void handleMessage(Message msg) {

        if (AndroidInstantRuntime.support($ipChange, "13082")) {
            $ipChange.ipc$dispatch("13082", new Object[]{this, msg});
            return;
        }
        // The listener is read again for each message, so one set later through setListener still
        // gets later replies. With no listener set, the reply reaches only the base Handler.
        if (serviceManager.listener != null) {
            serviceManager.listener.handleMessage(msg);
        }

        super.handleMessage(msg);
    }
}
