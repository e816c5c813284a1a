package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.tallafen.R;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.base.entity.Item;
import cn.tallafen.engine.LiveListenService;
import cn.tallafen.entity.Program;
import cn.tallafen.util.MainConfig;
import io.vov.vitamio.widget.VideoView;

/**
 * The older live screen (the manifest declares it, no built line starts it, so the test does): a channel's detail,
 * guide, video and audio addresses come from a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class EPGInfoActivityTest {
    private final Map<String, String> answers = new HashMap<>();
    private HttpServer server;
    private String base;
    private ActivityController<EPGInfoActivity> controller;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answers.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        long now = System.currentTimeMillis() / 1000;
        answers.put("/detail", "{\"data\":{\"liveTitle\":\"综合频道\",\"liveUrl\":\"" + base + "/video\",\"epg24Url\":\""
                + base + "/epg\",\"liveImg\":\"\"}}");
        answers.put("/epg", "{\"liveID\":\"cctv1\",\"ptime\":" + (now - 600) + ",\"ptitle\":\"新闻联播\",\"programs\":["
                + "{\"ptitle\":\"早间新闻\",\"startTime\":" + (now - 7200) + "},"
                + "{\"ptitle\":\"新闻联播\",\"startTime\":" + (now - 600) + "},"
                + "{\"ptitle\":\"焦点访谈\",\"startTime\":" + (now + 3600) + "}]}");
        answers.put("/video", "{\"iphone\":\"" + base + "/live.m3u8\"}");
        answers.put("/audio", "{\"iphone\":\"" + base + "/audio.m3u8\"}");
        Map<String, String> config = new HashMap<>();
        config.put("listen_url", base + "/audio");
        MainConfig.setMainConfig(config);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/live.m3u8"), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop(0);
        MainConfig.setMainConfig(null);
        BaseLowFragment.liveState = BaseLowFragment.LiveState.LIVE_NORMAL;
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private EPGInfoActivity start() {
        Item item = new Item();
        item.setDetailUrl(base + "/detail");
        item.setHeaderBarTitle("直播");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPGInfoActivity.class).putExtra(Item.class.getName(), item);
        controller = Robolectric.buildActivity(EPGInfoActivity.class, intent).setup();
        EPGInfoActivity screen = controller.get();
        VideoView video = screen.findViewById(R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return screen;
    }

    @Test
    public void theChannelsGuideListsFromTheProgrammeOnAirAndItsLiveStreamOpens() throws Exception {
        EPGInfoActivity screen = start();
        ListView programs = screen.findViewById(R.id.lv_programs);
        VideoView video = screen.findViewById(R.id.surface_view);
        await(() -> programs.getAdapter() != null && video.canPause());

        assertEquals(2, programs.getAdapter().getCount());
        assertEquals("新闻联播", ((TextView) programs.getAdapter().getView(0, null, programs)
                .findViewById(R.id.tv_program_name)).getText().toString());
        assertEquals("综合频道", ((TextView) screen.findViewById(R.id.tv_live_headline)).getText().toString());
        assertTrue(video.canPause());
    }

    @Test
    public void listeningStartsTheAudioServiceOnTheProgrammeOnAirWithTheServedAudioStream() throws Exception {
        EPGInfoActivity screen = start();
        ListView programs = screen.findViewById(R.id.lv_programs);
        await(() -> programs.getAdapter() != null);

        TextView listen = screen.findViewById(R.id.base_header_right_text);
        assertEquals(screen.getString(R.string.tv_listen), listen.getText().toString());
        listen.performClick();
        Intent service = null;
        for (int i = 0; i < 100 && (service == null || !LiveListenService.class.getName().equals(service.getComponent().getClassName())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(LiveListenService.class.getName(), service.getComponent().getClassName());
        assertEquals(screen.getString(R.string.listentv_launching), listen.getText().toString());
        Program program = (Program) service.getSerializableExtra("programInfo");
        assertEquals("新闻联播", program.getPtitle());
        assertEquals(base + "/audio.m3u8", program.getLiveUrl());
        assertEquals(base + "/detail", program.getDetailUrl());
    }
}
