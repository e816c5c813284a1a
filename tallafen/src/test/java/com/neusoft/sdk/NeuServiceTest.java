package com.neusoft.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

@RunWith(RobolectricTestRunner.class)
public class NeuServiceTest {

    /** The SDK keeps its session in statics; the next test starts as a fresh process would, with none opened. */
    @After
    public void forgetTheSession() {
        NeuDispatcher.firstLoadFlag = true;
        ReflectionHelpers.setField(MainService.getInstance(), "lastPageTime", 0L);
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF) // the client's default trust then reads the trust store set below
    public void aCountedEventIsSentWithTheStartsDetails() throws Exception {
        List<String> received = new CopyOnWriteArrayList<String>();
        // The analytics server speaks HTTPS, with a certificate for localhost that the client is made to trust.
        String store = getClass().getResource("/localhost.p12").getPath();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(getClass().getResourceAsStream("/localhost.p12"), "changeit".toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        System.setProperty("javax.net.ssl.trustStore", store);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] ok = "ok".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("NeuSoftSDK_SERVICE_URL", "localhost:" + server.getAddress().getPort());

        NeuService.onEvent(app, "_R_FAVORITE", "收藏_新闻");

        String sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            for (String request : received) {
                if (request.contains("_R_FAVORITE")) sent = request;
            }
            Thread.sleep(100);
        }
        server.stop(0);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        assertTrue(String.valueOf(received), sent != null);
        JSONObject start = new JSONArray(sent.substring(sent.indexOf(' ') + 1)).getJSONObject(0);
        assertEquals("tallafen", start.getString("APPID"));
        Object operate = start.getJSONArray("Operate").get(0);
        JSONObject event = operate instanceof JSONObject ? (JSONObject) operate : new JSONObject((String) operate);
        assertEquals("_R_FAVORITE", event.getString("na"));
        assertEquals("收藏_新闻", event.getString("la"));
        assertEquals(1, event.getInt("nu"));
    }

    @Test
    public void aRatingIsRecordedUnderTheRatingEventId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        NeuService.eventRate("42", 4.5);

        // the event is kept in the SDK's store until it is uploaded
        String cached = DataCore.getInstance().getAllCache(app).toString();
        assertTrue(cached, cached.contains("\"itemId\":\"42\""));
        assertTrue(cached, cached.contains("\"eid\":\"RATING\""));
    }

    @Test
    public void anUploadStartedWithoutNetworkEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Thread upload = new Thread(new UploadDataThread(app, false));
        upload.start();
        upload.join(2000);
        boolean ended = !upload.isAlive();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertTrue(ended);
    }
}
