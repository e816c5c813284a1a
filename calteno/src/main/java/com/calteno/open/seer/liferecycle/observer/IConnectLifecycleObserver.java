package com.calteno.open.seer.liferecycle.observer;

import com.calteno.open.seer.liferecycle.ILifecycleObserver;

public interface IConnectLifecycleObserver extends ILifecycleObserver {
    void onConnected();

    void onDisconnected();
}
