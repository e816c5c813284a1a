package com.calteno.open.onepush;

import android.app.Application;
import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;
import com.calteno.open.onepush.core.IPushClient;
import com.calteno.open.onepush.core.IPushConfig;
import com.calteno.open.onepush.core.dispatcher.IPushDispatcher;

import unnamed.PushDispatcherAdapter;

/**
 * Holds the push channel client that OnePushFacade was given and hands every push event, as the receivers' action,
 * to the dispatcher (by default a broadcast inside this app's package).
 */
public final class OnePushClient {
    public static final String ACTION_RECEIVE_COMMAND_RESULT = "com.calteno.open.onepush.core.action.RECEIVE_COMMAND_RESULT";
    public static final String ACTION_RECEIVE_NOTIFICATION = "com.calteno.open.onepush.core.action.RECEIVE_NOTIFICATION";
    public static final String ACTION_RECEIVE_NOTIFICATION_CLICK = "com.calteno.open.onepush.core.action.RECEIVE_NOTIFICATION_CLICK";
    public static final String ACTION_RECEIVE_MESSAGE = "com.calteno.open.onepush.core.action.RECEIVE_MESSAGE";
    public static final String ACTION_RECEIVE_NOTIFICATION_REMOVED = "com.calteno.open.onepush.core.action.RECEIVE_NOTIFICATION_REMOVED";

    private static final OnePushClient INSTANCE = new OnePushClient();

    private Context context;
    private IPushClient pushClient;
    private IPushDispatcher pushDispatcher = new PushDispatcherAdapter();

    private OnePushClient() {
    }

    public static OnePushClient get() {
        return INSTANCE;
    }

    public void init(@NonNull Application application, @NonNull IPushClient client, @Nullable IPushConfig config) {
        context = application;
        pushClient = client;
        client.init(application, config);
    }

    public void registerThirdPushChannel() {
        pushClient.registerThirdPushChannel();
    }

    public void register() {
        pushClient.register();
    }

    public void setDebug(boolean isDebug) {
        pushClient.setDebug(isDebug);
    }

    public String getPushToken() {
        return pushClient == null ? null : pushClient.getPushToken();
    }

    @Nullable
    public IPushConfig getConfig() {
        return pushClient == null ? null : pushClient.getConfig();
    }

    public Context getContext() {
        return context;
    }

    public int getPlatformCode() {
        return pushClient == null ? 0 : pushClient.getPlatformCode();
    }

    public void setNotificationSmallIcon(@DrawableRes int smallIconResId) {
        pushClient.setNotificationSmallIcon(smallIconResId);
    }

    public void setPushDispatcher(@NonNull IPushDispatcher dispatcher) {
        pushDispatcher = dispatcher;
    }

    public void transmitMessage(Context context, OnePushMessage message) {
        pushDispatcher.transmit(context, ACTION_RECEIVE_MESSAGE, message);
    }

    public void transmitNotification(Context context, OnePushMessage message) {
        pushDispatcher.transmit(context, ACTION_RECEIVE_NOTIFICATION, message);
    }

    public void transmitNotificationClick(Context context, OnePushMessage message) {
        pushDispatcher.transmit(context, ACTION_RECEIVE_NOTIFICATION_CLICK, message);
    }

    public void transmitNotificationRemoved(Context context, OnePushMessage message) {
        pushDispatcher.transmit(context, ACTION_RECEIVE_NOTIFICATION_REMOVED, message);
    }

    public void transmitCommandResult(Context context, int platformCode, int commandType, String tokenPrefix,
                                      String token, String commandResult) {
        pushDispatcher.transmit(context, ACTION_RECEIVE_COMMAND_RESULT,
                new PushCommand(platformCode, commandType, tokenPrefix, token, commandResult));
    }
}
