package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteno.open.authshareframework.share.downloader.DownloadErrorCode;
import com.calteno.open.authshareframework.share.downloader.IDownloadListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The share framework's default downloader fetches a shared item's picture before it is handed to a channel. */
@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    private HttpServer server;
    private File file;
    private Integer errorCode;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cover.png", exchange -> {
            exchange.sendResponseHeaders(200, PICTURE.length);
            exchange.getResponseBody().write(PICTURE);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void download(String url) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        file = null;
        errorCode = null;
        ImageDownloader.getInstance().startDownload(RuntimeEnvironment.getApplication(), url, new IDownloadListener() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadSuccess(File downloaded) {
                file = downloaded;
                done.countDown();
            }

            @Override
            public void onDownloadFailure(int code, Exception e) {
                errorCode = code;
                done.countDown();
            }

            @Override
            public void onDownloadProgress(long current, long total) {
            }
        });
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            done.await(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aPictureIsSavedAndAFailedOneIsReportedWithItsCode() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        download(base + "/cover.png");
        assertNotNull(file);
        assertArrayEquals(PICTURE, Files.readAllBytes(file.toPath()));

        download(base + "/missing.png");
        assertEquals(Integer.valueOf(DownloadErrorCode.DOWNLOAD_REQUEST_ERROR), errorCode);

        download("");
        assertEquals(Integer.valueOf(DownloadErrorCode.URL_IS_EMPTY), errorCode);
    }
}
