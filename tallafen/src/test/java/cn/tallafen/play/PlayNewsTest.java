package cn.tallafen.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.tallafen.R;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.activity.WebActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.util.MainConfig;

/** Listening to an article: its text is fetched from the content filter by id and handed to the speech engine, whose refusal (not installed) is shown. */
@RunWith(RobolectricTestRunner.class)
public class PlayNewsTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        MainConfig.setMainConfig(null);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    @Test
    public void anArticlesServedTextGoesToTheSpeechEngineAndItsRefusalShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Map<String, String> asked = new ConcurrentHashMap<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.put(exchange.getRequestURI().getPath(), exchange.getRequestURI().toString());
            byte[] body = "/content".equals(exchange.getRequestURI().getPath())
                    ? "{\"content\":\"正文第一句。\"}".getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Map<String, String> config = new HashMap<>();
        config.put("content_filter_url", base + "/content?from=app");
        MainConfig.setMainConfig(config);

        Robolectric.buildActivity(MainActivity.class).setup(); // the news tab holds the speech bar
        Item article = new Item();
        article.setItemID("A7");
        article.setItemType("article_flag");
        article.setItemTitle("标题");
        article.setDetailUrl(base + "/article.html");
        List<Item> list = new ArrayList<>();
        list.add(article);
        article.setAllItems(list);
        WebActivity page = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra(Item.class.getName(), article)).setup().get();
        page.findViewById(R.id.rl_listennews).performClick();
        assertEquals("标题", NewsFragment.cusSpeechView.getLvTitle());
        for (int i = 0; i < 300 && !"语音合成失败,错误码: 21002".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals("/content?from=app&id=A7", asked.get("/content"));
        assertEquals("语音合成失败,错误码: 21002", ShadowToast.getTextOfLatestToast());
    }
}
