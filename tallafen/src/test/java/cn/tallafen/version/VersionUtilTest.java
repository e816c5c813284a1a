package cn.tallafen.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import cn.tallafen.entity.UpdateInfo;
import cn.tallafen.util.MainConfig;

/** The update check reads the served version from the URL the main config names (here on 127.0.0.1). */
@RunWith(RobolectricTestRunner.class)
public class VersionUtilTest {
    private HttpServer server;
    private volatile String servedVersion;
    private final byte[] apk = new byte[200 * 1024];
    private volatile java.util.concurrent.CountDownLatch stall;
    private UpdateInfo checked;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version", exchange -> {
            byte[] body = ("{\"data\":{\"versionsNum\":\"" + servedVersion + "\",\"versionsinfo\":\"fixes\","
                    + "\"versionsUpdate\":\"0\",\"versionsMin\":\"1\",\"versionsUrl\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/update.apk\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/update.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                int sent = 0;
                if (stall != null) {
                    // half the package, then the connection stays open and silent
                    out.write(apk, 0, sent = apk.length / 2);
                    out.flush();
                    stall.await(30, java.util.concurrent.TimeUnit.SECONDS);
                }
                out.write(apk, sent, apk.length - sent);
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
        });
        server.start();
        MainConfig.setMainConfig(Collections.singletonMap("versionUrl",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/version?os=android"));
    }

    @After
    public void tearDown() {
        server.stop(0);
        MainConfig.setMainConfig(null);
    }

    private Activity activity;

    private Dialog check(String version) throws InterruptedException {
        servedVersion = version;
        checked = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VersionUtil.checkVersion(activity, true, false, new UpdateVersionListener() {
            @Override public void onVersionChecked(UpdateInfo updateInfo) { checked = updateInfo; }
            @Override public void onUpdateInfoDialogDismiss(boolean isClickDownLoadButton) { }
            @Override public void onDownLoadDialogDismiss(boolean isDownLoadSuccess) { }
            @Override public void onInstallAPK() { }
        });
        for (int i = 0; i < 500 && checked == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertNotNull(checked);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerServedVersionOffersTheUpdateAndTheSameDoesNot() throws Exception {
        // the manifest's versionCode is 623
        Dialog offered = check("624");
        assertTrue(checked.isNeedUpdate());
        assertFalse(checked.isMustUpdate());
        assertNotNull(offered);
        assertTrue(offered.isShowing());
        offered.dismiss();
        ShadowDialog.reset();

        assertNull(check("623"));
        assertFalse(checked.isNeedUpdate());
        assertEquals("623", checked.getVersionsNum());
    }

    @Test
    public void downloadButtonFetchesTheServedPackageAndOpensItsInstall() throws Exception {
        new java.util.Random(7).nextBytes(apk);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Dialog offered = check("624");
        offered.findViewById(cn.tallafen.R.id.bt_downLoad).performClick();
        java.io.File file = new java.io.File(cn.tallafen.engine.Constant.getCachePath(activity), "update.apk");
        android.content.Intent install = null;
        for (int i = 0; i < 500 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            install = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(java.util.Arrays.equals(apk, java.nio.file.Files.readAllBytes(file.toPath())));
    }

    @Test
    public void downloadThatStallsMidwayEndsInTheDownloadErrorInsteadOfHanging() throws Exception {
        stall = new java.util.concurrent.CountDownLatch(1);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        check("624").findViewById(cn.tallafen.R.id.bt_downLoad).performClick();
        Dialog downloading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && downloading.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        stall.countDown();
        assertFalse(downloading.isShowing());
        assertEquals("下载新版本失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
