package com.yunos.tvhelper.youku.dlna.biz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AppStatObserver;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;
import com.sun.net.httpserver.HttpServer;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.MultiScreen;
import com.youku.multiscreen.callback.ActionCallback;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDevs;
import com.yunos.tvhelper.youku.dlna.biz.entry.DlnaEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import unnamed.AppContextHolder;
import unnamed.AppEnv;
import unnamed.DebugAsserts;
import unnamed.MultiScreenInitializer;
import unnamed.NetworkAvailabilityMonitor;
import unnamed.RuntimeConfig;
import unnamed.ValidatedName;

/**
 * A media renderer on loopback answers the SSDP search with its description URL and records the
 * AVTransport actions that reach it over HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public class DlnaProjectionTest {

    private static final String DESCRIPTION = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
            + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>Living room TV</friendlyName>"
            + "<manufacturer>Maker</manufacturer><modelName>TV-1</modelName><UDN>uuid:tv-0001</UDN><serviceList><service>"
            + "<serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType><controlURL>/avt</controlURL>"
            + "</service></serviceList></device></root>";

    private final List<String> searches = new CopyOnWriteArrayList<>();
    private final List<String> actions = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private DatagramSocket ssdp;

    @Before
    public void setUp() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/desc.xml", exchange -> {
            byte[] body = DESCRIPTION.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.createContext("/avt", exchange -> {
            String action = exchange.getRequestHeaders().getFirst("SOAPACTION");
            actions.add(action.substring(action.indexOf('#') + 1, action.length() - 1));
            requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body/></s:Envelope>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        String location = "http://127.0.0.1:" + http.getAddress().getPort() + "/desc.xml";
        ssdp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread peer = new Thread(() -> {
            byte[] buf = new byte[2048];
            while (!ssdp.isClosed()) {
                try {
                    DatagramPacket search = new DatagramPacket(buf, buf.length);
                    ssdp.receive(search);
                    String text = new String(search.getData(), 0, search.getLength(), StandardCharsets.US_ASCII);
                    if (text.startsWith("M-SEARCH") && text.contains("ssdp:discover")) {
                        searches.add(text);
                        byte[] answer = ("HTTP/1.1 200 OK\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n"
                                + "USN: uuid:tv-0001::urn:schemas-upnp-org:device:MediaRenderer:1\r\nLOCATION: " + location + "\r\n\r\n")
                                .getBytes(StandardCharsets.US_ASCII);
                        ssdp.send(new DatagramPacket(answer, answer.length, search.getSocketAddress()));
                    }
                } catch (Exception e) {
                    // closed at the end of the test
                }
            }
        });
        peer.setDaemon(true);
        peer.start();
        System.setProperty("multiscreen.ssdp.target", "127.0.0.1:" + ssdp.getLocalPort());

        // the phone is on Wi-Fi
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppEnv.init(app);
        // each test has its own application
        AppEnv.connectivityManager = null;
        AppContextHolder.init(app);
        // the recent devices need the DLNA bundle, which is not built yet: its asserts only log
        DebugAsserts.enabled = false;
        // the multi-screen start on the main thread, as the video start task runs it
        MultiScreenInitializer.init(app);
        // the modules that the support bundle starts, then the DLNA entry and device list
        RuntimeConfig.init(new ValidatedName().setName(app.getFilesDir() + "/tvhelper_cfg.json"));
        ConnectivityMgr.init();
        WifiApMgr.init();
        NetworkAvailabilityMonitor.init();
        AppStatObserver.init();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        DlnaEntry.createInstance();
        DlnaDevs.init();
    }

    @After
    public void tearDown() {
        DlnaDevs.destroy();
        DlnaEntry.destroyInstance();
        AppStatObserver.release();
        NetworkAvailabilityMonitor.release();
        WifiApMgr.destroy();
        ConnectivityMgr.release();
        RuntimeConfig.release();
        MultiScreen.release();
        DebugAsserts.enabled = true;
        System.clearProperty("multiscreen.ssdp.target");
        ssdp.close();
        http.stop(0);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aRendererAnsweringTheSearchIsListedThenProjectedPausedAndStopped() throws Exception {
        waitFor(() -> !DlnaDevs.getInstance().devs().isEmpty());
        Client tv = DlnaDevs.getInstance().devs().get(0);
        assertEquals("tv-0001", tv.getDeviceUuid());
        assertEquals("Living room TV", tv.getName());

        List<Integer> results = new CopyOnWriteArrayList<>();
        ActionCallback callback = new ActionCallback() {
            @Override
            public void success() {
                results.add(0);
            }

            @Override
            public void failure(int errorCode) {
                results.add(errorCode);
            }
        };
        MultiScreen.startAsync(tv, "http://video.example/v1.m3u8", "", 0, 0, callback);
        waitFor(() -> results.size() == 1);
        assertEquals("SetAVTransportURI", actions.get(0));
        assertTrue(requests.get(0).contains("<CurrentURI>http://video.example/v1.m3u8</CurrentURI>"));
        assertEquals("Play", actions.get(1));

        MultiScreen.pauseAsync(callback);
        MultiScreen.stopAsync(callback);
        waitFor(() -> results.size() == 3);
        assertEquals(List.of(0, 0, 0), results);
        assertEquals(List.of("SetAVTransportURI", "Play", "Pause", "Stop"), actions);
    }

    @Test
    public void noSearchIsSentWhenTheRuntimeConfigTurnsDiscoveryOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.nio.file.Files.write(new java.io.File(app.getFilesDir(), "tvhelper_cfg.json").toPath(),
                ("{\"" + app.getPackageName() + "\": {\"DLNA_DISCOVER_SOURCES\": \"none\"}}").getBytes(StandardCharsets.UTF_8));
        RuntimeConfig.release();
        RuntimeConfig.init(new ValidatedName().setName(app.getFilesDir() + "/tvhelper_cfg.json"));

        waitFor(() -> DlnaEntry.getInstance().isEngineStarted());
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(searches.isEmpty());
        assertTrue(DlnaDevs.getInstance().devs().isEmpty());
    }
}
