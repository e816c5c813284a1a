package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.entity.Item;
import cn.tallafen.util.MainConfig;

/**
 * The older news screens of cn.tallafen.activity: no line of the program starts them, so they are started directly, on
 * data from a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderNewsScreensTest {
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private HttpServer server;
    private String base;

    /** A screen of the program's own kind to hold one older channel page. */
    public static class Host extends BaseActivity {
        @Override
        protected int setContentView() {
            return cn.tallafen.R.layout.activity_timelineonday;
        }
    }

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
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        server.stop(0);
        MainConfig.setMainConfig(null);
        cn.tallafen.util.DBOperateUtils.finalDb = null;
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = answers.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answers.containsKey(path) ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** A channel page as the older host makes it: the channel's Item under its class name in the arguments. */
    private Host page(Class<? extends Fragment> kind, String url) {
        Item item = new Item();
        item.setItemTitle("频道");
        item.setDetailUrl(base + url);
        Bundle arguments = new Bundle();
        arguments.putSerializable(Item.class.getName(), item);
        Host host = start(Host.class, null);
        host.getSupportFragmentManager().beginTransaction()
                .add(cn.tallafen.R.id.container, Fragment.instantiate(host, kind.getName(), arguments)).commitNow();
        return host;
    }

    private void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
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

    @Test
    public void theOlderWeiboPageListsTheServedStatusesAndATapOpensTheWeiboDetail() throws Exception {
        answers.put("/weibo", "{\"statuses\":[{\"id\":91,\"text\":\"微博正文\",\"thumbnail_pic\":\"\"}]}");
        Host host = page(TallafenWeiboListUrlFragment.class, "/weibo");
        await(() -> shows(host.getWindow().getDecorView(), "微博正文"));
        assertTrue(shows(host.getWindow().getDecorView(), "微博正文"));
        ListView list = host.findViewById(cn.tallafen.R.id.listview);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(TallafenWeiboDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(91L, ((weibo4android.Status) detail.getSerializableExtra(weibo4android.Status.class.getName())).getId());
    }

    /** The timeline as the main config names it, over the main screen, which lies under every other. */
    private TimeLineActivity timeline() throws Exception {
        answers.put("/timeline", "{\"total\":1,\"itemList\":[{\"itemID\":\"31\",\"itemTitle\":\"时间链新闻\","
                + "\"itemType\":\"article_flag\",\"pubDate\":\"1700000000000\",\"detailUrl\":\"" + base + "/a.html\","
                + "\"itemImage\":{\"imgUrl1\":\"\"}}]}");
        cn.tallafen.base.entity.MainConfig config = new cn.tallafen.base.entity.MainConfig();
        config.setTimeLineUrl(base + "/timeline?p=1");
        ((cn.tallafen.base.App) RuntimeEnvironment.getApplication()).setMainConfig(config);
        start(MainActivity.class, null); // its news tab holds the reading view that the timeline rows look at
        TimeLineActivity timeline = start(TimeLineActivity.class, null);
        await(() -> shows(timeline.getWindow().getDecorView(), "时间链新闻"));
        return timeline;
    }

    @Test
    public void theOlderTimelineListsTheServedDayAndATapOpensTheArticleWithItsNeighbours() throws Exception {
        TimeLineActivity timeline = timeline();
        assertTrue(shows(timeline.getWindow().getDecorView(), "时间链新闻"));
        ListView list = timeline.findViewById(cn.tallafen.R.id.listview_timeline);
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent article = shadowOf(timeline).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        cn.tallafen.entity.ThirdPageDataer neighbours =
                (cn.tallafen.entity.ThirdPageDataer) article.getSerializableExtra(cn.tallafen.entity.ThirdPageDataer.class.getName());
        assertEquals(base + "/timeline?p=0", neighbours.getUrl());
        assertEquals(0, neighbours.getN());
    }

    @Test
    public void aSidewaysFlingToTheRightClosesTheOlderTimelineAndOneToTheLeftDoesNot() throws Exception {
        TimeLineActivity timeline = timeline();
        fling(timeline, 600, 100);
        assertFalse(timeline.isFinishing());
        fling(timeline, 100, 600);
        assertTrue(timeline.isFinishing());
    }

    private static void fling(android.app.Activity screen, float fromX, float toX) {
        long t = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 400, 0));
    }
}
