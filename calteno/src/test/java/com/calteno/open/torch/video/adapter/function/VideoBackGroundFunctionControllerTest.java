package com.calteno.open.torch.video.adapter.function;

import unnamed.MediaProviderPlayTest;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;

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
import unnamed.TopActivityTracker;

/**
 * When the app goes to the background a muted video pauses and plays again on return; with background play on (the
 * default user setting) an audible video keeps playing.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBackGroundFunctionControllerTest {
    private static final String VIDEO = "/sdcard/background.mp4";

    private static MediaProvider playing(Activity activity, boolean muted) {
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(MediaProviderPlayTest.pageOf(activity), new VideoSource.VideoSourceBuilder().withSubtitle(VIDEO).build(), new VideoLayout(activity));
        new VideoBackGroundFunctionController(activity, provider.getVideoView(), provider.getVideoEnv(), true);
        provider.getVideoView().setMuted(muted);
        provider.start();
        idleUntil(provider, PlayStatus.Playing);
        return provider;
    }

    private static ActivityController<Activity> page() {
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(VIDEO), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        TopActivityTracker.setStartedCount(0);
        TopActivityTracker.register(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(Activity.class).setup();
    }

    @Test
    public void aMutedVideoPausesInTheBackgroundAndPlaysOnReturn() {
        ActivityController<Activity> page = page();
        MediaProvider provider = playing(page.get(), true);

        page.pause().stop();
        idleUntil(provider, PlayStatus.Paused);
        page.start().resume();
        idleUntil(provider, PlayStatus.Playing);
        provider.destroy();
        page.pause().stop().destroy();
    }

    @Test
    public void anAudibleVideoPlaysOnInTheBackground() {
        ActivityController<Activity> page = page();
        MediaProvider provider = playing(page.get(), false);

        page.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PlayStatus.Playing, provider.getVideoEnv().getStateManager().getState(PlayStatus.class));
        provider.destroy();
        page.destroy();
    }

    private static void idleUntil(MediaProvider provider, PlayStatus status) {
        long end = System.currentTimeMillis() + 5000;
        while (provider.getVideoEnv().getStateManager().getState(PlayStatus.class) != status
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
        assertEquals(status, provider.getVideoEnv().getStateManager().getState(PlayStatus.class));
    }
}
