/*
 * Fills a push notification with a custom banner layout. The collapsed view shows the banner
 * image. If the message's inner style is EXPANDABLE_PIC, an expanded view shows the second image
 * and, for ads, an install button that fires the content intent. Nothing changes when notification
 * building is not supported, when shouldSkipImage is true, or when a bitmap cannot be loaded.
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
import com.meizu.cloud.pushsdk.notification.model.styleenum.InnerStyleLayout;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class BannerNotificationBuilder extends NotificationBuilderBase {

    public BannerNotificationBuilder(Context context, PushNotificationBuilder builder) {
        super(context, builder);
    }

    @Override
    public void buildNotification(Notification notification, MessageV3 messageV3, PendingIntent contentIntent) {
        if(!MinSdkChecker.isSupportNotificationBuild()){
            return;
        }
        // The banner bitmap is loaded before the skip check, so it is fetched even when images end
        // up being skipped.
        Bitmap bitmap = getBitmap(messageV3.getNotificationStyle().getBannerImageUrl());
        if(!shouldSkipImage() && bitmap != null) {
            // Both views use the same layout; visibility alone decides which image slot appears.
            // This collapsed view hides the expandable slot and shows the banner.
            RemoteViews remoteView = new RemoteViews(context.getPackageName(), NotificationResIds.getLayoutId(context));

            remoteView.setImageViewBitmap(NotificationResIds.getBannerImageId(context), bitmap);
            remoteView.setViewVisibility(NotificationResIds.getExpandableImageId(context), View.GONE);
            remoteView.setViewVisibility(NotificationResIds.getBannerImageId(context), View.VISIBLE);
            notification.contentView = remoteView;
            // The expanded view is attempted only after the banner view has been set, so a missing
            // banner also means there is no expanded view.
            if(messageV3.getNotificationStyle().getInnerStyle() == InnerStyleLayout.EXPANDABLE_PIC.getCode()) {
                bitmap = getBitmap(messageV3.getNotificationStyle().getExpandableImageUrl());
                if(!shouldSkipImage() && bitmap != null) {
                    // A separate RemoteViews instance is used so the collapsed view keeps its own
                    // visibility settings.
                    remoteView = new RemoteViews(context.getPackageName(), NotificationResIds.getLayoutId(context));

                    remoteView.setImageViewBitmap(NotificationResIds.getExpandableImageId(context), bitmap);
                    remoteView.setViewVisibility(NotificationResIds.getExpandableImageId(context), View.VISIBLE);
                    remoteView.setViewVisibility(NotificationResIds.getBannerImageId(context), View.GONE);
                    notification.bigContentView = remoteView;
                    // The install button appears only when an advertisement option exists with a
                    // non-empty install package. Clicking it sends the same contentIntent as the
                    // notification.
                    if(messageV3.getAdvertisementOption() != null && !TextUtils.isEmpty(messageV3.getAdvertisementOption().getAdInstallPackage())) {
                        remoteView.setViewVisibility(NotificationResIds.getAdInstallViewId(context), View.VISIBLE);
                        remoteView.setOnClickPendingIntent(NotificationResIds.getAdInstallViewId(context), contentIntent);
                    }
                }
            }
        }
    }
}
