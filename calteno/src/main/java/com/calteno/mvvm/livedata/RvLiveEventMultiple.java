/*
 * Sends the same list-change commands as RvLiveEvent, but on a plain MutableLiveData with no
 * single-delivery guard. Every observer gets each event, and an observer that becomes active
 * receives the latest one again. Each method builds an RvItemEvent and passes it to updateValue.
 */
package com.calteno.mvvm.livedata;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.calteno.mvvm.livedata.pojo.RvItemEvent;

import java.util.List;

import unnamed.ThreadManager;

/**
 * 列表相关事件控制
 *
 */
public class RvLiveEventMultiple<T> extends MutableLiveData<RvItemEvent<T>> {
    /**
     * Uses setValue on the main thread and postValue otherwise. Consecutive posts made before the
     * main thread handles them collapse into the last one.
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
     * Both bounds are annotation checks only; they are passed on to RvItemEvent unchanged.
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
