package com.alibaba.android.agua.export.base;

public interface IDataCallback<T> {
    void onDataReceived(T data);
}
