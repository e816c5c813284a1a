/*
 * Publishes request states (loading, failure, placeholder, success) through a single-delivery
 * LiveData, building each RequestEvent with its factory method and passing it to updateValue.
 */
package com.calteno.mvvm.livedata;

import androidx.annotation.Nullable;

import com.calteno.mvvm.livedata.pojo.RequestEvent;

import unnamed.ThreadManager;

/**
 * liveData：网络请求事件走此传递
 * 如果有多个观察者的话，请使用RequestLiveEventMultiple
 *
 */
public class RequestLiveEvent<T> extends SingleLiveEvent<RequestEvent<T>> {
    /**
     * setValue must run on the main thread, so other threads use postValue, which delivers later
     * on the main thread; both paths raise the pending flag in SingleLiveEvent.
     */
    private void updateValue(RequestEvent<T> value) {
        if (ThreadManager.isMainThread()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public void loading() {
        updateValue(RequestEvent.loading());
    }

    public void failure() {
        updateValue(RequestEvent.failure());
    }

    public void failure(int messageResId) {
        updateValue(RequestEvent.failure(messageResId));
    }

    public void failure(@Nullable String message) {
        updateValue(RequestEvent.failure(message));
    }

    public void failure(int messageRes, @Nullable String message) {
        updateValue(RequestEvent.failure(messageRes, message));
    }

    public void placeholder(@Nullable T value) {
        updateValue(RequestEvent.placeholder(value));
    }

    public void success(@Nullable T value) {
        updateValue(RequestEvent.success(value));
    }
}
