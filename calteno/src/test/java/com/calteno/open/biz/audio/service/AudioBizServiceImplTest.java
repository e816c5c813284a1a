package com.calteno.open.biz.audio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.calteno.open.audio.service.AudioForegroundService;
import com.calteno.open.floating.audio.service.IAudioFloatingService;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.floating.interfaces.IFloatingService;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppContextHolder;
import unnamed.AudioConfig2;
import unnamed.AudioNotificationView;

/** A page's audio item played through the registered audio business service, its floating bar shown while it plays, and the service's next. */
@RunWith(RobolectricTestRunner.class)
public class AudioBizServiceImplTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anItemPlaysThroughTheServiceAndNextMovesOnInTheList() {
        AppContextHolder.init(app);
        new AudioConfig2.AudioConfigBuilder().setNotificationView(new AudioNotificationView()).setContext(app);
        AudioForegroundService foreground = Robolectric.buildService(AudioForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioForegroundService.class),
                foreground.onBind(new Intent()));

        // The floating windows start as the start's floating task starts them, with a page in front.
        ServiceManager.instance.getService(IFloatingService.class).init();
        Robolectric.buildActivity(Activity.class).setup();
        IAudioBizService service = ServiceManager.instance.getService(IAudioBizService.class);
        List<String> states = Collections.synchronizedList(new ArrayList<>());
        IAudioPlayStateListener listener = (itemId, state) -> states.add(itemId + ":" + state);
        service.registerStateListener("", listener);

        PlayItemModel first = model("1", "Morning news");
        PlayItemModel second = model("2", "Evening news");
        service.play(first, Arrays.asList(first, second), Collections.singletonMap("page", "detail"));
        waitFor(() -> service.getPlayState("1") == 1);
        assertTrue(states.contains("1:1"));
        assertEquals("1", service.getCurrentPlayItemId(5));
        assertEquals(2, service.filterOverItemModelList().size());
        // The item asks for the floating bar, which shows while it plays.
        assertTrue(ServiceManager.instance.getService(IAudioFloatingService.class).isShowing());

        service.playNext();
        waitFor(() -> service.getPlayState("2") == 1);
        assertEquals("Evening news", service.getCurrentItemModel().name);
        assertEquals(5, service.getCurrentItemModel().business);
        service.release();
        shadowOf(Looper.getMainLooper()).idle();
        // Released, the player takes its floating bar away.
        assertFalse(ServiceManager.instance.getService(IAudioFloatingService.class).isShowing());
    }

    private static PlayItemModel model(String id, String name) {
        PlayItemModel model = new PlayItemModel();
        model.itemId = id;
        model.name = name;
        model.url = "/sdcard/audio" + id + ".mp3";
        model.business = 5;
        model.cycleMode = 3;
        model.bizScene = "101";
        return model;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
