/*
 * Runs a task tied to the RESUMED state of a LifecycleOwner. Each helper wraps a
 * DefaultLifecycleObserver in a ContextLifecycleObserver and binds it. Code that only needs to run
 * once while the owner is already resumed runs directly, without binding.
 */
package com.calteno.open.framework.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleOwnerUtils {

    /**
     * 表明所有者所引用的生命周期至少是恢复状态。
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isAtLeastResumed(@NonNull LifecycleOwner owner) {
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * 确定本组件该页面至少处于开始状态。该页面处于开始状态但可能不可见。
     */
    public static boolean isAtLeastStarted(@NonNull LifecycleOwner owner) {
        return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * 当前处于Resume状态时开始监听，之后每次Resume时执行一次
     */
    public static void runOnEachResume(@NonNull LifecycleOwner owner, @NonNull Runnable runnable) {
        // Does nothing when the owner is not resumed; runWhenResumed calls it only after running
        // the task once.
        if (isAtLeastResumed(owner)) {
            ContextLifecycleObserver lifecycleObserver = new ContextLifecycleObserver();
            DefaultLifecycleObserver callback = new DefaultLifecycleObserver() {
                private boolean mFirstStickyResume = true;

                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    // Binding to a resumed owner replays ON_RESUME right away, and that replay is
                    // skipped so the run already made by runWhenResumed is not repeated. For
                    // example, with runOnce false the task runs now, the replayed resume is
                    // skipped, and each later pause-then-resume runs it again.
                    if (mFirstStickyResume) {
                        mFirstStickyResume = false;
                        return;
                    }
                    runnable.run();
                }
            };
            lifecycleObserver.setCallback(callback);
            lifecycleObserver.bindToLifecycle(owner);
        }
    }

    /**
     * 监听生命周期Resume状态下的执行的一次任务
     * 1、仅当生命周期达到Resume顶峰状态时，才会执行该任务。
     * 2、若生命周期不在Resume状态，会自动监听生命周期的状态变化
     * 3、如果runOnce为true，在执行后会自动关闭监听事件
     */
    public static void runWhenResumed(@NonNull LifecycleOwner owner,
                                      boolean runOnce,
                                      @NonNull Runnable runnable) {
        // Runs on the caller's thread right away; with runOnce true nothing is registered.
        if (isAtLeastResumed(owner)) {
            runnable.run();
            if (!runOnce) {
                runOnEachResume(owner, runnable);
            }
        } else {
            // Not resumed yet: the task waits for the next ON_RESUME. If the owner is destroyed,
            // bindToLifecycle registers nothing and the task never runs.
            ContextLifecycleObserver lifecycleObserver = new ContextLifecycleObserver();
            DefaultLifecycleObserver callback = new DefaultLifecycleObserver() {
                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    runnable.run();
                    if (runOnce) {
                        // Removes the wrapper that was bound, not the inner callback. With runOnce
                        // false it stays registered and runs on every resume.
                        owner.getLifecycle().removeObserver(lifecycleObserver);
                    }
                }
            };
            lifecycleObserver.setCallback(callback);
            lifecycleObserver.bindToLifecycle(owner);
        }
    }

    /**
     * 直到Resume状态调用一次后，自动停止监听
     */
    public static void runOnceWhenResumed(@NonNull LifecycleOwner owner, @NonNull Runnable runnable) {
        runWhenResumed(owner, true, runnable);
    }
}
