package com.calteno.open.downloadadapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.calteno.open.downloadx.service.FlyStreamService;
import com.calteno.open.downloadx.tags.DLCode;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.DownloadConfig;
import unnamed.DownloadManager3;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private HttpServer server;
    private String successPath;
    private String failureCode;
    private final byte[] resumedBody = new byte[100 * 1024];
    private final List<String> ranges = new ArrayList<>();

    @Before
    public void startServerAndService() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/emotion.zip", exchange -> {
            byte[] body = "emotion pack".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // The first answer breaks off half-way; the next one serves the rest from the range asked for.
        server.createContext("/resumed.zip", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (resumedBody.length - 1) + "/" + resumedBody.length);
            exchange.sendResponseHeaders(206, resumedBody.length - from);
            if (from == 0) {
                exchange.getResponseBody().write(resumedBody, 0, resumedBody.length / 2);
                exchange.getResponseBody().flush();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }
                throw new IOException("the connection breaks off");
            }
            exchange.getResponseBody().write(resumedBody, from, resumedBody.length - from);
            exchange.close();
        });
        for (int i = 0; i < resumedBody.length; i++) {
            resumedBody[i] = (byte) (i % 251);
        }
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        // Robolectric hosts no services: the FlyStreamService that bindService reaches is built here, after the init
        // that DownloadTask's first start makes.
        DownloadManager3.init3(app);
        // Robolectric's file systems report no free space unless told: 400 MB of 4 KB blocks.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        FlyStreamService service = Robolectric.setupService(FlyStreamService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FlyStreamService.class), service.onBind(null));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aFileIsDownloadedThroughTheFlyStreamServiceAndReportedToTheListener() throws Exception {
        download("/emotion.zip", 2);

        assertNotNull(failureCode, successPath);
        assertEquals("emotion pack", new String(Files.readAllBytes(new File(successPath).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aMissingFileWithoutRetriesReachesTheListenersFailureWithItsCode() throws Exception {
        download("/gone.zip", 0);

        assertEquals(null, successPath);
        assertEquals(DLCode.FILE_NOT_FOUND.name(), failureCode);
    }

    @Test
    public void aDownloadThatBreaksOffResumesFromTheSavedSize() throws Exception {
        download("/resumed.zip", 2, true);

        assertNotNull(failureCode, successPath);
        assertEquals(Arrays.asList("bytes=0-", "bytes=" + resumedBody.length / 2 + "-"), ranges);
        assertArrayEquals(resumedBody, Files.readAllBytes(new File(successPath).toPath()));
    }

    @Test
    public void aPathUpdateMovesTheTasksFilesInTheService() throws Exception {
        String taskId = download("/emotion.zip", 2).getMimeType();
        assertNotNull(failureCode, successPath);
        String movedPath = new File(new File(successPath).getParentFile(), "moved.zip").getPath();

        DownloadManager3.getInstance().updateTaskPath(taskId, movedPath, "moved.zip.tmp");
        for (int i = 0; i < 200 && !movedPath.equals(DownloadManager3.getInstance().findDTaskInfo(taskId).getLocalPath()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(movedPath, DownloadManager3.getInstance().findDTaskInfo(taskId).getLocalPath());
        assertEquals("moved.zip.tmp", DownloadManager3.getInstance().findDTaskInfo(taskId).getTempPath());
    }

    private DownloadConfig download(String path, int maxRetryTimes) throws InterruptedException {
        return download(path, maxRetryTimes, false);
    }

    private DownloadConfig download(String path, int maxRetryTimes, boolean breakPoint) throws InterruptedException {
        DownloadConfig config = new DownloadTask().setDownloadUrl("http://127.0.0.1:" + server.getAddress().getPort() + path)
                .setMaxRetryTimes(maxRetryTimes)
                .setWifiOnly(false)
                .setSupportBreakPoint(breakPoint)
                .setDownloadListener(new IDownloadListener() {
                    @Override
                    public void onCancel(String tag) {
                    }

                    @Override
                    public void onFailure(String tag, String url, String filePath) {
                        failureCode = url;
                    }

                    @Override
                    public void onProgressChanged(String tag, long downloaded, long total) {
                    }

                    @Override
                    public void onStart(String tag) {
                    }

                    @Override
                    public void onSuccess(String tag, String filePath) {
                        successPath = filePath;
                    }
                })
                .start();
        for (int i = 0; i < 1000 && successPath == null && failureCode == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return config;
    }
}
