/*
 * Strategy that derives a non-null string key from a push message.
 */
package com.calteno.open.service.module.services.messenger;

import androidx.annotation.NonNull;

import unnamed.PushMessage;

public interface IMessageKeyGenerateStrategy {

    @NonNull
    String generateKey(@NonNull PushMessage message);
}
