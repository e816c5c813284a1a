/*
 * Builds a push notification's expanded view. On supported SDKs it creates the shared layout and
 * fills in the title, the current time and the large icon. It shows the extra expandable text line
 * only when the message style carries that text, then assigns the result to bigContentView. Layout
 * and view ids are looked up through NotificationResIds for the given context.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

/**
 * 可展开文本样式的通知
 */
public class ExpandableStyleNotification extends RemoteViewNotification {

  public ExpandableStyleNotification(final Context context, final PushNotificationBuilder builder) {
    super(context, builder);
  }

  @Override
  public void applyBigContentView(Notification notification, MessageV3 messageV3, final PendingIntent deletePendingIntent) {
    // On unsupported versions nothing is set, and the notification keeps its existing
    // bigContentView.
    if (MinSdkChecker.isSupportNotificationBuild()) {
      final RemoteViews bigContentView = new RemoteViews(context.getPackageName(),
          NotificationResIds.getLayoutId(context));
      bigContentView.setTextViewText(NotificationResIds.getTitleId(context), messageV3.getTitle());
      // This calls the view's setTime(long) with the moment the view is built, not a time taken
      // from the message.
      bigContentView.setLong(NotificationResIds.getTimeId(context), "setTime", System.currentTimeMillis());
      applyLargeIcon(bigContentView, messageV3);
      // The expandable view is made visible only when the style exists and its text is non-empty.
      // Otherwise its visibility stays as the layout defines it.
      if (messageV3.getNotificationStyle() != null &&
          !TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableText())) {
        bigContentView.setViewVisibility(NotificationResIds.getExpandableId(context), View.VISIBLE);
        bigContentView.setTextViewText(NotificationResIds.getExpandableId(context),
            messageV3.getNotificationStyle().getExpandableText());
      }
      notification.bigContentView = bigContentView;
    }
  }
}
