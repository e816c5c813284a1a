package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.tallafen.R;
import cn.tallafen.util.MainConfig;

/** A search sends the word to the search URLs the main config names and keeps it in the history, once. */
@RunWith(RobolectricTestRunner.class)
public class SousuoActivityTest {
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ActivityController<SousuoActivity> controller;

    @Test
    public void viewingAllVideosOpensTheResultsAsVideos() throws Exception {
        SousuoActivity activity = searchFor("weather", "{\"total\":8,\"items\":[{\"itemID\":\"v1\",\"itemTitle\":\"天气视频\",\"itemType\":\"columnvideo_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}");
        android.widget.TextView all = activity.findViewById(R.id.tv_search_findall_video);
        for (int i = 0; i < 300 && !all.hasOnClickListeners(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        all.performClick();
        android.content.Intent open = shadowOf(activity).getNextStartedActivity();
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        assertEquals("视频", ((android.widget.TextView) results.findViewById(R.id.tv_search_result_title)).getText().toString());
        for (int i = 0; i < 300 && asked.stream().noneMatch(u -> u.contains("pagesize=20")); i++) {
            Thread.sleep(10);
        }
        assertTrue(asked.toString(), asked.stream().anyMatch(u -> u.startsWith("/video") && u.contains("&pagesize=20")));
    }

    @Test
    public void aFoundVideoOfAnotherKindIsListedAmongTheVideos() throws Exception {
        SousuoActivity activity = searchFor("weather", "{\"total\":1,\"items\":[{\"itemID\":\"v2\",\"itemTitle\":\"天气点播\",\"itemType\":\"vod_flag\",\"itemImage\":{\"imgUrl1\":\"\"}}]}");
        android.view.View screen = activity.getWindow().getDecorView();
        LocalNewsServer.await(() -> LocalNewsServer.shows(screen, "天气点播"));
        assertTrue(LocalNewsServer.shows(screen, "天气点播"));
    }

    @Test
    public void aStoredWordSearchedAgainWithAFullHistoryKeepsTheOtherWords() throws Exception {
        SousuoActivity activity = searchFor("word1", "{\"items\":[]}");
        EditText box = activity.findViewById(R.id.search_edit);
        for (int i = 2; i <= 8; i++) {
            box.setText("word" + i);
            box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(8, activity.findHistoryAll().size());

        // a word already kept, searched again
        box.setText("word3");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();

        List<?> history = activity.findHistoryAll();
        assertEquals(history.toString(), 8, history.size());
        assertEquals("word3", history.get(0));
        assertTrue(history.toString(), history.contains("word1"));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop(0);
        MainConfig.setMainConfig(null);
    }

    private SousuoActivity searchFor(String word, String videoAnswer) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            byte[] body = (exchange.getRequestURI().getPath().startsWith("/video") ? videoAnswer : "{\"pageSize\":3,\"items\":[]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Map<String, String> config = new HashMap<>();
        config.put("searchUrl", base + "/search?os=android");
        config.put("videoSearchUrl", base + "/video");
        MainConfig.setMainConfig(config);
        controller = Robolectric.buildActivity(SousuoActivity.class).setup();
        SousuoActivity activity = controller.get();
        EditText box = activity.findViewById(R.id.search_edit);
        box.setText(word);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void searchAsksTheServerAndKeepsTheWordInHistoryOnce() throws Exception {
        SousuoActivity activity = searchFor("weather", "{\"items\":[]}");
        EditText box = activity.findViewById(R.id.search_edit);

        // the same word searched again
        box.setText("weather");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 300 && asked.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }

        assertTrue(asked.toString(), asked.stream().anyMatch(u -> u.startsWith("/search") && u.contains("wd=weather")));
        assertTrue(asked.toString(), asked.stream().anyMatch(u -> u.startsWith("/video") && u.contains("qtext=weather")));
        assertEquals(1, activity.findHistoryAll().size());
        assertEquals("weather", activity.findHistoryAll().get(0));
    }

    @Test
    public void sortingTheResultsByRelevanceKeepsAWordThatHoldsDate() throws Exception {
        searchFor("weather", "{\"items\":[]}");
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("url", base + "/search?os=android&wd=update&sort=date").putExtra("word", "update");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        asked.clear();

        results.findViewById(R.id.tv_searchresult_default).performClick();
        for (int i = 0; i < 300 && asked.stream().noneMatch(u -> u.contains("sort=relevance")); i++) {
            Thread.sleep(10);
        }

        assertTrue(asked.toString(), asked.stream().anyMatch(u -> u.contains("wd=update&sort=relevance")));
    }
}
