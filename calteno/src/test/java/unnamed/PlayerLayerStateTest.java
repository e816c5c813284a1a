package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.calteno.open.mediacore.interfaces.CustomLayer;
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

/**
 * A card's player (VideoProviderWrapper over the stand-in engine) carries the live status layer: it shows once the
 * video plays and hides when the video stops.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLayerStateTest {

    @Test
    public void theStatusLayerShowsWhilePlayingAndHidesOnStop() {
        String video = "/sdcard/live_card.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = page.get();
        VideoProviderWrapper player = new VideoProviderWrapper(activity);
        player.bindVideoView(MediaProviderPlayTest.pageOf(activity), new VideoSource.VideoSourceBuilder().withSubtitle(video).build(),
                new VideoLayout(activity));
        LiveStatusView2 status = (LiveStatusView2) LiveStatusView2.createPlayerLayer(activity, player.getVideoEnv()).layerView;
        player.addController(CustomLayer.Center, status, null);
        assertEquals(View.GONE, status.getView().getVisibility());

        player.start();
        long end = System.currentTimeMillis() + 5000;
        while (player.getState(PlayStatus.class) != PlayStatus.Playing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, status.getView().getVisibility());

        player.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, status.getView().getVisibility());
        player.destroy();
        page.pause().stop().destroy();
    }
}
