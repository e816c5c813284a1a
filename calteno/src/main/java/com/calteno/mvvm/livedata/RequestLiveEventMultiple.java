/*
 * Publishes the same request states as RequestLiveEvent, but on a plain MutableLiveData with no
 * single-delivery guard, so several observers can all receive them. Each call wraps the
 * RequestEvent in a fresh Event before setting it.
 */
package com.calteno.mvvm.livedata;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.calteno.mvvm.livedata.pojo.Event;
import com.calteno.mvvm.livedata.pojo.RequestEvent;

import unnamed.ThreadManager;

/**
 * liveData：网络请求事件走此传递
 *
 */
public class RequestLiveEventMultiple<T> extends MutableLiveData<Event<RequestEvent<T>>> {
    /**
     * Uses setValue on the main thread and postValue elsewhere. A new Event is made on every call,
     * so two identical states still arrive as two distinct values.
     */
    private void updateValue(RequestEvent<T> value) {
        if (ThreadManager.isMainThread()) {
            setValue(new Event<>(value));
        } else {
            postValue(new Event<>(value));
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
