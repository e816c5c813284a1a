package cn.tallafen.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.tallafen.base.App;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.engine.ListenTvNotificationManager;
import cn.tallafen.engine.ListenTvService;

/** Listen to TV: once audio flows the service posts the listening notification, whose button, through the receiver, pauses the stream and turns into a play button. */
@RunWith(RobolectricTestRunner.class)
public class ListenTVReceiverTest {
    private static final String URL = "http://127.0.0.1:1/live/audio.m3u8";
    private ServiceController<ListenTvService> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        ListenTvService.player = null;
    }

    private static Intent buttonIntent(Context app) {
        PendingIntent button = PendingIntent.getBroadcast(app, 33, new Intent("cn.tallafen.service.LISTENTV_PAUSE"), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(button);
        return shadowOf(button).getSavedIntent();
    }

    @Test
    public void theNotificationsButtonPausesTheStreamAndOffersPlay() throws Exception {
        java.lang.reflect.Field single = ListenTvNotificationManager.class.getDeclaredField("listenTvNotificationManager");
        single.setAccessible(true);
        single.set(null, null); // a singleton from an earlier test holds that test's context
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(600000, 0));
        new ListenTVHelper(app, (App) app, null).startListenTvService("新闻频道", URL);
        Intent started = shadowOf(app).getNextStartedService();
        while (!ListenTvService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        controller = Robolectric.buildService(ListenTvService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(ListenTvNotificationManager.NOTIFICATION_ID));
        assertTrue(ListenTvService.player.isPlaying());
        Intent pause = buttonIntent(app);
        assertFalse(pause.getBooleanExtra("isPlaying", true));

        app.sendBroadcast(pause);
        ShadowLooper.idleMainLooper();
        assertFalse(ListenTvService.player.isPlaying());
        assertTrue(buttonIntent(app).getBooleanExtra("isPlaying", false));
    }
}
