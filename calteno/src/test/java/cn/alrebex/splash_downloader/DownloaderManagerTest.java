package cn.alrebex.splash_downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.alrebex.splash_downloader.callback.IDownloadCallback;
import cn.alrebex.splash_downloader.request.DownloadError;
import cn.alrebex.splash_downloader.request.DownloadException;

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
import unnamed.DownloadRequest3;
import unnamed.DownloadResult;
import unnamed.SplashDownloaderInitTask;

@RunWith(RobolectricTestRunner.class)
public class DownloaderManagerTest {
    private HttpServer server;
    private DownloadResult result;
    private DownloadException error;

    @Before
    public void startServerAndDownloader() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/splash.png", exchange -> {
            byte[] body = "splash image".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        new SplashDownloaderInitTask().execute();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aFileIsDownloadedIntoTheFilesFolderAndHandedToTheCallbackOnTheMainThread() throws Exception {
        download("/splash.png");

        assertNotNull(String.valueOf(error), result);
        File file = new File(result.getFilePath());
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "splash.png"), file);
        assertEquals("splash image", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aMissingFileEndsInARequestFailureWithTheServersCode() throws Exception {
        download("/gone.png");

        assertNotNull(error);
        assertEquals(DownloadError.DOWN_REQUEST_FAIL, error.getError());
        assertEquals(Integer.valueOf(404), error.getErrorCode());
    }

    private void download(String path) throws InterruptedException {
        DownloadRequest3 request = new DownloadRequest3("http://127.0.0.1:" + server.getAddress().getPort() + path);
        DownloaderManager.INSTANCE.down(request, new IDownloadCallback() {
            @Override
            public void onDownloadSuccess(DownloadRequest3 source, DownloadResult response) {
                result = response;
            }

            @Override
            public void onDownloadFail(DownloadRequest3 source, DownloadException e) {
                error = e;
            }
        });
        for (int i = 0; i < 500 && result == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
