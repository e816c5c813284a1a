package cn.tallafen.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.tallafen.base.entity.Item;

/**
 * The older column list screen and its page form: no built line of the program starts them, so they are started
 * directly, on data from a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnListScreensTest {
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private ActivityController<ColumnListActivity> controller;
    private ActivityController<OlderNewsScreensTest.Host> hostController;
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (hostController != null) {
            hostController.pause().stop().destroy();
        }
        server.stop(0);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String key = exchange.getRequestURI().getPath() + (exchange.getRequestURI().getQuery() == null ? "" : "?" + exchange.getRequestURI().getQuery());
        byte[] body = answers.getOrDefault(key, "").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answers.containsKey(key) ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The served column 12 and its latest video; the item that names the column list. */
    private Item columns() {
        answers.put("/columns", "{\"data\":{\"columnList\":[{\"columnID\":\"12\",\"columnName\":\"新闻联播\"}]}}");
        answers.put("/last?t=1&id=12", "{\"videoList\":[{\"videoTitle\":\"今日一期\",\"videoImage\":\"\"}]}");
        cn.tallafen.base.entity.MainConfig config = new cn.tallafen.base.entity.MainConfig();
        config.setColumnLastVideoList(base + "/last?t=1");
        ((cn.tallafen.base.App) RuntimeEnvironment.getApplication()).setMainConfig(config);
        Item item = new Item();
        item.setDetailUrl(base + "/columns");
        return item;
    }

    private void assertShowsTheColumnWithItsLatestVideo(android.app.Activity activity) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 500 && !shows(screen, "今日一期"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(shows(screen, "新闻联播"));
        assertTrue(shows(screen, "今日一期"));
    }

    @Test
    public void theOlderColumnListShowsEachServedColumnWithItsLatestVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColumnListActivity.class)
                .putExtra(Item.class.getName(), columns());
        controller = Robolectric.buildActivity(ColumnListActivity.class, intent).setup();
        assertShowsTheColumnWithItsLatestVideo(controller.get());
    }

    @Test
    public void theOlderColumnPageShowsEachServedColumnWithItsLatestVideo() throws Exception {
        Bundle arguments = new Bundle();
        arguments.putSerializable(Item.class.getName(), columns());
        ActivityController<OlderNewsScreensTest.Host> host = Robolectric.buildActivity(OlderNewsScreensTest.Host.class).setup();
        hostController = host;
        host.get().getSupportFragmentManager().beginTransaction().add(cn.tallafen.R.id.container,
                Fragment.instantiate(host.get(), ColumnListFragment.class.getName(), arguments)).commitNow();
        assertShowsTheColumnWithItsLatestVideo(host.get());
    }
}
