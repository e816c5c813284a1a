/*
 * Holds the last reported connection state and passes each change on to the registered listeners
 * on the main thread. onConnectChange stores the new value first and then notifies the listeners.
 * isConnected gives null until the first change is reported, so callers can tell an unknown state
 * from a disconnected one. Listeners are kept in a copy-on-write list, so a notification walks a
 * snapshot while others register or unregister.
 */
package com.calteno.open.launcher.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.network.INetworkConnStateChangeListener;
import com.calteno.open.service.module.services.network.INetworkConnectStateService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ThreadManager;

@AutoService(INetworkConnectStateService.class)
public final class NetworkConnectStateServiceImpl implements INetworkConnectStateService {

    public List<INetworkConnStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    @Nullable
    public AtomicBoolean connectState;


    @Override
    @Nullable
    public Boolean isConnected() {
        if (connectState != null) {
            return connectState.get();
        }
        return null;
    }


    @Override
    public void onConnectChange(boolean connected) {
        if (connectState == null) {
            connectState = new AtomicBoolean(connected);
        } else {
            connectState.set(connected);
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (INetworkConnStateChangeListener listener : listeners) {
                    // Each listener gets the connected value captured by this call, not a fresh
                    // read of connectState, so a runnable queued for later still delivers the
                    // state it was created with.
                    listener.onConnectChanged(connected);
                }
            }
        };
        // 必须回调到主线程
        if (ThreadManager.isMainThread()) {
            runnable.run();
        } else {
            ThreadManager.postTo(2, runnable);
        }
    }

    @Override
    public void registerListener(@NonNull INetworkConnStateChangeListener listener) {
        // Registering the same listener twice has no effect, so each listener is called once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(@NonNull INetworkConnStateChangeListener listener) {
        listeners.remove(listener);
    }
}
