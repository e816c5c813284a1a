/*
 * Gives a singleton facade for network connectivity. It reports the current connection type and
 * registers listeners through `_ConnMonitor`, and it looks up addresses through
 * `NetworkAddressUtils`. `init` builds `infoMap`, which maps each connection type except NONE to
 * its SDK type constant and interface-name prefixes. It then starts the monitor on the main
 * thread, either directly or by posting. `ConnectivityType.param` reads `infoMap` through
 * `getInstance`, so it only works between `init` and `release`.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.renretra.tv.lib.ali_tvsharelib.all.connectivity._ConnMonitor;

import java.util.HashMap;
import java.util.Locale;

import unnamed.NetworkLinkInfo;
import unnamed.NetworkAddressUtils;
import unnamed.CommonUtils2;
import unnamed.ThreadUtils;
import unnamed.DebugAsserts;
import unnamed.TraceLog2;
import unnamed.AppEnv;
import unnamed.ReflectionUtil;

public class ConnectivityMgr {

    public static interface IConnectivityListener {
        public void onConnectivityChanged(ConnectivityType type);
    }

    public static enum ConnectivityType {
        NONE,
        ETHERNET,
        WIFI,
        MOBILE,
        PPPOE;

        @NonNull
        public IfaceInfo param() {

            // NONE has no entry in `infoMap`, so asking for its parameters is asserted against.
            DebugAsserts.assertTrue(this != NONE);

            IfaceInfo info = ConnectivityMgr.getInstance().infoMap.get(this);

            DebugAsserts.assertWithMessage("invalid type: " + this, info != null);

            return info;
        }
    }


    public static class IfaceInfo {

        public final int sdkValue;

        // interface name prefixes, compared against the lower-cased interface name
        public final String[] interfaceNames;

        /**
         * Only the interface name is lower-cased during matching, so the prefixes passed here must
         * already be lower case.
         */
        public IfaceInfo(int sdkValue, String... names) {
            this.sdkValue = sdkValue;
            this.interfaceNames = names;
        }

        public boolean matches(String ifaceName) {

            // For example, "wlan0" matches WIFI's "wlan" and "CCMNI1" matches MOBILE's "ccmni". A
            // null or empty name matches nothing.
            boolean mateched = false;
            if (CommonUtils2.isNotEmpty(ifaceName)) {
                for (String name : interfaceNames) {
                    if (ifaceName.toLowerCase(Locale.US).startsWith(name)) {
                        mateched = true;
                        break;
                    }
                }
            }

            return mateched == true;
        }

        @Override
        public String toString() {

            String names = "";
            for (String name : interfaceNames) {
                names += name + " ";
            }

            return "[" + "sdk val: " + sdkValue + ", interface name: " + names + "]";
        }
    }


    public static ConnectivityMgr instance;

    private ConnectivityMgr() {

        TraceLog2.info(getLogTag(), "hit");

        initInfoMap();
    }

    /**
     * Field initializers run before the constructor body, so this map exists when the constructor
     * calls `initInfoMap`.
     */
    public HashMap<ConnectivityType, IfaceInfo> infoMap = new HashMap<>();

    public final void initInfoMap() {

        infoMap.put(ConnectivityType.ETHERNET, new IfaceInfo(ConnectivityManager.TYPE_ETHERNET, "eth"));
        infoMap.put(ConnectivityType.WIFI, new IfaceInfo(ConnectivityManager.TYPE_WIFI, "wlan"));
        infoMap.put(ConnectivityType.MOBILE, new IfaceInfo(ConnectivityManager.TYPE_MOBILE, "rmnet", "ccmni"));
        // The PPPOE entry gets -1 when the SDK value cannot be read.
        infoMap.put(ConnectivityType.PPPOE, new IfaceInfo(getPppoeSdkValue(), "ppp"));
    }

    /**
     * Reads an int field named TYPE_PPPOE from the runtime class of the system
     * `ConnectivityManager` by reflection. If the field is missing or cannot be accessed, a
     * warning is logged and -1 is returned.
     */
    public final int getPppoeSdkValue() {

        int sdkValue = -1;
        try {
            sdkValue = ReflectionUtil.getIntField(AppEnv.getConnectivityManager(),
                    AppEnv.getConnectivityManager().getClass(), "TYPE_PPPOE");
        } catch (IllegalAccessException | NoSuchFieldException e) {
            TraceLog2.warn(getLogTag(), "get TYPE_PPPOE failed");
        }

        TraceLog2.info(getLogTag(), "pppoe sdk value is: " + sdkValue);
        return sdkValue;
    }

    public final void destroy() {
        TraceLog2.info(getLogTag(), "hit");

        // Only the monitor is torn down. `infoMap` is left as is.
        _ConnMonitor.destroyInstance();
    }

    public static void init() {
        DebugAsserts.assertTrue(instance == null);

        instance = new ConnectivityMgr();
        // If `init` runs off the main thread, the monitor is created later, when the posted
        // runnable runs.
        instance.startMonitor();
    }

    public static void release() {

        ConnectivityMgr temp = instance;
        if (temp != null) {
            instance = null;
            temp.destroy();
        }
    }

    public static ConnectivityMgr getInstance() {
        DebugAsserts.assertTrue(instance != null);
        return instance;
    }

    public ConnectivityType getConnectivityType() {

        return _ConnMonitor.getInstance().getConnectivityType();
    }

    public String getIpAddress(ConnectivityType type) {

        return NetworkAddressUtils.getIpAddress(type);
    }

    /**
     * Returns "" when there is no connection, and otherwise the address for the current type.
     */
    public String getCurrentIpAddress() {
        ConnectivityType type = getConnectivityType();
        String ipAddr = "";
        if (type != ConnectivityType.NONE) {
            ipAddr = getIpAddress(type);
        }

        return ipAddr;
    }

    /**
     * The gateway of the current connection, or "" when there is none.
     */
    public String getGatewayIp() {
        ConnectivityType type = getConnectivityType();
        NetworkLinkInfo link = type != ConnectivityType.NONE ? NetworkLinkInfo.create(type) : null;
        java.net.InetAddress gateway = link != null ? link.getAddress() : null;
        return gateway != null ? gateway.getHostAddress() : "";
    }

    public String getIpFromType(ConnectivityType type) {

        return NetworkAddressUtils.getIpFromType(type);
    }

    /**
     * Same pattern as `getCurrentIpAddress`, but uses `getIpFromType`.
     */
    public String getCurrentIpFromType() {
        ConnectivityType type = getConnectivityType();
        String ipAddr = "";
        if (type != ConnectivityType.NONE) {
            ipAddr = getIpFromType(type);
        }

        return ipAddr;
    }

    /**
     * Listeners are stored by `_ConnMonitor`, not by this class.
     */
    public void addListener(IConnectivityListener l) {

        _ConnMonitor.getInstance().addListener(l);
    }

    public void removeListener(IConnectivityListener l) {

        _ConnMonitor.getInstance().removeListener(l);
    }

    public final String getLogTag() {

        return TraceLog2.identityHexWithTag("ConnectivityMgr", this);
    }

    /**
     * `_ConnMonitor.createInstance` must run on the main thread, as the assert inside checks. It
     * runs inline when already there and is posted to the main handler otherwise.
     */
    public final void startMonitor() {

        Runnable logic = new Runnable() {
            @Override
            public void run() {
                DebugAsserts.assertTrue(ThreadUtils.isMainThread());

                TraceLog2.info(getLogTag(), "start conn monitor");
                _ConnMonitor.createInstance();
            }
        };

        if (ThreadUtils.isMainThread()) {
            logic.run();
        } else {
            AppEnv.getMainHandler().post(logic);
        }
    }
}
