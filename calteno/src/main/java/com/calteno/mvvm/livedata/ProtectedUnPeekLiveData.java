/*
 * Filters LiveData delivery by a version counter so an observer gets only values set after it
 * registers, unless it registers sticky. setValue bumps the shared counter before dispatching, and
 * each observe call wraps the caller's observer together with the counter value at that moment.
 * The wrapper forwards a change only when the counter has moved past that snapshot. Sticky
 * registration snapshots START_VERSION instead, so a value already set passes the check. Null
 * values are dropped unless isAllowNullValue is set.
 */
package com.calteno.mvvm.livedata;

import android.os.Build;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 基于版本号的LiveData：观察者只会收到注册之后setValue的数据，避免数据倒灌
 *
 */
public class ProtectedUnPeekLiveData<T> extends LiveData<T> {
    private static final int START_VERSION = -1;

    /**
     * Counts setValue calls from START_VERSION and is never reset; clear() does not touch it.
     */
    private final AtomicInteger mCurrentVersion = new AtomicInteger(START_VERSION);

    /**
     * Read by every wrapper on each change: while false, a null value reaches no wrapped observer.
     */
    public boolean isAllowNullValue;

    private ObserverWrapper createObserverWrapper(@NonNull Observer<? super T> observer, int version) {
        return new ObserverWrapper(observer, version);
    }

    /**
     * 将数据置空，不更新版本号
     */
    public void clear() {
        // Goes straight to LiveData.setValue, so the counter does not move. An observer that
        // registered after the last setValue therefore ignores this null, while older ones still
        // get it if nulls are allowed.
        super.setValue(null);
    }

    public class ObserverWrapper implements Observer<T> {

        private final Observer<? super T> mObserver;

        private int mVersion = START_VERSION;

        public ObserverWrapper(Observer<? super T> observer, int version) {
            mObserver = observer;
            mVersion = version;
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o == null || getClass() != o.getClass()) {
                return false;
            } else {
                ObserverWrapper that = (ObserverWrapper) o;
                // Equality and hash use only the wrapped observer, so a new wrapper around the
                // same observer matches the registered one; removeObserver relies on this to find
                // it.
                return Objects.equals(mObserver, that.mObserver);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public int hashCode() {
            return Objects.hash(mObserver);
        }

        @Override
        public void onChanged(T t) {
            // Example: an observer registered when the counter was 2. After one more setValue the
            // counter is 3, and 3 > 2, so the value passes. A replay on re-activation while the
            // counter is still 2 is dropped.
            if (mCurrentVersion.get() > mVersion) {
                if (t != null || isAllowNullValue) {
                    mObserver.onChanged(t);
                }
            }
        }
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, createObserverWrapper(observer, mCurrentVersion.get()));
    }

    @MainThread
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(createObserverWrapper(observer, mCurrentVersion.get()));
    }

    /**
     * 以初始版本注册，可以收到注册之前已设置的数据
     *
     * @param owner    生命周期
     * @param observer 观察者
     */
    @MainThread
    public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        super.observe(owner, createObserverWrapper(observer, START_VERSION));
    }

    /**
     * 以初始版本永久注册，可以收到注册之前已设置的数据
     *
     * @param observer 观察者
     */
    @MainThread
    public void observeStickyForever(@NonNull Observer<? super T> observer) {
        super.observeForever(createObserverWrapper(observer, START_VERSION));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        if (observer.getClass().isAssignableFrom(ObserverWrapper.class)) {
            super.removeObserver(observer);
        } else {
            // Wraps a plain observer so LiveData can find the registered wrapper through the
            // equals above; the version given here plays no part in that comparison.
            super.removeObserver(createObserverWrapper(observer, START_VERSION));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void setValue(T value) {
        // Incremented before super.setValue dispatches, so wrappers called synchronously already
        // see the new version.
        mCurrentVersion.getAndIncrement();
        super.setValue(value);
    }

}
