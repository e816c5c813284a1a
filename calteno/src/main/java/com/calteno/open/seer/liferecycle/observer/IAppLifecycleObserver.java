package com.calteno.open.seer.liferecycle.observer;

import com.calteno.open.seer.liferecycle.ILifecycleObserver;

public interface IAppLifecycleObserver extends ILifecycleObserver {
    void onEnterForeground();

    void onEnterBackground();
}
