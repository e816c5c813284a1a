/*
 * Implements IMessengerService as a thin facade over the MessengerManager singleton, and starts
 * MessengerLauncher at init. All message and listener state lives in those singletons, so every
 * instance of this class sees the same state. @AutoService generates the service-loader
 * registration for IMessengerService, so callers can obtain this implementation through that
 * interface alone.
 */
package com.calteno.open.messenger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.messenger.IMessageKeyGenerateStrategy;
import com.calteno.open.service.module.services.messenger.IMessageListener;
import com.calteno.open.service.module.services.messenger.IMessengerService;

import java.util.List;

import unnamed.MessengerLauncher;
import unnamed.MessengerManager;
import unnamed.PushMessage;

@AutoService(IMessengerService.class)
public class MessengerServiceImpl implements IMessengerService {

    @Nullable
    @Override
    public List<PushMessage> getAllMessage() {
        return MessengerManager.getInstance().getMessageList();
    }

    @Override
    public void init(@NonNull IMessageKeyGenerateStrategy keyGenerateStrategy) {
        MessengerManager.getInstance().init(keyGenerateStrategy);
        // Called after the manager receives its key strategy, so the manager is set up before the
        // launcher starts.
        MessengerLauncher.getInstance().start();
    }

    @Override
    public void onMessageReceived(@NonNull PushMessage pushMessage) {
        MessengerManager.getInstance().onReceivedPushMessage(pushMessage);
    }

    @Override
    public void registerMessageReceivedListener(int msgType, @NonNull IMessageListener messageListener) {
        MessengerManager.getInstance().registerListenerAndReplay(msgType, messageListener);
    }

    @Override
    public void registerMessageReceivedListenerNoCache(int msgType, @NonNull IMessageListener messageListener) {
        // Differs from registerMessageReceivedListener only in calling addListener rather than
        // registerListenerAndReplay.
        MessengerManager.getInstance().addListener(msgType, messageListener);
    }

    @Override
    public void unregisterMessageReceivedListener(int msgType, @NonNull IMessageListener messageListener) {
        MessengerManager.getInstance().removeListener(msgType, messageListener);
    }

}
