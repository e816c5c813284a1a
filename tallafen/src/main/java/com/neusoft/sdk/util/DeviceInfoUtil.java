package com.neusoft.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The device's details that the SDK records; a value the device does not give is "".
 */
public class DeviceInfoUtil {
	private final Context context;

	public DeviceInfoUtil(Context context) {
		this.context = context;
	}

	/** A device id kept across starts: the Android id, or a random one made once. */
	public String getUdidNew() {
		SharedPreferences prefs = context.getSharedPreferences("neusoft_sdk_udid", Context.MODE_PRIVATE);
		String udid = prefs.getString("udid", null);
		if (udid == null) {
			udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			if (udid == null || udid.length() == 0) {
				udid = UUID.randomUUID().toString();
			}
			prefs.edit().putString("udid", udid).commit();
		}
		return udid;
	}

	public String getImei() {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return Utils.nvl(tm.getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	public String getMac() {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			return info == null ? "" : Utils.nvl(info.getMacAddress());
		} catch (Exception e) {
			return "";
		}
	}

	/** "WIFI", "MOBILE" and so on, or "" without a network. */
	public String getNetworkStatus() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null ? "" : Utils.nvl(info.getTypeName());
	}

	public String getOperator() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? "" : Utils.nvl(tm.getNetworkOperatorName());
	}

	/** Total memory in MB. */
	public String getRamInfo() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return String.valueOf(info.totalMem / (1024 * 1024));
	}

	public String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getDevide() {
		return Build.MODEL;
	}

	public int getScreenWidth() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public int getScreenHeight() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/** The highest CPU frequency in kHz. */
	public String getMaxCpuFreq() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
			String freq = reader.readLine();
			reader.close();
			return Utils.nvl(freq).trim();
		} catch (Exception e) {
			return "";
		}
	}

	public String getVersion() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** The last known place: "latitude,longitude", country, province and city. */
	public String[] getLocation() {
		String[] place = { "", "", "", "" };
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location location = null;
			for (String provider : lm.getProviders(true)) {
				Location last = lm.getLastKnownLocation(provider);
				if (last != null && (location == null || last.getTime() > location.getTime())) {
					location = last;
				}
			}
			if (location == null) {
				return place;
			}
			place[0] = location.getLatitude() + "," + location.getLongitude();
			List<Address> addresses = new Geocoder(context, Locale.getDefault())
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				place[1] = Utils.nvl(addresses.get(0).getCountryName());
				place[2] = Utils.nvl(addresses.get(0).getAdminArea());
				place[3] = Utils.nvl(addresses.get(0).getLocality());
			}
		} catch (Exception e) {
			Utils.logger("e", "getLocation error", e);
		}
		return place;
	}
}
