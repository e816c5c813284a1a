package com.neusoft.saca.cloudpush.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.neusoft.saca.cloudpush.sdk.SacaCloudPush;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import cn.tallafen.R;

/** A push's picture screen downloads the message's picture and shows it; a failed download leaves no file. */
@RunWith(RobolectricTestRunner.class)
public class ShowPhotoViewPagerActivityTest {
    private HttpServer server;
    private byte[] png;

    @Before
    public void setUp() throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", bytes);
        png = bytes.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/push/photo.png");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(png);
                }
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Activity open(String remote, File local) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPhotoViewPagerActivity.class)
                .putExtra(SacaCloudPush.EXTRA_REMOTE_PATHNAME, "http://127.0.0.1:" + server.getAddress().getPort() + remote)
                .putExtra(SacaCloudPush.EXTRA_LOCAL_FILENAME, local.getAbsolutePath());
        Activity activity = Robolectric.buildActivity(ShowPhotoViewPagerActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.pb_load_local);
        for (int i = 0; i < 300 && (progress.getVisibility() != View.GONE || i == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void downloadedPictureIsShownAndBackReportsIt() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Activity activity = open("/push/photo.png", local);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void failedDownloadShowsNothingAndLeavesNoFile() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        Activity activity = open("/push/missing.png", local);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertFalse(local.exists());
    }

    @Test
    public void aPictureWithOnlyItsRemotePathOpensAnEmptyScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPhotoViewPagerActivity.class)
                .putExtra(SacaCloudPush.EXTRA_REMOTE_PATHNAME, "http://127.0.0.1:" + server.getAddress().getPort() + "/push/photo.png");
        Activity activity = Robolectric.buildActivity(ShowPhotoViewPagerActivity.class, intent).setup().get();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
