/*
 * Reads the current Wi-Fi BSSID and SSID through the application's WifiManager and
 * ConnectivityManager, which are fetched once when the class loads. Each getter tries the platform
 * and logs why a value is missing. It then falls back to a caller default or to a fixed NO_WIFI_*
 * marker, so a lookup failure comes back as that default rather than being thrown.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

public class WifiInfoUtils {

    /**
     * Initialised during class loading, so AppEnv must already hold the application context when
     * this class is first touched.
     */
    public static final WifiManager wifiManager = (WifiManager) AppEnv.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

    public static final ConnectivityManager connectivityManager = (ConnectivityManager) AppEnv.getAppContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

    private static final String NO_WIFI_BSSID = "NO_WIFI_BSSID";

    private static final String NO_WIFI_SSID = "NO_WIFI_SSID";

    /**
     * 获取wifi bssid，如果没获取到返回NO_WIFI_BSSID
     *
     * @return Wifi Bssid
     */
    public static String getBssid() {
        return getBssidOrDefault(NO_WIFI_BSSID);
    }

    /**
     * 获取wifi bssid，如果没获取到返回默认值defaultBssid
     *
     * @param defaultBssid 默认bssid
     * @return Wifi bssid
     */
    public static String getBssidOrDefault(String defaultBssid) {
        String bssid = null;
        try {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                TraceLog2.warn("", "null wifi connection info");
            } else if (wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) {
                TraceLog2.warn("", "unexpected supplicant state: " + wifiInfo.getSupplicantState());
            } else {
                bssid = wifiInfo.getBSSID();
                if (CommonUtils2.isNotEmpty(bssid)) {
                }
            }
        } catch (Exception e) {
            TraceLog2.error("", "get bssid exception: " + e);
        }

        // Catches every failure path alike: null info, wrong state, an exception or an empty value
        // all end in defaultBssid.
        if (!CommonUtils2.isNotEmpty(bssid)) {
            TraceLog2.error("", "failed to get wifi bssid");
            bssid = defaultBssid;
        }

        return bssid;
    }

    /**
     * 获取wifi ssid，如果没获取到返回NO_WIFI_SSID
     *
     * @return Wifi Ssid
     */
    public static String getSsid() {
        return getSsidOrDefault(NO_WIFI_SSID);
    }

    /**
     * 获取wifi ssid，如果没获取到返回默认值defaultSsid
     *
     * @param defaultSsid 默认ssid
     * @return Wifi Ssid
     */
    public static String getSsidOrDefault(String defaultSsid) {
        String ssid = null;
        try {
            // On API level 27 with an active network, the SSID comes from the network info's extra
            // info instead of WifiInfo, and that path skips the supplicant check.
            if (Build.VERSION.SDK_INT == 27 && connectivityManager.getActiveNetworkInfo() != null) {
                ssid = connectivityManager.getActiveNetworkInfo().getExtraInfo();
            } else {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    TraceLog2.warn("", "null wifi connection info");
                } else if (wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) {
                    TraceLog2.warn("", "unexpected supplicant state: " + wifiInfo.getSupplicantState());
                } else {
                    ssid = wifiInfo.getSSID();
                    if (CommonUtils2.isNotEmpty(ssid)) {
                    }
                }
            }
        } catch (Exception e) {
            TraceLog2.error("", "get ssid exception: " + e);
        }
        if (!CommonUtils2.isNotEmpty(ssid)) {
            TraceLog2.error("", "failed to get wifi ssid");
            ssid = defaultSsid;
        }
        return ssid;
    }
}
