/*
 * Collects a device's hardware profile into a HardwareInfo: a persisted hashed device id, model,
 * maker, screen size, sensor, GPS and camera flags, and hashed MAC, IMEI and Android id.
 * getHardwareInfo calls the helpers one after another inside a single try, so an exception from
 * any of them stops the remaining fields from being filled, is reported through ExceptionSender,
 * and the partly filled entity is still returned. The device id is cached in a CookieStore and the
 * Android id in shared preferences, so later calls reuse the stored value instead of recomputing
 * it. Capability flags are ints, 1 for present and 0 for absent.
 */
package com.alnonia.mobiledissector.collector.provider;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.alnonia.mobiledissector.entity.HardwareInfo;
import com.alnonia.mobiledissector.sender.localstorage.CookieStore;
import com.alnonia.mobiledissector.sender.sendmethod.ExceptionSender;
import com.alnonia.mobiledissector.util.BasicHelper;
import com.alnonia.mobiledissector.util.CommonUtil;
import com.alnonia.mobiledissector.util.SharedPreferencedUtil;
import com.alnonia.mobiledissector.util.TrackerLog;

import java.util.List;
import java.util.UUID;

/**
 * The type Hardware provider.
 */
public class HardwareProvider {

	/**
	 * Gets hardware info.
	 *
	 * @param activity the activity
	 * @return the hardware info
	 */
	public static HardwareInfo getHardwareInfo(Context activity) {

		HardwareInfo entity = new HardwareInfo();
		try {
			// Order matters here: fields set before a throwing helper keep their values, and those
			// after it stay unset.
			entity.setDeviceId(getDeviceId(activity));
			entity.setDeviceName(Build.MODEL);
			entity.setManufacturer(Build.MANUFACTURER);
			entity.setResolution(getResolution(activity));
			entity.setHasAccelerometer(isSupportAccelerometer(activity));
			entity.setHasGyroscope(isSupportGyroscope(activity));
			entity.setHasCompass(isSupportCompass(activity));
			entity.setHasGPS(isSupportGPS(activity));
			entity.setCameraType(getCameraType(activity));
			entity.setMac(getMacAddress(activity));
			entity.setIMEI(getImei(activity));
			entity.setAndroid(getAndroidId(activity));
			// IDFA is always "-" on this path.
			entity.setIDFA("-");
		} catch (Exception e) {
			ExceptionSender exSender = new ExceptionSender(activity);
			exSender.handleError("Failed to get HardwareInfo: " + e.getLocalizedMessage()
					, "ERROR", e, activity);
		}

		return entity;
	}

	/**
	 * Returns the stored id when it is non-empty; otherwise it tries the telephony device id, the
	 * Wi-Fi MAC, the Bluetooth address and finally a random UUID, takes the first non-empty one,
	 * hashes it and stores it. A stored value is therefore already hashed and is returned as is.
	 */
	private static String getDeviceId(Context activity) {
		String deviceId = getCookieIDFromLocalStore(activity);
		if (deviceId == null || deviceId.equals("")) {
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

			deviceId = tm.getDeviceId();
			if (deviceId == null  || deviceId.equals("")) {
				// On an emulator this returns "", so the chain moves on to Bluetooth.
				deviceId = getLocalMacAddress(activity);
				if (deviceId == null || deviceId.equals("")) {
					deviceId = getBlueToothId();
					if (deviceId == null || deviceId.equals("")) {
						deviceId = UUID.randomUUID().toString();
					}
				}
			}

			// hash the device id with MD5
			deviceId = BasicHelper.generalMD5(deviceId);
			// Persisting the hash keeps the id stable across launches, including one seeded by a
			// random UUID.
			setCookieIDFromLocalStore(deviceId, activity);
		}
		return deviceId;
	}

	private static String getCookieIDFromLocalStore(Context context) {
		String deviceId;

		// The reader and the writer use the same store name and key; changing either one alone
		// would make every call generate a new id.
		CookieStore cookieStore = CookieStore.getInstance("com.alnonia", context);
		deviceId = cookieStore.getValue("TRACKER_CookieIDKey");

		return deviceId;

	}

	private static void setCookieIDFromLocalStore(String cookieID, Context context) {
		CookieStore cookieStore = CookieStore.getInstance("com.alnonia", context);
		cookieStore.addOrSetValue("TRACKER_CookieIDKey", cookieID);
	}

	/**
	 * Returns the raw MAC, not hashed; it serves only as a seed for getDeviceId, which hashes the
	 * chosen value itself.
	 */
	private static String getLocalMacAddress(Context activity) {
		String macAddress = "";
		if (isEmulator(activity)) {
			macAddress = "";
		} else {
			WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			macAddress = info.getMacAddress();
		}
		return macAddress;
	}

	/**
	 * Unlike getLocalMacAddress, this hashes the MAC after removing colons and upper-casing it,
	 * e.g. "aa:bb:cc:dd:ee:ff" is hashed as "AABBCCDDEEFF". An emulator gives "" and a null MAC
	 * gives "-".
	 */
	private static String getMacAddress(Context activity) {
		String macAddress = "";
		if (isEmulator(activity)) {
			macAddress = "";
		} else {
			WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			macAddress = info.getMacAddress();

			if (macAddress != null) {
				String tmpmac = macAddress.replaceAll(":", "").toUpperCase();
				macAddress = CommonUtil.md5(tmpmac);
			}else{
				macAddress = "-";
			}
		}
		return macAddress;
	}

	/**
	 * Gives null when there is no default adapter (the resulting exception is caught and logged)
	 * or when its address is null, which makes getDeviceId fall through to a UUID.
	 */
	private static String getBlueToothId() {
		//get the bluetooth physical address
		String bluetoothId = null;
		try {   
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();   
			String btMac = bluetoothAdapter.getAddress();
			if (btMac != null) {
				bluetoothId = btMac;
			}
		} catch (Exception e) {
			TrackerLog.e("GSTracker", e.getLocalizedMessage());
		}   

		return bluetoothId;
	}

	/**
	 * The result rests only on the telephony device id: a null, empty, or fixed zero-string id
	 * counts as an emulator. Both MAC helpers call this, so each of them queries TelephonyManager
	 * again.
	 */
	private static boolean isEmulator(Context activity) {
		boolean result = false;

		// in the emulator, some value are invalid or could not be list, this
		// method use the device Id situation, just a reference.
		TelephonyManager telmgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceID = telmgr.getDeviceId();
		if ("000000000000000".equalsIgnoreCase(deviceID) || deviceID == null || deviceID.equals("")) {
			result = true;
		}

		return result;

	}

	/**
	 * The Context must really be an Activity; if the cast or the metrics call fails, the error is
	 * logged and the result is "0*0". The format is width*height, e.g. 1080 by 1920 gives
	 * "1080*1920".
	 */
	private static String getResolution(Context activity) {
		int screen_height = 0, screen_width = 0;
		try {
			DisplayMetrics metrics = new DisplayMetrics();   
			((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);   
			screen_height = metrics.heightPixels;   
			screen_width = metrics.widthPixels;
		} catch (Exception e) {
			TrackerLog.e("GSTracker", e.getLocalizedMessage());
		}

		return (screen_width + "*" + screen_height);
	}

	/**
	 * Is support accelerometer int.
	 *
	 * @param activity the activity
	 * @return the int
	 */
	public static int isSupportAccelerometer(Context activity) {
		SensorManager sensorManager =(SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
		// Any non-empty sensor list counts as support, whatever the number of sensors.
		List<Sensor> listsensor = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if (listsensor.size() > 0) {
			return 1;
		} else {
			return 0;
		}

	}

	/**
	 * Is support gyroscope int.
	 *
	 * @param activity the activity
	 * @return the int
	 */
	public static int isSupportGyroscope(Context activity) {
		SensorManager sensorManager =(SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> listsensor = sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE);
		if (listsensor.size() > 0) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Is support compass int.
	 *
	 * @param activity the activity
	 * @return the int
	 */
	public static int isSupportCompass(Context activity) {
		SensorManager sensorManager =(SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> listsensor = sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
		if (listsensor.size() > 0) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Is support gps int.
	 *
	 * @param activity the activity
	 * @return the int
	 */
	@SuppressWarnings("deprecation")
	public static int isSupportGPS(Context activity) {
		// Asks LocationManager for the GPS provider first; only if that throws does it fall back
		// to the package feature flag. A null LocationManager gives 0 without the fallback.
		try {
			LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
			if (lm != null && lm.getProvider(LocationManager.GPS_PROVIDER) != null) {
				return 1;
			} else {
				return 0;
			}
		} catch (Exception ex) {
			boolean b = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
			if (b == true) { 
				return 1;
			} else {
				return 0;
			}
		}
	}

	// Camera type Judge
	private static int getCameraType(Context activity) {
		int ct;
		PackageManager pm = activity.getPackageManager();

		if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			// back camera existed
			if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
				// front camera existed ==>both camera
				ct = 4;
			} else {
				// no front camera ==>back camera only
				ct = 2;
			}
		} else {
			// not back camera existed
			if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
				// only front camera ==>front camera only
				ct = 3;
			} else {
				// no camera existed
				ct = 1;
			}
		}

		return ct;
	}

	/**
	 * Gets imei.
	 *
	 * @param context the context
	 * @return the imei
	 */
	public static String getImei(Context context) {
		// The IMEI is hashed with CommonUtil.md5, while getDeviceId uses BasicHelper.generalMD5,
		// and unlike the MAC helpers it skips the emulator check.
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = manager.getDeviceId();
		return CommonUtil.md5(imei);
	}

	/**
	 * Gets odin 1.
	 *
	 * @param context the context
	 * @return the odin 1
	 */
	public static String getODIN1(Context context) {
		// Returns the SHA-1 of the Android id; getHardwareInfo does not use it.
		String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return CommonUtil.SHA1(androidId);
	}

	/**
	 * A null id, the one listed value, or an id shorter than 15 characters is replaced by "-"; any
	 * other id is hashed. The result is always written to preferences before it is returned.
	 */
	private static String generateAndroidId(Context mContext)
	{
		String android_id = Settings.Secure.getString(
				mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		if (android_id == null ||
				android_id.equals("9774d56d682e549c") ||
				android_id.length() < 15){
			// Because "-" is stored and getAndroidId regenerates only on null, "" or "null", a
			// rejected id stays "-" on every later call.
			SharedPreferencedUtil.putString(mContext,"com.alnonia.mobiledissector.tracking.other", "android_id", "-");
			return "-";
		}else{
			android_id = CommonUtil.md5(android_id);
			SharedPreferencedUtil.putString(mContext,"com.alnonia.mobiledissector.tracking.other", "android_id", android_id);
		}

		return android_id;
	}

	/**
	 * Gets android id.
	 *
	 * @param mContext the m context
	 * @return the android id
	 */
	public static String getAndroidId(Context mContext) {
		String android_id = SharedPreferencedUtil.getString(mContext,"com.alnonia.mobiledissector.tracking.other", "android_id");
		// The literal string "null" is treated as missing, just like null and "".
		if (android_id == null || android_id.equals("") || android_id.equals("null")){
			android_id = generateAndroidId(mContext);
		}
		return android_id;
	}
}
