/*
 * Reports network type changes (Wi-Fi, mobile, or none/other) to an observer. The helper registers
 * a PlayerNetWorkReceiver on the application context for the connectivity-change broadcast. On
 * each such broadcast the receiver classifies the active network and calls its observer once.
 * register and unregister are guarded by the registered flag, so repeated calls in the same
 * direction do nothing. getNetworkType is a separate one-shot query with its own classification
 * rules.
 */
package com.calteno.open.video.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 播放网络状态变化监听
 */
public class PlayerNetWorkStatusHelper {

    public enum NetworkType {
        /** wifi网络 */
        NETWORK_WIFI,
        /** 移动网络 */
        NETWORK_MOBILE,
        /** 没网或未知的网络连接 */
        NETWORK_UNKNOWN
    }

    public static class PlayerNetWorkReceiver extends BroadcastReceiver {

        /**
         * Set from the helper's observer on each register; unregister sets it to null.
         */
        public NetStateChangeObserver observer;

        public PlayerNetWorkReceiver(NetStateChangeObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action are ignored.
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                notifyNetworkType(context);
            }
        }

        // 检查网络状态
        public final void notifyNetworkType(Context context) {
            ConnectivityManager connectivityManager =
                    ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is not connected, is reported as NETWORK_UNKNOWN.
            if (activeNetInfo == null || !activeNetInfo.isConnected()) {
                observer.onNetworkTypeChange(NetworkType.NETWORK_UNKNOWN);
                return;
            }

            // Active types other than Wi-Fi and mobile, such as ethernet, are reported as
            // NETWORK_UNKNOWN.
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                observer.onNetworkTypeChange(NetworkType.NETWORK_WIFI);
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                observer.onNetworkTypeChange(NetworkType.NETWORK_MOBILE);
            } else {
                observer.onNetworkTypeChange(NetworkType.NETWORK_UNKNOWN);
            }
        }

        public interface NetStateChangeObserver {
            void onNetworkTypeChange(NetworkType type);
        }
    }

    public Context context;
    /**
     * Tracks whether register has run since the last unregister, whether or not a receiver was
     * actually registered with the system.
     */
    public boolean registered;
    public PlayerNetWorkReceiver.NetStateChangeObserver observer;
    public PlayerNetWorkReceiver receiver;

    public PlayerNetWorkStatusHelper(Context context, PlayerNetWorkReceiver.NetStateChangeObserver observer) {
        this.context = context;
        this.observer = observer;
    }

    /**
     * Unlike the receiver, this needs the active network only to be available, then counts
     * CONNECTED or CONNECTING as up. Wi-Fi is checked first, so Wi-Fi CONNECTING together with
     * mobile CONNECTED gives NETWORK_WIFI.
     */
    public static PlayerNetWorkStatusHelper.NetworkType getNetworkType(Context context) {
        ConnectivityManager connectManager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectManager == null) {return PlayerNetWorkStatusHelper.NetworkType.NETWORK_UNKNOWN;}

        NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();
        if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
            //无网络
            return PlayerNetWorkStatusHelper.NetworkType.NETWORK_UNKNOWN;
        } else {
            NetworkInfo wifiNetworkInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null) {
                NetworkInfo.State wifiState = wifiNetworkInfo.getState();
                if (wifiState != null) {
                    if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                        // wifi连接
                        return PlayerNetWorkStatusHelper.NetworkType.NETWORK_WIFI;
                    }
                }
            }

            NetworkInfo mobileNetworkInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetworkInfo != null) {
                NetworkInfo.State mobileState = mobileNetworkInfo.getState();
                if (mobileState != null) {
                    if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
                        // 移动数据连接
                        return PlayerNetWorkStatusHelper.NetworkType.NETWORK_MOBILE;
                    }
                }
            }

            return PlayerNetWorkStatusHelper.NetworkType.NETWORK_UNKNOWN;
        }
    }

    public void register() {
        if (!registered) {
            // Each registration creates a new receiver carrying the helper's current observer.
            receiver = new PlayerNetWorkReceiver(observer);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            if (context != null && context.getApplicationContext() != null) {
                context.getApplicationContext().registerReceiver(receiver, filter);
            }
            // Set even when no context was available; unregister then skips the system call as
            // well.
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {

            if (context != null && context.getApplicationContext() != null) {
                context.getApplicationContext().unregisterReceiver(receiver);
            }
            // The old receiver drops its observer; a later register passes the helper's observer
            // to the new receiver.
            receiver.observer = null;
            registered = false;
        }
    }

}
