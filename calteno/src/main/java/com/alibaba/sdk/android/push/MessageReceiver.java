// Stand-in for the Aliyun push SDK's message receiver; the push service itself is not rebuilt, and no server is
// reached. It reads the SDK's broadcast (action com.alibaba.sdk.android.push.RECEIVE, the message as JSON in the
// "body" extra) and hands it to the subclass: a pass-through message (type 2) to onMessage; a notification (any
// other type) is built (customNotificationUI, else a plain one through hookNotificationBuild), shown, and reported to
// onNotification; a click on it comes back here (NOTIFICATION_OPENED) for onNotificationOpened. It lives in the
// module, not in stubs/, as it builds with the served androidx NotificationCompat.
package com.alibaba.sdk.android.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alibaba.sdk.android.push.notification.NotificationConfigure;
import com.alibaba.sdk.android.push.notification.PushData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";

    @Override
    public void onReceive(Context context, Intent intent) {
        JSONObject body;
        JSONObject ext;
        try {
            body = new JSONObject(String.valueOf(intent.getStringExtra("body")));
            ext = new JSONObject(body.optString("ext", "{}"));
        } catch (JSONException e) {
            return;
        }
        String msgId = body.optString("msg_id");
        String title = body.optString("title");
        String content = body.optString("content");
        if (body.optInt("type", 1) == 2) {
            onMessage(context, new CPushMessage(msgId, title, content));
            return;
        }
        int notificationId = msgId.hashCode() & 0x7fffffff;
        Map<String, String> extraMap = new HashMap<>();
        for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
            String key = keys.next();
            extraMap.put(key, ext.optString(key));
        }
        extraMap.put("_ALIYUN_NOTIFICATION_ID_", String.valueOf(notificationId));
        extraMap.put("_ALIYUN_NOTIFICATION_MSG_ID_", msgId);
        if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, content, new JSONObject(extraMap).toString());
            return;
        }
        PushData data = new PushData(msgId, title, content, body.optString("notification_channel", null),
                body.optInt("remind", 3), body.optString("music", null), extraMap);
        Notification notification = customNotificationUI(context, data);
        if (notification == null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                    data.getNotificationChannel() == null ? "" : data.getNotificationChannel())
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(title).setContentText(content).setAutoCancel(true);
            NotificationConfigure configure = hookNotificationBuild();
            if (configure != null) {
                configure.configBuilder(builder, data);
            }
            notification = builder.build();
        }
        Intent opened = new Intent(intent).setAction(ACTION_NOTIFICATION_OPENED).setClass(context, getClass());
        notification.contentIntent = PendingIntent.getBroadcast(context, notificationId, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
        onNotification(context, title, content, extraMap);
    }

    public Notification customNotificationUI(Context context, PushData data) {
        return null;
    }

    public NotificationConfigure hookNotificationBuild() {
        return null;
    }

    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onNotificationRemoved(Context context, String messageId) {
    }

    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraJson) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraJson) {
    }

    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                            int openType, String openActivity, String openUrl) {
    }

    public void onNotificationRemoved(Context context, String title, String summary, String extraJson, int openType,
                                      String messageId) {
    }
}
