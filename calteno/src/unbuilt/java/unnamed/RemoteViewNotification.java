/*
 * Builds a custom notification layout for a push message: createNotification fills RemoteViews
 * with the message title, content, current time and a large icon, hides two views, and installs
 * the result as the notification's contentView. When MinSdkChecker reports that notification
 * building is unsupported, the notification is left untouched.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class RemoteViewNotification extends BasePushNotification {
    public RemoteViewNotification(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    public void createNotification(Notification notification, MessageV3 messageV3) {
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), NotificationResIds.getLayoutId(this.context));
            remoteViews.setTextViewText(NotificationResIds.getTitleId(this.context), messageV3.getTitle());
            remoteViews.setTextViewText(NotificationResIds.getContentId(this.context), messageV3.getContent());
            remoteViews.setLong(NotificationResIds.getTimeId(this.context), "setTime", System.currentTimeMillis());
            applyLargeIcon(remoteViews, messageV3);
            // 8 is View.GONE, so both views are removed from the layout, not just made invisible.
            remoteViews.setViewVisibility(NotificationResIds.getHiddenViewId(this.context), 8);
            remoteViews.setViewVisibility(NotificationResIds.getHiddenExtraViewId(this.context), 8);
            notification.contentView = remoteViews;
        }
    }

    public void applyLargeIcon(RemoteViews remoteViews, MessageV3 messageV3) {
        Bitmap appIcon;
        // The remote large icon is tried only when the message has an icon setting,
        // shouldUseDefaultIcon is false and the setting is not the default; if loading returns
        // null or any condition fails, the app icon of the upload package is used instead.
        if (messageV3.getAppIconSetting() != null && !shouldUseDefaultIcon() && !messageV3.getAppIconSetting().isDefaultLargeIcon()) {
            Bitmap largeIcon = loadBitmap(messageV3.getAppIconSetting().getLargeIconUrl());
            if (largeIcon != null) {
                remoteViews.setImageViewBitmap(NotificationResIds.getLargeIconId(this.context), largeIcon);
                return;
            }
            appIcon = getAppIcon(this.context, messageV3.getUploadDataPackageName());
        } else {
            appIcon = getAppIcon(this.context, messageV3.getUploadDataPackageName());
        }
        remoteViews.setImageViewBitmap(NotificationResIds.getLargeIconId(this.context), appIcon);
    }
}
