/*
 * Delivers each set or posted value at most once. setValue and postValue raise a shared pending
 * flag, and the wrapper around the observer clears it atomically as it forwards the value. A
 * replay of the same value, for example when an observer becomes active again, finds the flag down
 * and is skipped. There is one flag for the whole instance, so with several observers only the
 * first one dispatched sees the value, which is why a second registration reports an error.
 */
package com.calteno.mvvm.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * liveData：每次设置的值只通知一次
 *
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    /**
     * True from a set or post until one wrapper consumes it.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    public void call() {
        // Fires an event with a null payload; the pending flag still lets it through to the
        // observer.
        setValue(null);
    }

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            AssertUtil.e(new RuntimeException("Multiple observers registered but only one will be notified of changes."));
        }

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet reads and clears the flag in one step, so only one callback can
                // take a given value.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void observeForever(@NonNull final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            AssertUtil.e(new RuntimeException("Multiple observers registered but only one will be notified of changes."));
        }

        super.observeForever(new Observer<T>() {
            @Override
            public void onChanged(T s) {
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(s);
                }
            }
        });
    }

    @Override
    public void postValue(T value) {
        // The flag goes up when postValue is called, not when the posted value reaches the main
        // thread.
        mPending.set(true);
        super.postValue(value);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }
}
