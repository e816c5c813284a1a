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
import cn.tallafen.entity.Item;
import cn.tallafen.util.MainConfig;

/**
 * On-demand play: the video's info address (the launcher's stored prefix and the video id) gives its HLS list, whose stream reaches the player.
 * Live play: the live policy names the channel's bit rates, the channel's live info gives its HLS address, and the stream of the policy's rate reaches the player.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityTest {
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

    private String startServer() throws java.io.IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private KooVideoView playerView(Intent open) throws InterruptedException {
        player = Robolectric.buildActivity(MediaPlayActivity.class, open).setup();
        MediaPlayFragment fragment = (MediaPlayFragment) player.get().getSupportFragmentManager().findFragmentById(R.id.ll_play_area);
        KooVideoView view = fragment.getVideoView();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        for (int i = 0; i < 500 && view.getRealUrl().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return view;
    }

    @Test
    public void aVideoItemPlaysTheStreamOfItsServedHlsList() throws Exception {
        String base = startServer();
        answers.put("/chapters", "{\"data\":[]}");
        answers.put("/vod", "{\"ack\":\"yes\",\"public\":\"1\",\"hls_url\":\"" + base + "/hls/main.m3u8\"}");
        answers.put("/hls/main.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:PROGRAM-ID=1, BANDWIDTH=1228800\n/hls/850.m3u8\n");
        Map<String, String> config = new HashMap<>();
        config.put("vdn_chapters", base + "/chapters");
        config.put("cbox_free_traffic_controller", "0");
        MainConfig.setMainConfig(config);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/hls/850.m3u8"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // as LauncherActivity stores the main config's prefix
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).putString("getHttpVideoInfo", base + "/vod?pid=");

        // as a search result's video opens the player
        VideoInfo video = new VideoInfo();
        video.setTitle("点播视频");
        video.setFlag(Const.VOD);
        video.setRate(Const.PLAYER_MODE_HD);
        video.setVid("v42");
        MediaPlayActivity.ClassBundle bundle = new MediaPlayActivity.ClassBundle();
        bundle.isAllowedAd = false;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MediaPlayActivity.skip(from, video, bundle);
        KooVideoView view = playerView(shadowOf(from).getNextStartedActivity());
        assertTrue(asked.get("/vod").contains("pid=v42"));
        assertEquals(base + "/hls/850.m3u8", view.getRealUrl());
    }

    @Test
    public void aLiveItemPlaysItsChannelsStreamAtThePolicysRate() throws Exception {
        String base = startServer();
        answers.put("/policy", "{\"channel_info\":[{\"channel\":\"cctv13\",\"bitrate\":[\"STD\",\"HD\"],\"Priority\":\"HD\"}],"
                + "\"bitrate_info\":{\"STD\":\"标清\",\"HD\":\"高清\"},\"cdnbitrate_info\":{\"STD\":\"b=450\",\"HD\":\"b=850\"}}");
        answers.put("/liveinfo", "{\"ack\":\"yes\",\"hls_url\":{\"hls1\":\"" + base + "/hls/13.m3u8?c=13\"}}");
        Map<String, String> config = new HashMap<>();
        config.put("pandroid_new_url", base + "/policy");
        config.put("cbox_free_traffic_controller", "0");
        MainConfig.setMainConfig(config);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/hls/13.m3u8?c=13&b=850"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // as LauncherActivity stores the main config's prefix
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).putString("getLiveInfo", base + "/liveinfo?channel=");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // a live item of a news list, its play id a channel
        Item live = new Item();
        live.setItemType("live_flag");
        live.setItemTitle("新闻频道");
        live.setVideoPlayID("cctv13");
        OlderNewsScreensTest.Host from = Robolectric.buildActivity(OlderNewsScreensTest.Host.class).setup().get();
        from.turnToActivity("live_flag", live);
        KooVideoView view = playerView(shadowOf(from).getNextStartedActivity());
        assertTrue(asked.get("/liveinfo").endsWith("channel=pa://cctv_p2p_hdcctv13"));
        assertEquals(base + "/hls/13.m3u8?c=13&b=850", view.getRealUrl());
    }
}
