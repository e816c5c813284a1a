package com.calteno.open.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.agua.model.AguaFileCacheManager;
import com.calteno.open.downloadx.service.FlyStreamService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import unnamed.AguaManagerImpl;
import unnamed.AppContextHolder3;
import unnamed.AppVersionUtil;
import unnamed.BroadcastProxyTask;
import unnamed.DownloadManager3;
import unnamed.IdRes2;
import unnamed.PrimaryAlertHandler;
import unnamed.SplashDownloaderInitTask;
import unnamed.UpgradeNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class UpgradeAlertTest {
    private static final byte[] APK = "an upgrade package".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;

    @After
    public void stopServer() {
        AguaManagerImpl.getInstance().unregister();
        if (server != null) {
            server.stop(0);
        }
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Serves agua's config with the given upgrade_info from this machine and loads it. */
    private void serveUpgradeInfo(JSONObject upgradeInfo) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        upgradeInfo.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
        JSONObject data = new JSONObject().put("version", "100").put("update_type", 1)
                .put("items", new JSONArray().put(new JSONObject().put("id", "upgrade_info").put("type", 0)
                        .put("format", "normal").put("group", "")
                        .put("filtered", new JSONArray().put(new JSONObject()
                                .put("data", upgradeInfo.toString()).put("sign", "")))));
        byte[] body = new JSONObject().put("status", 200).put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        server.createContext("/dispatch", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("AGUA_DISPATCH_URL",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/dispatch");
        new SplashDownloaderInitTask().execute();
        // a fresh start: an earlier test's agua (its server, its version) is dropped; the version stays in agua's
        // common preferences for the process, and agua refuses a config below it
        AguaManagerImpl.getInstance().unregister();
        AguaFileCacheManager.getInstance().chooseConfigType(0).setCurrentValidVersion("");
        AguaManagerImpl.getInstance().register(app,
                new AguaConfig.Builder().setUserId("1").setAppKey("k").setIsDebug(false).build());
        waitFor(() -> AguaEntry.getInstance().initialized());
        AguaManagerImpl.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType);
        waitFor(() -> AguaManagerImpl.getInstance().getValue("upgrade_info") != null);
    }

    @Test
    public void aForcedUpgradeInTheRemoteConfigIsTheHomePagesFirstAlertAndShowsItsPrompt() throws Exception {
        serveUpgradeInfo(new JSONObject().put("versionName", "9.9.9").put("versionCode", 999)
                .put("title", "A new version").put("content", "What is new").put("btnText", "Update")
                .put("url", "http://127.0.0.1/app.apk").put("md5", "0123").put("maxPromptTimes", 3)
                .put("isForce", true));
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // as the home page runs its alerts while the gray service is down
        PrimaryAlertHandler alerts = PrimaryAlertHandler.getInstance();
        assertTrue(alerts.needProcess());
        alerts.process(home);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(UpgradePromptDialog.TAG) != null);

        DialogFragment prompt = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(UpgradePromptDialog.TAG);
        assertNotNull(prompt);
        assertEquals("A new version", ((TextView) prompt.requireView().findViewById(IdRes2.title_text)).getText().toString());
        assertEquals("Update", ((TextView) prompt.requireView().findViewById(IdRes2.confirm_button)).getText().toString());
    }

    @Test
    public void aConfirmedUpgradeIsDownloadedUnderItsProgressDialogAndHandedToTheInstallerThroughTheFileProvider() throws Exception {
        serveUpgradeInfo(new JSONObject().put("versionName", "9.9.9").put("versionCode", 999)
                .put("title", "A new version").put("content", "What is new").put("btnText", "Update")
                .put("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(APK))))
                .put("maxPromptTimes", 3).put("isForce", true));
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hosts no services: the download service that bindService reaches is built here.
        DownloadManager3.init3(app);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        FlyStreamService service = Robolectric.setupService(FlyStreamService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FlyStreamService.class), service.onBind(null));
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // the home page's upgrade alert, with its own state machine
        UpgradeAlertService alert = new UpgradeAlertService();
        assertTrue(alert.needProcess());
        alert.process(home);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(UpgradePromptDialog.TAG) != null);

        DialogFragment prompt = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(UpgradePromptDialog.TAG);
        prompt.requireView().findViewById(IdRes2.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(UpgradeProgressDialog.TAG));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.calteno.open.upgrade.fileprovider", install.getData().getAuthority());
        // the provider hands the installer the downloaded package
        try (Cursor file = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(APK.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void dismissingTheDownloadNotificationCancelsItForGood() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        new BroadcastProxyTask().execute();
        UpgradeNotificationManager.Companion.showNotification("Downloading");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());

        // as the system does when the user swipes the notification away
        shadowOf(notifications).getAllNotifications().get(0).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        UpgradeNotificationManager.Companion.updateProgress(50);

        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void theInstalledVersionServedAsTheUpgradeIsNotOffered() throws Exception {
        serveUpgradeInfo(new JSONObject().put("versionName", "same").put("versionCode", AppVersionUtil.getVersionCode())
                .put("title", "A new version").put("content", "What is new").put("btnText", "Update")
                .put("url", "http://127.0.0.1/app.apk").put("md5", "0123").put("maxPromptTimes", 3)
                .put("isForce", true));

        // The home page's upgrade alert, with its own state machine.
        assertFalse(new UpgradeAlertService().needProcess());
    }
}
