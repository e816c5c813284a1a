/*
 * Wraps the Android location service in one lazily created shared instance: the first call to
 * instence stores the service and checks for a geocoder, requestLocation then registers a listener
 * for a named provider, and SimpleLocationLisnter lets a subclass stop its own updates by
 * returning true from one callback.
 */
package cn.tallafen.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

public class LocationUtil {

	private LocationManager locationManager;
	public static final String TYPE_GPS = LocationManager.GPS_PROVIDER,
			TYPE_NETS = LocationManager.NETWORK_PROVIDER;
	private String TAG = "LocationUtil";
	private static LocationUtil util;

	private void init(Context context) {
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// 设置定位条件
		Criteria criteria = new Criteria(); // 资料：定位资料
		criteria.setAccuracy(Criteria.ACCURACY_FINE); // 设置精度
		criteria.setAltitudeRequired(false); // 是否需要海拔信息
		criteria.setBearingRequired(false); // 是否需要方位信息
		criteria.setCostAllowed(true); // 是否允许付费
		criteria.setPowerRequirement(Criteria.POWER_LOW); // 对电量的需求
		// With enabledOnly set to true, getBestProvider returns null when no enabled provider fits
		// the criteria, which the null check guards against.
		String provider = locationManager.getBestProvider(criteria, true);
		if (provider != null) {
			locationManager.getLastKnownLocation(provider);
		}
		if (!Geocoder.isPresent()) {
			LogUtil.w(TAG, "手机缺少地理信息服务，无法定位！");
		}
	}

	/**
	 * Only the context of the first call is used; later calls return the same instance whatever
	 * context they pass.
	 */
	public static LocationUtil instence(Context context) {
		if (util == null) {
			util = new LocationUtil();
			util.init(context);
		}
		return util;
	}

	/**
	 * 设置系统定位后的基本回调方法
	 */
	public abstract class SimpleLocationLisnter implements LocationListener {

		public abstract boolean onLocationHasChanged(Location location);
		@Override
		public void onLocationChanged(Location location) {
			// Returning true unregisters this listener from the shared manager, so no more fixes
			// arrive; false keeps it registered.
			if (onLocationHasChanged(location)) {
				locationManager.removeUpdates(this);
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			switch (status) {
			case LocationProvider.OUT_OF_SERVICE:
				LogUtil.e(TAG,
						"onStatusChanged" + "当前network状态为服务区外状态");
				break;
			case LocationProvider.TEMPORARILY_UNAVAILABLE:
				LogUtil.e(TAG,
						"onStatusChanged" + "当前network状态为暂停服务状态");
				break;
			case LocationProvider.AVAILABLE:
				LogUtil.e(TAG,
						"onStatusChanged--" + "当前network状态为可见状态");
				break;
			}
		}

		@Override
		public void onProviderEnabled(String provider) {
			LogUtil.e(TAG,
					"onProviderEnabled--" + "当前network" + "onProviderEnabled ");
		}

		@Override
		public void onProviderDisabled(String provider) {
			LogUtil.e(TAG,
					"onProviderEnabled--" + "当前" + "onProviderDisabled ");
		}

	}

	public boolean requestLocation(String LoacationType,LocationListener locationLisnter) {
		boolean success = false;
		// Returns false without registering when the manager is unset or does not know the
		// provider name.
		if (locationManager != null
				&& locationManager.getProvider(LoacationType) != null) {
			// A minimum time and distance of zero ask for every update the provider sends.
			locationManager.requestLocationUpdates(LoacationType,
					0, 0, locationLisnter);
			success = true;
		}
		return success;
	}

}
