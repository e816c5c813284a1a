/*
 * Builds the expanded view of a push notification. When the platform check allows it, a
 * RemoteViews from the expanded layout gets the message title, content, current time, large icon
 * and an optional big image. The result is assigned as the notification's bigContentView. The big
 * image is shown only when the message has a style, expansion is not turned off and its image URL
 * loads to a bitmap; otherwise the image view is hidden.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class MeizuNotificationBuilder extends RemoteViewNotification {

    public MeizuNotificationBuilder(final Context context, final PushNotificationBuilder builder) {
        super(context, builder);
    }

    @Override
    public void buildExpandedView(final Notification notification,
            final MessageV3 messageV3, final PendingIntent contentIntent) {
        // If the check fails, bigContentView is left unchanged.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    NotificationResIds.getExpandedLayoutId(context));
            remoteViews.setTextViewText(NotificationResIds.getTitleId(context), messageV3.getTitle());
            remoteViews.setTextViewText(NotificationResIds.getContentId(context), messageV3.getContent());
            // Calls setTime by name on the time view with the current milliseconds.
            remoteViews.setLong(NotificationResIds.getTimeId(context), "setTime",
                    System.currentTimeMillis());
            applyLargeIcon(remoteViews, messageV3);
            // 设置展开大图
            bindExpandedImage(remoteViews, messageV3);

            notification.bigContentView = remoteViews;
        }

    }

    public final void bindExpandedImage(final RemoteViews contentView, final MessageV3 message) {
        // With no style, or when expansion is turned off, the method returns without touching the
        // image view, leaving its layout visibility.
        if (message.getNotificationStyle() == null) {
            return;
        }
        boolean noMoreExpanded = isNoMoreExpanded();
        if (noMoreExpanded) {
            return;
        }

        if (!TextUtils.isEmpty(message.getNotificationStyle().getExpandableImageUrl())) {
            Bitmap bitmap = loadBitmap(message.getNotificationStyle().getExpandableImageUrl());
            if (bitmap != null) {
                contentView.setViewVisibility(NotificationResIds.getExpandedImageId(context), View.VISIBLE);
                contentView.setImageViewBitmap(NotificationResIds.getExpandedImageId(context), bitmap);
                // Returning here means the hide below runs only when the URL is empty or the
                // bitmap failed to load.
                return;
            }
        }
        contentView.setViewVisibility(NotificationResIds.getExpandedImageId(context), View.GONE);
    }
}
