package com.calteno.open.seer.store.repository;

public interface ILogHandler<T> {
    void onSave(T data);
}
