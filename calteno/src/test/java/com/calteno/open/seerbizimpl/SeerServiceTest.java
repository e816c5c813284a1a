package com.calteno.open.seerbizimpl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.bee.DBManager;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.CustomEvent;
import com.calteno.open.seer.adapter.event.EventConstant;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.sp.SeerPreference;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import com.sun.net.httpserver.HttpServer;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppContextHolder3;
import unnamed.TopActivityTracker;

@RunWith(RobolectricTestRunner.class)
// The upload test runs first: the page test's activity starts the upload engine, whose timer messages the runner
// clears between tests while the engine stays marked as started.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SeerServiceTest {

    @Test
    public void aBatchStaysInTheLogDatabaseWhileTheGatewayFailsAndLeavesOnceItAnswers() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        DBManager.getInstance().init(RuntimeEnvironment.getApplication());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        List<String> remoteErrors = new CopyOnWriteArrayList<>();
        RemoteLogger.setLogger(new RemoteLogger.ILogger() {
            @Override
            public void log(int priority, String event, String action, String message) {
                if (priority == 6 && "seer_adapter".equals(event)) {
                    remoteErrors.add(message);
                }
            }

            @Override
            public String getStackTraceString(Throwable th) {
                return String.valueOf(th);
            }
        });

        // As the start does: the network layer (uninet) before SeerInitTask; the gateway first gives no answer.
        AtomicBoolean answering = new AtomicBoolean();
        List<String> sent = new CopyOnWriteArrayList<>();
        ServedGateway.install(request -> {
            sent.add(request.getApiName());
            return answering.get() ? "{}" : null;
        });
        SeerService.init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 10; i++) {
            Seer.getTracker().track(new CustomEvent().setLogCategory(LogCategory.RealTime)
                    .setEventArgs(Collections.singletonMap("n", String.valueOf(i))));
        }
        Thread.sleep(2000); // the store thread writes the ten events
        // What SeerLifecycleCallbackImpl does once a process, at the first activity.
        Seer.getLifecycleManager().doUploadStart();
        for (int tries = 0; tries < 100 && remoteErrors.isEmpty(); tries++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        // The gateway gives no answer, so the batch fails and stays.
        assertFalse(remoteErrors.isEmpty());
        for (String error : remoteErrors) {
            assertTrue(error, error.startsWith("upload failure ,scene: seer_upload_normal ,logCount: "));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(query().size() >= 10);

        // Once the gateway answers, the next round's batch leaves the database.
        answering.set(true);
        for (int tries = 0; tries < 100 && !query().isEmpty(); tries++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertTrue(query().isEmpty());
        assertFalse(sent.isEmpty());
    }

    @Test
    public void aDebugSessionSavedForAutoStartConnectsToItsUrlWhenSeerStarts() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        DBManager.getInstance().init(RuntimeEnvironment.getApplication());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BlockingQueue<String> posted = new LinkedBlockingQueue<>();
        server.createContext("/seer_debug", exchange -> {
            posted.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // What a debug session started with auto_start=1 leaves for the next start.
            SeerPreference.getInstance().saveDistribution("dev");
            SeerPreference.getInstance().saveTaskId("task-7");
            SeerPreference.getInstance().saveUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/seer_debug");
            SeerService.init(RuntimeEnvironment.getApplication());

            String body = posted.poll(10, TimeUnit.SECONDS);
            assertNotNull(body);
            assertTrue(body, body.startsWith("POST {"));
            assertTrue(body, body.contains("\"task_id\":\"task-7\""));
            assertTrue(body, body.contains("\"os\":\"Android\""));
        } finally {
            SeerPreference.getInstance().saveDistribution(null);
            SeerPreference.getInstance().saveTaskId(null);
            server.stop(0);
        }
    }

    @Page(bizPage = "news_detail", bizType = "news")
    public static class NewsDetailPage extends Activity {
    }

    @Test
    public void leavingAnAnnotatedPageRecordsItsPageViewInTheLogDatabase() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        DBManager.getInstance().init(RuntimeEnvironment.getApplication());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        // Seer tracks pages while the app is in the foreground, which TopActivityTracker follows (nothing in the
        // first commit registers it yet; the application would).
        TopActivityTracker.register(RuntimeEnvironment.getApplication());
        SeerService.init(RuntimeEnvironment.getApplication());

        ActivityController<NewsDetailPage> page = Robolectric.buildActivity(NewsDetailPage.class).setup();
        waitOnPageThreads();
        // The app goes to the background: the page disappears and the queues are flushed to the store.
        page.pause().stop();
        waitOnPageThreads();

        EventItem pageView = null;
        for (int tries = 0; tries < 50 && pageView == null; tries++) {
            waitOnPageThreads();
            List<EventItem> stored = query();
            for (EventItem item : stored) {
                if (EventConstant.EventId.PAGE_VIEW.equals(item.eventId)) {
                    pageView = item;
                }
            }
        }
        assertNotNull(pageView);
        assertTrue(pageView.log, pageView.log.contains("news_detail"));
        assertTrue(pageView.log, pageView.log.contains("duration"));
    }

    // The page checks run on seer's page thread after a delay on the (paused) clock and report to the main thread.
    private static void waitOnPageThreads() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<EventItem> query() throws InterruptedException {
        List<EventItem> stored = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        Seer.getSeerModule().getStore().queryLog(LogCategory.RealTime, items -> {
            if (items != null) {
                stored.addAll(items);
            }
            done.countDown();
        }, 100);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return stored;
    }
}
