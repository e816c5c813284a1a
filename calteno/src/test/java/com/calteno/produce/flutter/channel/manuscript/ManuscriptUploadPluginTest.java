package com.calteno.produce.flutter.channel.manuscript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;
import unnamed.AppContextHolder;
import unnamed.EngineInitSuccessListener;

/**
 * The manuscript page's channel (app/manuscriptUpload, registered once the engine starts): a picture it hands on is put
 * into the object store on this machine, and the page hears its upload start and the media id the store's answer
 * gives; a released manuscript is sent to the drafts API (on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class ManuscriptUploadPluginTest {

    @Test
    public void aPictureHandedOnByThePageIsStoredAndItsMediaIdGoesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        List<String> puts = new ArrayList<>();
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        HttpServer store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/", exchange -> {
            puts.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(stored);
            }
            byte[] answer = "{\"data\":{\"image_id\":\"img-5\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        store.start();
        // The media gateway's upload init reply names the store.
        ServedGateway.install(request -> "{\"endpoint\":\"http://127.0.0.1:" + store.getAddress().getPort()
                + "\",\"bucket\":\"media\",\"object_name\":\"img/photo.jpg\",\"access_key_id\":\"key-id\","
                + "\"access_key_secret\":\"secret\",\"security_token\":\"sts\"}");
        File photo = new File(app.getFilesDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[64 * 1024]);
        MethodChannel page = manuscriptPage();
        List<String> heard = new ArrayList<>();
        page.setMethodCallHandler((call, result) -> heard.add(call.method + " " + call.argument("mediaPath")
                + (call.method.equals("uploadSuccess") ? " " + call.argument("mediaId") : "")));
        List<Object> replies = call(page, "uploadManuscript", Map.of("uploadParams",
                "[{\"mediaPath\":\"" + photo.getPath() + "\",\"mediaType\":\"image\"}]"));
        for (int i = 0; i < 500 && heard.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        store.stop(0);

        assertEquals(true, ((Map<?, ?>) replies.get(0)).get("result"));
        assertEquals(List.of("uploadStart " + photo.getPath(), "uploadSuccess " + photo.getPath() + " img-5"), heard);
        assertEquals(List.of("PUT /media/img/photo.jpg"), puts);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stored.toByteArray());
    }

    @Test
    public void closingTheManuscriptPagesIsAnswered() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        List<Object> replies = call(manuscriptPage(), "closeManuscriptPage", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies.size());
    }

    /** The manuscript page's side of its channel, once the engine has started and registered the plug-ins. */
    private static MethodChannel manuscriptPage() {
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), null, null, new FlutterBoostConfig.Builder().build());
        new EngineInitSuccessListener().onEngineInitSuccess();
        return new MethodChannel(FlutterBoost.instance().g().getDartExecutor().getDartSide(), "app/manuscriptUpload");
    }

    private static List<Object> call(MethodChannel page, String method, Object arguments) {
        List<Object> replies = new ArrayList<>();
        page.invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add(errorCode);
            }

            @Override
            public void notImplemented() {
            }
        });
        return replies;
    }

    @Test
    public void aReleasedManuscriptGoesToTheDraftsApiWithThePagesToken() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        List<RpcRequest> sent = new ArrayList<>();
        ServedGateway.install(request -> {
            sent.add(request);
            return "{\"item_id\":\"m-4\"}";
        });

        List<Object> replies = call(manuscriptPage(), "releaseManuscript",
                Map.of("data", "{\"title\":\"Harbour at dawn\"}", "clientToken", "token-1"));
        for (int i = 0; i < 200 && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(true, ((Map<?, ?>) replies.get(0)).get("result"));
        assertEquals("/v1/opt/user/item-drafts/actions", sent.get(0).getHttpHeaders().get("api"));
        assertEquals("token-1", sent.get(0).getHttpHeaders().get("matrixUserToken"));
        assertEquals("{\"title\":\"Harbour at dawn\"}", JSON.parseObject(sent.get(0).getData()).getString("data"));
    }
}
