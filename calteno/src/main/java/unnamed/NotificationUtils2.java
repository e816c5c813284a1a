/*
 * Reports whether the app may show notifications, checking the compat importance on API 26 and
 * above and the app-level enabled flag below it.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationUtils2 {

    private NotificationUtils2() {
    }

    /**
     * 判断系统是否允许显示通知或者通知是否开启
     *
     * @return true 允许
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            // Any importance other than IMPORTANCE_NONE counts as enabled.
            return NotificationManagerCompat.from(context).getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }
}
