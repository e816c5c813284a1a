package com.alibaba.android.r.poplayer;

import static com.alibaba.android.arouter.launcher.RouteTables.warehouse;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$launcher;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$poplayer;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$serviceModule;
import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPluginPaas;
import com.alibaba.android.arouter.routes.ARouter$$Root$$launcher;
import com.alibaba.android.arouter.routes.ARouter$$Root$$poplayer;
import com.alibaba.android.arouter.routes.ARouter$$Root$$serviceModule;
import com.alibaba.android.r.poplayer.port.PopLayerConfig;
import com.calteno.open.base.service.popup.IPopupService;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AguaManagerImpl;
import unnamed.AppContextHolder3;
import unnamed.AppWebViewClient;
import unnamed.CacheDatabase;
import unnamed.CacheUri;
import unnamed.FileUtils6;
import unnamed.InitBeeDbTask;
import unnamed.ServiceManager2;
import unnamed.SplashDownloaderInitTask;

/**
 * A pop-up config served through agua names the resources of its page: they are fetched ahead into the H5 cache and
 * its database, and a web page asking for one is answered from the cache with what was fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefetchPopLayerResourceTest {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aPopupsResourceFetchedAheadIsServedToItsPageFromTheCache() throws Exception {
        AtomicInteger fetched = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String page = "http://127.0.0.1:" + server.getAddress().getPort() + "/pop.html";
        JSONObject popup = new JSONObject().put("uuid", "p1")
            .put("extra", new JSONObject().put("preloadResourceUrls", new JSONArray().put(page)).toString());
        // Agua refuses a version below the one it holds; 300, as FloatingAdTest serves, is the highest other tests leave (equal passes).
        String agua = new JSONObject().put("status", 200).put("data", new JSONObject().put("version", "300").put("update_type", 1)
            .put("items", new JSONArray().put(new JSONObject().put("id", "pop_1").put("type", 0).put("format", "normal")
                .put("group", "poplayer").put("filtered", new JSONArray().put(new JSONObject()
                    .put("data", popup.toString()).put("sign", "")))))).toString();
        server.createContext("/dispatch", exchange -> answer(exchange, agua));
        server.createContext("/pop.html", exchange -> answer(exchange, "<p>v" + fetched.incrementAndGet() + "</p>"));
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            AppContextHolder3.setApplication(app);
            org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                    .applicationInfo.metaData.putString("AGUA_DISPATCH_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/dispatch");
            // ARouter finds its tables in the APK's dex files, which Robolectric has none of: the pop-up service, the
            // service hub's trace and time services, with the paas table the service hub's registry takes in, and the
            // launcher's user service (the prefetch database is named after the user) are loaded by hand.
            Map<String, RouteMeta> providers = (Map<String, RouteMeta>) warehouse("providersIndex");
            new ARouter$$Providers$$poplayer().loadInto(providers);
            new ARouter$$Providers$$serviceModule().loadInto(providers);
            new ARouter$$Root$$poplayer().loadInto((Map) warehouse("groupsIndex"));
            new ARouter$$Root$$SupportPluginPaas().loadInto((Map) warehouse("groupsIndex"));
            new ARouter$$Root$$serviceModule().loadInto((Map) warehouse("groupsIndex"));
            new ARouter$$Providers$$launcher().loadInto(providers);
            new ARouter$$Root$$launcher().loadInto((Map) warehouse("groupsIndex"));
            // The start-up graph opens bee's databases and starts the downloader before agua.
            InitBeeDbTask bee = new InitBeeDbTask();
            bee.setApplication(app);
            bee.execute();
            new SplashDownloaderInitTask().execute();
            AguaManagerImpl.getInstance().register(app, new AguaConfig.Builder().setUserId("1").setAppKey("k").setIsDebug(false).build());
            waitFor(() -> AguaEntry.getInstance().initialized());
            AguaManagerImpl.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType);
            // As PopLayerAdapter.initPopLayer sets the pop-up service up: its config entity reads agua's pop-up group.
            ((PopLayerImpl) ServiceManager2.getService(IPopupService.class)).init(PopLayerConfig.newBuilder(app).build());
            waitFor(() -> fetched.get() > 0);
            // The copy is kept in the prefetch database (the page's request reads it back from there).
            waitFor(() -> offMain(() -> new CacheDatabase().readCacheResponse(new CacheUri(page)).getResponse()) != null);

            WVUCWebView web = new WVUCWebView(app);
            web.setWebViewClient(new AppWebViewClient());
            android.webkit.WebView core = (android.webkit.WebView) web.getCoreView();
            android.webkit.WebResourceResponse[] served = {null};
            waitFor(() -> (served[0] = offMain(() -> shadowOf(core).getWebViewClient().shouldInterceptRequest(core, request(page)))) != null);
            // The copy fetched ahead answers the page (a hit then refreshes the copy in the background).
            assertEquals("<p>v1</p>", new String(FileUtils6.readBytes(served[0].getData()), StandardCharsets.UTF_8));
        } finally {
            AguaManagerImpl.getInstance().unregister();
            server.stop(0);
        }
    }

    private static void answer(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static android.webkit.WebResourceRequest request(String url) {
        return new android.webkit.WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** The web view asks its client, and the cache reads its database, off the main thread. */
    private static <T> T offMain(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
