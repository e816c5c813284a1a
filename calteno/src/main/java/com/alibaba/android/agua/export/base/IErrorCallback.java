package com.alibaba.android.agua.export.base;

public interface IErrorCallback<T> {
    void onExceptionReceived(int errorCode, T errorMessage);
}
