/*
 * Cancels the upgrade notification through UpgradeNotificationManager only when the exact
 * upgrade-cancel action arrives; null intents and other actions are ignored.
 */
package com.calteno.open.upgrade

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.UpgradeNotificationManager

/**
 * 取消更新通知
 */
class UpgradeNotificationCancelReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if ("android.intent.action.upgrade_notification_cancelled" == intent?.action) {
            UpgradeNotificationManager.cancelNotification()
        }
    }
}
