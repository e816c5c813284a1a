package com.calteno.open.video.controller.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.ViewGroup;

import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IAppEvent;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.IDataCache;
import com.calteno.open.video.interfaces.IExternalSetting;
import com.calteno.open.video.interfaces.IFullAnchor;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IMultipleInstanceAdapter;
import com.calteno.open.video.interfaces.IVideoMonitor;
import com.calteno.open.video.interfaces.IWebAdapter;
import com.calteno.open.video.lifecycle.VideoLifecycle;

import org.junit.After;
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
import unnamed.UrlCodeCache;
import unnamed.VideoPositionCache;

/**
 * A video left part way is saved under its progress key when it pauses, and the next player of the same video
 * starts from there; a video that plays to its end is not resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPositionControllerTest {
    private static final String VIDEO = "/sdcard/record.mp4";

    private static IDependentContext pageOf(Context context, IDataCache cache) {
        return new IDependentContext() {
            public Context getContext() { return context; }
            public void setNewActivity(Activity activity) { }
            public IAppEvent getAppEvent() { return null; }
            public IWebAdapter getWebAdapter() { return null; }
            public IExternalSetting getExternalSetting() { return null; }
            public IFullAnchor getFullAnchor(Context c, MediaProvider mediaProvider) { return null; }
            public IVideoMonitor getVideoMonitor() { return null; }
            public ILogUpload getLogUpload() { return null; }
            public IDataCache getDataCache() { return cache; }
            public IMultipleInstanceAdapter getMultipleInstanceAdapter() { return null; }
            public boolean allowFloating() { return false; }
            public IAuthUrl getAuthUrl() { return null; }
            public String getFagUrl() { return null; }
            public VideoLifecycle getLifecycle() { return null; }
            public void release() { }
        };
    }

    /** A card's player: the controller sits in the player's view tree, where the player asks its interrupters. */
    private static MediaProvider playerOf(Activity activity, String key) {
        VideoSource source = new VideoSource.VideoSourceBuilder().withSubtitle(VIDEO).withKeepPosition().withTitle(key).build();
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(pageOf(activity, new VideoPositionCache()), source, new VideoLayout(activity));
        ViewGroup player = (ViewGroup) provider.getVideoView().getVideoView();
        player.addView(new RecordPositionController(activity, provider.getVideoView(), provider.getVideoEnv()));
        return provider;
    }

    private ActivityController<Activity> page;

    @After
    public void leave() {
        page.pause().stop().destroy();
    }

    private Activity page() {
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(VIDEO), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        page = Robolectric.buildActivity(Activity.class).setup();
        return page.get();
    }

    @Test
    public void aPausedVideoResumesWhereItWasLeft() {
        Activity activity = page();
        MediaProvider first = playerOf(activity, "ums-resume");
        first.start();
        idleUntil(first, PlayStatus.Playing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        first.pause();
        idleUntil(first, PlayStatus.Paused);
        Integer saved = UrlCodeCache.getCachedValue("ums-resume");
        assertNotNull(saved);
        assertTrue("saved " + saved, saved > 0);
        first.destroy();

        MediaProvider second = playerOf(activity, "ums-resume");
        second.start();
        idleUntil(second, PlayStatus.Playing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("resumed at " + second.getVideoView().getCurrentPosition(), second.getVideoView().getCurrentPosition() >= saved);
        second.destroy();
    }

    @Test
    public void aFinishedVideoIsNotResumed() {
        Activity activity = page();
        MediaProvider player = playerOf(activity, "ums-finished");
        player.start();
        idleUntil(player, PlayStatus.Playing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        player.pause();
        idleUntil(player, PlayStatus.Paused);
        assertNotNull(UrlCodeCache.getCachedValue("ums-finished"));
        player.start();
        idleUntil(player, PlayStatus.Playing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        idleUntil(player, PlayStatus.Completed);
        assertNull(UrlCodeCache.getCachedValue("ums-finished"));
        player.destroy();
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
