package com.melsatra.insta360.sdk.render.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.rajawali3d.ATransformable3D;
import org.rajawali3d.math.Quaternion;

/**
 * Turns the held objects with the phone: while enabled it listens to the rotation vector sensor
 * and gives the held objects the phone's orientation.
 */
public class HeadTrackerController extends PanoramaController implements SensorEventListener {
    private final SensorManager sensorManager;
    private final float[] quaternion = new float[4];

    public HeadTrackerController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        listen(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled != this.enabled) {
            listen(enabled);
        }
        super.setEnabled(enabled);
    }

    private void listen(boolean on) {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor == null) {
            return;
        }
        if (on) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled || getHolders() == null) {
            return;
        }
        SensorManager.getQuaternionFromVector(quaternion, event.values);
        Quaternion orientation = new Quaternion(quaternion[0], quaternion[1], quaternion[2], quaternion[3]);
        for (ATransformable3D holder : getHolders()) {
            holder.setOrientation(orientation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void destroy() {
        listen(false);
        super.destroy();
    }
}
