package com.calteno.open.onepush.aliyun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$homeimpl;
import com.alibaba.android.arouter.routes.ARouter$$Root$$scanner;
import com.calteno.open.launcher.RouterActivity;
import com.calteno.open.onepush.bean.OnePushMessage;
import com.calteno.open.onepush.bean.PushCommand;
import com.calteno.open.onepush.core.subscription.IMessageObserver;
import com.calteno.open.scanner.ScanActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder3;
import unnamed.OnePushObservable;
import unnamed.PushManagerHelper;
import unnamed.RouterHandlerChain;
import unnamed.RouterInitTask;
import unnamed.SplashPrefs;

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

    /** A tapped notification opens the page its payload's action_url names, through the observer the push set-up registers. */
    @Test
    public void aTappedNotificationOpensThePageItsPayloadNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        SplashPrefs.saveAgreementGranted(app);
        // The home and scanner routes, and the router's start task.
        RouteTables.load(new ARouter$$Root$$homeimpl(), new ARouter$$Root$$scanner());
        RouterHandlerChain.getInstance().handlers.clear();
        RouterInitTask routerTask = new RouterInitTask();
        routerTask.setApplication(app);
        routerTask.call();
        // The observer the push set-up registers in the main process.
        OnePushObservable.getInstance().register(PushManagerHelper.messageObserver);
        String page = "ccnews://appclient/page/scan/qrcode?from=push";
        String ext = new JSONObject().put("payload", new JSONObject().put("action_url", page).toString()).toString();
        deliver(new JSONObject().put("msg_id", "m9").put("type", "1").put("title", "Scan").put("content", "Open the scanner")
                .put("ext", ext).toString());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The link goes to the router's entry for outside links, which opens its page.
        Intent link = started(RouterActivity.class);
        assertEquals(page, link.getDataString());
        Robolectric.buildActivity(RouterActivity.class, link).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = started(ScanActivity.class);
        assertEquals("push", opened.getStringExtra("from"));
    }

    /** The next page of this kind started, passing over home, which starts beneath a page opened with none open. */
    private static Intent started(Class<?> page) throws InterruptedException {
        // The router's interceptors run on its own threads before the page starts.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && page.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
            if (started == null) {
                Thread.sleep(50);
            }
        }
        return null;
    }
}
