package com.calteno.produce.flutter.channel.manuscript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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
 * The manuscript page's upload channel (app/manuscriptUpload, registered once the engine starts): a picture it hands
 * on is put into the object store on this machine, and the page hears its upload start and the media id the store's
 * answer gives.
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
        FlutterBoost.instance().setup(app, null, null, new FlutterBoostConfig.Builder().build());
        new EngineInitSuccessListener().onEngineInitSuccess();

        MethodChannel page = new MethodChannel(FlutterBoost.instance().g().getDartExecutor().getDartSide(), "app/manuscriptUpload");
        List<String> heard = new ArrayList<>();
        page.setMethodCallHandler((call, result) -> heard.add(call.method + " " + call.argument("mediaPath")
                + (call.method.equals("uploadSuccess") ? " " + call.argument("mediaId") : "")));
        List<Object> replies = new ArrayList<>();
        page.invokeMethod("uploadManuscript", Map.of("uploadParams",
                "[{\"mediaPath\":\"" + photo.getPath() + "\",\"mediaType\":\"image\"}]"), new MethodChannel.Result() {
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
}
