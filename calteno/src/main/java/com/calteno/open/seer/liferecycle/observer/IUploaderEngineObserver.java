package com.calteno.open.seer.liferecycle.observer;

import com.calteno.open.seer.liferecycle.ILifecycleObserver;

public interface IUploaderEngineObserver extends ILifecycleObserver {
    boolean isEngineStart();

    void onStart();

    void onStop();
}
