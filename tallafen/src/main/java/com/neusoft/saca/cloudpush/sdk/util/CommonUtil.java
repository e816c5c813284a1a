package com.neusoft.saca.cloudpush.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.neusoft.saca.cloudpush.sdk.SacaCloudPush;
import com.neusoft.saca.cloudpush.sdk.config.XmlConfigUtil;
import com.neusoft.saca.cloudpush.sdk.log.CPLog;

/**
 * The push SDK's settings and state: the app key from the manifest meta-data SACA_APPKEY, the
 * server URLs (from the given server URL, else the one in the config asset), the device token and
 * access node URL the server handed out, and the debug switch.
 */
public class CommonUtil {
	public static final String META_APPKEY = "SACA_APPKEY";
	private static final String KEY_CONNECTION_URL = "connectionurl";

	private static boolean debug = false;
	private static String deviceToken;
	private static String connectionURL;

	public static String getAppKey(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return ai.metaData == null ? null : ai.metaData.getString(META_APPKEY);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Whether path is a web address rather than a local file. */
	public static boolean isWeblink(String path) {
		return path != null && (path.startsWith("http://") || path.startsWith("https://"));
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The public key of the app's certificate, read once and kept by EncryptUtil. */
	public static String getEncryptKey(Context context) {
		String appKey = getAppKey(context);
		return EncryptUtil.getInstance().getPublicKey(appKey, context,
				PathUtil.getSdkRootPath(context) + appKey + ".cert");
	}

	public static String getUniqueId(Context context) {
		return PhoneStatusInfo.createUniqueDeviceId(context);
	}

	public static boolean debugMode() {
		return debug;
	}

	public static void setDebugMode(boolean debugMode) {
		debug = debugMode;
		CPLog.debug = debugMode;
	}

	public static synchronized String getDeviceToken(Context context) {
		if (deviceToken == null && context != null) {
			deviceToken = preferences(context).getString(SacaCloudPush.DEVICETOKEN, null);
		}
		return deviceToken;
	}

	/** Keeps the token, and stores it where SacaCloudPush's context allows. */
	public static synchronized void setDeviceToken(String token) {
		deviceToken = token;
		Context context = SacaCloudPush.getContext();
		if (context != null) {
			preferences(context).edit().putString(SacaCloudPush.DEVICETOKEN, token).commit();
		}
	}

	public static synchronized String getConnectionURL(Context context) {
		if (connectionURL == null && context != null) {
			connectionURL = preferences(context).getString(KEY_CONNECTION_URL, null);
		}
		return connectionURL;
	}

	public static synchronized void setConnectionURL(String url) {
		connectionURL = url;
		Context context = SacaCloudPush.getContext();
		if (context != null) {
			preferences(context).edit().putString(KEY_CONNECTION_URL, url).commit();
		}
	}

	public static String getRegisterURL(Context context, String url) {
		return serviceURL(context, url, "register");
	}

	public static String getLoginURL(Context context, String url) {
		return serviceURL(context, url, "login");
	}

	public static String getPasswordURL(Context context, String url) {
		return serviceURL(context, url, "password");
	}

	public static String getUnRegisterURL(Context context, String url) {
		return serviceURL(context, url, "unregister");
	}

	public static String getAliasURL(Context context, String url) {
		return serviceURL(context, url, "alias");
	}

	public static String getOfflineURL(Context context, String url) {
		return serviceURL(context, url, "offline");
	}

	public static boolean isSdcardDB(Context context) {
		return "true".equals(XmlConfigUtil.getConfig(context).getSdcardDB());
	}

	public static boolean isWifiStatus(Context context) {
		return "true".equals(XmlConfigUtil.getConfig(context).getWifiStatus());
	}

	/** The server URL with the service's path added; null when no server is set. */
	private static String serviceURL(Context context, String url, String service) {
		if (StringUtil.isEmpty(url)) {
			url = XmlConfigUtil.getConfig(context).getServerUrl();
		}
		if (StringUtil.isEmpty(url)) {
			return null;
		}
		return (url.endsWith("/") ? url : url + "/") + service;
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(SacaCloudPush.SHARE_PREFERENCES, Context.MODE_PRIVATE);
	}
}
