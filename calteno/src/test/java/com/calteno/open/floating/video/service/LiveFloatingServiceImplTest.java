package com.calteno.open.floating.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.ViewGroup;

import com.calteno.open.floating.interfaces.IFloatingService;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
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
import unnamed.MediaProviderPlayTest;

/** A live room's playing video goes into the registered live floating window, which names the room until it is removed. */
@RunWith(RobolectricTestRunner.class)
public class LiveFloatingServiceImplTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPlayingLiveRoomFloatsAndIsKnownByItsRoom() {
        String video = "/sdcard/live.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ServiceManager.instance.getService(IFloatingService.class).init();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = page.get();
        VideoLayout layout = new VideoLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout);
        // The room id goes in as the room's source puts it (LiveVideoSourceHelper.buildExtraMap).
        VideoSource source = new VideoSource.VideoSourceBuilder().withSubtitle(video).withPrimary().withCacheOnly()
                .withExtras(new java.util.HashMap<>(java.util.Collections.singletonMap("roomIdKey", "room1"))).build();
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(MediaProviderPlayTest.pageOf(activity), source, layout);
        provider.start();
        long end = System.currentTimeMillis() + 5000;
        while (provider.getVideoEnv().getStateManager().getState(PlayStatus.class) != PlayStatus.Playing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        ILiveFloatingService<MediaProvider> floating = ServiceManager.instance.getService(ILiveFloatingService.class);
        floating.setContextAndProvider(activity, provider);
        floating.show(new int[]{720, 1280});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(floating.isShown());
        assertEquals("room1", floating.getFloatingRoomId());
        assertTrue(floating.isFloatingRoomId("room1"));
        assertFalse(floating.isFloatingRoomId("room2"));

        floating.remove();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(floating.isFloatingRoomId("room1"));
        provider.destroy();
        page.pause().stop().destroy();
    }
}
