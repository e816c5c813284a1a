/*
 * Turns system connectivity-change broadcasts into a simple available/unavailable callback.
 * registerNetworkStateChangedReceiver stores the listener in a static field and registers one
 * shared static receiver for the connectivity action. On each matching broadcast, the receiver
 * asks ConnectivityManager for the active network and reports true only when one exists and is
 * available. The listener is shared across the process, so a later registration replaces the
 * earlier listener for every broadcast.
 */
package com.calteno.open.seer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NetworkHelper {
    // Patch dispatcher: when it supports a method id, the call is forwarded to it
    private static transient IpChange $ipChange;
    /**
     * Read through getListener on every broadcast; each registration overwrites it.
     */
    public static NetworkStateChangedListener listener;
    /**
     * One receiver instance for the whole process, created when the class loads.
     */
    public static final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        private static transient IpChange $ipChange;

        @Override
        public void onReceive(Context context, Intent intent) {
            IpChange change = $ipChange;
            if (!AndroidInstantRuntime.support(change, "37860")) {
                // Null arguments and any action other than connectivity change are ignored;
                // TextUtils.equals also copes with a null action.
                if (context != null && intent != null && TextUtils.equals(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
                    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                    if (connectivityManager == null) {
                        return;
                    }

                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // No active network and an active but unavailable network both report false.
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        NetworkHelper.getListener().onNetworkStateChanged(true);
                    } else {
                        NetworkHelper.getListener().onNetworkStateChanged(false);
                    }
                }

            } else {
                change.ipc$dispatch("37860", new Object[]{this, context, intent});
            }
        }
    };

    public NetworkHelper() {
    }

    public static NetworkStateChangedListener getListener() {
        return listener;
    }

    public static void registerNetworkStateChangedReceiver(Context context, NetworkStateChangedListener networkStateChangedListener) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37880")) {
            // The listener is set before registering, so it is in place when the first broadcast
            // arrives.
            listener = networkStateChangedListener;
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(networkReceiver, filter);
        } else {
            change.ipc$dispatch("37880", new Object[]{context, networkStateChangedListener});
        }
    }

    public interface NetworkStateChangedListener {
        void onNetworkStateChanged(boolean available);
    }
}
