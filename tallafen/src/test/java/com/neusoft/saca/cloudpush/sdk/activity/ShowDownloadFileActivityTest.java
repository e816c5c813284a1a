package com.neusoft.saca.cloudpush.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.neusoft.saca.cloudpush.sdk.SacaCloudPush;
import com.neusoft.saca.cloudpush.sdk.message.MessageType;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/** A push's offline file: downloaded, then opened on the screen its kind names; a failed download says so. */
@RunWith(RobolectricTestRunner.class)
public class ShowDownloadFileActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean found = path.equals("/push/photo.png") || path.equals("/push/page.zip");
            byte[] body = path.endsWith(".zip") ? page() : "picture".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static byte[] page() throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("page/index.html"));
            zip.write("<p>offline</p>".getBytes());
        }
        return bytes.toByteArray();
    }

    private ShowDownloadFileActivity open(String remote, File local, MessageType type) throws Exception {
        return open(remote, local, type, null);
    }

    private ShowDownloadFileActivity open(String remote, File local, MessageType type, File web) throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + remote;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowDownloadFileActivity.class)
                .putExtra(SacaCloudPush.EXTRA_REMOTE_PATHNAME, url)
                .putExtra(SacaCloudPush.EXTRA_LOCAL_FILENAME, local.getAbsolutePath())
                .putExtra(SacaCloudPush.EXTRA_MESSAGE_TYPE, type.ordinal() + 1)
                .putExtra(SacaCloudPush.EXTRA_LOCAL_FILENAME_WEB, web == null ? null : web.getAbsolutePath());
        ShowDownloadFileActivity activity = Robolectric.buildActivity(ShowDownloadFileActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void downloadedPictureOpensThePictureScreen() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "offline.png");
        ShowDownloadFileActivity activity = open("/push/photo.png", local, MessageType.IMAGE);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhotoViewPagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(local.getAbsolutePath(), next.getStringExtra(SacaCloudPush.EXTRA_LOCAL_FILENAME));
        assertTrue(local.exists());
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.pdf");
        ShowDownloadFileActivity activity = open("/push/gone.pdf", local, MessageType.FILE);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载文件失败"));
        assertFalse(local.exists());
    }

    @Test
    public void downloadedWebPageOpensInTheBrowser() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        ShowDownloadFileActivity activity = open("/push/photo.png", local, MessageType.WEBLINK);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file://" + local.getAbsolutePath(), next.getStringExtra("weburl"));
    }

    @Test
    public void offlineWebPageIsUnpackedAndItsIndexOpened() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File web = new File(cache, "web/42/index.html");
        ShowDownloadFileActivity activity = open("/push/page.zip", new File(cache, "page.zip"), MessageType.WEBLINK, web);
        File index = new File(cache, "web/42/page/index.html");
        assertTrue(index.exists());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file://" + index.getAbsolutePath(), next.getStringExtra("weburl"));
    }
}
