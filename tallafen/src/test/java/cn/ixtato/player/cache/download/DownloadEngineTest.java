package cn.ixtato.player.cache.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import cn.ixtato.player.cache.db.DbColumn;
import cn.ixtato.player.cache.db.DbThreadInfo;
import cn.ixtato.player.cache.db.DbTs;
import cn.ixtato.player.cache.db.DbVideo;
import cn.ixtato.player.cache.entity.AddParam;
import cn.ixtato.player.cache.entity.CacheVideo;
import cn.ixtato.player.cache.entity.ToEntity;
import cn.tallafen.entity.ColumnInfo;
import cn.tallafen.entity.CoulmnListItem;

/** Downloads from an HTTP server on 127.0.0.1 that serves master and rate playlists and ranged segments. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch halfSent = new CountDownLatch(1);
    private final CountDownLatch gate = new CountDownLatch(1);
    private volatile String gatedPath;
    private HttpServer server;
    private String base;
    private Application app;
    private final Set<String> received = Collections.synchronizedSet(new HashSet<>());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field singleton = DownloadManager.class.getDeclaredField("downloadManager");
        singleton.setAccessible(true);
        singleton.set(null, null);
        ShadowStatFs.registerStats(app.getFilesDir(), 1 << 20, 1 << 20, 1 << 20);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        IntentFilter filter = new IntentFilter(DownloadService.ACTION_DOWNLOAD_UPDATE);
        filter.addAction(DownloadService.ACTION_DOWNLOAD_FINISH);
        filter.addAction(DownloadService.ACTION_DOWNLOAD_FAILURE);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                CacheVideo v = (CacheVideo) i.getSerializableExtra(CacheVideo.class.getName());
                if (v != null) received.add(i.getAction() + " " + v.getId());
            }
        }, filter);
    }

    @After
    public void tearDown() {
        gate.countDown();
        server.stop(0);
    }

    private void serve(HttpExchange ex) {
        try (HttpExchange e = ex) {
            String path = e.getRequestURI().getPath();
            byte[] body = files.get(path);
            if (body == null) {
                e.sendResponseHeaders(404, -1);
                return;
            }
            String range = e.getRequestHeaders().getFirst("Range");
            int from = 0, to = body.length - 1;
            if (range != null) {
                ranges.add(path + " " + range);
                String[] r = range.substring("bytes=".length()).split("-");
                from = Integer.parseInt(r[0]);
                to = Math.min(Integer.parseInt(r[1]), to);
            }
            e.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
            OutputStream out = e.getResponseBody();
            int split = path.equals(gatedPath) && range != null && from == 0 ? body.length / 2 : to + 1;
            out.write(body, from, split - from);
            if (split <= to) {
                out.flush();
                halfSent.countDown();
                gate.await();
                out.write(body, split, to + 1 - split);
            }
        } catch (Exception ignored) {
            // the length request closes without reading the body
        }
    }

    /** Serves a master playlist, its 450 rate playlist and two segments under /vod/name/, and returns the master's URL. */
    private String serveVideo(String name, int segmentSize) {
        Random random = new Random(name.hashCode());
        for (int i = 0; i < 2; i++) {
            byte[] ts = new byte[segmentSize];
            random.nextBytes(ts);
            files.put("/vod/" + name + "/" + i + ".ts", ts);
        }
        files.put("/vod/" + name + "/450.m3u8",
                "#EXTM3U\n#EXTINF:10.0,\n0.ts\n#EXTINF:8.0,\n1.ts\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
        files.put("/vod/" + name + "/main.m3u8", ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=460800\n/vod/" + name
                + "/450.m3u8\n").getBytes(StandardCharsets.UTF_8));
        return base + "/vod/" + name + "/main.m3u8";
    }

    private DbVideo queue(DbColumn column, String name, int segmentSize) {
        AddParam param = new AddParam();
        param.setBite(450);
        param.setM3u8Address(serveVideo(name, segmentSize));
        param.setReason(100);
        param.setState(1);
        ColumnInfo.VideoInfo info = new Gson().fromJson("{\"videoID\":\"" + name + "\",\"videoTitle\":\"" + name + "\"}",
                ColumnInfo.VideoInfo.class);
        return DownloadManager.getInstance(app).addQueue(column, info, param);
    }

    private DbColumn column() {
        CoulmnListItem item = new CoulmnListItem();
        item.setColumnID("c1");
        item.setColumnName("News");
        return DbColumn.saveDbColumn(item);
    }

    private Intent nextServiceIntent() {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(DownloadService.class.getName()));
        return intent;
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private DbVideo row(long id) {
        return DataSupport.find(DbVideo.class, id);
    }

    private boolean broadcast(String action, long id) {
        shadowOf(Looper.getMainLooper()).idle();
        return received.contains(action + " " + id);
    }

    private void assertSameFile(String path) throws Exception {
        assertArrayEquals(path, files.get(path), Files.readAllBytes(new File(DownloadManager.DOWNLOAD_PATH + path).toPath()));
    }

    @Test
    public void downloadsTwoQueuedVideosIntoFilesWithProgressRowsAndBroadcasts() throws Exception {
        DbColumn column = column();
        DbVideo a = queue(column, "a", 30000);
        DbVideo b = queue(column, "b", 20000);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, nextServiceIntent())
                .create().startCommand(0, 1);
        waitFor(() -> broadcast(DownloadService.ACTION_DOWNLOAD_FINISH, a.getId())
                && broadcast(DownloadService.ACTION_DOWNLOAD_FINISH, b.getId()));
        assertTrue(row(a.getId()).getState() == 4 && row(b.getId()).getState() == 4);

        for (String name : new String[]{"a", "b"}) {
            for (String file : new String[]{"450.m3u8", "0.ts", "1.ts"}) assertSameFile("/vod/" + name + "/" + file);
        }
        DbVideo done = row(a.getId());
        long size = files.get("/vod/a/450.m3u8").length + 60000;
        assertEquals(size, done.getFileSize());
        assertEquals(size, done.getFinishSize());
        assertEquals(18000, done.getTotalTime());
        assertEquals(DownloadManager.DOWNLOAD_PATH + "/vod/a/450.m3u8", done.getLocalUrl());
        assertTrue(DataSupport.findAll(DbTs.class).isEmpty());
        assertTrue(DataSupport.findAll(DbThreadInfo.class).isEmpty());
        for (long id : new long[]{a.getId(), b.getId()}) {
            assertTrue(broadcast(DownloadService.ACTION_DOWNLOAD_UPDATE, id));
        }
        service.destroy();
    }

    @Test
    public void pausedDownloadResumesFromTheSavedOffset() throws Exception {
        gatedPath = "/vod/c/1.ts";
        DbVideo c = queue(column(), "c", 200000);
        DownloadManager manager = DownloadManager.getInstance(app);
        CacheVideo video = ToEntity.toCacheVideo(row(c.getId()));
        manager.startDownloadService(video);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, nextServiceIntent())
                .create();
        service.withIntent(nextServiceIntent()).startCommand(0, 1);
        waitFor(() -> halfSent.getCount() == 0);

        CacheVideo pause = ToEntity.toCacheVideo(row(c.getId()));
        pause.setState(3);
        manager.pause(pause);
        gate.countDown();
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals(DownloadTask.class.getName() + "$DownloadDataThread"))));
        assertFalse(broadcast(DownloadService.ACTION_DOWNLOAD_FAILURE, c.getId()));
        DbThreadInfo saved = DataSupport.where("url=?", base + gatedPath).findFirst(DbThreadInfo.class);
        assertTrue("offset " + saved.getStart(), saved.getStart() > 0 && saved.getStart() < 200000);
        assertEquals(3, row(c.getId()).getState());

        manager.startDownloadService(ToEntity.toCacheVideo(row(c.getId())));
        service.withIntent(nextServiceIntent()).startCommand(0, 2);
        waitFor(() -> row(c.getId()).getState() == 4);
        assertTrue(ranges.toString(), ranges.contains(gatedPath + " bytes=" + saved.getStart() + "-200000"));
        assertSameFile(gatedPath);
        assertEquals(row(c.getId()).getFileSize(), row(c.getId()).getFinishSize());
        service.destroy();
    }
}
