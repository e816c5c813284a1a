package cn.tallafen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.GridView;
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
import cn.tallafen.activity.MainActivity;
import cn.tallafen.activity.SuperProgramActivity;
import cn.tallafen.util.MainConfig;

/** The TV+ page lists the entries a server on 127.0.0.1 serves; each opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class TvPlusFragmentTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        MainConfig.setMainConfig(null);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    @Test
    public void theServedEntriesOpenTheTopColumnsOrTheirNewsChannel() throws Exception {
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
        answers.put("/category", "{\"data\":[{\"title\":\"要闻\",\"url\":\"" + base + "/news\",\"itemType\":\"news_flag\",\"order\":\"1\",\"sort\":\"1\"},"
                + "{\"title\":\"体育\",\"identify\":\"sports\",\"url\":\"" + base + "/sports\",\"itemType\":\"news_flag\",\"order\":\"2\",\"sort\":\"2\"}]}");
        answers.put("/tvplus", "{\"data\":[{\"title\":\"王牌栏目\",\"identify\":\"identify_wangpailanmu\",\"iosImgUrl\":\"\"},"
                + "{\"title\":\"体育频道\",\"identify\":\"sports\",\"iosImgUrl\":\"\"}]}");
        Map<String, String> config = new HashMap<>();
        config.put("categoryUrl", base + "/category");
        config.put("dianshijia_url", base + "/tvplus");
        MainConfig.setMainConfig(config);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbTimeline).performClick();
        TvPlusFragment tvPlus = new TvPlusFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tvPlus).commitNow();
        GridView grid = (GridView) tvPlus.getView().findViewById(R.id.grid);
        for (int i = 0; i < 500 && grid.getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(2, grid.getCount());
        assertEquals("王牌栏目", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.title)).getText().toString());

        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(SuperProgramActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        for (int i = 0; i < 500 && !main.getNewsFragment().selectChannelByIdentify("sports"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        main.findViewById(R.id.rbTimeline).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.getNewsFragment(), main.getCurrentFragment());
    }
}
