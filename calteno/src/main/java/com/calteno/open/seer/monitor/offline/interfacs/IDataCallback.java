package com.calteno.open.seer.monitor.offline.interfacs;

public interface IDataCallback<T> {
    void onDataCallback(T data);
}
