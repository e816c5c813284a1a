package com.calteno.open.search.arch.livedata;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * Observers are only called after an explicit call to setValue(), postValue() or call().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

  private static final String TAG = "SingleLiveEvent";

  private final AtomicBoolean mPending = new AtomicBoolean(false);

  /**
   * Sets a null value, for events that carry no data.
   */
  @MainThread
  public void call() {
    setValue(null);
  }

  @Override
  public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

    // This only warns; the extra observer is still registered.
    if (hasActiveObservers()) {
      Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
    }

    // Forward a value only once per set or post
    super.observe(owner, new Observer<T>() {
      @Override
      public void onChanged(@Nullable T t) {
        // compareAndSet clears the flag, so each set or post reaches exactly one wrapped observer
        // once; other wrappers, and re-activation redelivery, see false and skip.
        if (mPending.compareAndSet(true, false)) {
          observer.onChanged(t);
        }
      }
    });
  }

  @Override
  public void postValue(T value) {
    // Set before posting so the later main-thread dispatch sees the flag; several posts before
    // dispatch still deliver once.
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
