/*
 * Reports the device's connectivity from ConnectivityManager. getNetworkInfo picks one network to
 * inspect, and each check tests whether that network is connected, with two of them also testing
 * whether its type is mobile or Wi-Fi. Each method first defers to $ipChange when
 * AndroidInstantRuntime supports its key.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NetworkUtils {

    private static transient IpChange $ipChange;

    /**
     * Prefers the active network if it is connected, else the first connected entry of
     * getAllNetworkInfo. Otherwise it returns the active info, which may be disconnected or null.
     * It returns null when the service is missing, when the list is null, or when any exception is
     * thrown.
     */
    public static NetworkInfo getNetworkInfo(Context mContext) {
		if (AndroidInstantRuntime.support($ipChange, "33144")) {
			return (NetworkInfo) $ipChange.ipc$dispatch("33144", new Object[]{mContext});
		}
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext
                    .getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);

            if (cm == null) {
                return null;
            }

            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info;
            }

            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos == null) {
                return null;
            }
            /**
             * 取第一个connected网络
             */
            for (int i = 0; i < infos.length; ++i) {
                if (infos[i] != null && infos[i].isConnected())
                    return infos[i];
            }
            // Reached only when no network is connected. Callers recheck isConnected, so they
            // treat this result as unavailable.
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "33216")) {
            return (Boolean) $ipChange.ipc$dispatch("33216", new Object[]{context});
        }
		NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected());
    }

    public static boolean isMobile(Context context) {
		if (AndroidInstantRuntime.support($ipChange, "33225")) {
			return (Boolean) $ipChange.ipc$dispatch("33225", new Object[]{context});
		}
		boolean bMobile = false;
		NetworkInfo info = getNetworkInfo(context);
		// Only the chosen network is examined, so when a connected active Wi-Fi network is chosen
		// this is false even if a mobile network is also connected.
		if (info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_MOBILE) {
			bMobile = true;
		}

		return bMobile;
	}

    public static boolean isWifi(Context context) {
		if (AndroidInstantRuntime.support($ipChange, "33240")) {
			return (Boolean) $ipChange.ipc$dispatch("33240", new Object[]{context});
		}
		boolean bWifi = false;
		NetworkInfo info = getNetworkInfo(context);
		if (info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI) {
			bWifi = true;
		}

		return bWifi;
	}
}
