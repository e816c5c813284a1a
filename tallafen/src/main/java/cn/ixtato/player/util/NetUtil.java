package cn.ixtato.player.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state for the player: connected or not, mobile or not, and the kind of network as the
 * play statistics count it (1 Wi-Fi, 257 2G, 258 3G, 259 4G, 0 none or unknown).
 */
public class NetUtil {
	public static final int NET_WIFI = 1;
	public static final int NET_2G = 257;
	public static final int NET_3G = 258;
	public static final int NET_4G = 259;

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetConnect(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean isMobileNet(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public static int getNetSubType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NET_WIFI;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NET_2G;
		case TelephonyManager.NETWORK_TYPE_LTE:
			return NET_4G;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			return 0;
		default:
			return NET_3G;
		}
	}
}
