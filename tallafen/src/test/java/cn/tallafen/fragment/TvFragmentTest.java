package cn.tallafen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cn.tallafen.R;
import cn.tallafen.activity.OlderNewsScreensTest;
import cn.tallafen.util.MainConfig;

/**
 * The older TV page (no built line of the program creates it, so the test does): its live tab loads the channel from
 * the main config's live_url and its guide from a server on 127.0.0.1; the programme on air heads the list, a later
 * one can be reminded, and the play button puts the player over the channel's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class TvFragmentTest {
    private HttpServer server;
    private ActivityController<OlderNewsScreensTest.Host> host;

    @After
    public void tearDown() {
        host.pause().stop().destroy();
        server.stop(0);
        MainConfig.setMainConfig(null);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void theLiveTabShowsTheChannelsGuideFromTheProgrammeOnAirAndPlaysOrReminds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        Map<String, String> answers = new HashMap<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answers.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        long now = System.currentTimeMillis() / 1000;
        answers.put("/live", "{\"data\":{\"liveTitle\":\"综合频道\",\"liveUrl\":\"" + base + "/stream.m3u8\",\"epg24Url\":\""
                + base + "/epg\",\"liveImg\":\"\"}}");
        answers.put("/epg", "{\"liveID\":\"cctv1\",\"ptime\":" + (now - 600) + ",\"ptitle\":\"新闻联播\",\"programs\":["
                + "{\"ptitle\":\"早间新闻\",\"startTime\":" + (now - 7200) + "},"
                + "{\"ptitle\":\"新闻联播\",\"startTime\":" + (now - 600) + "},"
                + "{\"ptitle\":\"焦点访谈\",\"startTime\":" + (now + 3600) + "},"
                + "{\"ptitle\":\"晚间新闻\",\"startTime\":" + (now + 7200) + "}]}");
        Map<String, String> config = new HashMap<>();
        config.put("live_url", base + "/live");
        MainConfig.setMainConfig(config);

        host = Robolectric.buildActivity(OlderNewsScreensTest.Host.class).setup();
        TvFragment tv = new TvFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.container, tv).commitNow();
        EpgFragment epg = tv.getEpgFrag();
        await(() -> epg.getView() != null);
        ListView programs = (ListView) epg.getView().findViewById(R.id.lv_programs);
        await(() -> programs.getAdapter() != null && programs.getAdapter().getCount() == 3);

        assertEquals(3, programs.getAdapter().getCount());
        TextView onAir = (TextView) programs.getAdapter().getView(0, null, programs).findViewById(R.id.tv_program_name);
        assertEquals("新闻联播", onAir.getText().toString());

        TextView remind = (TextView) programs.getAdapter().getView(1, null, programs).findViewById(R.id.tv_subscribe);
        assertEquals(host.get().getString(R.string.epg_subscribe), remind.getText().toString());
        remind.performClick();
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().anyMatch(alarm -> alarm.getTriggerAtMs() == (now + 3600) * 1000 - 60 * 1000
                && "com.cntv.subscribe.tv".equals(shadowOf(alarm.operation).getSavedIntent().getAction())));
        assertEquals(host.get().getString(R.string.epg_cancel_subscribe), remind.getText().toString());

        epg.getView().findViewById(R.id.iv_live_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(epg.getChildFragmentManager().findFragmentByTag("tab_media"));
    }
}
