package com.calteno.open.foundation.utils.system;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import unnamed.AppContextHolder3;

/** The device's system info, read from the platform: chipset, screen orientation, width and height. */
public enum SystemInfoImpl implements ISystemInfo {
    INSTANCE;

    @Override
    public String getChipsetInfo() {
        return Build.HARDWARE;
    }

    @Override
    public boolean isScreenPortrait() {
        return AppContextHolder3.getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A null context reads the application's display. */
    @Override
    public int getScreenWidth(Context context) {
        Context c = context != null ? context : AppContextHolder3.getContext();
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    /** A null context reads the application's display. */
    @Override
    public int getDeviceHeight(Context context) {
        Context c = context != null ? context : AppContextHolder3.getContext();
        return c.getResources().getDisplayMetrics().heightPixels;
    }
}
