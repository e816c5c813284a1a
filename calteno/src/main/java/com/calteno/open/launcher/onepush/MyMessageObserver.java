/*
 * Turns push callbacks into tracking and navigation. Arrivals, shows, clicks and removals become
 * Seer PushEvents, and numbered detail stats also go to PushStatReporter. A click is routed by
 * channel: vendor channels by their action type, other messages by the payload's action_url, and
 * each path ends in an activity start that waits behind the privacy splash until the user has
 * agreed. The constructor subscribes the observer to the default EventBus, so a change of user id
 * reports the device again, and a successful report flushes the cached stats.
 */
package com.calteno.open.launcher.onepush;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.push.common.util.JSONUtils;
import com.calteno.open.launcher.PrivacyHandler;
import com.calteno.open.launcher.RouterActivity;
import com.calteno.open.onepush.bean.ActionType;
import com.calteno.open.onepush.bean.MessageType;
import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;
import com.calteno.open.onepush.core.subscription.IMessageObserver;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.PushEvent;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.ta.utdid2.device.UTDevice;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionRouter;
import unnamed.AguaManagerImpl;
import unnamed.AppContextHolder3;
import unnamed.Logger4;
import unnamed.OnePushFacade;
import unnamed.PushManagerHelper;
import unnamed.PushStatReporter;
import unnamed.RpcObservable;
import unnamed.RxSchedulers;
import unnamed.SplashPrefs;
import unnamed.ThirdPartCallHelper;
import unnamed.TimestampHolder;

/**
 * message push主动推送到app后的处理：
 * 根据Push的数据内容对应完成不同的点击功能，以及其他需要做的处理。
 * A message's own data travels in its key-values' payload (JSON: action_url, title, msg_id, batch_id, broadcast_id,
 * seer_ext); each arrival, show, click and removal is tracked as a push event, and a tap opens the payload's page
 * through the router's entry for outside links.
 */
public class MyMessageObserver implements IMessageObserver {

    /**
     * Tunnel names written into each PushEvent: xpn for vendor (third) channels, aliyun for the
     * rest.
     */
    private static final String TUNNEL_NAME_XPN = "xpn";
    private static final String TUNNEL_NAME_ALIYUN = "aliyun";

    /**
     * The payload keys are looked up in the parsed payload JSON. push_id and channel_id are read
     * from seer_ext and reused as bizArgs keys, and the device and supplier keys name query
     * parameters of reportDeviceId.
     */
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

    /**
     * Last user id seen by onUserIdUpdate. It starts at 0, so the first update carrying a non-zero
     * id triggers a report.
     */
    private long mLastUserId;

    /**
     * The isRegistered check keeps construction from registering the same instance twice, which
     * EventBus refuses with an exception.
     */
    public MyMessageObserver() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The command goes out in its string form as detail stat "4" with code "0"; none of its fields
     * is inspected.
     */
    @Override
    public void onCommandResult(PushCommand pushCommand) {
        // The vendor channels' click relay reports through commands whether it could open the message.
        PushStatReporter.reportPushStatDetail("4", PushManagerHelper.getDeviceToken(), String.valueOf(pushCommand), "0", "");
    }

    @Override
    public void onMessageReceived(OnePushMessage pushMessage) {
        stat(pushMessage, STATUS_PUSH_ARRIVE);
        PushStatReporter.reportPushStatDetail("7", PushManagerHelper.getDeviceToken(), String.valueOf(pushMessage.getId()), "0", "");
    }

    @Override
    public void onNotification(OnePushMessage oneMessage) {
        stat(oneMessage, STATUS_PUSH_ARRIVE);
        notificationShowMonitorStat(oneMessage);
    }


    private void notificationShowMonitorStat(OnePushMessage oneMessage) {
        // isActiveNotification decides both the SHOW event and the outcome of stat "9". When
        // shown, the code is "0" with no reason; when hidden, it is "1" with "notification not
        // shown".
        boolean shown = oneMessage.isActiveNotification();
        if (shown) {
            stat(oneMessage, STATUS_PUSH_SHOW);
        }
        PushStatReporter.reportPushStatDetail("9", PushManagerHelper.getDeviceToken(), String.valueOf(oneMessage.getId()),
                shown ? "0" : "1", shown ? "" : "notification not shown");
    }

    @Override
    public void onNotificationClick(OnePushMessage pushMessage) {
        // Tracking runs before routing, so the click is recorded even if starting the activity
        // fails later.
        stat(pushMessage, STATUS_PUSH_CLICK);
        handleNotificationClick(pushMessage);
    }

    @Override
    public void onNotificationRemoved(OnePushMessage pushMessage) {
        stat(pushMessage, STATUS_PUSH_REMOVED);
    }

    private void handleNotificationClick(OnePushMessage pushMessage) {
        // Order matters: a vendor-channel message is routed by its action type even if its payload
        // has a broadcast_id, and only other messages are checked for broadcast_id next.
        if (pushMessage.isThirdChannel()) {
            handleThirdNotificationClick(pushMessage);
        } else if (!TextUtils.isEmpty(getValueFromPayload(KEY_PAYLOAD_BROADCAST_ID, pushMessage))) {
            handleGlobalBroadcastNotificationClick(pushMessage);
        } else {
            // The push channel's own notification carries no action: its page is the payload's.
            handleCustomAction(pushMessage.getActionUri(), getValueFromPayload(KEY_PAYLOAD_ACTION_URL, pushMessage));
        }
    }

    /**
     * A message sent to every device opens the page its payload names, as any other.
     */
    private void handleGlobalBroadcastNotificationClick(@NonNull OnePushMessage pushMessage) {
        // Each getValueFromPayload call parses the payload JSON again, so this branch parses it
        // three times in all.
        Logger4.debug(TAG, "broadcast click: " + getValueFromPayload(KEY_PAYLOAD_BROADCAST_ID, pushMessage));
        handleCustomAction(pushMessage.getActionUri(), getValueFromPayload(KEY_PAYLOAD_ACTION_URL, pushMessage));
    }

    /**
     * A vendor channel hands its own open type with its address; a custom one is the payload's page.
     */
    private void handleThirdNotificationClick(OnePushMessage pushMessage) {
        // Action types other than the three listed fall back to handleOpenAppAction.
        switch (pushMessage.getActionType()) {
            case ActionType.TYPE_OPEN_URL:
                handleOpenUrlAction(pushMessage.getActionUri());
                break;
            case ActionType.TYPE_OPEN_ACTIVITY:
                handleOpenActivityAction(pushMessage.getActionUri());
                break;
            case ActionType.TYPE_OPEN_CUSTOM:
                handleCustomAction(pushMessage.getActionUri(), getValueFromPayload(KEY_PAYLOAD_ACTION_URL, pushMessage));
                break;
            default:
                handleOpenAppAction();
                break;
        }
    }

    /**
     * An action a registered action handler takes is its; otherwise the action data is the page to open.
     */
    private void handleCustomAction(String action, String actionData) {
        // If no registered handler takes the action, the payload's action_url is opened first,
        // with the action itself as the fallback. For example, action "x" with an empty actionData
        // opens "x" as a link; when both are empty, the app is opened.
        if (!ActionRouter.getInstance().handleAction(action)) {
            handleOpenUrlAction(TextUtils.isEmpty(actionData) ? action : actionData);
        }
    }


    private void handleOpenUrlAction(String actionUrl) {
        // An empty or null link goes to handleOpenAppAction, which starts the same RouterActivity
        // but without intent data.
        if (TextUtils.isEmpty(actionUrl)) {
            handleOpenAppAction();
        } else {
            startActivityAfterPrivacyAgree(RouterActivity.class.getName(), actionUrl);
        }
    }

    private void handleOpenAppAction() {
        // The router's entry with no link opens the home page.
        startActivityAfterPrivacyAgree(RouterActivity.class.getName(), null);
    }

    /**
     * The action URI is used here as a class name, resolved inside this app's package and started
     * without data.
     */
    private void handleOpenActivityAction(String activity) {
        if (TextUtils.isEmpty(activity)) {
            handleOpenAppAction();
        } else {
            startActivityAfterPrivacyAgree(activity, null);
        }
    }

    private void internalStartActivity(@NonNull Intent intent) {
        try {
            // Android requires NEW_TASK when an activity is started from a non-activity context.
            // Launch errors are logged and do not propagate to the push callback.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ThirdPartCallHelper.launchIntent(AppContextHolder3.getAppContext(), intent);
        } catch (Exception e) {
            Logger4.error(TAG, "internalStartActivity: " + intent, e);
        }
    }

    /**
     * Static, so the EventBus handler can call it. The request runs on the scheduler from
     * RxSchedulers.getNewThread(); its success goes to onReportDeviceIdSuccess and any error to
     * onReportDeviceIdFailure.
     */
    public static void reportDeviceId() {
        // The push device id with the app's device id and the push channel, for the server to address this device
        // (the API's name is given by no file).
        RpcRequest request = RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName("emas.push.device.report")
                .setVersion("1.0.0")
                .setContentType(ContentType.URL_ENCODE)
                .addHttpQueryParameter(KEY_DEVICE_ID, UTDevice.getUtdid(AppContextHolder3.getAppContext()))
                .addHttpQueryParameter(KEY_ALIYUN_DEVICE_ID, PushManagerHelper.getDeviceToken())
                .addHttpQueryParameter(KEY_SUPPLIER_TYPE, String.valueOf(OnePushFacade.getPlatformCode()))
                .build();
        new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .subscribe(MyMessageObserver::onReportDeviceIdSuccess, MyMessageObserver::onReportDeviceIdFailure);
    }

    // 上报设备Id成功的回调
    private static void onReportDeviceIdSuccess(CommonCallback.Response response) throws Throwable {
        // Stat "2" with code "0" marks a successful device report and is issued before the cached
        // stats are flushed.
        PushStatReporter.reportPushStat("2", PushManagerHelper.getDeviceToken(), "0", "");
        // The stats held back until the device was known go out now.
        PushStatReporter.flushStatCache();
    }

    // 上报设备Id失败的回调
    private static void onReportDeviceIdFailure(Throwable e) throws Throwable {
        // A failure is recorded as stat "2" with code "-1" and the error message, which is "null"
        // when the throwable has none. The stat cache is not flushed in this case.
        PushStatReporter.reportPushStat("2", PushManagerHelper.getDeviceToken(), "-1", String.valueOf(e.getMessage()));
    }


    @Subscribe
    public void onUserIdUpdate(@NonNull TimestampHolder holder) {
        // Posted after every user id update: the device is reported again only for another user.
        if (holder.value != mLastUserId) {
            // The id is stored before reporting, so a second post of the same id does not send the
            // report again, even after a failure.
            mLastUserId = holder.value;
            reportDeviceId();
        }
    }

    @Nullable
    private Map<String, String> convertToMap(String payload) {
        // Empty or null text and malformed JSON both give null, which callers treat as having no
        // value. For example, {"title":"Hi"} gives a map with title set to Hi.
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        try {
            return JSONUtils.toMap(new JSONObject(payload));
        } catch (JSONException e) {
            Logger4.error(TAG, "convertToMap: " + payload, e);
            return null;
        }
    }

    private String getValueFromPayload(String key, OnePushMessage pushMessage) {
        Map<String, String> keyValue = pushMessage.getKeyValue();
        // A message with no key-values, no "payload" entry or bad JSON yields null for every key.
        Map<String, String> payload = keyValue == null ? null : convertToMap(keyValue.get(KEY_EXT_PAYLOAD));
        return payload == null ? null : payload.get(key);
    }

    private String getValueFromSeerExt(String key, OnePushMessage pushMessage) {
        // seer_ext is a JSON string nested inside the payload, so it goes through a second parse
        // before push_id or channel_id is read.
        Map<String, String> seerExt = convertToMap(getValueFromPayload(KEY_PAYLOAD_SEER_EXT, pushMessage));
        return seerExt == null ? null : seerExt.get(key);
    }

    /**
     * Remote config namespace and switch keys that turn tracking on or off separately for data
     * messages and notifications.
     */
    private static final String AGUA_NAMESPACE = "push_config";
    private static final String AGUA_ENABLE_PUSH_MESSAGE_STAT_KEY = "enable_push_message_stat";
    private static final String AGUA_ENABLE_PUSH_NOTIFICATION_STAT_KEY = "enable_push_notification_stat";
    private static final String KEY_PAYLOAD_ICON_URL = "icon_url";
    private static final String KEY_PAYLOAD_SEER_EXT = "seer_ext";

    private boolean needStat(@Nullable OnePushMessage onePushMessage) {
        if (onePushMessage == null) {
            return false;
        }
        // Data messages (TYPE_MESSAGE) check enable_push_message_stat, and every other type checks
        // enable_push_notification_stat. True is the default for both.
        String key = onePushMessage.getType() == MessageType.TYPE_MESSAGE
                ? AGUA_ENABLE_PUSH_MESSAGE_STAT_KEY : AGUA_ENABLE_PUSH_NOTIFICATION_STAT_KEY;
        return AguaManagerImpl.getInstance().getDictValue(AGUA_NAMESPACE, key, Boolean.TRUE);
    }


    private void stat(OnePushMessage pushMessage, int pushStatus) {
        // Only the Seer event is gated; the PushStatReporter detail stats in the callers are sent
        // regardless.
        if (!needStat(pushMessage)) {
            return;
        }
        String actionUrl = getValueFromPayload(KEY_PAYLOAD_ACTION_URL, pushMessage);
        String msgId = getValueFromPayload(KEY_PAYLOAD_MSG_ID, pushMessage);
        String title = getValueFromPayload(KEY_PAYLOAD_TITLE, pushMessage);
        // A non-empty payload msg_id or title wins over the message's own id or title. For
        // example, an empty payload title falls back to getTitle().
        PushEvent event = new PushEvent()
                .setAction(actionUrl)
                .setBatchId(getValueFromPayload(KEY_PAYLOAD_BATCH_ID, pushMessage))
                .setMessageId(TextUtils.isEmpty(msgId) ? pushMessage.getId() : msgId)
                .setMessageType(String.valueOf(pushMessage.getType()))
                .setStatus(pushStatus)
                .setTitle(TextUtils.isEmpty(title) ? pushMessage.getTitle() : title)
                .setTunnel(pushMessage.isThirdChannel() ? TUNNEL_NAME_XPN : TUNNEL_NAME_ALIYUN);
        // The pushed page's parameters, with the push's and its channel's ids the seer ext names.
        Map<String, String> bizArgs = TextUtils.isEmpty(actionUrl) ? new HashMap<>() : queryParameters(actionUrl);
        bizArgs.put(KEY_PUSH_ID, getValueFromSeerExt(KEY_PUSH_ID, pushMessage));
        bizArgs.put(KEY_CHANNEL_ID, getValueFromSeerExt(KEY_CHANNEL_ID, pushMessage));
        event.setBizArgs(bizArgs);
        Seer.getTracker().track(event);
    }

    /**
     * Query parameters are read only from hierarchical URIs, so an opaque one such as "mailto:a@b"
     * yields an empty map. When a name repeats, getQueryParameter keeps the first value:
     * "?a=1&a=2" gives a=1.
     */
    private static Map<String, String> queryParameters(@NonNull String url) {
        Map<String, String> parameters = new HashMap<>();
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                parameters.put(name, uri.getQueryParameter(name));
            }
        }
        return parameters;
    }


    /**
     * Starts the activity named by runnablePath (with data as its link) once the user agreed to the privacy terms;
     * before that, the splash asks first and then goes on to it.
     */
    private void startActivityAfterPrivacyAgree(@NonNull String runnablePath, String data) {
        Context context = AppContextHolder3.getAppContext();
        Intent intent = new Intent().setClassName(context, runnablePath);
        if (!TextUtils.isEmpty(data)) {
            intent.setData(Uri.parse(data));
        }
        // Without agreement, the intent goes to PrivacyHandler with the source "push", without the
        // NEW_TASK flag that internalStartActivity adds.
        if (SplashPrefs.isAgreementGranted(context)) {
            internalStartActivity(intent);
        } else {
            PrivacyHandler.startSplashWithIntent(context, intent, "push");
        }
    }
}
