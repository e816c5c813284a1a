package cn.tallafen.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇检测：监听加速度传感器，两次读数之间的变化速度超过阈值即视为一次晃动
 */
public class ShakeDetector implements SensorEventListener {

	public interface OnShakeListener {
		void onShake();
	}

	/** 两次晃动之间至少相隔的时间（毫秒） */
	private static final int SHAKE_INTERVAL = 1000;
	/** 读数之间至少相隔的时间（毫秒） */
	private static final int UPDATE_INTERVAL = 100;
	/** 加速度每秒的变化量（m/s²/s）达到此值即为晃动，如 100 毫秒内变化 15 m/s² */
	private static final int SPEED_THRESHOLD = 150;

	private final SensorManager mSensorManager;
	private final List<OnShakeListener> mListeners = new ArrayList<OnShakeListener>();
	private long mLastUpdateTime;
	private long mLastShakeTime;
	private float mLastX;
	private float mLastY;
	private float mLastZ;

	public ShakeDetector(Context context) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void registerOnShakeListener(OnShakeListener listener) {
		if (!mListeners.contains(listener)) {
			mListeners.add(listener);
		}
	}

	/** 开始监听；设备没有加速度传感器时返回 false */
	public boolean start() {
		if (mSensorManager == null) {
			return false;
		}
		Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			return false;
		}
		mLastUpdateTime = 0;
		return mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		long interval = now - mLastUpdateTime;
		if (interval < UPDATE_INTERVAL) {
			return;
		}
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		boolean first = mLastUpdateTime == 0;
		float dx = x - mLastX;
		float dy = y - mLastY;
		float dz = z - mLastZ;
		mLastUpdateTime = now;
		mLastX = x;
		mLastY = y;
		mLastZ = z;
		if (first) {
			return;
		}
		double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 1000;
		if (speed >= SPEED_THRESHOLD && now - mLastShakeTime >= SHAKE_INTERVAL) {
			mLastShakeTime = now;
			for (OnShakeListener listener : new ArrayList<OnShakeListener>(mListeners)) {
				listener.onShake();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
