package cn.tallafen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.tallafen.base.App;
import cn.tallafen.service.LocationService;
import cn.tallafen.util.MainConfig;

/** The receiver App registers while GPS is on takes LocationService's fix and, in a listed city, asks for the location channel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationReceiverTest.BeijingGeocoder.class)
public class LocationReceiverTest {
    /** Every Geocoder here places a fix in Beijing (the receiver makes its own Geocoder for each fix). */
    @Implements(android.location.Geocoder.class)
    public static class BeijingGeocoder {
        @Implementation
        protected java.util.List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("北京市");
            return Collections.singletonList(address);
        }
    }

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        MainConfig.setMainConfig(null);
    }

    @Test
    public void aFixInAListedCityAsksForTheLocationChannelAndStopsListening() throws Exception {
        Map<String, String> asked = new ConcurrentHashMap<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.put(exchange.getRequestURI().getPath(), exchange.getRequestURI().toString());
            byte[] body = "{\"data\":{\"title\":\"北京\"}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Map<String, String> config = new HashMap<>();
        config.put("location_url", "上海|北京");
        config.put("location_list", "http://127.0.0.1:" + server.getAddress().getPort() + "/location");
        MainConfig.setMainConfig(config);

        // App registers the receiver at start while GPS is on, as it is here
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent("locationAction")).size());
        app.sendBroadcast(new Intent("locationAction").setPackage(app.getPackageName()).putExtra("location", new double[] {116.4, 39.9}));
        for (int i = 0; i < 500 && !asked.containsKey("/location"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(asked.containsKey("/location"));
        // one fix a start: the receiver goes and the location service is stopped
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("locationAction")).isEmpty());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void onADeviceWithoutGpsTheNetworkSwitchedOffIsReportedAsDisabled() {
        MainConfig.setMainConfig(new HashMap<>()); // App's receiver hears the result too
        App app = (App) RuntimeEnvironment.getApplication();
        android.location.LocationManager locations = app.getSystemService(android.location.LocationManager.class);
        shadowOf(locations).removeProvider(android.location.LocationManager.GPS_PROVIDER);
        java.util.List<Intent> heard = new java.util.ArrayList<>();
        app.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                heard.add(intent);
            }
        }, new android.content.IntentFilter("locationAction"));
        org.robolectric.Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals("LOCATION_DISABLE", heard.get(0).getStringExtra("LOCATION_DISABLE"));
    }
}
