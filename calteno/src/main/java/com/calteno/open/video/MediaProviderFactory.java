/*
 * Creates MediaProvider objects and, each time one is made for a context that resolves to an
 * Activity, first tells registered listeners about that Activity. Listeners live in one static
 * list guarded by synchronizing on the list itself. registerListener can tie removal to a
 * LifecycleOwner's ON_DESTROY; otherwise unregisterListener must be called.
 */
package com.calteno.open.video;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.MediaProvider;
import unnamed.ViewUtils3;

public class MediaProviderFactory {
    private static transient IpChange $ipChange;
    public static final String tag = "MediaProviderFactory";

    /**
     * Shared by all callers for the life of the class; every change and copy of its contents takes
     * its monitor, while the size reads in the log lines do not.
     */
    public static final List<MediaProviderListener> listeners = new ArrayList<>(8);

    @MainThread
    @NonNull
    public static MediaProvider createMediaProvider(@Nullable Context context) {
        if (AndroidInstantRuntime.support($ipChange, "6113")) {
            return (MediaProvider) $ipChange.ipc$dispatch("6113", new Object[]{context});
        }
        Activity activity = null;
        // A null context, or one that does not resolve to an Activity, skips the listeners but
        // still yields a new provider.
        if (context != null) {
            activity = ViewUtils3.getActivity(context);
        }
        if (activity != null) {
            List<MediaProviderListener> snapshot;
            synchronized (listeners) {
                // Listeners are called on a copy, outside the lock, so one may register or
                // unregister during its callback without a ConcurrentModificationException.
                snapshot = new ArrayList<>(listeners);
            }
            for (MediaProviderListener listener : snapshot) {
                listener.onCreateMediaProvider(activity);
            }
        }
        return new MediaProvider();
    }

    /**
     * @param owner    用来解绑
     */
    public static void registerListener(@Nullable LifecycleOwner owner, @NonNull MediaProviderListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "6178")) {
            $ipChange.ipc$dispatch("6178", new Object[]{owner, listener});
            return;
        }
        synchronized (listeners) {
            // There is no duplicate check: adding the same listener twice makes it fire twice per
            // creation, and one unregisterListener call removes only one of the two entries.
            listeners.add(listener);
        }

        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleObserver() {
                private static transient IpChange $ipChange;

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    if (AndroidInstantRuntime.support($ipChange, "6000")) {
                        $ipChange.ipc$dispatch("6000", new Object[]{this});
                        return;
                    }
                    // On destroy both the listener and this observer are removed, so nothing stays
                    // attached to the finished owner.
                    unregisterListener(listener);
                    owner.getLifecycle().removeObserver(this);
                }
            });
        }

        Logger.info(tag, "registerMediaProviderListener,size=" + listeners.size());
    }

    public static void unregisterListener(MediaProviderListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "6203")) {
            $ipChange.ipc$dispatch("6203", new Object[]{listener});
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
        Logger.info(tag, "unregisterMediaProviderListener,size=" + listeners.size());
    }

    public interface MediaProviderListener {
        /**
         * 在当前线程
         *
         * @param activity 外部依赖的activity
         */
        void onCreateMediaProvider(@NonNull Activity activity);
    }
}
