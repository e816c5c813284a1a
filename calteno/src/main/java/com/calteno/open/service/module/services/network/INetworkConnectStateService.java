/*
 * Tracks the network connection state, passes changes to registered listeners and reports the
 * current status.
 */
package com.calteno.open.service.module.services.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 网络链接状态服务
 */
public interface INetworkConnectStateService {

    void registerListener(@NonNull INetworkConnStateChangeListener listener);

    void unregisterListener(@NonNull INetworkConnStateChangeListener listener);

    void onConnectChange(boolean connected);

    /**
     * Returns a boxed, nullable Boolean, so callers must handle null before unboxing.
     */
    @Nullable
    Boolean isConnected();
}
