package com.calteno.open.seer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.bee.DBManager;
import com.calteno.open.seer.adapter.event.CustomEvent;
import com.calteno.open.seer.adapter.event.EventConstant;
import com.calteno.open.seer.port.SeerConfig;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.tracker.EventItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import unnamed.AppContextHolder3;
import unnamed.JsBridgeManager;

@RunWith(RobolectricTestRunner.class)
public class SeerTrackTest {

    @Test
    public void trackedEventsReachTheLogDatabaseWhenTheQueueIsFull() throws Exception {
        // As the program's start does: the bee database layer (InitBeeDbTask) before SeerService.
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        DBManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The store skips writing when the data partition has 5 MB or less free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        Seer.init(RuntimeEnvironment.getApplication(), new SeerConfig.Builder().setAutoTrackPage(true).build());
        // The real-time queue hands its events to the store when it holds 10.
        for (int i = 0; i < 10; i++) {
            Seer.getTracker().track(new CustomEvent().setLogCategory(LogCategory.RealTime)
                    .setEventArgs(Collections.singletonMap("n", String.valueOf(i))));
        }
        List<EventItem> stored = storedEvents(items -> items.size() >= 10);
        assertEquals(10, stored.size());
        assertEquals(EventConstant.EventId.CUSTOM, stored.get(0).eventId);
        assertTrue(stored.get(0).log.contains("event_args"));
    }

    @Test
    public void aPagesSeerStatCallsThroughItsBridgeReachTheLogDatabase() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        DBManager.getInstance().init(RuntimeEnvironment.getApplication());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        Seer.init(RuntimeEnvironment.getApplication(), new SeerConfig.Builder().setAutoTrackPage(true).build());
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        WVUCWebView page = new WVUCWebView(host.get());
        host.get().setContentView(page);
        page.loadUrl("http://localhost/article.html");
        // As a web page's start does: the bridge names, then the page's default bridges (SeerJsPlugin among them).
        JsBridgeManager.getInstance().registerPlugins();
        JsBridgeManager.getInstance().attachDefaultBridges(host.get(), page);
        ShadowWebView core = shadowOf((android.webkit.WebView) page.getCoreView());
        Object windVane = core.getJavascriptInterface("__windvane__");
        for (int i = 0; i < 10; i++) {
            windVane.getClass().getMethod("call", String.class, String.class, String.class, String.class)
                    .invoke(windVane, "TOCSeerJSBridge", "seerStat", "{\"eventId\":\"click\",\"category\":"
                            + LogCategory.RealTime.level + ",\"eventArgs\":\"{\\\"element\\\":\\\"item_" + i
                            + "\\\"}\"}", "wv" + i);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(core.getLastEvaluatedJavascript(),
                    core.getLastEvaluatedJavascript().startsWith("window.WindVane&&window.WindVane.onSuccess(\"wv" + i));
        }
        // The page's own page view shares the queue, so the store takes the batch once ten events are queued; the
        // rows an earlier test stored in the process's seer_db come before it.
        Predicate<EventItem> firstClick = item -> "click".equals(item.eventId) && item.log.contains("item_0");
        assertTrue(storedEvents(items -> items.stream().anyMatch(firstClick)).stream().anyMatch(firstClick));
        host.pause().stop().destroy();
    }

    @Test
    public void theLogDatabaseAnswersInALocaleWithItsOwnDigits() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        DBManager.getInstance().init(RuntimeEnvironment.getApplication());
        Seer.init(RuntimeEnvironment.getApplication(), new SeerConfig.Builder().setAutoTrackPage(true).build());
        Locale given = Locale.getDefault();
        // Arabic writes numbers in its own digits, which SQL does not read.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            List<List<EventItem>> answers = new ArrayList<>();
            CountDownLatch done = new CountDownLatch(1);
            Seer.getSeerModule().getStore().queryLog(LogCategory.RealTime, items -> {
                answers.add(items);
                done.countDown();
            }, 20);
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertNotNull(answers.get(0));
        } finally {
            Locale.setDefault(given);
        }
    }

    private static List<EventItem> storedEvents(Predicate<List<EventItem>> enough) throws Exception {
        List<EventItem> stored = new ArrayList<>();
        for (int tries = 0; tries < 50 && !enough.test(stored); tries++) {
            Thread.sleep(100);
            CountDownLatch done = new CountDownLatch(1);
            Seer.getSeerModule().getStore().queryLog(LogCategory.RealTime, items -> {
                stored.clear();
                if (items != null) {
                    stored.addAll(items);
                }
                done.countDown();
            }, 20);
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
        return stored;
    }
}
