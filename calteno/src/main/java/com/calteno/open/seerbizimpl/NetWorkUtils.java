/*
 * Maps the device's current network onto one code: 0 for none, 1 for Wi-Fi, 2 to 4 for 2G to 4G,
 * and 5 for anything else.
 */
package com.calteno.open.seerbizimpl;

import android.net.NetworkInfo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.NetworkStatus;

public class NetWorkUtils {

    private static transient IpChange $ipChange;

    private NetWorkUtils() {
    }

    public static int getNetworkState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3476")) {
            return (Integer) ipChange.ipc$dispatch("3476", new Object[0]);
        }
        // The cached info is tried first, and a fresh lookup happens only when it is null. A
        // network that exists but is not available or not connected counts as none.
        NetworkInfo networkInfo = NetworkStatus.getCachedNetworkInfo();
        if (networkInfo == null) {
            networkInfo = NetworkStatus.getCurrentNetworkInfo();
        }
        if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
            return 0; // no network
        }

        if (NetworkStatus.isWifiNetwork(networkInfo)) {
            return 1; // WIFI
        }

        // A connected non-Wi-Fi network whose generation passes none of the three checks below
        // falls through to 5.
        String connType = NetworkStatus.mapSubtypeToGeneration(networkInfo);
        if (NetworkStatus.is2GGeneration(connType)) {
            return 2; // 2G
        }
        if (NetworkStatus.is3G(connType)) {
            return 3; // 3G
        }
        if (NetworkStatus.is4G(connType)) {
            return 4; // 4G
        }

        return 5; // other
    }
}
