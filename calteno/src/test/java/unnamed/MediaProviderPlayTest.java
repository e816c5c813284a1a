package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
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
import com.calteno.open.video.widget.VideoFullAnchor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * A page binds a source to its video layout through the media provider: the player's view goes into the layout, the
 * source plays, pausing the provider pauses it, and full screen takes the view into the full-screen anchor and back.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaProviderPlayTest {

    /** The page's side of the player: only its context is asked for here. */
    public static IDependentContext pageOf(Context context) {
        return pageOf(context, null);
    }

    /** The page's side of the player, with the service that signs its addresses. */
    public static IDependentContext pageOf(Context context, IAuthUrl authUrl) {
        return new IDependentContext() {
            public Context getContext() { return context; }
            public void setNewActivity(Activity activity) { }
            public IAppEvent getAppEvent() { return null; }
            public IWebAdapter getWebAdapter() { return null; }
            public IExternalSetting getExternalSetting() { return null; }
            public IFullAnchor getFullAnchor(Context c, MediaProvider mediaProvider) { return null; }
            public IVideoMonitor getVideoMonitor() { return null; }
            public ILogUpload getLogUpload() { return null; }
            public IDataCache getDataCache() { return null; }
            public IMultipleInstanceAdapter getMultipleInstanceAdapter() { return null; }
            public boolean allowFloating() { return false; }
            public IAuthUrl getAuthUrl() { return authUrl; }
            public String getFagUrl() { return null; }
            public VideoLifecycle getLifecycle() { return null; }
            public void release() { }
        };
    }

    @Test
    public void aBoundSourcePlaysInItsLayoutAndPauses() {
        String video = "/sdcard/card.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = page.get();
        VideoLayout layout = new VideoLayout(activity);
        VideoSource source = new VideoSource.VideoSourceBuilder().withSubtitle(video).build();
        MediaProvider provider = new MediaProvider();

        provider.bindVideoView(pageOf(activity), source, layout);
        provider.start();
        long end = System.currentTimeMillis() + 5000;
        while (playStatus(provider) != PlayStatus.Playing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }

        assertEquals(PlayStatus.Playing, playStatus(provider));
        assertSame(provider.getVideoView().getVideoView(), layout.getChildAt(0));
        provider.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PlayStatus.Paused, playStatus(provider));

        provider.switchScreen(true);
        assertEquals(DisplayStatus.FullScreen, displayStatus(provider));
        assertTrue(provider.getVideoView().getVideoView().getParent() instanceof VideoFullAnchor);
        provider.switchScreen(false);
        assertEquals(DisplayStatus.MiniScreen, displayStatus(provider));
        assertSame(layout, provider.getVideoView().getVideoView().getParent());
        provider.destroy();
        page.pause().stop().destroy();
    }

    @Test
    public void anExitAfterFullScreenWasLeftLeavesThePageAlone() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = page.get();
        VideoLayout layout = new VideoLayout(activity);
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(pageOf(activity), new VideoSource.VideoSourceBuilder().withSubtitle("/sdcard/card.mp4").build(), layout);

        provider.switchScreen(true);
        provider.switchScreen(false);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        provider.exitFullScreenNow();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, activity.getRequestedOrientation());
        provider.destroy();
        page.pause().stop().destroy();
    }

    private static DisplayStatus displayStatus(MediaProvider provider) {
        return provider.getVideoEnv().getStateManager().getState(DisplayStatus.class);
    }

    private static PlayStatus playStatus(MediaProvider provider) {
        return provider.getVideoEnv().getStateManager().getState(PlayStatus.class);
    }
}
