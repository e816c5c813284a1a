// Stand-in for the Aliyun push SDK's notification data: what a notification carries (id, title, text, channel,
// remind mode, sound) and its extra key-values.
package com.alibaba.sdk.android.push.notification;

import java.util.Map;

public class PushData {
    private final String msgId;
    private final String title;
    private final String contentText;
    private final String notificationChannel;
    private final int notifyType;
    private final String sound;
    private final Map<String, String> extraMap;

    public PushData(Map<String, String> extraMap) {
        this(null, null, null, null, 0, null, extraMap);
    }

    public PushData(String msgId, String title, String contentText, String notificationChannel, int notifyType,
                    String sound, Map<String, String> extraMap) {
        this.msgId = msgId;
        this.title = title;
        this.contentText = contentText;
        this.notificationChannel = notificationChannel;
        this.notifyType = notifyType;
        this.sound = sound;
        this.extraMap = extraMap;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public String getNotificationChannel() {
        return notificationChannel;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public String getSound() {
        return sound;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }
}
