package com.calteno.open.launcher.onepush;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.security.inner.apk0000.x;
import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;
import com.calteno.open.onepush.core.subscription.IMessageObserver;
import com.calteno.open.uninet.api.CommonCallback;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.TimestampHolder;

/**
 * message push主动推送到app后的处理：
 * 根据Push的数据内容对应完成不同的点击功能，以及其他需要做的处理。
 */
public class MyMessageObserver implements IMessageObserver {

    private static final String TUNNEL_NAME_XPN = "xpn";
    private static final String TUNNEL_NAME_ALIYUN = "aliyun";

    private static final String KEY_PAYLOAD_ACTION_URL = "action_url";
    private static final String KEY_PAYLOAD_BROADCAST_ID = "broadcast_id";
    private static final String KEY_PAYLOAD_TITLE = "title";
    private static final String KEY_PAYLOAD_MSG_ID = "msg_id";
    private static final String KEY_PUSH_ID = "push_id";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_PAYLOAD_BATCH_ID = "batch_id";
    private static final String KEY_ALIYUN_DEVICE_ID = "aliyun_device_id";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_EXT_PAYLOAD = "payload";
    private static final String KEY_SUPPLIER_TYPE = "supplierType";

    // 通知到达
    private static final int STATUS_PUSH_ARRIVE = 1;
    // 通知展示
    private static final int STATUS_PUSH_SHOW = 2;
    // 通知点击
    private static final int STATUS_PUSH_CLICK = 3;
    // 通知被清除
    private static final int STATUS_PUSH_REMOVED = 4;
    private static final String TAG = "MyMessageObserver";

    private long mLastUserId;

    public MyMessageObserver() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCommandResult(PushCommand pushCommand) {
        x.v(19, this, pushCommand);
    }

    @Override
    public void onMessageReceived(OnePushMessage pushMessage) {
        x.v(20, this, pushMessage);
    }

    @Override
    public void onNotification(OnePushMessage oneMessage) {
        x.v(21, this, oneMessage);
    }


    private void notificationShowMonitorStat(OnePushMessage oneMessage) {
        x.v(14, this, oneMessage);
    }

    @Override
    public void onNotificationClick(OnePushMessage pushMessage) {
        x.v(22, this, pushMessage);
    }

    @Override
    public void onNotificationRemoved(OnePushMessage pushMessage) {
        x.v(23, this, pushMessage);
    }

    private void handleNotificationClick(OnePushMessage pushMessage) {
        x.v(5, this, pushMessage);
    }

    private void handleGlobalBroadcastNotificationClick(@NonNull OnePushMessage pushMessage) {
        x.v(4, this, pushMessage);
    }

    private void handleThirdNotificationClick(OnePushMessage pushMessage) {
        x.v(9, this, pushMessage);
    }

    private void handleCustomAction(String action, String actionData) {
        x.v(3, this, action, actionData);
    }


    private void handleOpenUrlAction(String actionUrl) {
        x.v(8, this, actionUrl);
    }

    private void handleOpenAppAction() {
        x.v(7, this);
    }

    private void handleOpenActivityAction(String activity) {
        x.v(6, this, activity);
    }

    private void internalStartActivity(@NonNull Intent intent) {
        x.v(10, this, intent);
    }

    public static void reportDeviceId() {
        x.v(16);
    }

    // 上报设备Id成功的回调
    private static void onReportDeviceIdSuccess(CommonCallback.Response response) throws Throwable {
        x.v(11, response);
    }

    // 上报设备Id失败的回调
    private static void onReportDeviceIdFailure(Throwable e) throws Throwable {
        x.v(12, e);
    }


    /**
     * EventBus delivers TimestampHolder posts here only while this instance is registered with the
     * bus that posted them.
     */
    @Subscribe
    public void onUserIdUpdate(@NonNull TimestampHolder holder) {
        x.v(24, this, holder);
    }

    /**
     * This may return null, so callers must check the result before reading entries.
     */
    @Nullable
    private Map<String, String> convertToMap(String payload) {
        return (Map<String, String>) x.l(0, this, payload);
    }

    private String getValueFromPayload(String key, OnePushMessage pushMessage) {
        return (String) x.l(1, this, key, pushMessage);
    }

    private String getValueFromSeerExt(String key, OnePushMessage pushMessage) {
        return (String) x.l(2, this, key, pushMessage);
    }

    private static final String AGUA_NAMESPACE = "push_config";
    private static final String AGUA_ENABLE_PUSH_MESSAGE_STAT_KEY = "enable_push_message_stat";
    private static final String AGUA_ENABLE_PUSH_NOTIFICATION_STAT_KEY = "enable_push_notification_stat";
    private static final String KEY_PAYLOAD_ICON_URL = "icon_url";
    private static final String KEY_PAYLOAD_SEER_EXT = "seer_ext";

    private boolean needStat(@Nullable OnePushMessage onePushMessage) {
        return x.z(13, this, onePushMessage);
    }


    private void stat(OnePushMessage pushMessage, int pushStatus) {
        x.v(18, this, pushMessage, pushStatus);
    }

    private static Map<String, String> queryParameters(@NonNull String url) {
        return (Map<String, String>) x.l(15, url);
    }


    private void startActivityAfterPrivacyAgree(@NonNull String runnablePath, String data) {
        x.v(17, this, runnablePath, data);
    }
}
