package com.calteno.produce.flutter.channel.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerCoreTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void aVideoPlaysToItsEndAndReplaysFromTheStart() {
        String video = "/sdcard/clip.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        MediaPlayerCore core = new MediaPlayerCore(new PlayerView(RuntimeEnvironment.getApplication()));
        core.setCallback(new Recorder());
        core.initPlayer();
        // The texture view gets its surface, as on the screen; the player's events are heard from then on.
        core.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);

        core.setVideoSource(video);
        core.start();
        waitFor("firstFrame");
        assertEquals(List.of("initialized", "startLoading", "startLoading", "endLoading", "firstFrame"), events);

        core.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(events.contains("complete"));

        core.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(core.playCompleted);
        assertEquals("complete", events.get(events.size() - 1));

        // Replaying goes back to the start and plays to the end once more.
        core.start();
        assertFalse(core.playCompleted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, events.stream().filter("complete"::equals).count());
    }

    private void waitFor(String event) {
        long end = System.currentTimeMillis() + 5000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private class Recorder implements MediaPlayerCore.MediaPlayerCallBack {
        @Override
        public void onInitialized() {
            events.add("initialized");
        }

        @Override
        public void onError() {
            events.add("error");
        }

        @Override
        public void onPlayComplete() {
            events.add("complete");
        }

        @Override
        public void onStartLoading() {
            events.add("startLoading");
        }

        @Override
        public void onEndLoading() {
            events.add("endLoading");
        }

        @Override
        public void onFirstFrame() {
            events.add("firstFrame");
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            events.add("size");
        }
    }
}
