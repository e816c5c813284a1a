package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData.PlayStatus;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.function.CGestureStatusController;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.IVideoEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A player's layer builds its controllers through the factory: the source plays with all of them in place, a source
 * whose address must be signed plays the address the auth service answers, and a definition that lags past its limit
 * shows the downgrade tip once.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerFactoryTest {

    /** A layer as the pages write them: its beans come from one of the factory's lists. */
    private static class StandardLayer extends BaseVideoLayer {
        StandardLayer(Context context, IVideoEnv env, IVideoView videoView) {
            super(context, null, env, videoView);
        }

        @NonNull
        @Override
        public List<PlayerLayerBean> createLayerBeans() {
            return PlayerControllerFactory.buildStandardControllers(context, videoView, videoEnv, true);
        }
    }

    private static StandardLayer bind(MediaProvider provider, Activity activity, VideoSource source, IAuthUrl authUrl) {
        provider.bindVideoView(MediaProviderPlayTest.pageOf(activity, authUrl), source, new VideoLayout(activity));
        StandardLayer layer = new StandardLayer(activity, provider.getVideoEnv(), provider.getVideoView());
        provider.addController(CustomLayer.Background, layer, null);
        return layer;
    }

    private static String video(String path) {
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        return path;
    }

    @Test
    public void aSourcePlaysThroughTheStandardControllers() {
        String path = video("/sdcard/standard.mp4");
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        MediaProvider provider = new MediaProvider();
        StandardLayer layer = bind(provider, page.get(), new VideoSource.VideoSourceBuilder().withSubtitle(path).withFlagZ(false).build(), null);

        provider.start();
        idleUntil(provider, PlayStatus.Playing);

        assertEquals(PlayStatus.Playing, playStatus(provider));
        assertNotNull(layer.findFunction(CGestureStatusController.class));
        provider.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PlayStatus.Paused, playStatus(provider));
        provider.destroy();
        page.pause().stop().destroy();
    }

    @Test
    public void aSourceThatMustBeSignedPlaysTheAnsweredAddress() {
        String signed = video("/sdcard/signed.mp4");
        List<List<String>> asked = new ArrayList<>();
        IAuthUrl authUrl = new IAuthUrl() {
            public void requestAuthorUrl(@NonNull VideoSource.BizType bizType, List<String> videoIds, IAuthorUrlListener listener) {
                asked.add(videoIds);
                ItemInfo2 answer = new ItemInfo2();
                answer.url = signed;
                listener.onReceivedUrl(Collections.singletonList(answer));
            }
            public void requestClearAuthorUrl(VideoSource.BizType bizType, String videoId, IAuthorUrlListener listener) { }
            public void requestHlsKey(VideoSource.BizType bizType, String streamId, String keyUrl, int timeout) { }
            public byte[] getHlsKey(VideoSource.BizType bizType, String streamId, String keyUrl) { return null; }
        };
        VideoSource source = new VideoSource.VideoSourceBuilder().withSubtitle("/sdcard/unsigned.mp4").withFlagZ(false).build();
        source.getOptions().authUrlEnabled = true;
        source.getOptions().authUrlRequired = true;
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        MediaProvider provider = new MediaProvider();
        bind(provider, page.get(), source, authUrl);

        provider.start();
        idleUntil(provider, PlayStatus.Playing);

        assertEquals(Collections.singletonList(Collections.singletonList("/sdcard/unsigned.mp4")), asked);
        assertEquals(PlayStatus.Playing, playStatus(provider));
        assertEquals(signed, provider.getVideoView().getVideoUrl());
        // The finished request no longer holds other starts back.
        assertTrue(VideoPlayUtils.isAuthRequestCanceled(provider.getVideoEnv()));
        provider.destroy();
        page.pause().stop().destroy();
    }

    @Test
    public void aDefinitionLaggingPastItsLimitShowsTheDowngradeTipOnce() {
        String path = video("/sdcard/lagging.mp4");
        Definition definition = new Definition();
        definition.setCode(3);
        definition.setEnabled(true);
        definition.setStreamType("HLS");
        definition.setKey(path);
        definition.setCookie("HD");
        definition.setReferer("SD");
        definition.setWidth(2);
        definition.setHeight(1000);
        VideoSource source = new VideoSource.VideoSourceBuilder().withSubtitle(path)
                .withDefinitions(Collections.singletonList(definition)).build();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(MediaProviderPlayTest.pageOf(page.get(), null), source, new VideoLayout(page.get()));
        provider.addController(CustomLayer.Background, new BaseVideoLayer(page.get(), null, provider.getVideoEnv(), provider.getVideoView()) {
            @NonNull
            @Override
            public List<PlayerLayerBean> createLayerBeans() {
                return PlayerControllerFactory.buildLiveControllers(context, videoView, videoEnv);
            }
        }, null);
        int[] shown = {0};
        provider.getPlayerCallBack().addListener(PlayerCallBack.PlayerDefinitionTipsListener.class,
                new PlayerCallBack.PlayerDefinitionTipsListener() {
                    public void notifyHideDefinitionTips() { }
                    public void notifyShowDefinitionTips() { shown[0]++; }
                });

        lag(provider, 500);
        lag(provider, 1500);
        assertEquals("a short stall and one long one stay under the limit of two", 0, shown[0]);
        lag(provider, 1500);
        assertEquals(1, shown[0]);
        lag(provider, 1500);
        assertEquals(1, shown[0]);
        provider.destroy();
        page.pause().stop().destroy();
    }

    private static void lag(MediaProvider provider, long millis) {
        provider.getPlayerCallBack().dispatchLoading(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        provider.getPlayerCallBack().dispatchLoading(false);
    }

    private static void idleUntil(MediaProvider provider, PlayStatus status) {
        long end = System.currentTimeMillis() + 5000;
        while (playStatus(provider) != status && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
    }

    private static PlayStatus playStatus(MediaProvider provider) {
        return provider.getVideoEnv().getStateManager().getState(PlayStatus.class);
    }
}
