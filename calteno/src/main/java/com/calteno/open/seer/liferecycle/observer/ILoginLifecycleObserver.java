package com.calteno.open.seer.liferecycle.observer;

import com.calteno.open.seer.liferecycle.ILifecycleObserver;

public interface ILoginLifecycleObserver extends ILifecycleObserver {
    void onLogin();

    void onLogout();
}
