package com.calteno.open.torch.video.adapter.function;

import unnamed.MediaProviderPlayTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.torch.video.adapter.util.CNetWorkTipsManager;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;

import org.junit.After;
import org.junit.Before;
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

import unnamed.AppContextHolder;
import unnamed.MediaProvider;

/**
 * On mobile data, before the user allowed it, the network controller locks the player and holds the start back;
 * a source built with the mobile-network check off (withFlagZ(false), as the feed cards do) plays on.
 */
@RunWith(RobolectricTestRunner.class)
public class CNetWorkStatusFunctionControllerTest {
    private static final String VIDEO = "/sdcard/network.mp4";

    private ActivityController<Activity> page;
    private Activity activity;

    @After
    public void leave() {
        page.pause().stop().destroy();
    }

    @Before
    public void onMobileData() {
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(VIDEO), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(mobile);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        CNetWorkTipsManager.getInstance().mobileNetworkAllowed = false;
        page = Robolectric.buildActivity(Activity.class).setup();
        activity = page.get();
    }

    private MediaProvider started(VideoSource source) {
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(MediaProviderPlayTest.pageOf(activity), source, new VideoLayout(activity));
        ((ViewGroup) provider.getVideoView().getVideoView()).addView(
                new CNetWorkStatusFunctionController(activity, provider.getVideoView(), provider.getVideoEnv()));
        provider.start();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && provider.getVideoEnv().getStateManager().getState(PlayStatus.class) != PlayStatus.Playing) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
        return provider;
    }

    @Test
    public void mobileDataHoldsTheStartBack() {
        MediaProvider provider = started(new VideoSource.VideoSourceBuilder().withSubtitle(VIDEO).build());
        assertEquals(NetWorkLockStatus.NetWorkLock, provider.getVideoEnv().getStateManager().getState(NetWorkLockStatus.class));
        assertNotEquals(PlayStatus.Playing, provider.getVideoEnv().getStateManager().getState(PlayStatus.class));
        provider.destroy();
    }

    @Test
    public void aSourceWithoutTheCheckPlaysOnMobileData() {
        MediaProvider provider = started(new VideoSource.VideoSourceBuilder().withSubtitle(VIDEO).withFlagZ(false).build());
        assertEquals(PlayStatus.Playing, provider.getVideoEnv().getStateManager().getState(PlayStatus.class));
        provider.destroy();
    }
}
