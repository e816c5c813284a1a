package com.calteno.open.mediacore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ExtendStateManager;
import unnamed.ExtendStateManagerTest;
import unnamed.PlaybackState;
import unnamed.PlayerStateUtil2;
import unnamed.VideoParams;

@RunWith(RobolectricTestRunner.class)
public class SingleMediaPlayerTest {

    @Test
    public void aVideoPlaysPausesGoesFullScreenAndBackResumesAndEnds() {
        String video = "/sdcard/clip.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // The application sets the holder at its start.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ExtendStateManager states = new ExtendStateManager(null, ExtendStateManagerTest.factoryDefaults());
        List<String> displays = new ArrayList<>();
        states.registerListener(DisplayStatus.class, (type, from, to) -> displays.add(from + ">" + to));
        SingleMediaPlayer player = new SingleMediaPlayer(RuntimeEnvironment.getApplication(), states, null, new PlaybackState(null));

        VideoParams source = new VideoParams();
        source.url = video;
        player.setMediaSource(source);
        player.start();
        // The engine reads the clip on its own thread, then reports on the main thread.
        long end = System.currentTimeMillis() + 5000;
        while (states.getState(PlayStatus.class) != PlayStatus.Playing && System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(10));
            Thread.yield();
        }
        assertEquals(PlayStatus.Playing, states.getState(PlayStatus.class));

        player.pause();
        idle(Duration.ofSeconds(5));
        assertEquals(PlayStatus.Paused, states.getState(PlayStatus.class));

        // Full screen and back, as the media provider switches it; play goes on where it was.
        PlayerStateUtil2.switchState(states, DisplayStatus.FullScreen);
        assertEquals(DisplayStatus.FullScreen, states.getState(DisplayStatus.class));
        PlayerStateUtil2.switchState(states, DisplayStatus.MiniScreen);
        assertEquals(List.of("MiniScreen>FullScreen", "FullScreen>MiniScreen"), displays);
        assertEquals(PlayStatus.Paused, states.getState(PlayStatus.class));

        player.start();
        idle(Duration.ofMillis(500));
        assertEquals(PlayStatus.Playing, states.getState(PlayStatus.class));
        idle(Duration.ofSeconds(4));
        assertEquals(PlayStatus.Completed, states.getState(PlayStatus.class));
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
