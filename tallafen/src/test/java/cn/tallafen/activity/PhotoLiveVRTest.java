package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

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

import cn.ixtato.common.utils.SharedPreferencesUtils;
import cn.tallafen.R;
import cn.tallafen.entity.Item;

/** A live room's VR lines: on demand asks the video's info address and opens the VR player on its HLS list without the bit-rate cap; live opens it on the line's own address. */
@RunWith(RobolectricTestRunner.class)
public class PhotoLiveVRTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    @Test
    public void vrLinesOpenTheVrPlayerOnTheirStreams() throws Exception {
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
        answers.put("/live", "{\"data\":{\"liveId\":\"L1\",\"liveTitle\":\"VR 现场\",\"msgFlag\":0,"
                + "\"liveList\":[{\"liveType\":\"5\",\"liveUrl\":\"v77\",\"liveTitle\":\"VR 现场\"},"
                + "{\"liveType\":\"4\",\"liveUrl\":\"" + base + "/vr/live.m3u8\",\"liveTitle\":\"VR 直播\"}]}}");
        answers.put("/vod", "{\"ack\":\"yes\",\"public\":\"1\",\"hls_url\":\"" + base + "/vr/main.m3u8?maxbr=2048&a=1\"}");
        // as LauncherActivity stores the main config's prefix
        SharedPreferencesUtils.getInstance(app).putString("getHttpVideoInfo", base + "/vod?pid=");

        // as BaseActivity opens an "it_flag" item
        Item item = new Item();
        item.setItemType("it_flag");
        item.setItemTitle("VR 现场");
        item.setDetailUrl(base + "/live?id=L1");
        Intent open = new Intent(app, PhotoLiveActivity.class).putExtra(Item.class.getName(), item);
        PhotoLiveActivity live = Robolectric.buildActivity(PhotoLiveActivity.class, open).setup().get();
        for (int i = 0; i < 300 && live.findViewById(R.id.fl_opration).getVisibility() != android.view.View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        live.findViewById(R.id.iv_live_play).performClick();
        Intent vr = null;
        for (int i = 0; i < 300 && vr == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            vr = shadowOf(live).getNextStartedActivity();
        }
        assertEquals(VR360PlayerActivity.class.getName(), vr.getComponent().getClassName());
        assertEquals(base + "/vr/main.m3u8?a=1", vr.getStringExtra("vrpath"));
        assertEquals(PhotoLiveActivity.TYPE_VR_VOD, vr.getIntExtra("type", 0));

        // the VR live line plays its own address
        ((android.view.ViewGroup) live.findViewById(R.id.ll_lines)).getChildAt(1).performClick();
        vr = shadowOf(live).getNextStartedActivity();
        assertEquals(base + "/vr/live.m3u8", vr.getStringExtra("vrpath"));
        assertEquals(PhotoLiveActivity.TYPE_VR_LIVE, vr.getIntExtra("type", 0));
    }
}
