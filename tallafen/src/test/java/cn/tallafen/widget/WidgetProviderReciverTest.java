package cn.tallafen.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import cn.tallafen.R;
import cn.tallafen.util.MainConfig;

/** The list widget fetches the time line that the main config names, once an update, and fills its list from it; an update during the last one's fetch does too. */
@RunWith(RobolectricTestRunner.class)
public class WidgetProviderReciverTest {
    private HttpServer server;
    private final AtomicInteger fetches = new AtomicInteger();

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        MainConfig.setMainConfig(null);
        LoremViewsFactory.widgetItemList = null;
    }

    @Test
    public void updateFetchesTheTimeLineIntoTheWidgetList() throws Exception {
        serveTimeLine(new CountDownLatch(0));
        Application app = RuntimeEnvironment.getApplication();
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProviderReciver.class, R.layout.widget_list_layout);

        // the system's update, to the receivers the manifest declares for the provider
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(app, WidgetProviderReciver.class)));
        for (int i = 0; i < 500 && LoremViewsFactory.widgetItemList == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Widget news", LoremViewsFactory.widgetItemList.get(0).getItemTitle());
        assertEquals(1, fetches.get());
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.news_listview).getVisibility());
        LoremViewsFactory factory = new LoremViewsFactory(app, new Intent());
        View row = factory.getViewAt(0).apply(app, null);
        assertEquals("Widget news", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anUpdateWhileTheLastUpdatesFetchIsUnderWayStillFillsTheList() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        serveTimeLine(answer);
        Application app = RuntimeEnvironment.getApplication();
        // a widget placed on the home screen: the system's update, to a receiver of its own
        int first = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProviderReciver.class, R.layout.widget_list_layout);
        for (int i = 0; i < 500 && fetches.get() == 0; i++) {
            Thread.sleep(10);
        }

        // a second one while that fetch is under way
        int second = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProviderReciver.class, R.layout.widget_list_layout);
        answer.countDown();
        for (int i = 0; i < 500 && LoremViewsFactory.widgetItemList == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        for (int widgetId : new int[] {first, second}) {
            View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
            assertEquals(View.VISIBLE, widget.findViewById(R.id.news_listview).getVisibility());
        }
    }

    /** The time line the main config names, answered once answer opens. */
    private void serveTimeLine(CountDownLatch answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/timeline", exchange -> {
            fetches.incrementAndGet();
            try {
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = "{\"itemList\":[{\"itemID\":\"7\",\"itemTitle\":\"Widget news\",\"itemType\":\"news\",\"detailUrl\":\"http://127.0.0.1/7\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        MainConfig.setMainConfig(Collections.singletonMap("timeLineUrl",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/timeline"));
    }
}
