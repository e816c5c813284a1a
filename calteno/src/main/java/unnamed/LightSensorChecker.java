package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.calteno.open.launcher.safety.simulator.CheckResult;

/**
 * Reports whether the device has a light sensor: without one the device is a suspect (2).
 */
public final class LightSensorChecker extends BaseChecker {
    public int resultCode;

    public LightSensorChecker() {
        super("LightSensor");
    }

    @Override
    public CheckResult check(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        boolean hasLight = sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
        if (!hasLight) {
            resultCode = 1;
        }
        return new CheckResult(hasLight ? 0 : 2, String.valueOf(hasLight), resultCode);
    }
}
