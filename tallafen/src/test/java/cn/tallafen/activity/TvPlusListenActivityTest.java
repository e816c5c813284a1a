package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.tallafen.R;
import cn.tallafen.engine.ListenTvService;
import cn.tallafen.entity.Program;
import cn.tallafen.util.MainConfig;

/** TV+'s listen screen: opened over the main screen it plays TV through the news bar's TV player, which asks the live policy, the programme and the channel's stream address and starts the audio service with it; back closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class TvPlusListenActivityTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        MainConfig.setMainConfig(null);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    @Test
    public void theListenScreenStartsTheChannelsServedStreamAndBackClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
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
        answers.put("/policy", "{\"channel_info\":[{\"channel\":\"cctv13\"}]}");
        answers.put("/now", "{\"n\":\"新闻频道\",\"s\":\"20:00:00\",\"t\":\"新闻联播\"}");
        answers.put("/listen", "{\"ack\":\"yes\",\"hls_url\":{\"hls6\":\"" + base + "/audio/13.m3u8\"},\"flv_url\":{\"flv5\":\"\"}}");
        Map<String, String> config = new HashMap<>();
        config.put("pandroid_new_url", base + "/policy");
        config.put("live_now_url", base + "/now");
        config.put("newlisten_url", base + "/listen?channel=13");
        MainConfig.setMainConfig(config);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // as TV+'s listen button opens it
        TvPlusListenActivity listen = Robolectric.buildActivity(TvPlusListenActivity.class, new Intent(main, TvPlusListenActivity.class)).setup().get();
        Intent started = null;
        TextView title = listen.findViewById(R.id.tv_listening_title);
        for (int i = 0; i < 300 && (started == null || !"20:00  新闻联播".equals(title.getText().toString())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            Intent next = shadowOf(app).getNextStartedService();
            while (next != null && started == null) {
                if (ListenTvService.class.getName().equals(next.getComponent().getClassName())) {
                    started = next;
                }
                next = shadowOf(app).getNextStartedService();
            }
        }
        Program program = (Program) started.getSerializableExtra("programInfo");
        assertEquals(base + "/audio/13.m3u8", program.getLiveUrl());
        assertEquals("20:00  新闻联播", title.getText().toString());

        listen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(listen.isFinishing());
    }
}
