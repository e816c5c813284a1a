package cn.tallafen.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

import cn.ixtato.player.media.player.IJKManager;
import cn.tallafen.base.App;

/** Listen to TV: the helper starts the audio service with the channel's stream, which plays unless the DRM licence is refused. */
@RunWith(RobolectricTestRunner.class)
public class ListenTvServiceTest {
    private static final String URL = "http://127.0.0.1:1/live/audio.m3u8";
    private ServiceController<ListenTvService> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        ListenTvService.player = null;
        IJKManager.getInstance(RuntimeEnvironment.getApplication()).setDrm(false);
    }

    private ListenTvService listen() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        new ListenTVHelper(app, (App) app, null).startListenTvService("新闻频道", URL);
        Intent started = shadowOf(app).getNextStartedService(); // the App's own start service comes first
        while (!ListenTvService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        controller = Robolectric.buildService(ListenTvService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void theChannelsStreamPlaysOncePrepared() {
        listen();
        assertEquals(URL, ListenTvService.player.getDataSource());
        assertTrue(ListenTvService.player.isPlaying());
    }

    @Test
    public void theDrmPlayerStaysUnpreparedWhenTheLicenceIsRefused() {
        IJKManager.getInstance(RuntimeEnvironment.getApplication()).setDrm(true);
        listen();
        assertNull(ListenTvService.player);
    }
}
