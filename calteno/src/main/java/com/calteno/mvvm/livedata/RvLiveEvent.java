/*
 * Sends list-change commands (add, insert, remove, replace, update) as RvItemEvent values over a
 * single-delivery LiveData. Each public method only builds the matching RvItemEvent and hands it
 * to updateValue; applying the change is up to the observer. Positions start at zero per the
 * annotations, and removeList takes a count of at least one.
 */
package com.calteno.mvvm.livedata;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.calteno.mvvm.livedata.pojo.RvItemEvent;

import java.util.List;

import unnamed.ThreadManager;

/**
 * 列表相关事件控制
 * 如果有多个观察者的话，请使用RvLiveEventMultiple
 *
 */
public class RvLiveEvent<T> extends SingleLiveEvent<RvItemEvent<T>> {
    /**
     * Main-thread calls set the value at once, and other threads post it. Several posts made
     * before the main thread runs keep only the last one, because postValue replaces a value still
     * waiting to be delivered.
     */
    private void updateValue(RvItemEvent<T> value) {
        if (ThreadManager.isMainThread()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public void add(@NonNull T value) {
        updateValue(RvItemEvent.add(value));
    }

    public void addAll(@NonNull List<T> values) {
        updateValue(RvItemEvent.addAll(values));
    }

    public void insert(@IntRange(from = 0) int position, @NonNull T value) {
        updateValue(RvItemEvent.insert(position, value));
    }

    public void insert(@IntRange(from = 0) int position, @NonNull List<T> values) {
        updateValue(RvItemEvent.insert(position, values));
    }

    public void remove(@IntRange(from = 0) int position) {
        updateValue(RvItemEvent.remove(position));
    }

    /**
     * The ranges here are lint annotations only; nothing in this class checks startPosition or
     * itemCount at run time.
     */
    public void removeList(@IntRange(from = 0) int startPosition, @IntRange(from = 1) int itemCount) {
        updateValue(RvItemEvent.removeList(startPosition, itemCount));
    }

    public void replace(@IntRange(from = 0) int position, @NonNull T value) {
        updateValue(RvItemEvent.replace(position, value));
    }

    public void replaceList(@NonNull List<T> values) {
        updateValue(RvItemEvent.replaceList(values));
    }

    public void updateList(@NonNull List<T> values) {
        updateValue(RvItemEvent.updateList(values));
    }

    public void updateSingle(@IntRange(from = 0) int position, @NonNull String key, Object value) {
        updateValue(RvItemEvent.updateSingle(position, key, value));
    }
}
