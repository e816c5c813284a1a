package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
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
import java.util.Collections;

import cn.tallafen.R;
import cn.tallafen.util.MainConfig;

/** The more-columns screen lists the columns a server on 127.0.0.1 serves, in pinyin order. */
@RunWith(RobolectricTestRunner.class)
public class ColumnListMoreActivityTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        MainConfig.setMainConfig(null);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    @Test
    public void theServedColumnsAreListedInPinyinOrder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        byte[] body = ("{\"data\":{\"columnList\":[{\"columnID\":\"c1\",\"columnImage\":\"\",\"columnName\":\"新闻联播\"},"
                + "{\"columnID\":\"c2\",\"columnImage\":\"\",\"columnName\":\"动物世界\"},{\"columnID\":\"c3\",\"columnImage\":\"\",\"columnName\":\"Art Hour\"}]}}")
                .getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/columns", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        MainConfig.setMainConfig(Collections.singletonMap("columnList",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/columns"));

        ColumnListMoreActivity activity = Robolectric.buildActivity(ColumnListMoreActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.columnList_more_list);
        for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        assertEquals(3, grid.getAdapter().getCount());
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            names[i] = ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.row_title)).getText().toString();
        }
        assertEquals("Art Hour,动物世界,新闻联播", String.join(",", names));
    }
}
