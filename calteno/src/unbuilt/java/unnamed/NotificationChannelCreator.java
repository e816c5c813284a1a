/*
 * Creates the default Android notification channel on API 26 and later. createDefaultChannel posts
 * work to TaskRunner that first checks ChannelStateHolder. It resolves a localised channel name,
 * with an English fallback, and creates the channel through the static helper under a fixed id.
 * The result is stored back, so after a success later calls skip creation.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class NotificationChannelCreator {

    @TargetApi(Build.VERSION_CODES.O)
    public final boolean createNotificationChannel(Context context, String channelId, String channelName, int importance) {
        if (context == null) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        manager.createNotificationChannel(channel);
        return true;
    }

    public void createDefaultChannel(final Context context) {
        // Notification channels exist only from API 26, so earlier versions return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (ChannelStateHolder.getInstance().isChannelCreated()) {
                    return;
                }
                String channelName = context.getString(ChannelResourceIds.system_default_channel);
                if (TextUtils.isEmpty(channelName)) {
                    channelName = "System Default Channel";
                }
                boolean result = createChannelWithHelper(NotificationChannelCreator.this, context, "Heytap PUSH", channelName, NotificationManager.IMPORTANCE_DEFAULT);
                // A false result leaves the flag unset, so the next call to createDefaultChannel
                // tries again.
                ChannelStateHolder.getInstance().setChannelCreated(result);
            }
        });
    }

    public static boolean createChannelWithHelper(NotificationChannelCreator helper, Context context, String channelId, String channelName, int importance) {
        return helper.createNotificationChannel(context, channelId, channelName, importance);
    }
}
