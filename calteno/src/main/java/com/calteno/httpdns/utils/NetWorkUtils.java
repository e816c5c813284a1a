/*
 * Tracks device connectivity for the library: one static broadcast receiver listens for
 * connectivity-change broadcasts and forwards whether the active network is available to a single
 * static listener. Two static helpers check the network permissions and the current availability
 * on demand. Each of them reads the application context from NetworkContext and returns early,
 * with false or no action, when it is null. Broadcasts reach the listener only after
 * registerNetworkListener has stored a callback and registered the receiver.
 */
package com.calteno.httpdns.utils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.calteno.httpdns.trace.plugin.IAssertUtils;
import com.calteno.httpdns.trace.plugin.IPermissionChecker;

import unnamed.InstanceCache;
import unnamed.NetworkContext;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class NetWorkUtils {

    /**
     * Set by registerNetworkListener; while it is non-null, later registration calls are ignored.
     */
    public static NetworkStateChangedListener listener;

    public static final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only connectivity-change broadcasts are handled; any other action, or a null context
            // or intent, is dropped.
            if (context == null || intent == null || !TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, intent.getAction())) {
                return;
            }
            ConnectivityManager mConnectivityManager = null;
            // A failed service lookup is reported through the IAssertUtils instance and then
            // treated like a missing service, so no callback fires.
            try {
                mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception e) {
                InstanceCache.getInstance(IAssertUtils.class).assertError(e);
            }
            if (mConnectivityManager == null) {
                return;
            }
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // A null active network counts as unavailable, so the listener receives false rather
            // than no call at all.
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                getListener().onNetworkStateChanged(true);
            } else {
                getListener().onNetworkStateChanged(false);
            }
        }
    };

    public static NetworkStateChangedListener getListener() {
        return listener;
    }

    public interface NetworkStateChangedListener {
        void onNetworkStateChanged(boolean isAvailable);
    }

    /**
     * True only when INTERNET, ACCESS_WIFI_STATE and ACCESS_NETWORK_STATE are all reported granted
     * by the IPermissionChecker instance; false when no application context exists yet.
     */
    public static boolean checkNetworkPermissions() {
        Context ctx = NetworkContext.getInstance().getAppContext();
        if (ctx == null) {
            return false;
        }

        return InstanceCache.getInstance(IPermissionChecker.class).permissionsAllGranted(ctx,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /**
     * Returns the active network's isAvailable flag; a null context, no active network or an
     * exception during lookup each yield false.
     */
    public static boolean isNetworkAvailable() {
        if (NetworkContext.getInstance().getAppContext() == null) {
            return false;
        }
        Context mContext = NetworkContext.getInstance().getAppContext();
        // 获取手机所有连接管理对象
        if (mContext != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) mContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // 获取网络连接管理的对象
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // 判断当前网络是否已经连接
                if (info != null) {
                    return info.isAvailable();
                }
            } catch (Exception e) {
                InstanceCache.getInstance(IAssertUtils.class).assertError(e);
            }

        }
        return false;
    }

    /**
     * A call made before the application context exists leaves listener null, so a later call can
     * still register; once a listener is stored, every further call is a no-op.
     */
    public static void registerNetworkListener(NetworkStateChangedListener callback) {
        if (listener != null || NetworkContext.getInstance().getAppContext() == null) {
            return;
        }
        listener = callback;
        final IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        NetworkContext.getInstance().getAppContext().registerReceiver(networkReceiver, mFilter);
    }


}
