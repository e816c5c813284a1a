package com.calteno.open.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.biz.BizLocationJSPlugin;
import com.calteno.open.location.manager.ILocationManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.location.ILocationModuleService;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.calteno.open.uninet.api.CommonCallback;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.observers.TestObserver;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AmapLocationManager;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.STLocation;
import unnamed.SharedPrefsProvider;
import unnamed.TopActivityTracker;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class LocationCityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static CommonCallback.Response regeo(String data) {
        return new CommonCallback.Response("emas.account.center.amap.regeo", 0, "", data, "r1");
    }

    private void aFixAt(double latitude, double longitude) {
        AppContextHolder.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        SharedPrefsProvider.getPreferencesByName("location").edit().putBoolean("force_amap", true).commit();
    }

    @Test
    public void theDevicesFixComesThroughTheAmapClientAndTheRegeoAnswerChoosesItsCity() throws Exception {
        aFixAt(30.274, 120.155);

        ILocationManager manager = new STLocationServiceImpl().getLocationManager();
        assertTrue(manager instanceof AmapLocationManager);
        LocationModel model = new LocationModel(app);
        TestObserver<Location> observer = model.requestLocation(manager, LocationManager.GPS_PROVIDER, 6).test();
        for (int i = 0; i < 300 && observer.values().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        observer.assertNoErrors();
        assertEquals(30.274, observer.values().get(0).getLatitude(), 1e-9);
        assertEquals(120.155, observer.values().get(0).getLongitude(), 1e-9);

        STLocation city = model.parseResponse(regeo("{\"status\":\"1\",\"regeocode\":{\"formatted_address\":\"West Lake\","
                + "\"addressComponent\":{\"adcode\":\"330106\",\"citycode\":\"0571\",\"province\":\"Zhejiang\",\"city\":\"Hangzhou\"}}}"));
        assertEquals("Hangzhou", city.city);
        assertEquals("330106", city.adCode);
        assertEquals("0571", city.cityCode);
    }

    @Test
    public void aRegeoAnswerKeepsOnlyDigitCodesAndAFailedStatusIsAnError() throws Exception {
        LocationModel model = new LocationModel(app);
        // A city given as an empty array (a municipality's answer) leaves the city unset.
        STLocation location = model.parseResponse(regeo("{\"status\":\"1\",\"regeocode\":{\"addressComponent\":"
                + "{\"adcode\":\"11010a\",\"citycode\":\"010\",\"city\":[],\"province\":\"Beijing\"}}}"));
        assertEquals("", location.adCode);
        assertEquals("010", location.cityCode);
        assertEquals(null, location.city);
        assertThrows(Exception.class, () -> model.parseResponse(regeo("{\"status\":\"0\",\"info\":\"INVALID_USER_KEY\"}")));
    }

    @Test
    public void aPageAsksForItsLocationThroughItsBridgeAndGetsTheCityOfTheFix() throws Exception {
        aFixAt(30.274, 120.155);
        ServedGateway.install(request -> "emas.account.center.amap.regeo".equals(request.getApiName())
                ? "{\"status\":\"1\",\"regeocode\":{\"formatted_address\":\"West Lake\",\"addressComponent\":"
                + "{\"adcode\":\"330106\",\"citycode\":\"0571\",\"province\":\"Zhejiang\",\"city\":\"Hangzhou\"}}}" : null);
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        PluginContext page = new PluginContext().setContext(app);
        page.setNotifyResult(new PluginContext.INotifyResult() {
            public void result(boolean success, JSONObject data) {
                answer.set(data);
            }

            public void successAndKeepAlive(JSONObject data) {
            }

            public void fireEvent(String event, String detail) {
            }
        });

        // A web page's TOCLocationJSBridge.getLocation, which every page's default bridges hold.
        assertTrue(new BizLocationJSPlugin().execute("getLocation", page));
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject data = answer.get().getJSONObject("data");
        assertEquals("Hangzhou", data.getString("city"));
        assertEquals("330106", data.getString("adcode"));
        assertEquals(120.155, data.getDouble("longitude"), 1e-9);
    }

    @Test
    public void aPageAskingForItsLocationWithTheLocationRefusedIsAnsweredWithAFailure() throws Exception {
        AppContextHolder.init(app);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ServiceManager.instance.getProviders().remove(ILocationModuleService.class);
        AtomicReference<Boolean> succeeded = new AtomicReference<>();
        PluginContext page = new PluginContext().setContext(app);
        page.setNotifyResult(new PluginContext.INotifyResult() {
            public void result(boolean success, JSONObject data) {
                succeeded.set(success);
            }

            public void successAndKeepAlive(JSONObject data) {
            }

            public void fireEvent(String event, String detail) {
            }
        });

        assertTrue(new BizLocationJSPlugin().execute("getLocation", page));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, succeeded.get());
        ServiceManager.instance.getProviders().remove(ILocationModuleService.class);
    }

    @Test
    public void onADeviceThatWritesDecimalsWithACommaTheRegeoStillGetsTheFixAndAnswersItsCity() throws Exception {
        AppContextHolder.init(app);
        // The regeo service reads the location as "longitude,latitude" with decimal points.
        ServedGateway.install(request -> "emas.account.center.amap.regeo".equals(request.getApiName())
                && request.getData().contains("\"120.155000,30.274000\"")
                ? "{\"status\":\"1\",\"regeocode\":{\"addressComponent\":{\"adcode\":\"330106\",\"citycode\":\"0571\",\"city\":\"Hangzhou\"}}}" : null);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            TestObserver<STLocation> city = new LocationModel(app).queryCityInfo(120.155, 30.274).test();
            for (int i = 0; i < 500 && !city.await(10, TimeUnit.MILLISECONDS); i++) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            city.assertNoErrors();
            assertEquals("Hangzhou", city.values().get(0).city);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void withTheLocationRefusedARelocationOpensTheAlertPageWhoseConfirmAsksForItAgain() throws Exception {
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        TopActivityTracker.register(app);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(app).denyPermissions(location);
        // The registered location service, new for this test (an earlier one may have scheduled its relocation).
        ServiceManager.instance.getProviders().remove(ILocationModuleService.class);
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();

        ServiceManager.INSTANCE.getService(ILocationModuleService.class).forceReLocation(home.get());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertLocationActivity.class.getName(), started.getComponent().getClassName());

        home.pause();
        ActivityController<AlertLocationActivity> alert = Robolectric.buildActivity(AlertLocationActivity.class, started).setup();
        alert.get().findViewById(ViewIds.confirm_button).performClick();
        assertTrue(alert.get().isFinishing());
        alert.pause();
        home.resume();
        alert.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // The page below asks the user for the location permission again.
        assertArrayEquals(location, shadowOf(home.get()).getLastRequestedPermission().requestedPermissions);
        ServiceManager.instance.getProviders().remove(ILocationModuleService.class);
    }
}
