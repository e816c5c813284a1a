package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.ixtato.player.media.widget.KooVideoView;
import cn.ixtato.player.p2p.engine.Const;
import cn.tallafen.R;
import cn.tallafen.util.MainConfig;

/** The player's ad: once the video is ready it pauses, the ad fragment calls the stored on-demand ad address with the video id and plays the ad served. */
@RunWith(RobolectricTestRunner.class)
public class PlayerAdTest {
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> asked = new ConcurrentHashMap<>();
    private HttpServer server;
    private ActivityController<MediaPlayActivity> player;

    @After
    public void tearDown() {
        if (player != null) {
            player.pause().stop().destroy();
        }
        server.stop(0);
        MainConfig.setMainConfig(null);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        asked.put(path, exchange.getRequestURI().toString());
        byte[] body = answers.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answers.containsKey(path) ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Test
    public void theVideoWaitsForTheAdItsServedAdCallGives() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        answers.put("/chapters", "{\"data\":[]}");
        answers.put("/vod", "{\"ack\":\"yes\",\"public\":\"1\",\"hls_url\":\"" + base + "/hls/main.m3u8\"}");
        answers.put("/hls/main.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:PROGRAM-ID=1, BANDWIDTH=1228800\n/hls/850.m3u8\n");
        answers.put("/adcall", "{\"type\":\"video\",\"url\":\"" + base + "/ad/1.mp4\",\"duration\":5,\"click\":\"\"}");
        Map<String, String> config = new HashMap<>();
        config.put("vdn_chapters", base + "/chapters");
        config.put("cbox_free_traffic_controller", "0");
        MainConfig.setMainConfig(config);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/hls/850.m3u8"), new ShadowMediaPlayer.MediaInfo(120000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/ad/1.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // as LauncherActivity stores the main config's prefix and the ad addresses it fetched
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("getHttpVideoInfo", base + "/vod?pid=");
        prefs.putString("ad_android_url", "{\"liveAdCallUrls\":[],\"vodAdCallUrls\":[{\"url\":\"" + base + "/adcall?vid={ysxwVideoid}&over60=\"}]}");

        VideoInfo video = new VideoInfo();
        video.setTitle("点播视频");
        video.setFlag(Const.VOD);
        video.setRate(Const.PLAYER_MODE_HD);
        video.setVid("v42");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPlayActivity.skip(from, video, new MediaPlayActivity.ClassBundle());
        player = Robolectric.buildActivity(MediaPlayActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        MediaPlayFragment fragment = (MediaPlayFragment) player.get().getSupportFragmentManager().findFragmentById(R.id.ll_play_area);
        created(fragment.getVideoView());
        android.support.v4.app.Fragment ad = null;
        for (int i = 0; i < 500 && ad == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
            ad = fragment.getChildFragmentManager().findFragmentByTag("ad_fragment");
        }
        assertTrue(ad instanceof cn.ixtato.player.fragment.AdFragment);
        KooVideoView adView = findVideoView(ad.getView());
        created(adView);
        for (int i = 0; i < 500 && adView.getRealUrl().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals("/adcall?vid=v42&over60=yes", asked.get("/adcall"));
        assertEquals(base + "/ad/1.mp4", adView.getRealUrl());
        assertTrue(!fragment.getVideoView().isPlaying());
    }

    private static void created(KooVideoView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    private static KooVideoView findVideoView(android.view.View view) {
        if (view instanceof KooVideoView) {
            return (KooVideoView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                KooVideoView found = findVideoView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
