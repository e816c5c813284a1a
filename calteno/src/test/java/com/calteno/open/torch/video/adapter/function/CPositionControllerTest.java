package com.calteno.open.torch.video.adapter.function;

import unnamed.MediaProviderPlayTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData.MultiScreenConnectStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import unnamed.AppContextHolder;
import unnamed.MediaProvider;
import unnamed.PlayerStateUtil2;

/**
 * The position controller follows the play state: while the source plays it copies the player's position into the
 * player data every 200 ms, and a pause stops the copying.
 */
@RunWith(RobolectricTestRunner.class)
public class CPositionControllerTest {

    @Test
    public void playingCopiesThePositionAndPausingStopsIt() {
        String video = "/sdcard/position.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = page.get();
        VideoSource source = new VideoSource.VideoSourceBuilder().withSubtitle(video).build();
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(MediaProviderPlayTest.pageOf(activity), source, new VideoLayout(activity));
        new CPositionController(activity, provider.getVideoView(), provider.getVideoEnv());

        provider.start();
        idleUntilPlaying(provider);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int copied = provider.getVideoEnv().getPlayerData().getPosition();
        assertTrue("position copied while playing: " + copied, copied > 0);

        provider.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int paused = provider.getVideoEnv().getPlayerData().getPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(paused, provider.getVideoEnv().getPlayerData().getPosition());
        provider.destroy();
        page.pause().stop().destroy();
    }

    @Test
    public void connectingToAScreenStopsCopyingThePosition() {
        String video = "/sdcard/connect.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(MediaProviderPlayTest.pageOf(page.get()), new VideoSource.VideoSourceBuilder().withSubtitle(video).build(), new VideoLayout(page.get()));
        new CPositionController(page.get(), provider.getVideoView(), provider.getVideoEnv());
        provider.start();
        idleUntilPlaying(provider);

        PlayerStateUtil2.setState(provider.getVideoEnv(), MultiScreenConnectStatus.Connected);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int connected = provider.getVideoEnv().getPlayerData().getPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(connected, provider.getVideoEnv().getPlayerData().getPosition());
        provider.destroy();
        page.pause().stop().destroy();
    }

    private static void idleUntilPlaying(MediaProvider provider) {
        long end = System.currentTimeMillis() + 5000;
        while (provider.getVideoEnv().getStateManager().getState(PlayStatus.class) != PlayStatus.Playing
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
        assertEquals(PlayStatus.Playing, provider.getVideoEnv().getStateManager().getState(PlayStatus.class));
    }
}
