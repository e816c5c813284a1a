package com.calteno.open.device.interfaces;

/**
 * Keeps the device evaluation's cached device info, when it was written and the system version it was made on.
 */
public interface IStorage {
    String getDeviceInfoString();

    void setDeviceInfoString(String deviceInfo);

    long getLastModifyTime();

    void setLastModifyTime(long time);

    int getSystemVersion();

    void setSystemVersion(int version);
}
