package com.calteno.open.tinyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$tinyvideo;
import com.alibaba.android.uc.business.bailing.TinyVideoFragment;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.calteno.open.database.CommonDatabase;
import com.calteno.open.database.CommonDbManager;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;

/**
 * The short-video page (route /tinyvideo/video_page, as a feed's tiny video card opens it) loads the videos it is
 * given when it starts, shows the first in its page, hands the first video's address to the player and plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class TinyVideoActivityTest {

    @Test
    public void thePageShowsTheFirstGivenVideoAndBindsItToThePlayer() throws Exception {
        String first = "/sdcard/tiny1.mp4";
        String second = "/sdcard/tiny2.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(first), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(second), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        RouteTables.load(new ARouter$$Root$$tinyvideo());
        // The player asks the video history table for the position to resume from before it starts.
        assertTrue(CommonDbManager.getInstance().initialize(RuntimeEnvironment.getApplication(), false));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        String list = "[{\"id\":\"v1\",\"title\":\"Harbour at dawn\",\"url\":\"" + first + "\",\"onOff\":1,\"videoSize\":\"2048\",\"videoWidth\":720,\"videoHeight\":1280},"
                + "{\"id\":\"v2\",\"title\":\"River at dusk\",\"url\":\"" + second + "\",\"onOff\":1,\"videoSize\":\"2048\",\"videoWidth\":720,\"videoHeight\":1280}]";
        ARouter.getInstance().build("/tinyvideo/video_page").withString("video_list", list)
                .navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<TinyVideoActivity> page = Robolectric.buildActivity(TinyVideoActivity.class, started).setup();
        TinyVideoActivity activity = page.get();
        for (int i = 0; i < 200 && (activity.getPlayerManager().getVideoProvider() == null
                || activity.getPlayerManager().getVideoProvider().getState(PlayStatus.class) != PlayStatus.Playing); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof TinyVideoFragment);
        assertEquals("v1", ((VideoData) fragments.get(0).getArguments().getParcelable("video_data")).id);
        assertEquals(first, activity.getPlayerManager().getVideoProvider().getVideoSource().getUrl());
        assertEquals(PlayStatus.Playing, activity.getPlayerManager().getVideoProvider().getState(PlayStatus.class));
        page.pause().stop().destroy();
    }

    @After
    public void closeDatabase() {
        CommonDbManager.getInstance().unregisterServiceFactories();
        if (CommonDatabase.getInstance() != null) {
            CommonDatabase.getInstance().close();
        }
    }
}
