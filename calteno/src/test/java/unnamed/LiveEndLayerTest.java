package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData.LivePlayerStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live player's end layer covers the player once the live is over, and only then. */
@RunWith(RobolectricTestRunner.class)
public class LiveEndLayerTest {

    @Test
    public void theEndLayerShowsWhenTheLiveIsOver() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(MediaProviderPlayTest.pageOf(activity), new VideoSource.VideoSourceBuilder().withSubtitle("http://localhost/live.m3u8").build(), new VideoLayout(activity));
        PlayerLayerBean layer = LiveEndLayer.createPlayerLayerBean(activity, provider.getVideoEnv());
        View end = layer.layerView.getView();

        PlayerStateUtil2.updateState(provider.getVideoEnv(), LivePlayerStatus.OVER);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, end.getVisibility());

        PlayerStateUtil2.updateState(provider.getVideoEnv(), LivePlayerStatus.LIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, end.getVisibility());
        provider.destroy();
    }
}
