package com.calteno.open.onepush.aliyun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppContextHolder3;
import unnamed.OnePushObservable;

/**
 * A push notification that names a large icon is held back while DownloadResourceService fetches the icon into its
 * cache folder, then shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadResourceServiceTest.KeptWorkJobScheduler.class)
public class DownloadResourceServiceTest {
    private static final byte[] ICON = "an icon".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;

    /** Robolectric's job scheduler drops the work a job is enqueued with; this one keeps each work's intent. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class KeptWorkJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Intent> WORK = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            WORK.add(work.getIntent());
            return super.enqueue(job, work);
        }
    }

    @After
    public void stop() {
        server.stop(0);
        KeptWorkJobScheduler.WORK.clear();
        OnePushObservable.getInstance().unregisterAll();
    }

    @Test
    public void aNotificationNamingAnIconIsShownOnceTheServiceDownloadedTheIcon() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, ICON.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(ICON);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        String payload = "{\"icon_url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png\"}";
        String ext = new org.json.JSONObject().put("payload", payload).toString();
        app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName())
                .putExtra("body", new org.json.JSONObject().put("msg_id", "m9").put("type", "1")
                        .put("title", "Photo").put("content", "Harbour").put("ext", ext).toString()));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(manager).size());
        assertEquals(1, KeptWorkJobScheduler.WORK.size());

        // as the job scheduler runs the enqueued work: the download, whose end enqueues the next work
        Robolectric.setupService(DownloadResourceService.class).onHandleWork(KeptWorkJobScheduler.WORK.get(0));
        for (int i = 0; i < 200 && KeptWorkJobScheduler.WORK.size() < 2; i++) {
            Thread.sleep(25);
        }
        File icon = new File(app.getCacheDir(), "onepush_aliyun_cache/m9");
        assertArrayEquals(ICON, Files.readAllBytes(icon.toPath()));

        // the next job's service hands the message back to the receiver, which shows it now
        Robolectric.setupService(DownloadResourceService.class).onHandleWork(KeptWorkJobScheduler.WORK.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void aServiceThatDownloadedTheIconAlsoShowsTheNotificationWhenItsNextWorkComes() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, ICON.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(ICON);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        String payload = "{\"icon_url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png\"}";
        app.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(app.getPackageName())
                .putExtra("body", new org.json.JSONObject().put("msg_id", "m8").put("type", "1").put("title", "Photo")
                        .put("content", "Harbour").put("ext", new org.json.JSONObject().put("payload", payload)).toString()));
        shadowOf(Looper.getMainLooper()).idle();

        // a job service that is still alive runs the work enqueued after the download itself
        DownloadResourceService service = Robolectric.setupService(DownloadResourceService.class);
        service.onHandleWork(KeptWorkJobScheduler.WORK.get(0));
        for (int i = 0; i < 200 && KeptWorkJobScheduler.WORK.size() < 2; i++) {
            Thread.sleep(25);
        }
        service.onHandleWork(KeptWorkJobScheduler.WORK.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}
