package com.calteno.open.rts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calteno.open.rts.model.bean.StartNoticeBean;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.IRpcAdapter;
import com.calteno.open.uninet.api.rpc.RpcClient;
import com.calteno.open.uninet.api.rpc.RpcClientHelper;
import com.calteno.open.uninet.api.rpc.RpcConfig;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.RpcResponse;
import com.calteno.open.uninet.api.rpc.RpcResponseCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppContextHolder;
import unnamed.ViewIds23;

/**
 * The join page's "edit notice" (a listed room's notice, opened with LiveNoticeActivity.start as
 * JoinRoomFragment does): publishing sends the room's edit request through the RPC gateway to a
 * server on this machine and hands the room back to the join page.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveNoticeActivityTest {

    private HttpServer server;
    private final AtomicReference<String> posted = new AtomicReference<>();
    private final AtomicReference<String> api = new AtomicReference<>();

    /** The gateway's transport runs in the code-protection runtime: the request goes to this machine's server. */
    private class ServedAdapter implements IRpcAdapter {
        @Override
        public com.calteno.open.uninet.api.rpc.Call callRpc(RpcRequest request, RpcResponseCallback callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public RpcResponse callRpc(RpcRequest request) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
                        + server.getAddress().getPort() + "/" + request.getApiName()).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("api", request.getHttpHeaders().get("api"));
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getData().getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = connection.getInputStream()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    return new RpcResponse(true, new CommonCallback.Response(request.getApiName(), 0, "ok", body, "r1"), null);
                }
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void init(RpcConfig config) {
        }
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void publishingAnEditedNoticeSendsTheRoomEditAndReturnsTheRoom() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            api.set(exchange.getRequestHeaders().getFirst("api"));
            try (InputStream in = exchange.getRequestBody()) {
                posted.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = "{\"room_id\":\"r-7\",\"live_mark\":\"m-1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Uninet.newBuilder().setApplication(RuntimeEnvironment.getApplication())
                .setRpcConfig(RpcConfig.newBuilder().setDomain("127.0.0.1").setAppKey("key").setAppSecret("secret").build())
                .build();
        for (String name : new String[]{"mSecuredClient", "mCommonClient"}) {
            Field field = RpcClientHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(RpcClientHelper.getInstance(), new RpcClient(new ServedAdapter()));
        }

        StartNoticeBean notice = new StartNoticeBean();
        notice.setTitle("Evening news");
        notice.setUpdateRoom(true);
        notice.setImageId("img-3");
        notice.setRoomId("r-7");
        notice.setStartTime(System.currentTimeMillis() + 86_400_000L);
        notice.setLiveType(3);
        notice.setMatrixUserToken("token-1");
        notice.setJoinRoom(true);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LiveNoticeActivity.start(caller, notice, 10010);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        intent.putExtras(new Bundle(intent.getExtras()));
        ActivityController<LiveNoticeActivity> controller = Robolectric.buildActivity(LiveNoticeActivity.class, intent).setup();
        LiveNoticeActivity page = controller.get();

        page.findViewById(ViewIds23.btn_publish).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertEquals("/v1/opt/live-mobile/room/edit", api.get());
        JSONObject sent = JSON.parseObject(posted.get());
        assertEquals("r-7", sent.getString("room_id"));
        assertEquals("img-3", sent.getString("image_id"));
        assertTrue(page.isFinishing());
        assertEquals(20010, shadowOf(page).getResultCode());
        assertEquals("r-7", shadowOf(page).getResultIntent().getStringExtra("room_id"));
    }
}
