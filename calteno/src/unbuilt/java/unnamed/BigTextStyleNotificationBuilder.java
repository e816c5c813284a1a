/*
 * Applies Android's big-text notification style, using the push message title as the expanded
 * title and its notification style's expandable text as the body.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class BigTextStyleNotificationBuilder extends BaseNotificationStyle {
    /**
     * 构造函数
     *
     * @param context 上下文
     * @param pushNotificationBuilder 基本通知配置类
     */
    public BigTextStyleNotificationBuilder(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context,pushNotificationBuilder);
    }

    @Override
    public void applyStyle(Notification.Builder builder, MessageV3 messageV3) {
        // When MinSdkChecker.isSupportNotificationBuild() returns false, nothing is applied and
        // the builder keeps its current style.
        if(MinSdkChecker.isSupportNotificationBuild()) {
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.setBigContentTitle(messageV3.getTitle());
            // getNotificationStyle() must return non-null here, or this line throws.
            bigTextStyle.bigText(messageV3.getNotificationStyle().getExpandableText());
            builder.setStyle(bigTextStyle);
        }
    }
}
