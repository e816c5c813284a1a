package com.calteno.open.biz.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$bizaudio;
import com.calteno.open.audio.outer.ISTAudioService;
import com.calteno.open.audio.service.AudioForegroundService;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import unnamed.AbstractAudioPlayer;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.AudioConfig2;
import unnamed.ChannelApiImpl;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.InitAudioTask;

/** The audio player page opened by its route for an album's track shows the track the server gives. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerActivityTest {
    private static final String ALBUM = "{\"id\":\"al1\",\"title\":\"Morning stories\",\"on_off\":1,\"sub_items\":["
            + "{\"id\":\"a1\",\"title\":\"First tale\",\"audios\":[{\"url\":\"http://127.0.0.1/a1.mp3\",\"length\":95}]},"
            + "{\"id\":\"a2\",\"title\":\"Second tale\"}]}";

    @Test
    public void theTrackOfAnAlbumOpenedOnThePlayerPageIsShown() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ServedGateway.install(request -> ALBUM);
        RouteTables.load(new ARouter$$Root$$bizaudio());
        Application app = RuntimeEnvironment.getApplication();
        // The audio config is made once a process; this test starts as a new one.
        AudioConfig2.instance = null;
        InitAudioTask.initAudio(app);
        AudioForegroundService foreground = Robolectric.buildService(AudioForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioForegroundService.class),
                foreground.onBind(new Intent()));
        // The shared player may still hold the service an earlier test bound: it is lost, as in a new process.
        ((AbstractAudioPlayer) ServiceManager.instance.getService(ISTAudioService.class).getPlayerInstance()).handleDisconnect();
        // The feeds model entry as FeedsBootstrap (still waiting) builds it at the start.
        FeedsModelEntryImpl.setInstance(null);
        FeedsModelEntryFactory.newBuilder().injectFeedsNetWorkApi(new ChannelApiImpl()).build();

        ARouter.getInstance().build("/audioplayer/player").withString("albumId", "al1").withString("playingItemId", "a2")
                .navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AudioPlayerActivity> controller = Robolectric.buildActivity(AudioPlayerActivity.class, started).setup();

        TextView title = binding(controller.get()).audioTitle;
        for (int i = 0; i < 100 && !"Second tale".contentEquals(title.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Second tale", title.getText().toString());
        controller.pause().stop().destroy();
        FeedsModelEntryImpl.setInstance(null);
    }

    private static com.calteno.open.biz.audio.databinding.ActivityAudioPlayerBinding binding(AudioPlayerActivity activity) throws Exception {
        Field field = AudioPlayerActivity.class.getDeclaredField("mBinding");
        field.setAccessible(true);
        return (com.calteno.open.biz.audio.databinding.ActivityAudioPlayerBinding) field.get(activity);
    }
}
