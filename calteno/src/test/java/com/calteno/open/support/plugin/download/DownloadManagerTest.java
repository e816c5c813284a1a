package com.calteno.open.support.plugin.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPlugin;
import com.calteno.open.downloadx.service.FlyStreamService;
import com.calteno.open.service.hub.ServiceCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.ObjectHolder;
import unnamed.Request2;
import unnamed.ServiceHub;
import unnamed.ServiceManager2;

/** A page asks the service hub's /internal/download service for a file, which the FlyStream engine fetches. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private HttpServer server;
    private final List<Map<?, ?>> answers = new ArrayList<>();
    private final ServiceCallback page = new ServiceCallback() {
        @Override
        public void onSuccess(ObjectHolder result) {
            answers.add((Map<?, ?>) result.getValue());
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            throw new AssertionError(errorCode + " " + errorMsg);
        }
    };

    @Before
    @SuppressWarnings("unchecked")
    public void startServerAndRoutes() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/font.ttf", exchange -> {
            byte[] body = "font file".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        // ARouter finds its route tables in the APK's dex files, which Robolectric has none of: the plugins' table is
        // loaded by hand, and the hub (made once a process) reads the group index again.
        java.lang.reflect.Field groups = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        groups.setAccessible(true);
        new ARouter$$Root$$SupportPlugin().loadInto((Map) groups.get(null));
        ((ServiceHub) ServiceManager2.getInstance().serviceHub).registry.init();
        // Robolectric hosts no services: the FlyStreamService that bindService reaches is built here.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        FlyStreamService service = Robolectric.setupService(FlyStreamService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FlyStreamService.class), service.onBind(null));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aFileAskedOfTheDownloadServiceIsFetchedAndItsPathAnswered() throws Exception {
        call("downloadTask", task());
        for (int i = 0; i < 1000 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("success", answers.get(0).get("result"));
        assertEquals("font file", new String(Files.readAllBytes(new File((String) answers.get(0).get("path")).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aGroupIsCancelledOnceAndAMissingMapFails() {
        Map<String, Object> params = task();
        params.put("groupId", "fonts");
        call("downloadTask", params);
        call("cancelTaskGroup", params);
        call("cancelTaskGroup", params);
        call("cancelTask", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("success", answers.get(0).get("result"));
        assertEquals("failed", answers.get(1).get("result"));
        assertEquals("failed", answers.get(2).get("result"));
    }

    private Map<String, Object> task() {
        Map<String, Object> params = new HashMap<>();
        params.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/font.ttf");
        return params;
    }

    private void call(String method, Map<String, Object> params) {
        ServiceManager2.getInstance().call(new Request2.Builder<Object>().withService("internal.download").withMethod(method)
                .withParams(params).getRequest(), page);
    }
}
