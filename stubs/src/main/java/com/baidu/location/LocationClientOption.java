/*
 * Stand-in for the Baidu location SDK (com.baidu, not served by any registry here): a location service is
 * not rebuilt; the client never reports a location.
 */
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setAddrType(String addrType) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }
}
