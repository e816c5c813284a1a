/*
 * Reports connectivity changes to a single listener through a static broadcast receiver for
 * CONNECTIVITY_ACTION. registerNetworkStateChangedReceiver stores the listener in shared static
 * state and registers the receiver with the given context, so a later call replaces the listener
 * for every registration.
 */
package com.alibaba.android.agua.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class NetworkHelper {
    public interface NetworkStateChangedListener {
        void onNetworkStateChanged(boolean isConnected);
    }

    private static NetworkStateChangedListener sStateChangedListener = null;

    private static final BroadcastReceiver NETWORK_STATE_CHANGE_RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }

            // Intents with any other action are ignored.
            if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, intent.getAction())) {
                // 如果相等的话就说明网络状态发生了变化
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing connectivity service produces no callback at all.
                if (connectivityManager == null) {
                    return ;
                }

                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                // Connected means an active network exists and reports itself available; having no
                // active network counts as disconnected.
                if (networkInfo != null && networkInfo.isAvailable()) {
                    // 当前网络可用
                    sStateChangedListener.onNetworkStateChanged(true);
                } else {
                    sStateChangedListener.onNetworkStateChanged(false);
                }
            }
        }
    };

    public static void registerNetworkStateChangedReceiver(Context context, NetworkStateChangedListener stateChangedListener) {
        NetworkHelper.sStateChangedListener = stateChangedListener;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(NETWORK_STATE_CHANGE_RECEIVER, filter);
    }
}
