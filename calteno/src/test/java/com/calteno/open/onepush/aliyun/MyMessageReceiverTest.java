package com.calteno.open.onepush.aliyun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;
import com.calteno.open.onepush.core.subscription.IMessageObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.OnePushObservable;

@RunWith(RobolectricTestRunner.class)
public class MyMessageReceiverTest {
    private final List<OnePushMessage> notifications = new ArrayList<>();
    private final List<OnePushMessage> clicks = new ArrayList<>();
    private final List<OnePushMessage> messages = new ArrayList<>();

    @After
    public void unregister() {
        OnePushObservable.getInstance().unregisterAll();
    }

    private void deliver(String body) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName()).putExtra("body", body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDeliveredNotificationIsShownAndItsClickReachesTheObservers() throws Exception {
        OnePushObservable.getInstance().register(new IMessageObserver() {
            public void onCommandResult(PushCommand command) {
            }

            public void onMessageReceived(OnePushMessage message) {
                messages.add(message);
            }

            public void onNotification(OnePushMessage message) {
                notifications.add(message);
            }

            public void onNotificationClick(OnePushMessage message) {
                clicks.add(message);
            }

            public void onNotificationRemoved(OnePushMessage message) {
            }
        });
        deliver("{\"msg_id\":\"m7\",\"type\":\"1\",\"title\":\"Breaking\",\"content\":\"News\",\"ext\":\"{\\\"page\\\":\\\"42\\\"}\"}");

        assertEquals(1, notifications.size());
        assertEquals("m7", notifications.get(0).getId());
        assertEquals("Breaking", notifications.get(0).getTitle());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());

        shown.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());
        assertEquals("m7", clicks.get(0).getId());
        assertEquals("42", clicks.get(0).getKeyValue().get("page"));

        deliver("{\"msg_id\":\"m8\",\"type\":\"2\",\"title\":\"Quiet\",\"content\":\"data\"}");
        assertEquals(1, messages.size());
        assertEquals("Quiet", messages.get(0).getTitle());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
