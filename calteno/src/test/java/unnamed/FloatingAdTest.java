package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.Base64;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.calteno.open.ad.floating.AdFloatingView;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.services.floating.FloatingShow;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The floating ad: its config package served by agua on loopback, shown over the activity, closed. */
@RunWith(RobolectricTestRunner.class)
public class FloatingAdTest {

    /** Marked as the home page is, the one page that lists the ad's window type. */
    @FloatingShow(3)
    public static class HomePage extends Activity {
    }

    private static byte[] zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    @Test
    public void theServedFloatingAdShowsOverTheActivityAndStaysClosedWhenClosed() throws Exception {
        String selector = new JSONObject()
                .put("global_config", new JSONObject().put("ad_sdk_enable", "0").put("floatingads_safetime", "600"))
                .put("skin", new JSONArray().put(new JSONObject().put("name", "spring")
                        .put("start_time", 0).put("end_time", Long.MAX_VALUE))).toString();
        String resource = new JSONObject().put("id", "a1").put("name", "spring").put("url", "calteno://home/main")
                .put("image", new JSONObject().put("file", "ad.png")).toString();
        byte[] pack = zip("selector.json", selector, "spring/resource.json", resource, "spring/ad.png", "png");
        String sign = Base64.encodeToString(MessageDigest.getInstance("MD5").digest(pack), Base64.DEFAULT).trim();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Agua refuses a version below the one it holds; 300 is above any that other tests leave.
        JSONObject data = new JSONObject().put("version", "300").put("update_type", 1).put("items", new JSONArray()
                .put(new JSONObject().put("id", "floatingads").put("type", 0).put("format", "uri_zip").put("group", "")
                        .put("filtered", new JSONArray().put(new JSONObject().put("data", base + "/floatingads.zip").put("sign", sign)))));
        byte[] body = new JSONObject().put("status", 200).put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        server.createContext("/dispatch", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/floatingads.zip", exchange -> {
            exchange.sendResponseHeaders(200, pack.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pack);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("AGUA_DISPATCH_URL", base + "/dispatch");
        AguaManagerImpl.getInstance().unregister();
        FloatingAdManager manager = FloatingAdManager.getInstance();
        ActivityController<HomePage> home = Robolectric.buildActivity(HomePage.class);
        try {
            // The account page that the task preloads at its end is not built yet: its failed load is not this test's.
            AssertUtil.IAssert asserts = AssertUtil.assertHandler;
            AssertUtil.setAssertHandler(null);
            FloatingWindowInitTask.initFloatingWindow();
            AssertUtil.setAssertHandler(asserts);
            Activity activity = home.setup().get();
            new SplashDownloaderInitTask().execute();
            AguaManagerImpl.getInstance().register(app,
                    new AguaConfig.Builder().setUserId("1").setAppKey("k").setIsDebug(false).build());
            waitFor(() -> AguaEntry.getInstance().initialized());
            new FloatingAdInitTask().onRun();
            AguaManagerImpl.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType);
            waitFor(() -> manager.floatingView != null && manager.floatingView.isShowing());

            AdFloatingView view = (AdFloatingView) manager.floatingView;
            assertTrue(view.isShowing());
            assertEquals(activity, ((android.content.MutableContextWrapper) view.getContext()).getBaseContext());
            assertTrue(manager.adBean.cacheConfig.image.file.endsWith("spring/ad.png"));
            // The ad's window type is opt-in: a page that does not list it gets no ad.
            assertFalse(view.canShow(Robolectric.buildActivity(Activity.class).get()));

            // The ad start task lets the manager follow the home tabs and the pages that hide the ad.
            new InitAdTask().execute();
            EventBus.getDefault().post(new ChannelTabState(0, 0, 1, 0, 5L, DefaultConfig.DEFAULT_VALUE));
            assertFalse(view.isShowing());
            EventBus.getDefault().post(new ChannelTabState(0, 0, 1, 0, 5L, 1));
            assertTrue(view.isShowing());
            EventBus.getDefault().post(new ServiceEvent());
            assertFalse(view.isShowing());
            EventBus.getDefault().post(new ExitIgnoreFragmentEvent());
            assertTrue(view.isShowing());

            view.findViewById(ViewIds15.btn_close).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(view.isShowing());
            // Within the safe time after a close the ad stays away, whatever channel comes next.
            manager.updateChannel(0, 1, 1);
            assertFalse(view.isShowing());
        } finally {
            // Stopped again, so the app's foreground count is back to 0 for the next test.
            home.pause().stop().destroy();
            server.stop(0);
            AguaManagerImpl.getInstance().unregister();
            EventBus.getDefault().unregister(manager);
            manager.reset();
        }
    }
}
