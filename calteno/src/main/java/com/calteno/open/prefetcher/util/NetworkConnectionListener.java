/*
 * Reports connectivity changes to a single listener. startListening stores the listener and
 * registers connectivityReceiver on the application context for CONNECTIVITY_ACTION. Each matching
 * broadcast becomes an available or unavailable callback.
 */
package com.calteno.open.prefetcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import unnamed.AppContextHolder3;

/**
 * 监听网络变化
 */
public class NetworkConnectionListener {

    /**
     * The receiver calls this directly, so a non-null listener must be passed to startListening
     * before any broadcast arrives.
     */
    @SuppressWarnings("WeakerAccess")
    public NetworkStateChangedListener stateListener;

    public interface NetworkStateChangedListener{
        public void onNetworkStateChanged(boolean isAvailable);
    }

    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent gives no callback at all, and so does a missing
            // ConnectivityManager below.
            if(context == null || intent == null){
                return;
            }
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if(manager == null){
                    return;
                }
                // No active network, or one that reports itself unavailable, is passed on as
                // false; only an available active network gives true.
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    stateListener.onNetworkStateChanged(true);
                } else {
                    stateListener.onNetworkStateChanged(false);
                }
            }
        }
    };

    public void startListening(NetworkStateChangedListener listener){
        this.stateListener = listener;
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        AppContextHolder3.getAppContext().registerReceiver(connectivityReceiver, intentFilter);
    }
}
