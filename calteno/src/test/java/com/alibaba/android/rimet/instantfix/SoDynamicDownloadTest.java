package com.alibaba.android.rimet.instantfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteno.open.so.dynamic.sdk.api.ITOCSoDownloadListener;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.AppContextHolder3;
import unnamed.SplashDownloaderInitTask;

@RunWith(RobolectricTestRunner.class)
public class SoDynamicDownloadTest {
    private HttpServer server;
    private boolean succeeded;
    private Integer failCode;

    @Before
    public void startServerAndDownloader() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/libdemo.so", exchange -> {
            byte[] body = "so library".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        new SplashDownloaderInitTask().execute();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aLibraryIsDownloadedThroughTheSplashDownloaderAndTheListenerHearsSuccess() throws Exception {
        download("/libdemo.so");

        assertTrue(String.valueOf(failCode), succeeded);
        File file = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "so"), "libdemo.so");
        assertEquals("so library", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedDownloadHandsTheServersCodeToTheListener() throws Exception {
        download("/gone.so");

        assertEquals(Integer.valueOf(404), failCode);
    }

    /**
     * The scene names the folder and the remark the file that the download is saved as.
     */
    private void download(String path) throws InterruptedException {
        String folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "so").getPath();
        new SoDynamicDownload().download("http://127.0.0.1:" + server.getAddress().getPort() + path, folder, "libdemo.so",
                new ITOCSoDownloadListener() {
                    @Override
                    public void onSuccess() {
                        succeeded = true;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        failCode = code;
                    }
                });
        for (int i = 0; i < 500 && !succeeded && failCode == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
