/*
 * Network-status adapter that takes connectivity from NetworkStatus and registers change listeners
 * through NetworkHelper. The adapter itself keeps neither the context nor the listener.
 */
package com.alibaba.android.agua.base;

import android.content.Context;

import com.alibaba.android.agua.export.base.adapter.INetWorkStatusAdapter;
import com.alibaba.android.agua.util.NetworkHelper;

import unnamed.NetworkStatus;

public class DefaultNetworkStatusAdapter implements INetWorkStatusAdapter {
    @Override
    public boolean isConnected() {
        return NetworkStatus.isNetworkConnected();
    }

    @Override
    public void registerNetworkStateChangedReceiver(Context context, NetworkHelper.NetworkStateChangedListener listener) {
        NetworkHelper.registerNetworkStateChangedReceiver(context, listener);
    }
}
