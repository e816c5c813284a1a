package com.alibaba.android.agua.export;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.agua.export.base.AguaConfig;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.export.base.IErrorCallback;
import com.alibaba.android.agua.export.base.RequestParams;
import com.alibaba.android.agua.export.base.adapter.IRemoteIndexRequester;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static String config(String version, String url) throws Exception {
        JSONObject data = new JSONObject().put("version", version).put("update_type", 1)
                .put("items", new org.json.JSONArray().put(new JSONObject().put("id", "feed_common_config").put("type", 0)
                        .put("format", "normal").put("group", "")
                        .put("filtered", new org.json.JSONArray().put(new JSONObject()
                                .put("data", new JSONObject().put("bottom_tab_2_jump_url", url).toString()).put("sign", "")))));
        return new JSONObject().put("status", 200).put("data", data).toString();
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void servedConfigReachesListenerAndIsCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        unnamed.AppContextHolder3.setApplication(app);
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/dispatch";
        body = config("2", "page://a");
        AguaEntry.getInstance().setService(IRemoteIndexRequester.class, new IRemoteIndexRequester() {
            @Override
            public void request(RequestParams params, IDataCallback<String> ok, IErrorCallback<String> error) {
                new Thread(() -> {
                    try {
                        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                        InputStream in = c.getInputStream();
                        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        ok.onDataReceived(new JSONObject(text).getJSONObject("data").toString());
                    } catch (Exception e) {
                        error.onExceptionReceived(-1, e.toString());
                    }
                }).start();
            }
        });
        final List<String> received = new ArrayList<>();
        AguaEntry.getInstance().init(app, new AguaConfig.Builder().setUserId("1").setAppKey("k").setIsDebug(false).build());
        waitFor(() -> AguaEntry.getInstance().initialized());
        AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            @Override
            public void onDataReceived(AguaInfo info) {
                received.add(info == null ? null : info.getData());
            }
        }, "feed_common_config");
        AguaEntry.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType, "test");
        waitFor(() -> !received.isEmpty());
        assertEquals("page://a", AguaEntry.getInstance().getDictValue("feed_common_config", "bottom_tab_2_jump_url", "none"));

        // A restart: the memory cache is dropped and init reads the stored config back.
        AguaEntry.getInstance().release();
        assertEquals("", AguaEntry.getInstance().getInfo("feed_common_config").getData());
        received.clear();
        AguaEntry.getInstance().init(app, new AguaConfig.Builder().setUserId("1").setAppKey("k").setIsDebug(false).build());
        waitFor(() -> AguaEntry.getInstance().initialized() && !received.isEmpty());
        assertEquals("{\"bottom_tab_2_jump_url\":\"page:\\/\\/a\"}", received.get(0));

        // An update replaces it.
        body = config("3", "page://b");
        received.clear();
        AguaEntry.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType, "test");
        waitFor(() -> !received.isEmpty() && received.get(received.size() - 1).contains("page:\\/\\/b"));
        assertEquals("page://b", AguaEntry.getInstance().getDictValue("feed_common_config", "bottom_tab_2_jump_url", "none"));
        assertEquals("3", AguaEntry.getInstance().getCurrentValidVersion());
    }
}
