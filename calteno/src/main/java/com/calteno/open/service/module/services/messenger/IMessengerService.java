/*
 * Defines the messenger: init takes a non-null key strategy, onMessageReceived takes incoming push
 * messages, and listeners are registered and unregistered per MessageBizType code. getAllMessage
 * returns the messages held, or null. Registration comes in two forms, a plain one and a no-cache
 * one.
 */
package com.calteno.open.service.module.services.messenger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import unnamed.PushMessage;

public interface IMessengerService {

    void init(@NonNull IMessageKeyGenerateStrategy keyGenerator);

    void onMessageReceived(@NonNull PushMessage message);

    @Nullable
    List<PushMessage> getAllMessage();

    void registerMessageReceivedListener(@MessageBizType int bizType, @NonNull IMessageListener listener);

    void registerMessageReceivedListenerNoCache(@MessageBizType int bizType, @NonNull IMessageListener listener);

    void unregisterMessageReceivedListener(@MessageBizType int bizType, @NonNull IMessageListener listener);

}
