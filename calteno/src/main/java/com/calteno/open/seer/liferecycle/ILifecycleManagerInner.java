package com.calteno.open.seer.liferecycle;

public interface ILifecycleManagerInner extends ILifecycleManager {
    void registerObserver(ILifecycleObserver observer);

    void unRegisterObserver(ILifecycleObserver observer);
}
