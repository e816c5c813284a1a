package com.alibaba.android.agua.export.base.adapter;

import android.content.Context;

import com.alibaba.android.agua.util.NetworkHelper;

public interface INetWorkStatusAdapter {
    boolean isConnected();

    void registerNetworkStateChangedReceiver(Context context, NetworkHelper.NetworkStateChangedListener listener);
}
