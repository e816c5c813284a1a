/*
 * Singleton broadcast receiver that, once registered for connectivity changes, builds a
 * NetworkSnapshot and then tells listeners the new state. onReceive hands ThreadManager.postToThen
 * two tasks: the first fills the shared snapshot from NetworkStatus, and the second installs it as
 * NetworkStatus's cached status, runs notifyStateChanged, then clears it with null. Listeners live
 * in one list guarded by the list's own monitor, so they can be added and removed from any thread.
 */
package com.calteno.open.foundation.utils.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ExtraInfoProvider;
import unnamed.NetworkState;
import unnamed.NetworkStatus;
import unnamed.ThreadManager;

public class NetworkStateChangeReceiver extends BroadcastReceiver {

    public interface INetworkStateChangedListener {
        void onStateChanged(NetworkState event);
    }

    /**
     * Guarded by synchronizing on the list itself, and 8 is only the initial capacity. Duplicates
     * are kept: a listener added twice is notified twice, and one removeListener call drops one
     * copy.
     */
    public final List<INetworkStateChangedListener> listeners = new ArrayList<>(8);

    /**
     * Only Holder creates the instance. The JVM runs Holder's initializer once, on first use from
     * getInstance, which makes creation thread-safe.
     */
    private NetworkStateChangeReceiver() {
    }

    public static class Holder {
        public static final NetworkStateChangeReceiver INSTANCE = new NetworkStateChangeReceiver();
    }

    @NonNull
    public static NetworkStateChangeReceiver getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent is ignored and no listener is notified.
        if (context != null && intent != null) {
            // The snapshot is final so both tasks share one object: the first fills its fields and
            // the second publishes it.
            final NetworkStatus.NetworkSnapshot snapshot = new NetworkStatus.NetworkSnapshot();
            // Collect the network state in the background, then notify listeners with it cached
            ThreadManager.postToThen(1, new Runnable() {
                @Override
                public void run() {
                    snapshot.info = NetworkStatus.getCurrentNetworkInfo();
                    snapshot.connected = NetworkStatus.isNetworkConnected();
                    snapshot.networkClass = NetworkStatus.getNetworkClass();
                    snapshot.extraInfo = ExtraInfoProvider.getInstance().getExtraInfo();
                    snapshot.mobile = NetworkStatus.isNonWifiNetwork();
                    snapshot.wifi = NetworkStatus.isWifiFast();
                    snapshot.networkType = NetworkStatus.getCurrentNetworkType();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // Order matters here. The snapshot is set just before notifyStateChanged and
                    // reset to null just after, so only calls made during that notification run
                    // with it installed.
                    NetworkStatus.setCachedStatus(snapshot);
                    notifyStateChanged();
                    NetworkStatus.setCachedStatus(null);
                }
            });
        }
    }

    public final void notifyStateChanged() {
        // When disconnected, the mobile and 4G flags stay false, so listeners receive (false,
        // false, false). isMobile is true only when getNetworkClass returns 2.
        boolean isConnected = NetworkStatus.isNetworkConnected();
        boolean isMobile = false, is4GOrBetter = false;
        if (isConnected) {
            isMobile = NetworkStatus.getNetworkClass() == 2;
            is4GOrBetter = NetworkStatus.is4GOrBetter();
        }
        synchronized (this.listeners) {
            // Iterating a copy lets a listener add or remove listeners in its callback without a
            // ConcurrentModificationException. Java monitors are reentrant, so the same thread
            // re-entering addListener does not deadlock. Each listener gets its own NetworkState
            // with identical values.
            Iterator it = new ArrayList<>(this.listeners).iterator();
            while (it.hasNext()) {
                ((INetworkStateChangedListener) it.next()).onStateChanged(new NetworkState(isMobile, is4GOrBetter, isConnected));
            }
        }
    }

    public void addListener(INetworkStateChangedListener iNetworkStateChangedListener) {
        synchronized (this.listeners) {
            this.listeners.add(iNetworkStateChangedListener);
        }
    }

    public void register(Context context) {
        // onReceive fires only after this is called; it registers the singleton for
        // CONNECTIVITY_ACTION broadcasts.
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void removeListener(INetworkStateChangedListener iNetworkStateChangedListener) {
        synchronized (this.listeners) {
            this.listeners.remove(iNetworkStateChangedListener);
        }
    }

}
