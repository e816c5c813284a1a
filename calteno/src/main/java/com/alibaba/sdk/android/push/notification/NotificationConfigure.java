// Stand-in for the Aliyun push SDK's hook on the notifications it builds (see MessageReceiver). It lives in the
// module, not in stubs/, as it takes the served androidx NotificationCompat.Builder.
package com.alibaba.sdk.android.push.notification;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

public interface NotificationConfigure {
    void configBuilder(NotificationCompat.Builder builder, PushData pushData);

    void configBuilder(Notification.Builder builder, PushData pushData);

    void configNotification(Notification notification, PushData pushData);
}
