/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry here): AMap's own
 * positioning is not rebuilt. startLocation reports the device's last fix from the platform LocationManager (gps for
 * Device_Sensors, network for Battery_Saving, gps then network for Hight_Accuracy) with error code 0, or error
 * code 12 when the device has none.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocation lastKnownLocation;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setApiKey(String key) {
    }

    public static void updatePrivacyAgree(Context context, boolean agree) {
    }

    public static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (fix == null && option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        AMapLocation location = fix != null ? new AMapLocation(fix, 0, "success")
                : new AMapLocation(new Location("lbs"), 12, "no location on the device");
        if (fix != null) {
            lastKnownLocation = location;
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
