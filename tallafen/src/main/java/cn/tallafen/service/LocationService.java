/*
 * Performs a one-shot location lookup. Each start registers a listener on the network provider, or
 * on GPS when the device has no network provider, and arms a 60-second timeout. The first accepted
 * fix is broadcast inside the app package under action "locationAction" as a double array, after
 * which the timer is cancelled, both listeners are removed and the service stops. When a
 * registered provider is disabled and no fallback remains, LOCATION_DISABLE is broadcast instead;
 * if the timer fires first, LOCATION_TIMEOUT is. Two flags shared by both listeners record which
 * providers are unusable and decide whether a disable event falls back or gives up.
 */
package cn.tallafen.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import cn.tallafen.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定位的Service
 */
public class LocationService extends Service {
	private static final String TAG = "LocationSvc";

	String log = "";
	// 定时任务过了60秒后,告诉所在Activity终止定位功能
	final static int timeOutLocation = 60000;
	/**
	 * A new task is made on every start, so the field holds only the most recent timeout.
	 */
	MyTTask timerTask = null;
	Timer timer = null;

	private LocationManager locationManager;

	GpsLocationLisnter gpsLocationLisnter = null;
	NetworkLocationLisnter networkLocationLisnter = null;

	/**
	 * True means the provider is not in use or not usable. Both start true and stay so until
	 * requestLocation or a listener event clears them.
	 */
	private boolean flagDisableGps = true;
	private boolean flagDisableNetwork = true;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		// 设置定位精度
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// 设置是否需要海拔信息
		criteria.setAltitudeRequired(false);
		// 设置是否需要方位信息
		criteria.setBearingRequired(false);
		// 设置是否需要获取位置服务费
		criteria.setCostAllowed(true);
		// 设置对电源的需求
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// 为获取地理位置信息时设置查询条件
		String bestProvider = locationManager.getBestProvider(criteria, true);

		// 获取位置信息
		if (bestProvider != null) {
			locationManager.getLastKnownLocation(bestProvider);
		}
		// There is one Timer per service instance. Every path that cancels it also calls stopSelf
		// or runs in onDestroy, because a cancelled Timer cannot schedule again.
		timer = new Timer();
	}

	@Override
	public void onDestroy() {
		// Listeners are removed only if requestLocation ever created them, because removeUpdates
		// needs a listener.
		if (timer != null) {
			timer.cancel();
		}
		if (gpsLocationLisnter != null) {
			removeGpskLisnter();
		}
		if (networkLocationLisnter != null) {
			removeNetworkLisnter();
		}
		super.onDestroy();
	}

	/**
	 * Every start re-registers listeners and schedules one more timeout on the same Timer.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		// 更新定位数据
		requestLocation();
		// 开启定位超时
		setTimeOut();
	}

	/**
	 * Earlier listeners are removed first, so a repeated start does not leave old ones registered.
	 * Both listeners are created even though only one is registered, so that onProviderDisabled
	 * can switch to the other.
	 */
	private void requestLocation() {
		if (networkLocationLisnter != null) {
			removeNetworkLisnter();
		}
		if (gpsLocationLisnter != null) {
			removeGpskLisnter();
		}
		networkLocationLisnter = new NetworkLocationLisnter();
		gpsLocationLisnter = new GpsLocationLisnter();
		// getProvider returns null only when the device has no such provider; an existing but
		// switched-off provider still passes this check.
		if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, networkLocationLisnter);
			flagDisableNetwork = false;
		} else if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, gpsLocationLisnter);
			flagDisableGps = false;
		} else {
			// No broadcast is sent here, so the caller hears back only when the 60-second timeout
			// fires.
			Toast.makeText(this, "无法定位", Toast.LENGTH_SHORT).show();
			flagDisableNetwork = true;
			flagDisableGps = true;
		}
	}

	// 定位设置了超时为60秒钟
	private void setTimeOut() {
		if (timer != null) {
			timerTask = new MyTTask();
			// One-shot: the task runs once, timeOutLocation ms after this call.
			timer.schedule(timerTask, timeOutLocation);
		}
	}

	@Override
	public boolean stopService(Intent name) {
		return super.stopService(name);
	}

	/**
	 * LocationManager未开启定位功能
	 */
	private void locationIsDisabled() {
		// The timer is cancelled first so that no timeout broadcast follows this one; the service
		// then stops.
		if (timer != null) {
			timer.cancel();
		}
		Intent intent = new Intent();
		intent.setAction("locationAction");
		intent.setPackage(getPackageName());
		intent.putExtra("LOCATION_DISABLE", "LOCATION_DISABLE");
		sendBroadcast(intent);
		removeGpskLisnter();
		removeNetworkLisnter();
		stopSelf();
	}

	class NetworkLocationLisnter implements LocationListener {
		public void onLocationChanged(Location location) {
			flagDisableNetwork = false;
			// A network fix is reported only while GPS is flagged unusable. After a start on
			// network, flagDisableGps is still true from its initial value, so the first network
			// fix is sent. If GPS has since been marked available, network fixes are ignored.
			if (flagDisableGps == true) {
				Intent intent = new Intent();
				intent.setAction("locationAction");
				intent.setPackage(getPackageName());

				// Index 0 holds the longitude and index 1 the latitude; readers of the "location"
				// extra must use this order.
				double locationInfo[] = new double[2];
				locationInfo[0] = location.getLongitude();
				locationInfo[1] = location.getLatitude();

				intent.putExtra("location", locationInfo);
				sendBroadcast(intent);
				if (timer != null) {
					timer.cancel();
				}
				removeNetworkLisnter();
				removeGpskLisnter();
				stopSelf();
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			// Any status other than these three leaves the flag unchanged.
			switch (status) {
			case LocationProvider.AVAILABLE:
				LogUtil.d(TAG, "onStatusChanged--当前network状态为可见状态");
				flagDisableNetwork = false;

				break;
			case LocationProvider.OUT_OF_SERVICE:

				LogUtil.d(TAG, "onStatusChanged当前network状态为服务区外状态");
				flagDisableNetwork = true;
				break;
			case LocationProvider.TEMPORARILY_UNAVAILABLE:
				flagDisableNetwork = true;
				LogUtil.d(TAG, "onStatusChanged当前network状态为暂停服务状态");
				break;
			}
		}

		@Override
		public void onProviderEnabled(String provider) {
			LogUtil.d(TAG, "onProviderEnabled--当前network" + "onProviderEnabled ");
			flagDisableNetwork = false;
		}

		@Override
		public void onProviderDisabled(String provider) {
			// The service gives up only when both providers are already flagged disabled.
			// Otherwise it marks this one disabled and switches to GPS. The network flag is false
			// while registered, so the first disable falls back when the device has GPS.
			if (flagDisableNetwork && flagDisableGps) {
				locationIsDisabled();
			} else if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
				flagDisableNetwork = true;
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, gpsLocationLisnter);
			} else {
				locationIsDisabled();
			}
		}
	}

	class GpsLocationLisnter implements LocationListener {
		public void onLocationChanged(Location location) {
			flagDisableGps = false;
			LogUtil.d(TAG, "onLocationChanged--Get the current position \n" + location);
			Intent intent = new Intent();
			intent.setAction("locationAction");
			intent.setPackage(getPackageName());
			double locationInfo[] = new double[2];
			locationInfo[0] = location.getLongitude();
			locationInfo[1] = location.getLatitude();
			intent.putExtra("location", locationInfo);
			sendBroadcast(intent);
			// 接收到GPS定位信息，停止定位
			if (timer != null) {
				timer.cancel();
			}
			removeNetworkLisnter();
			removeGpskLisnter();
			stopSelf();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			switch (status) {
			case LocationProvider.AVAILABLE:
				LogUtil.d(TAG, "当前GPS状态为可见状态");
				flagDisableGps = false;
				break;
			case LocationProvider.OUT_OF_SERVICE:
				LogUtil.d(TAG, "当前GPS状态为服务区外状态");
				flagDisableGps = true;
				break;
			case LocationProvider.TEMPORARILY_UNAVAILABLE:
				flagDisableGps = true;
				LogUtil.d(TAG, "当前GPS状态为暂停服务状态");
				break;
			}
		}

		@Override
		public void onProviderEnabled(String provider) {
			flagDisableGps = false;
		}

		@Override
		public void onProviderDisabled(String provider) {
			// Mirrors the network listener: while the network provider is not flagged unusable,
			// the service marks GPS disabled and registers the network listener if the device has
			// that provider.
			if (flagDisableNetwork && flagDisableGps) {
				locationIsDisabled();
			} else {
				flagDisableGps = true;
				if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0f, networkLocationLisnter);
				} else {
					locationIsDisabled();
				}
			}
		}
	}

	void removeNetworkLisnter() {
		locationManager.removeUpdates(networkLocationLisnter);
	}

	void removeGpskLisnter() {
		locationManager.removeUpdates(gpsLocationLisnter);
	}

	class MyTTask extends TimerTask {

		@Override
		public void run() {
			// This runs on the Timer thread after 60 s with no reported fix. The timer is
			// cancelled here, and stopSelf ends the service.
			if (timer != null) {
				timer.cancel();
			}
			Intent intent = new Intent();
			intent.setAction("locationAction");
			intent.setPackage(getPackageName());
			// The three broadcasts on "locationAction" differ only in which extra they carry:
			// location, LOCATION_DISABLE or LOCATION_TIMEOUT.
			intent.putExtra("LOCATION_TIMEOUT", "LOCATION_TIMEOUT");
			sendBroadcast(intent);
			removeGpskLisnter();
			removeNetworkLisnter();
			stopSelf();
		}
	}
}
