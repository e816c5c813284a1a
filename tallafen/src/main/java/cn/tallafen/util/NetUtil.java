package cn.tallafen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetUtil {

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** 是否有网络连接 */
	public static boolean isNetConnect(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetConnect(context);
	}

	/** 当前是否移动网络 */
	public static boolean isMobileNet(Context context) {
		return getNetType(context) == ConnectivityManager.TYPE_MOBILE;
	}

	/** 当前是否 Wi-Fi */
	public static boolean isWifiNet(Context context) {
		return getNetType(context) == ConnectivityManager.TYPE_WIFI;
	}

	/** 连接的网络类型（ConnectivityManager.TYPE_*），无连接时为 -1 */
	public static int getNetType(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.isConnected() ? info.getType() : -1;
	}
}
