/*
 * Receives push messages for one business type; the message passed in may be null.
 */
package com.calteno.open.service.module.services.messenger;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import unnamed.PushMessage;

public interface IMessageListener {

    @MainThread
    void onMessageReceived(@Nullable PushMessage message);
}
