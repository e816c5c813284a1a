package com.calteno.open.torch.video.adapter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$torchvideoadapter;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.MediaProvider;
import unnamed.PlayerStateUtil2;

/**
 * The simple player (route /video/simple_player, as a page's playVideo bridge opens it) plays the video full screen
 * under the default layers: the share, definition and snapshot panels wait hidden, the share panel opens when the
 * player's extend state turns to share and closes on a tap beside its items, and the back button closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleVideoPlayActivityTest {

    @Test
    public void theVideoPlaysFullScreenUnderItsPanelsAndBackClosesThePage() throws Exception {
        String video = "/sdcard/simple.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.load(new ARouter$$Root$$torchvideoadapter());

        ARouter.getInstance().build("/video/simple_player").withString("url", video).withString("title", "Harbour at dawn")
                .navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SimpleVideoPlayActivity> page = Robolectric.buildActivity(SimpleVideoPlayActivity.class, started).setup();
        Field field = SimpleVideoPlayActivity.class.getDeclaredField("mMediaProvider");
        field.setAccessible(true);
        MediaProvider player = (MediaProvider) field.get(page.get());
        for (int i = 0; i < 200 && player.getState(PlayStatus.class) != PlayStatus.Playing; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.yield();
        }
        assertEquals(PlayStatus.Playing, player.getState(PlayStatus.class));
        IVideoEnv env = player.getVideoEnv();
        assertEquals(PlayerExtendStateData.DisplayStatus.FullScreen, player.getState(PlayerExtendStateData.DisplayStatus.class));

        View root = page.get().getWindow().getDecorView();
        View sharePanel = root.findViewById(PlayerViewId.VIDEO_SHARE_PANEL);
        View definitionPanel = root.findViewById(PlayerViewId.VIDEO_DEFINITION_PANEL);
        assertEquals(View.GONE, sharePanel.getVisibility());
        assertEquals(View.GONE, definitionPanel.getVisibility());
        assertEquals(View.GONE, root.findViewById(PlayerViewId.VIDEO_SNAPSHOT_PANEL).getVisibility());

        PlayerStateUtil2.setExtendStatus(env, PlayerExtendStateData.ExtendStatus.Share);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sharePanel.getVisibility());
        assertEquals(View.GONE, definitionPanel.getVisibility());
        sharePanel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, sharePanel.getVisibility());

        root.findViewById(PlayerViewId.VIDEO_TOP_BAR_BACK_BTN).performClick();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
    }
}
