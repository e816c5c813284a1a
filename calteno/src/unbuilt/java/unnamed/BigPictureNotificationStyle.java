/*
 * Attaches an expanded big-picture style to a push notification builder only when the platform
 * check passes, the message carries a notification style, expansion is not disabled and the
 * expandable image url yields a bitmap. Otherwise the builder is left as it was.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class BigPictureNotificationStyle extends BaseNotificationStyle {

    public BigPictureNotificationStyle(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    public void applyBigPictureStyle(Notification.Builder builder, MessageV3 messageV3) {
        if (MinSdkChecker.isSupportNotificationBuild()) {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle();
            Bitmap bitmap = null;
            // This return comes before any loadBitmap call, so a message without a style never
            // loads an image.
            if (null == messageV3.getNotificationStyle() || isExpandDisabled()) {
                return;
            }
            if (!TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableImageUrl())) {
                bitmap = loadBitmap(messageV3.getNotificationStyle().getExpandableImageUrl());
            }
            // A null bitmap, as with an empty url, skips setStyle and leaves the builder's style
            // untouched.
            if (null != bitmap) {
                style.setBigContentTitle(messageV3.getTitle());
                style.bigPicture(bitmap);
                builder.setStyle(style);
            }
        }
    }

}
