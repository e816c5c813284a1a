package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

/** A shake of the phone opens the history page two seconds later; holding it still opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class ShakeHistoryActivityTest {

    @Test
    public void shakeOpensTheHistoryPageAndStillnessDoesNot() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        ShakeHistoryActivity activity = Robolectric.buildActivity(ShakeHistoryActivity.class).setup().get();

        float[][] readings = { { 0f, 0f, 9.8f }, { 0f, 0f, 9.8f }, { 25f, 10f, 9.8f } };
        for (int i = 0; i < readings.length; i++) {
            Thread.sleep(120);
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, readings[i]).build());
            if (i == 1) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(WebActivityLocation.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
