package com.alibaba.android.agua.export;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.model.AguaCacheSource;
import com.alibaba.android.agua.model.AguaFileCacheManager;
import com.alibaba.android.agua.model.bean.cache.CacheData;
import com.alibaba.android.agua.model.bean.cache.CacheItem;
import com.alibaba.android.agua.model.bean.cache.CacheNamespace;
import com.alibaba.android.agua.util.ConcurrentArrayMap;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AguaManagerImpl;
import unnamed.AppContextHolder3;
import unnamed.RemoteHttpRequester;
import unnamed.SplashDownloaderInitTask;
import unnamed.VideoConfig;

@RunWith(RobolectricTestRunner.class)
public class AguaRemoteConfigTest {
    private HttpServer server;
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dispatch", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        // The manifest setting AGUA_DISPATCH_URL points agua's requests at this machine.
        org.robolectric.Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("AGUA_DISPATCH_URL",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/dispatch");
        // Agua refuses a config below the version it holds, which other tests leave in its common preferences
        // for the process: it starts from none, as a fresh install does.
        AguaFileCacheManager.getInstance().chooseConfigType(0).setCurrentValidVersion("");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String config(String version, int timeoutMillis) throws Exception {
        JSONObject data = new JSONObject().put("version", version).put("update_type", 1)
                .put("items", new JSONArray().put(new JSONObject().put("id", "open_video_config").put("type", 0)
                        .put("format", "normal").put("group", "")
                        .put("filtered", new JSONArray().put(new JSONObject()
                                .put("data", new JSONObject().put("video_timeout_millis", timeoutMillis).toString()).put("sign", "")))));
        return new JSONObject().put("status", 200).put("data", data).toString();
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static AguaConfig aguaConfig() {
        return new AguaConfig.Builder().setUserId("1").setAppKey("k").setIsDebug(false).build();
    }

    @Test
    public void servedConfigReachesItsReaderIsCachedAndUpdated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Before agua is registered every reader gets its default.
        assertEquals(15000, VideoConfig.getVideoTimeoutMillis());
        body = config("2", 9000);
        final List<String> received = new ArrayList<>();
        IDataCallback<AguaInfo> listener = info -> received.add(info == null ? null : info.getData());
        // The start-up graph starts the downloader before agua.
        new SplashDownloaderInitTask().execute();
        AguaManagerImpl.getInstance().register(app, aguaConfig());
        waitFor(() -> AguaEntry.getInstance().initialized());
        AguaManagerImpl.getInstance().registerListener(listener, "open_video_config");
        AguaManagerImpl.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType);
        waitFor(() -> !received.isEmpty());
        assertEquals(9000, VideoConfig.getVideoTimeoutMillis());

        // A restart: the memory cache is dropped and registering again reads the stored config back.
        AguaManagerImpl.getInstance().unregister();
        assertEquals(15000, VideoConfig.getVideoTimeoutMillis());
        received.clear();
        AguaManagerImpl.getInstance().register(app, aguaConfig());
        AguaManagerImpl.getInstance().registerListener(listener, "open_video_config");
        waitFor(() -> AguaEntry.getInstance().initialized() && !received.isEmpty());
        assertEquals(9000, VideoConfig.getVideoTimeoutMillis());

        // An update replaces it.
        body = config("3", 7000);
        received.clear();
        AguaManagerImpl.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType);
        // The listeners hear of the update before the new version is recorded.
        waitFor(() -> !received.isEmpty() && received.get(received.size() - 1).contains("7000")
                && "3".equals(AguaManagerImpl.getInstance().getCurrentValidVersion()));
        assertEquals(7000, VideoConfig.getVideoTimeoutMillis());
        assertEquals("3", AguaManagerImpl.getInstance().getCurrentValidVersion());
    }

    @Test
    public void answerOtherThanStatus200IsAnError() throws Exception {
        body = "{\"status\":500,\"message\":\"busy\",\"data\":{}}";
        final CountDownLatch done = new CountDownLatch(1);
        final String[] error = new String[1];
        new RemoteHttpRequester().request(null, data -> done.countDown(), (code, message) -> {
            error[0] = code + " " + message;
            done.countDown();
        });
        for (int i = 0; i < 200 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(25, TimeUnit.MILLISECONDS);
        }
        assertEquals("500 busy", error[0]);
    }

    @Test
    public void anUpdatedNamespaceTakesItsOldOnesPlaceInItsGroup() {
        AguaCacheSource cache = new AguaCacheSource();
        CacheData data = new CacheData();
        data.items.put("ads", namespace("ads", "v1"));
        cache.updateCacheData(data);

        CacheData updated = new CacheData();
        updated.items.put("ads", namespace("ads", "v2"));
        cache.updateNamespace(updated, "ads");
        assertEquals(1, cache.getGroup("floatingads").size());
        assertEquals("v2", cache.getGroup("floatingads").get(0).getItem().getData());

        cache.updateNamespace(Collections.singletonMap("ads", namespace("ads", "v3")));
        assertEquals(1, cache.getGroup("floatingads").size());
        assertEquals("v3", cache.getGroup("floatingads").get(0).getItem().getData());
    }

    @Test
    public void twoListenersRegisteredAtOnceForANewNamespaceAreBothKept() {
        ConcurrentArrayMap<String, String> listeners = new ConcurrentArrayMap<String, String>() {
            boolean otherThreadRan;

            @Override
            public Collection<String> get(Object key) {
                Collection<String> found = super.get(key);
                if (!otherThreadRan) {
                    // Another thread registers for the same namespace between this look-up and its put.
                    otherThreadRan = true;
                    putElement((String) key, "other");
                }
                return found;
            }
        };
        listeners.putElement("open_video_config", "mine");
        assertEquals(2, listeners.get("open_video_config").size());
    }

    private static CacheNamespace namespace(String id, String data) {
        return new CacheNamespace(id, "normal", "floatingads", 0, new CacheItem(data, "", ""),
                new ArrayList<>());
    }
}
