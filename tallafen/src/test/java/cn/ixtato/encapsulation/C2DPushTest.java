package cn.ixtato.encapsulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.tallafen.activity.WebActivity;
import cn.tallafen.entity.Item;

@RunWith(RobolectricTestRunner.class)
public class C2DPushTest {

    @Test
    public void aPushMessagePostsANotificationThatOpensTheArticle() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.tallafen.MESSAGE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !CCTVPushReceiver.class.getName().equals(started.getComponent().getClassName()));
        assertEquals("cn.tallafen.MESSAGE", started.getAction());

        CCTVPushReceiver service = Robolectric.setupService(CCTVPushReceiver.class);
        service.onMessage(app, "{\"id\":\"1\",\"url\":\"42\",\"aps\":{\"alert\":\"Flood warning\"}}".getBytes());

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        Item item = (Item) open.getSerializableExtra(Item.class.getName());
        assertEquals("Flood warning", item.getItemTitle());
        assertTrue(item.getDetailUrl(), item.getDetailUrl().contains("id=42&isfromapp=1"));
    }
}
