package com.calteno.open.seer.monitor.config;

public interface IMonitorConfigObserver<T> {
    void onConfigChanged(T config);
}
