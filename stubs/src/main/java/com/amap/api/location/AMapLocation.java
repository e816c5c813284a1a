/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry here): a fix as the
 * client reports it, a platform Location with the SDK's error code and info; no area code is known on the device.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(Location location, int errorCode, String errorInfo) {
        super(location);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAdCode() {
        return "";
    }
}
