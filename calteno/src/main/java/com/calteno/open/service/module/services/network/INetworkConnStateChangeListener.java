/*
 * Receives network connectivity changes on the main thread, with the new availability.
 */
package com.calteno.open.service.module.services.network;

import androidx.annotation.MainThread;

public interface INetworkConnStateChangeListener {

    @MainThread
    void onConnectChanged(boolean available);
}
