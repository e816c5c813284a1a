package com.yunos.tvhelper.youku.dlna.biz;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;
import com.youku.multiscreen.MultiScreen;
import com.yunos.lego.LegoBundles;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;

import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import unnamed.AppContextHolder;
import unnamed.AppEnv;
import unnamed.MultiScreenInitializer;

/**
 * A media renderer on loopback: it answers the SSDP search with its description URL, records the
 * AVTransport actions that reach it over HTTP and reports the transport state they leave, a fixed
 * position of 5 s and the URI it was given. start() puts the phone on Wi-Fi and starts the app's
 * multi-screen side as the video start task does.
 */
class LoopbackRenderer {

    private static final String DESCRIPTION = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
            + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>Living room TV</friendlyName>"
            + "<manufacturer>Maker</manufacturer><modelName>TV-1</modelName><UDN>uuid:tv-0001</UDN><serviceList><service>"
            + "<serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType><controlURL>/avt</controlURL>"
            + "</service></serviceList></device></root>";

    /** The maker its description names. */
    String manufacturer = "Maker";
    final List<String> searches = new CopyOnWriteArrayList<>();
    final List<String> actions = new CopyOnWriteArrayList<>();
    final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile String state = "NO_MEDIA_PRESENT";
    private volatile String uri = "";
    private HttpServer http;
    private DatagramSocket ssdp;

    void start() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/desc.xml", exchange -> {
            byte[] body = DESCRIPTION.replace("Maker", manufacturer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.createContext("/avt", exchange -> {
            String action = exchange.getRequestHeaders().getFirst("SOAPACTION");
            action = action.substring(action.indexOf('#') + 1, action.length() - 1);
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            actions.add(action);
            requests.add(request);
            String out = "";
            switch (action) {
                case "SetAVTransportURI":
                    uri = request.substring(request.indexOf("<CurrentURI>") + 12, request.indexOf("</CurrentURI>"));
                    state = "STOPPED";
                    break;
                case "Play":
                    state = "PLAYING";
                    break;
                case "Pause":
                    state = "PAUSED_PLAYBACK";
                    break;
                case "Stop":
                    state = "STOPPED";
                    break;
                case "GetTransportInfo":
                    out = "<CurrentTransportState>" + state + "</CurrentTransportState>";
                    break;
                case "GetPositionInfo":
                    out = "<RelTime>00:00:05</RelTime>";
                    break;
                case "GetMediaInfo":
                    out = "<CurrentURI>" + uri + "</CurrentURI><MediaDuration>00:01:40</MediaDuration>";
                    break;
                default:
                    break;
            }
            byte[] body = ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:" + action
                    + "Response xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">" + out + "</u:" + action
                    + "Response></s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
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
    }

    /**
     * The phone is on Wi-Fi, then the multi-screen start creates the bundles of the bundle list:
     * the support bundle starts the network modules, then the DLNA bundle.
     */
    void startApp(Application app) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppEnv.init(app);
        // each test has its own application
        AppEnv.connectivityManager = null;
        AppContextHolder.init(app);
        MultiScreenInitializer.initialized = false;
        LegoBundles.instance = null;
        DlnaApiBu.instance = null;
        MultiScreenInitializer.init(app);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Stops and destroys the bundles in reverse order, the support bundle, whose modules the others
     * use, last.
     */
    void stop() {
        Iterator<LegoBundles.BundleEntry> entries = LegoBundles.get().bundles.descendingIterator();
        while (entries.hasNext()) {
            LegoBundles.BundleEntry entry = entries.next();
            if (entry.state.isStarted()) {
                entry.bundle.onBundleStop();
            }
            if (entry.state.isCreated()) {
                entry.bundle.onBundleDestroy();
            }
        }
        MultiScreen.release();
        System.clearProperty("multiscreen.ssdp.target");
        ssdp.close();
        http.stop(0);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
