package com.calteno.open.seer.liferecycle;

/**
 * One observer type a LifecycleManager notifies (login, connection, app ground, upload engine).
 */
public interface ILifecycleObserver {
}
