package com.calteno.open.audio.outer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.calteno.open.audio.interfaces.ISTAudioPlayer;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.model.PlayType;
import com.calteno.open.audio.outer.ISTAudioService;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.outer.listener.IPlayStateListener;
import com.calteno.open.audio.service.AudioForegroundService;
import com.calteno.open.service.module.manager.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppContextHolder;
import unnamed.AudioConfig2;
import unnamed.AudioNotificationView;

/** An article read through the audio service: its business's player plays it, other businesses do not hear it. */
@RunWith(RobolectricTestRunner.class)
public class STAudioPlayerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static IPlayStateListener recorder(List<String> events) {
        return (IPlayStateListener) Proxy.newProxyInstance(IPlayStateListener.class.getClassLoader(),
                new Class<?>[]{IPlayStateListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onStart") && args[0] instanceof PlayItem) {
                        events.add("start " + ((PlayItem) args[0]).itemId);
                    } else if (method.getName().equals("onRelease")) {
                        events.add("release");
                    }
                    return method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                            : method.getName().equals("equals") ? proxy == args[0] : null;
                });
    }

    @Test
    public void anArticlePlaysThroughItsBusinessPlayerAndOnlyItsListenersHearIt() {
        AppContextHolder.init(app);
        new AudioConfig2.AudioConfigBuilder().setNotificationView(new AudioNotificationView()).setContext(app);
        // The system hands the bound audio service's binder to the player.
        AudioForegroundService foreground = Robolectric.buildService(AudioForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioForegroundService.class),
                foreground.onBind(new Intent()));

        ISTAudioService service = ServiceManager.instance.getService(ISTAudioService.class);
        ISTAudioPlayer article = service.getPlayer(Business.ARTICLE);
        ISTAudioPlayer radio = service.getPlayer(Business.RADIO);
        List<String> articleEvents = Collections.synchronizedList(new ArrayList<>());
        List<String> radioEvents = Collections.synchronizedList(new ArrayList<>());
        article.registerStateListener(recorder(articleEvents));
        radio.registerStateListener(recorder(radioEvents));

        PlayItem item = new PlayItem();
        item.itemId = "a1";
        item.name = "Morning news";
        item.url = "/sdcard/a1.mp3";
        item.business = Business.ARTICLE;
        item.playType = PlayType.REPLAY;
        article.play(new PlayItemWrapper.Builder().playItem(item).playItemList(Collections.singletonList(item)).build());
        waitFor(() -> service.getPlayerInstance().getState() == 3 && articleEvents.contains("start a1"));

        assertEquals(Business.ARTICLE, service.getPlayerInstance().getBusiness());
        assertEquals(3, article.getState());
        assertTrue(radioEvents.isEmpty());

        // Releasing the radio's player leaves the article playing; the service's release stops it.
        radio.release();
        assertEquals(3, service.getPlayerInstance().getState());
        service.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Business.UNKNOWN, service.getPlayerInstance().getBusiness());
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
