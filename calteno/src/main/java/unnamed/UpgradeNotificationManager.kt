/*
 * Shows, updates and removes one upgrade-download notification whose custom layout holds a title
 * and a progress bar out of 100. All state lives in the companion: one cached RemoteViews, the
 * last built Notification, a lazily made NotificationManagerCompat and a showing flag.
 * showNotification must run first: it cancels any earlier notification, builds a new one, creates
 * a silent low-importance channel on Android O and later, and posts it under a fixed id.
 * updateProgress then edits the shared views and reposts the stored Notification, and
 * cancelNotification removes it and resets the flag.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calteno.open.foundation.utils.log.RemoteLogger
import com.calteno.open.framework.receiver.SystemBroadcastReceiver
import com.calteno.open.permission.NotificationUtils

class UpgradeNotificationManager {
    companion object {
        private val tag: String = UpgradeNotificationManager::class.java.simpleName

        /**
         * Used as the channel id, both for the builder and for the channel created on Android O
         * and later.
         */
        private val channelIdKey = "upgrade_channel_ids"

        /**
         * Read once, when the companion is first initialised.
         */
        private val channelName: String =
            ResHelper.getString(StringResources14.upgrade_notification_channel_name)

        /**
         * A single fixed id, so each notify replaces the upgrade notification instead of adding
         * another.
         */
        private const val NOTIFICATION_ID = 10001

        /**
         * Created once and reused; updateProgress edits this object and then reposts the stored
         * notification.
         */
        private var remoteViews: RemoteViews? = null
        /**
         * True only between a successful showNotification and the next cancel or failure;
         * cancelNotification and updateProgress do nothing while it is false.
         */
        private var showing = false

        private var notificationManager: NotificationManagerCompat? = null
        private var notification: Notification? = null

        /**
         * Creates the views from the upgrade layout in the application package on the first call
         * and returns the same instance after that.
         */
        fun getRemoteViews(): RemoteViews {
            if (remoteViews == null) {
                remoteViews = RemoteViews(
                    AppContextHolder3.getApplication().packageName,
                    ResLayout.upgrade_notification_layout
                )
            }
            return remoteViews!!
        }

        fun cancelNotification() {
            // Returning early means a call before any showNotification never touches the manager,
            // which may still be null then.
            if (!showing) {
                return
            }
            notificationManager?.cancel(NOTIFICATION_ID)
            // Clearing the notification also makes updateProgress return early until a new one is
            // shown.
            notification = null
            showing = false
        }

        fun showNotification(title: String) {
            try {
                // On Android 13 and later, returns without posting when channels cannot be
                // created, and showing keeps its earlier value.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && !NotificationUtils.canCreateNotificationsChannel()
                ) {
                    RemoteLogger.info(
                        "upgrade",
                        "download",
                        "showNotification: Unable to create notification channel on Android 13."
                    )
                    return
                }
                // Removes any notification still on screen, so the new title starts from zero
                // progress.
                cancelNotification()

                val builder =
                    NotificationCompat.Builder(AppContextHolder3.getApplication(), channelIdKey)
                getRemoteViews()
                remoteViews?.setTextViewText(IdRes.title, title)
                // Resets the bar to a determinate 0 of 100 for each new notification.
                remoteViews?.setProgressBar(IdRes.progress_bar, 100, 0, false)
                builder.setCustomContentView(remoteViews)
                builder.setContent(remoteViews)
                builder.setSmallIcon(DrawableResIds.notification_icon_small)
                builder.setSound(null)
                // Swiping the notification away sends a broadcast with a custom action to
                // SystemBroadcastReceiver; FLAG_CANCEL_CURRENT replaces any earlier pending intent
                // with request code 0.
                builder.setDeleteIntent(
                    PendingIntent.getBroadcast(
                        AppContextHolder3.getApplication(),
                        0,
                        Intent(
                            AppContextHolder3.getApplication(),
                            SystemBroadcastReceiver::class.java
                        )
                            .apply {
                                action =
                                    "android.intent.action.upgrade_notification_cancelled"
                            },
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )

                notification = builder.build()
                if (notification == null) return

                // Vibration, lights and sound are all turned off on the channel, so repeated
                // progress reposts stay silent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel =
                        NotificationChannel(channelIdKey, channelName, NotificationManager.IMPORTANCE_LOW)
                    notificationChannel.enableVibration(false)
                    notificationChannel.vibrationPattern = longArrayOf(0)
                    notificationChannel.enableLights(false)
                    notificationChannel.setSound(null, null)
                    val notificationManager =
                        AppContextHolder3.getApplication()
                            .getSystemService(Context.NOTIFICATION_SERVICE)
                                as NotificationManager
                    notificationManager.createNotificationChannel(notificationChannel)
                    // Bind the built notification to the upgrade channel
                    ReflectionHelper.setFieldValue(notification, "mChannelId", channelIdKey)
                }

                // Made once and kept, so cancelNotification and updateProgress can reuse it later.
                if (notificationManager == null) {
                    notificationManager =
                        NotificationManagerCompat.from(AppContextHolder3.getApplication())
                }
                notificationManager?.notify(NOTIFICATION_ID, notification!!)

                showing = true
            } catch (ignored: Throwable) {
                Logger.error(tag, Logger.getStackTraceString(ignored))
                showing = false
            }
        }

        fun updateProgress(progress: Int) {
            if (!showing || remoteViews == null || notification == null) {
                return
            }
            // Progress from 1 to 4 is shown as 5
            if (progress !in 1..4) {
                // Values outside 1..4 pass through unchanged, so 0 stays 0 and 42 stays 42.
                remoteViews?.setProgressBar(IdRes.progress_bar, 100, progress, false)
            } else {
                // For example, a progress of 3 is drawn as 5 out of 100.
                remoteViews?.setProgressBar(IdRes.progress_bar, 100, 5, false)
            }
            // Reposting under the same id refreshes the notification that is already shown.
            notificationManager?.notify(NOTIFICATION_ID, notification!!)
        }
    }
}
