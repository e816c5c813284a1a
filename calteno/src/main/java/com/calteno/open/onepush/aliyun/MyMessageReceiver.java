/*
 * Receives Aliyun push SDK callbacks and turns each one into an OnePushMessage, forwarded through
 * OnePushFacade as a pass-through message, notification, click or removal. When custom
 * notifications are enabled, onReceive flags the intent before the SDK handling. A notification
 * broadcast whose large icon is not yet cached is handed to DownloadResourceService and is not
 * passed on. The service later re-broadcasts the same message marked as downloaded, and that
 * broadcast then reaches super.onReceive. hookNotificationBuild supplies
 * DefaultNotificationConfigure, which applies the configured small icon and color to notifications
 * the SDK builds.
 */
package com.calteno.open.onepush.aliyun;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alibaba.sdk.android.push.notification.NotificationConfigure;
import com.alibaba.sdk.android.push.notification.PushData;
import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.core.IPushConfig;

import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.Logger4;
import unnamed.OnePushFacade;
import unnamed.OnePushUtils;
import unnamed.PushNotificationBuilder2;

/**
 * aliyun push, 接收消息、通知到达、点击和删除等回调
 */
public class MyMessageReceiver extends MessageReceiver {
    public final static String TAG = MyMessageReceiver.class.getSimpleName();
    /**
     * One shared instance, returned by hookNotificationBuild for every notification build.
     */
    @NonNull
    public DefaultNotificationConfigure notificationConfigure = new DefaultNotificationConfigure();

    /**
     * 通过系统的 api 判断指定 id 的通知是否正在显示。<br>
     *
     * @return 找到正在显示的通知返回 true；系统服务可用但未找到返回 false；<br>
     * 无法判断时返回 true。
     */
    public final boolean isNotificationShowing(@NonNull Context context, int notificationId) {
        try {
            // getActiveNotifications exists only from API 23, so older versions fall through to
            // true; callers assume the notification is shown whenever they cannot check.
            if (Build.VERSION.SDK_INT >= 23) {
                NotificationManager manager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    // Example: with active ids 3 and 7, asking for 7 returns true and asking for 5
                    // returns false; only the id is compared, not the tag.
                    StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
                    for (StatusBarNotification activeNotification : activeNotifications) {
                        if (activeNotification.getId() == notificationId) {
                            return true;
                        }
                    }

                    return false;
                }
            }
        } catch (Throwable e) {
            // Any failure while querying is logged and also ends in true.
            Logger4.error(TAG, e);
        }
        return true;

    }

    /**
     * 判断是否要对消息资源进行缓存
     * 如果需要，则启动缓存服务
     */
    public final boolean handleDownloadIntent(@NonNull Intent intent) {
        OnePushMessage msg = OnePushUtils.parseMessageFromIntent(intent).build();
        // Downloads are started only for a notification (type 1) that is not the re-broadcast from
        // DownloadResourceService, that has a large icon url, and that has no aliyun message id
        // yet.
        boolean isDownloadStarted = msg.getType() == 1
                && !intent.getBooleanExtra("_onepush_res_already_downloaded", false)
                && !TextUtils.isEmpty(msg.getLargeIcon())
                && !intent.hasExtra("_onepush_aliyun_msg_id");// 尚未分配消息 id，说明还没有开始预下载
        if (isDownloadStarted) {
            // The id must be on the intent before startDownload copies its extras, since the
            // service keys duplicate checks and completion on it.
            OnePushUtils.putAliyunMsgId(intent);
            DownloadResourceService.startDownload(AppContextHolder3.getContext(), intent);// 启动服务处理资源下载
            return true;
        } else {
            return false;
        }
    }

    public final boolean isCustomNotificationEnabled() {
        IPushConfig config = OnePushFacade.getConfig();
        // A missing config counts as enabled, so custom handling is on by default.
        boolean result = config == null || config.useCustomNotification();
        Logger4.debug(TAG, "useCustomNotification: " + result);
        return result;
    }

    /**
     * 自定义通知栏样式，extraMap 中标记使用自定义通知时返回自定义通知，否则返回 null<br>
     */
    @Nullable
    @Override
    public Notification customNotificationUI(Context context, PushData data) {
        Map<String, String> args = data.getExtraMap();
        // Boolean.parseBoolean yields true only for the text true in any letter case; a missing
        // map or key gives false, so the method returns null.
        boolean useCustomNotification = Boolean.parseBoolean(args == null ? null : args.get("_onepush_use_custom_notification"));
        if (useCustomNotification) {
            return new PushNotificationBuilder2()
                    .setMessageId(data.getMsgId())
                    .setTitle(data.getTitle())
                    .setContent(data.getContentText())
                    .setChannelId(data.getNotificationChannel())
                    .setVibrateMode(data.getNotifyType())
                    .setSoundPath(data.getSound())
                    .setLargeIconPath(OnePushUtils.getResourcePath(context, data))
                    .build(context);
        } else {
            return null;
        }
    }

    @Override
    public NotificationConfigure hookNotificationBuild() {
        return notificationConfigure;
    }

    /**
     * 收到透传消息时回调<br>
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Logger4.debug(TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        //透传消息
        OnePushMessage msg = new OnePushMessage.Builder()
                .setId(cPushMessage.getMessageId())
                .setType(2)
                .setTitle(cPushMessage.getTitle())
                .setContent(cPushMessage.getContent())
                .setSourceType(1)
                .setThirdChannel(false)
                .build();
        OnePushFacade.transmitMessage(context, msg);
    }

    /**
     * 通知到达时回调，并判断通知是否真的显示了 <br>
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        Logger4.debug(TAG, "onNotification： title:" + title + ", summary:" + summary + ", extraMap:" + extraMap);

        // Starts as true, so a missing or unparseable notification id (parsed to -1) leaves the
        // notification treated as shown.
        boolean isNotificationShowing = true;
        boolean isNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (isNotificationEnabled) {
            int notificationId = OnePushUtils.parseIntOrDefault(extraMap.get("_ALIYUN_NOTIFICATION_ID_"),
                    -1);

            if (notificationId >= 0) {
                isNotificationShowing = isNotificationShowing(context, notificationId);

                if (!isNotificationShowing) {
                    Logger4.debug(TAG, "onNotification： notificationId=" + notificationId + " show failed.");
                } else {
                    Logger4.debug(TAG, "onNotification： notificationId=" + notificationId + " show success.");
                }
            }
        } else {
            // When the user has turned notifications off, the notification is reported as not
            // shown without querying the system.
            isNotificationShowing = false;
            Logger4.debug(TAG, "onNotification： notifications is disabled.");
        }

        OnePushMessage.Builder builder = OnePushUtils.buildMessage(title, summary, extraMap);
        builder.setType(1);
        builder.setThirdChannel(false);
        // The shown state travels with the message so that OnePushFacade receivers can tell a
        // delivered but hidden notification apart.
        builder.setActiveNotification(isNotificationShowing);
        OnePushFacade.transmitNotification(context, builder.build());
    }

    /**
     * 处理通知删除事件
     * @param context   应用上下文环境
     * @param messageId 消息 id
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Logger4.debug(TAG, "onNotificationRemoved ： " + messageId);
    }

    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraJson) {
        Logger4.debug(TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraJson);
        OnePushMessage.Builder builder = OnePushUtils.buildMessage(title, summary, OnePushUtils.parseJsonToMap(extraJson));
        builder.setType(1);
        // A click with no action sets action type 0; onNotificationOpened below does not set an
        // action type at all.
        builder.setActionType(0);
        builder.setThirdChannel(false);
        OnePushFacade.transmitNotificationClick(context, builder.build());
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraJson) {
        Logger4.debug(TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraJson);
        OnePushMessage.Builder builder = OnePushUtils.buildMessage(title, summary, OnePushUtils.parseJsonToMap(extraJson));
        builder.setType(1);
        builder.setThirdChannel(false);
        OnePushFacade.transmitNotificationClick(context, builder.build());
    }

    /**
     * 应用在前台时收到推送的回调方法
     * @param title        推送标题
     * @param summary      推送摘要
     * @param extraMap     扩展参数
     * @param openType     点击通知后行为类型
     * @param openActivity 打开某个 activity
     * @param openUrl      打开某个网页
     */
    @Override
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Logger4.debug(TAG, "onNotificationReceivedInApp ：  : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);

        // Example: an open type that converts to 2 uses openUrl as the action uri, 3 uses
        // openActivity, and any other value gives an empty string.
        final int actionType = OnePushUtils.convertOpenType(openType);
        String actionUri;
        switch (actionType) {
            case 2:
                actionUri = openUrl;
                break;
            case 3:
                actionUri = openActivity;
                break;
            default:
                actionUri = "";
                break;
        }
        OnePushMessage.Builder builder = OnePushUtils.buildMessage(title, summary, extraMap);
        builder.setActionType(actionType);
        builder.setType(1);
        builder.setSourceType(1);
        builder.setActionUri(actionUri);
        builder.setThirdChannel(false);
        OnePushFacade.transmitNotification(context, builder.build());
    }

    @Override
    public void onNotificationRemoved(Context context, String title, String summary, String extraJson, int openType, String messageId) {
        // The SDK handling runs first, then the removal is forwarded with fields parsed from the
        // JSON extras.
        super.onNotificationRemoved(context, title, summary, extraJson, openType, messageId);
        Logger4.debug(TAG, "onNotificationRemoved ： messageId " + messageId + " title=" + title + " summary=" + summary + "notificationOpenType=" + openType + " extraMap=" + extraJson);

        OnePushMessage.Builder builder = OnePushUtils.buildMessage(title, summary, OnePushUtils.parseJsonToMap(extraJson));
        builder.setSourceType(1);
        builder.setType(1);
        builder.setThirdChannel(false);
        OnePushFacade.transmitNotificationRemoved(context, builder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isCustomNotificationEnabled()) {
            // While enabled, every intent is flagged, including the re-broadcast from
            // DownloadResourceService.
            OnePushUtils.setCustomNotificationFlag(intent, true);

            // 对于自定义样式通知，需要处理预下载消息资源
            boolean consumed = TextUtils.equals("com.alibaba.sdk.android.push.RECEIVE", intent.getAction())
                    && handleDownloadIntent(intent);
            // TextUtils.equals accepts a null action, and handleDownloadIntent runs only for the
            // RECEIVE action; a consumed intent skips the SDK now and returns later from
            // DownloadResourceService.
            if (consumed) {
                return;
            }
        }
        super.onReceive(context, intent);
    }

    public static class DefaultNotificationConfigure implements NotificationConfigure {

        /**
         * Private constructor: only MyMessageReceiver creates the instance, while the type stays
         * public as the field's type.
         */
        private DefaultNotificationConfigure() {
        }

        @SuppressWarnings("deprecation")
        @Override
        public void configBuilder(NotificationCompat.Builder builder, PushData pushData) {
            builder.setSmallIcon(OnePushUtils.getNotificationSmallIcon());
            // A color of 0 means none was configured, so the builder's own tint is kept.
            if (AliyunPushClient.sNotificationSmallIconColor != 0) {
                builder.setColor(AliyunPushClient.sNotificationSmallIconColor);
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void configBuilder(Notification.Builder builder, PushData payload) {
            builder.setSmallIcon(OnePushUtils.getNotificationSmallIcon());
            // Notification.Builder.setColor needs API 21 (LOLLIPOP), hence a version check that
            // the compat builder above does not need.
            if (AliyunPushClient.sNotificationSmallIconColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setColor(AliyunPushClient.sNotificationSmallIconColor);
            }
        }

        @SuppressLint("NewApi")
        @Override
        public void configNotification(Notification notification, PushData pushData) {
            // Applies the same icon and color rule directly to an already built Notification.
            notification.icon = OnePushUtils.getNotificationSmallIcon();
            if (AliyunPushClient.sNotificationSmallIconColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notification.color = AliyunPushClient.sNotificationSmallIconColor;
            }
        }
    }
}
