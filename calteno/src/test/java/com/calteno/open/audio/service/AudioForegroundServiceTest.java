package com.calteno.open.audio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.model.PlayType;
import com.calteno.open.audio.outer.constant.Business;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import unnamed.AppContextHolder;
import unnamed.AudioConfig2;
import unnamed.AudioNotificationView;
import unnamed.ViewIds17;

@RunWith(RobolectricTestRunner.class)
public class AudioForegroundServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void playPauseAndNextFromTheNotificationFollowTheTrack() {
        AppContextHolder.init(app);
        new AudioConfig2.AudioConfigBuilder().setNotificationView(new AudioNotificationView()).setContext(app);
        AudioForegroundService service = Robolectric.buildService(AudioForegroundService.class).create().get();
        PlayItem first = item("1", "Morning news");
        PlayItem second = item("2", "Evening news");

        service.audioPlayer.play(new PlayItemWrapper.Builder().playItem(first).playItemList(Arrays.asList(first, second)).build());
        // The player may reach playing before the main looper has posted its notification: both are waited for.
        waitFor(() -> service.audioPlayer.getState() == 3 && lastNotification(service) != null && ongoing(service));
        assertEquals("Morning news", shownTitle(service));

        // The notification's play button pauses the playing track.
        click("play");
        waitFor(() -> service.audioPlayer.getState() != 3);
        assertNotEquals(Notification.FLAG_ONGOING_EVENT, lastNotification(service).flags & Notification.FLAG_ONGOING_EVENT);

        click("next");
        waitFor(() -> service.audioPlayer.getState() == 3 && "Evening news".equals(shownTitle(service)));
        assertTrue(ongoing(service));
    }

    private static PlayItem item(String id, String name) {
        PlayItem item = new PlayItem();
        item.itemId = id;
        item.name = name;
        item.url = "/sdcard/audio" + id + ".mp3";
        item.business = Business.ARTICLE;
        item.playType = PlayType.REPLAY;
        return item;
    }

    private void click(String action) {
        // The receiver lets one tap a second through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification lastNotification(AudioForegroundService service) {
        return shadowOf(service).getLastForegroundNotification();
    }

    private static boolean ongoing(AudioForegroundService service) {
        return (lastNotification(service).flags & Notification.FLAG_ONGOING_EVENT) != 0;
    }

    private String shownTitle(AudioForegroundService service) {
        FrameLayout parent = new FrameLayout(app);
        return ((TextView) lastNotification(service).contentView.apply(app, parent).findViewById(ViewIds17.title)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
