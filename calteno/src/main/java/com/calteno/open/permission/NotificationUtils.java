/*
 * Answers questions about notification permission and channels and opens the notification settings
 * screen. Code paths are chosen by Build.VERSION.SDK_INT: channels are queried only from API 26,
 * and canCreateNotificationsChannel uses a different rule from 33. The two-argument
 * isNotificationEnabled narrows the app-wide switch from NotificationManagerCompat to one channel
 * and, from API 28, to that channel's group. PermissionServiceImpl calls it with
 * NOTIFICATION_CHANNEL_ID.
 */
package com.calteno.open.permission;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ActivityParams;
import unnamed.AppContextHolder3;
import unnamed.CollectionUtils3;

public class NotificationUtils {
    private static transient IpChange $ipChange;
    /**
     * Channel id that PermissionServiceImpl checks for the "notification" permission type.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "channel_normal_push";

    /**
     * 是否创建了通知渠道
     */
    public static boolean hasNotificationChannels() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1162")) {
            return ((Boolean) ipChange.ipc$dispatch("1162", new Object[0])).booleanValue();
        } else if (Build.VERSION.SDK_INT >= 26) {
            return !CollectionUtils3.isCollectionEmpty(NotificationManagerCompat.from(AppContextHolder3.getAppContext()).getNotificationChannels());
        } else {
            return true;
        }
    }

    public static boolean canCreateNotificationsChannel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "736")) {
            return ((Boolean) ipChange.ipc$dispatch("736", new Object[0])).booleanValue();
        } else if (Build.VERSION.SDK_INT >= 33) {
            return isNotificationEnabled(AppContextHolder3.getAppContext()) || hasNotificationChannels();
        } else if (Build.VERSION.SDK_INT >= 26) {
            return true;
        } else {
            return false;
        }
    }

    public static void gotoNotificationSettings(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "831")) {
            try {
                Intent intent = new Intent();
                // Three Intent shapes by API level. Whichever one is built, it is started only if
                // it resolves.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
                } else if (Build.VERSION.SDK_INT >= 21) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    // API 21 to 25 use the same action with the extras "app_package" and "app_uid"
                    // instead of the Settings extras.
                    intent.putExtra("app_package", context.getPackageName());
                    intent.putExtra("app_uid", context.getApplicationInfo().uid);
                } else {
                    // Below API 21 it opens the app details screen for this package.
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                }
                // Unlike NavigationUtils, nothing is returned; when no activity resolves, the call
                // just does nothing.
                if (ActivityParams.canResolveIntent(context, intent)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                AssertUtil.reportFatal(e);
            }
        } else {
            ipChange.ipc$dispatch("831", new Object[]{context});
        }
    }

    public static boolean isNotificationEnabled(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "918")) {
            return ((Boolean) ipChange.ipc$dispatch("918", new Object[]{context})).booleanValue();
        }
        // App-wide switch only; no channel is looked at.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationEnabled(@NonNull Context context, String channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1031")) {
            return ((Boolean) ipChange.ipc$dispatch("1031", new Object[]{context, channelId})).booleanValue();
        }
        // Later checks can only turn true into false. A false status, a missing manager or an
        // unknown channel returns status unchanged.
        boolean status = isNotificationEnabled(context);
        if (Build.VERSION.SDK_INT < 26) {
            return status;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || !status) {
            return status;
        }
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // An unknown channel falls back to the app-wide answer, e.g. true when notifications are
        // on even if channelId was never created.
        if (channel == null) {
            return status;
        }
        // On API 26 and 27 only the channel's importance counts. From 28 the channel's group is
        // also looked up.
        if (Build.VERSION.SDK_INT <= 27) {
            return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        NotificationChannelGroup channelGroup = manager.getNotificationChannelGroup(channel.getGroup());
        // When the lookup gives no group, importance alone decides. Otherwise a blocked group
        // gives false even for a channel with normal importance.
        return (channelGroup == null || !channelGroup.isBlocked()) && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
