/*
 * Process-wide singleton that tracks hotspot state. Its constructor registers a receiver for
 * WifiApDef's state-change action on the app context. Each broadcast re-reads the state through
 * the reflective getWifiApState, stores it as an enum value, and notifies listeners. init must run
 * once before getInstance. destroy unregisters the receiver, and all listeners should be removed
 * before it runs.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.wifiap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;

import androidx.annotation.Nullable;

import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApDef.IWifiApStatListener;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApDef.WifiApStat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;

import unnamed.AppEnv;
import unnamed.DebugAsserts;
import unnamed.TraceLog2;

public class WifiApMgr {

    public static void init() {
        DebugAsserts.assertTrue(null == instance);
        instance = new WifiApMgr();
    }

    public static void destroy() {
        if (null != instance) {
            // The static reference is cleared before release runs, so getInstance no longer
            // returns the instance being torn down.
            WifiApMgr observer = instance;
            instance = null;
            observer.release();
        }
    }

    public static WifiApMgr getInstance() {
        DebugAsserts.assertTrue(null != instance);
        return instance;
    }

    public LinkedList<IWifiApStatListener> listeners = new LinkedList<>();
    public static WifiApMgr instance = null;
    /**
     * This value is not queried at construction, so it stays DISABLED until the first broadcast
     * whatever the real state is.
     */
    public WifiApStat state = WifiApStat.DISABLED;

    private WifiApMgr() {
        TraceLog2.info(getLogTag(), "hit");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiApDef.stateChangedAction);
        AppEnv.getAppContext().registerReceiver(receiver, intentFilter);
    }

    public final void release() {
        TraceLog2.info(getLogTag(), "hit");
        // Leftover listeners are logged and dropped, and then a debug assertion fails.
        if (!this.listeners.isEmpty()) {
            for (IWifiApStatListener l : listeners) {
                TraceLog2.error(getLogTag(), "remain item: " + l);
            }
            this.listeners.clear();
            DebugAsserts.assertWithMessage("should unregister all wifi ap stat listener", false);
        }
        AppEnv.getAppContext().unregisterReceiver(receiver);
    }

    @Nullable
    public WifiConfiguration fetchWifiApConfiguration() {
        WifiConfiguration configuration = null;
        try {
            Method method = WifiApDef.wifiManager.getClass().getMethod("getWifiApConfiguration");
            configuration = (WifiConfiguration) method.invoke(WifiApDef.wifiManager);
        } catch (IllegalAccessException e) {
            TraceLog2.warn("", e.toString());
        } catch (InvocationTargetException e) {
            TraceLog2.warn("", e.toString());
        } catch (NoSuchMethodException e) {
            TraceLog2.warn("", e.toString());
        }
        return configuration;
    }

    public WifiApStat getState() {
        return state;
    }

    public final int queryState() {
        Object stateObj = null;
        try {
            Method method = WifiApDef.wifiManager.getClass().getMethod("getWifiApState");
            stateObj = method.invoke(WifiApDef.wifiManager);
        } catch (IllegalAccessException e) {
            TraceLog2.warn("", e.toString());
        } catch (InvocationTargetException e) {
            TraceLog2.warn("", e.toString());
        } catch (NoSuchMethodException e) {
            TraceLog2.warn("", e.toString());
        }
        // -1 marks a failed or null result; unboxing below assumes the call returned an Integer.
        int stateInt = -1;
        if (null != stateObj) {
            stateInt = (Integer) stateObj;
        }
        return stateInt;
    }

    public void addListener(IWifiApStatListener listener) {
        DebugAsserts.assertTrue(null != listener);
        // A duplicate is only flagged by the debug assertion and is still added, so it would then
        // be notified twice.
        DebugAsserts.assertWithMessage("duplicated register", !this.listeners.contains(listener));
        this.listeners.add(listener);
        // A new listener hears the cached state at once, before any broadcast arrives.
        listener.onWifiApStatChange(this.state);
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiApDef.stateChangedAction)) {
                dispatchStateChange();
            }
        }

        public final void dispatchStateChange() {
            // Writes the outer state field, so getState and later addListener calls see this
            // value.
            state = WifiApStat.fromVal(queryState());
            TraceLog2.info(getLogTag(), "hit, stat: " + state);
            if (WifiApStat.ENABLING == state || WifiApStat.ENABLED == state) {
                // Iterates over a snapshot so listeners can add or remove themselves during
                // dispatch without breaking the loop.
                Object[] objects = listeners.toArray();
                for (Object object : objects) {
                    IWifiApStatListener l = (IWifiApStatListener)object;
                    l.onWifiApStatChange(state);
                }
            } else if (WifiApStat.DISABLING == state || WifiApStat.DISABLED == state
                    || WifiApStat.FAILED == state) {
                // notify in reverse registration order
                Object[] objects = listeners.toArray();
                // For listeners registered A, B, C, enabling notifies A, B, C and disabling or
                // failure notifies C, B, A.
                for (int i = objects.length - 1; i >= 0; --i) {
                    IWifiApStatListener l = (IWifiApStatListener)objects[i];
                    l.onWifiApStatChange(state);
                }
            } else {
                // UNKNOWN is still stored in state, but no listener is told.
                TraceLog2.warn(getLogTag(), "unknown stat: " + state);
            }
        }
    };

    public final String getLogTag() {
        // Inside the receiver this still resolves to the outer manager, so every log line carries
        // the manager's identity.
        return TraceLog2.identityHex(this);
    }

    public void removeListener(IWifiApStatListener listener) {
        DebugAsserts.assertTrue(null != listener);
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(listener);
    }

}
