/*
 * Holds the integer codes and broadcast action that describe Wi-Fi hotspot state, and maps a
 * reported code to an enum value. Default values apply unless the static block can read the
 * same-named constants from the WifiManager class by reflection, and each constant is replaced
 * independently when its read succeeds. The WifiManager is taken from AppEnv's context when the
 * class loads, so that context must exist before first use.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.wifiap;

import android.content.Context;
import android.net.wifi.WifiManager;

import unnamed.AppEnv;
import unnamed.ReflectionUtil;
import unnamed.TraceLog2;

public class WifiApDef {

    public interface IWifiApStatListener {
        void onWifiApStatChange(WifiApStat wifiApStat);
    }

    public enum WifiApStat {
        DISABLING, DISABLED, ENABLING, ENABLED, FAILED, UNKNOWN;

        /**
         * Compares through the getters, so reflected values count. With the defaults, 13 gives
         * ENABLED, and -1, which WifiApMgr.queryState returns on failure, gives UNKNOWN. If two
         * codes were equal, the earlier branch would win.
         */
        public static WifiApStat fromVal(int val) {
            if (getStateDisabling() == val) {
                return DISABLING;
            } else if (getStateDisabled() == val) {
                return DISABLED;
            } else if (getStateEnabling() == val) {
                return ENABLING;
            } else if (getStateEnabled() == val) {
                return ENABLED;
            } else if (getStateFailed() == val) {
                return FAILED;
            } else {
                return UNKNOWN;
            }
        }

    }

    /**
     * These fields are not final so the static block can overwrite the defaults.
     */
    public static int stateDisabling = 10;
    public static int stateDisabled = 11;
    public static int stateEnabling = 12;
    public static int stateEnabled = 13;
    public static int stateFailed = 14;
    public static String stateChangedAction = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    public static int getStateDisabling() { return stateDisabling; }
    public static int getStateDisabled() { return stateDisabled; }
    public static int getStateEnabling() { return stateEnabling; }
    public static int getStateEnabled() { return stateEnabled; }
    public static int getStateFailed() { return stateFailed; }
    /**
     * Static initializers run in textual order, so this manager and the defaults above exist
     * before the static block reads from it.
     */
    public static final WifiManager wifiManager = (WifiManager) AppEnv.getAppContext().getApplicationContext().
            getSystemService(Context.WIFI_SERVICE);

    // Read the hidden WifiManager constants by reflection, keeping the defaults on failure
    static {
        // Each constant is read in its own try, so one missing field keeps only that default and
        // the rest are still read.
        try {
            stateDisabling = ReflectionUtil.getIntField(wifiManager, wifiManager.getClass(), "WIFI_AP_STATE_DISABLING");
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            TraceLog2.error("", "get WIFI_AP_STATE_DISABLING failed");
        }
        try {
            stateDisabled = ReflectionUtil.getIntField(wifiManager, wifiManager.getClass(), "WIFI_AP_STATE_DISABLED");
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            TraceLog2.error("", "get WIFI_AP_STATE_DISABLED failed");
        }
        try {
            stateEnabling = ReflectionUtil.getIntField(wifiManager, wifiManager.getClass(), "WIFI_AP_STATE_ENABLING");
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            TraceLog2.error("", "get WIFI_AP_STATE_ENABLING failed");
        }
        try {
            stateEnabled = ReflectionUtil.getIntField(wifiManager, wifiManager.getClass(), "WIFI_AP_STATE_ENABLED");
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            TraceLog2.error("", "get WIFI_AP_STATE_ENABLED failed");
        }
        try {
            stateFailed = ReflectionUtil.getIntField(wifiManager, wifiManager.getClass(), "WIFI_AP_STATE_FAILED");
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            TraceLog2.error("", "get WIFI_AP_STATE_FAILED failed");
        }
        try {
            stateChangedAction = ReflectionUtil.getStringField(wifiManager, wifiManager.getClass(), "WIFI_AP_STATE_CHANGED_ACTION");
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            TraceLog2.error("", "get WIFI_AP_STATE_CHANGED_ACTION failed");
        }

        // Logs the values finally in effect, whether read by reflection or left at their defaults.
        TraceLog2.info("", "WIFI_AP_STATE_DISABLING: " + stateDisabling);
        TraceLog2.info("", "WIFI_AP_STATE_DISABLED: " + stateDisabled);
        TraceLog2.info("", "WIFI_AP_STATE_ENABLING: " + stateEnabling);
        TraceLog2.info("", "WIFI_AP_STATE_ENABLED: " + stateEnabled);
        TraceLog2.info("", "WIFI_AP_STATE_FAILED: " + stateFailed);
        TraceLog2.info("", "WIFI_AP_STATE_CHANGED_ACTION: " + stateChangedAction);
    }


}
