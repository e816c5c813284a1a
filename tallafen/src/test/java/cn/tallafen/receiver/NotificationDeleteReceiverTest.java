package cn.tallafen.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.tallafen.engine.Constant;

@RunWith(RobolectricTestRunner.class)
public class NotificationDeleteReceiverTest {

    @Test
    public void aDismissedPushNotificationIsNoLongerCounted() {
        Application app = RuntimeEnvironment.getApplication();
        Constant.NOTIFICATION_IDS.clear();
        Constant.NOTIFICATION_IDS.addAll(Arrays.asList(5, 6, 7));

        app.sendBroadcast(new Intent("cn.tallafen.receiver.NOTIFICATION_DELETE").setPackage(app.getPackageName())
                .putExtra("notify_id", 6));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(5, 7), Constant.NOTIFICATION_IDS);
        Constant.NOTIFICATION_IDS.clear();
    }
}
