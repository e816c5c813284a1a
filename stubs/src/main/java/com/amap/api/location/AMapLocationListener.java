/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry here): the listener that
 * a location client reports to.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
