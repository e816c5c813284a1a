/*
 * Static front for the push SDK. Each method passes its arguments unchanged to the instance from
 * OnePushClient.get() and returns that instance's result. So all state, including the client,
 * config and context given to init, lives in that instance. The private constructor keeps the
 * facade from being instantiated.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.onepush.OnePushClient;
import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.core.IPushClient;
import com.calteno.open.onepush.core.IPushConfig;
import com.calteno.open.onepush.core.dispatcher.IPushDispatcher;

/**
 * 推送外观类，提供对外SDK API
 */
public class OnePushFacade {

    private OnePushFacade() {
        // hide
    }

    public static void init(
            @NonNull Application application,
            @NonNull IPushClient pushClient,
            @Nullable IPushConfig config) {

        // The config may be null and is forwarded as is, and getConfig is likewise marked
        // nullable.
        OnePushClient.get().init(application, pushClient, config);
    }

    public static void registerThirdPartyChannel() {
        OnePushClient.get().registerThirdPushChannel();
    }

    public static void register() {
        OnePushClient.get().register();
    }

    public static void setDebug(boolean isDebug) {
        OnePushClient.get().setDebug(isDebug);
    }

    public static String getPushToken() {
        return OnePushClient.get().getPushToken();
    }

    @Nullable
    public static IPushConfig getConfig() {
        return OnePushClient.get().getConfig();
    }

    public static Context getContext() {
        // Returns whatever context the OnePushClient instance holds.
        return OnePushClient.get().getContext();
    }

    /**
     * 处理透传的 Push 消息。
     */
    public static void transmitMessage(Context context, OnePushMessage message) {
        // The four transmit methods share one shape. A context and an OnePushMessage go to the
        // matching OnePushClient method, with one method each for pass-through messages, delivery,
        // click and removal.
        OnePushClient.get().transmitMessage(context, message);
    }

    /**
     * 处理 Push 通知送达
     */
    public static void transmitNotification(Context context, OnePushMessage message) {
        OnePushClient.get().transmitNotification(context, message);
    }

    /**
     * 处理 Push 通知点击。
     */
    public static void transmitNotificationClick(Context context, OnePushMessage message) {
        OnePushClient.get().transmitNotificationClick(context, message);
    }

    /**
     * 处理 Push 通知删除。
     */
    public static void transmitNotificationRemoved(Context context, OnePushMessage message) {
        OnePushClient.get().transmitNotificationRemoved(context, message);
    }


    /**
     * 透传命令结果。
     */
    public static void transmitCommandResult(Context context, int platformCode, int commandType,
            String tokenPrefix, String token, String commandResult) {
        // The context and all five command fields are passed on in the order received.
        OnePushClient.get().transmitCommandResult(context, platformCode, commandType, tokenPrefix, token, commandResult);
    }

    public static int getPlatformCode() {
        return OnePushClient.get().getPlatformCode();
    }

    /**
     * 设置通知小图标。
     */
    public static void setNotificationSmallIcon(@DrawableRes int smallIconResId) {
        // Takes a drawable resource id, as the annotation requires.
        OnePushClient.get().setNotificationSmallIcon(smallIconResId);
    }

    public static void setPushDispatcher(@NonNull IPushDispatcher dispatcher) {
        OnePushClient.get().setPushDispatcher(dispatcher);
    }
}
