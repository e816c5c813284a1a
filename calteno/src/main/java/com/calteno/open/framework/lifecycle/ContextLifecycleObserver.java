/*
 * Bridges Jetpack Lifecycle events to a single DefaultLifecycleObserver callback. bindToLifecycle
 * adds this observer to a ComponentActivity's or LifecycleOwner's lifecycle unless it is already
 * destroyed, and onStateChanged forwards each event to the callback. On ON_PAUSE it also checks
 * whether the owning activity is finishing. If it is, it unregisters itself and calls onStop and
 * onDestroy at once, so the callback gets both before the real events arrive.
 */
package com.calteno.open.framework.lifecycle;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * <pre>
 * [简介]：  监听Context的生命周期变化的观察者
 * [目的]：  结合Jetpack Lifecycle组件, 用来监听Activity的生命周期.
 *
 * 例如：
 *       ContextLifecycleObserver observer = new ContextLifecycleObserver();
 *       observer.setCallback(new DefaultLifecycleObserver() {
 *           @Override
 *           public void onDestroy(@NonNull LifecycleOwner owner) {
 *               Activity activity = (Activity) owner;
 *           }
 *       });
 *       observer.bindToLifecycle(this);
 * </pre>
 */
public class ContextLifecycleObserver implements LifecycleEventObserver {

    /**
     * Null means events are still received but nothing is forwarded. Set the callback before
     * binding, or the catch-up events dispatched by addObserver are lost.
     */
    @Nullable
    private DefaultLifecycleObserver mCallback;

    /**
     * 绑定Context的生命周期的前提 是必须为ComponentActivity。
     * 非ComponentActivity 或者 MutableContextWrapper 无法监听
     */
    public void bindToLifecycle(@NonNull Context context) {
        // Any other Context is silently ignored, and no callback will ever fire.
        if (context instanceof ComponentActivity) {
            Lifecycle lifecycle = ((ComponentActivity) context).getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
            lifecycle.addObserver(this);
        }
    }

    /**
     * 绑定LifecycleOwner的生命周期，已销毁时不绑定
     */
    public void bindToLifecycle(@NonNull LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        lifecycle.addObserver(this);
    }

    /**
     * When bound to a lifecycle that is already past CREATED, addObserver replays ON_CREATE,
     * ON_START and so on up to the current state, so the callback also sees those events right
     * after binding.
     */
    @Override
    public final void onStateChanged(
            @NonNull LifecycleOwner source,
            @NonNull Lifecycle.Event event
    ) {
        if (event == Lifecycle.Event.ON_CREATE) {
            if (mCallback != null) {
                mCallback.onCreate(source);
            }
        } else if (event == Lifecycle.Event.ON_START) {
            if (mCallback != null) {
                mCallback.onStart(source);
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (mCallback != null) {
                mCallback.onResume(source);
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (mCallback != null) {
                mCallback.onPause(source);
            }
            // Runs after onPause, so a finishing owner's callback sees onPause, then onStop, then
            // onDestroy in order.
            checkDestroy(source);
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (mCallback != null) {
                mCallback.onStop(source);
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (mCallback != null) {
                mCallback.onDestroy(source);
            }
        }
    }

    /**
     * Only a named alias of DefaultLifecycleObserver; the deprecated setCallback overload accepts
     * it.
     */
    public interface IContextLifecycleCallback extends DefaultLifecycleObserver {
    }

    @NonNull
    public ContextLifecycleObserver setCallback(DefaultLifecycleObserver callback) {
        mCallback = callback;
        return this;
    }

    @Deprecated
    public ContextLifecycleObserver setCallback(IContextLifecycleCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * 绑定的对象是否为Activity，是否已失效，是否finish
     */
    private void checkDestroy(@NonNull LifecycleOwner source) {
        if (source instanceof ComponentActivity) {
            ComponentActivity activity = (ComponentActivity) source;
            if (activity.isFinishing()) {
                // Activity已经finish, 自动注销这个监听
                Lifecycle lifecycle = source.getLifecycle();
                // Removing the observer during dispatch means the real ON_STOP and ON_DESTROY do
                // not reach the callback again, so it is not called twice.
                lifecycle.removeObserver(this);
                if (mCallback != null) {
                    mCallback.onStop(source);
                    mCallback.onDestroy(source);
                }
            }
        } else if (source instanceof Fragment) {
            Fragment fragment = (Fragment) source;
            Activity activity = fragment.getActivity();
            // A Fragment not attached to an activity returns null here and is left bound.
            if (activity != null && activity.isFinishing()) {
                // Activity已经finish, 自动注销这个监听
                Lifecycle lifecycle = source.getLifecycle();
                lifecycle.removeObserver(this);
                if (mCallback != null) {
                    mCallback.onStop(source);
                    mCallback.onDestroy(source);
                }
            }
        }
    }
}
