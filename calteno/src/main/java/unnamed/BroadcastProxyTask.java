/*
 * A startup task that, when executed, registers two receivers through the SystemBroadcastReceiver
 * companion: a TimeZoneChangedReceiver for the system time-zone-changed intent, and an
 * UpgradeNotificationCancelReceiver for a custom action string.
 */
package unnamed;

import android.content.Intent;

import com.calteno.open.framework.receiver.SystemBroadcastReceiver;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.launcher.TimeZoneChangedReceiver;
import com.calteno.open.upgrade.UpgradeNotificationCancelReceiver;

/**
 * 广播代理
 */
public final class BroadcastProxyTask extends BaseTask {

    public BroadcastProxyTask() {
        super("broadcast_proxy", true);
    }

    @Override
    public void execute() {
        SystemBroadcastReceiver.Companion receiver = SystemBroadcastReceiver.companion;
        receiver.register(new TimeZoneChangedReceiver(), Intent.ACTION_TIMEZONE_CHANGED);
        receiver.register(new UpgradeNotificationCancelReceiver(),
                "android.intent.action.upgrade_notification_cancelled");
    }
}
