/*
 * Passes every Activity callback it receives (created, started, resumed, paused, stopped,
 * save-state, destroyed, and each pre and post variant) to the matching LifecycleDispatcher
 * method. It passes itself, the activity, and the Bundle where there is one. onForeground and
 * onBackground are the only callbacks not sent to the dispatcher; they start and stop the
 * PerformanceMonitor singleton instead. It holds no state of its own.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.ha.protocol.lifecycle.LifecycleObserver;

public class AppLifecycleObserver implements LifecycleObserver {
    @Override
    public void onActivityCreated(Activity activity,  Bundle savedInstanceState) {
        // savedInstanceState is null on a fresh launch and holds the saved state when the Activity
        // is recreated. It is passed on unchanged.
        LifecycleDispatcher.dispatchCreated(this, activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LifecycleDispatcher.dispatchDestroyed(this, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleDispatcher.dispatchPaused(this, activity);
    }

    @Override
    public void onBackground(Activity activity) {
        // Together with onForeground, this brackets the monitor's running time to the periods the
        // app is in the foreground.
        PerformanceMonitor.getInstance().stop();
    }

    @Override
    public void onForeground(Activity activity) {
        PerformanceMonitor.getInstance().start();
    }
    @Override
    public void onActivityPostCreated(Activity activity,  Bundle savedInstanceState) {
        LifecycleDispatcher.dispatchPostCreated(this, activity, savedInstanceState);
    }

    @Override
    public void onActivityPostDestroyed(Activity activity) {
        LifecycleDispatcher.dispatchPostDestroyed(this, activity);
    }

    @Override
    public void onActivityPostPaused(Activity activity) {
        LifecycleDispatcher.dispatchPostPaused(this, activity);
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        LifecycleDispatcher.dispatchPostResumed(this, activity);
    }

    @Override
    public void onActivityPostSaveInstanceState(Activity activity,  Bundle outState) {
        LifecycleDispatcher.dispatchPostSaveState(this, activity, outState);
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        LifecycleDispatcher.dispatchPostStarted(this, activity);
    }

    @Override
    public void onActivityPostStopped(Activity activity) {
        LifecycleDispatcher.dispatchPostStopped(this, activity);
    }

    @Override
    public void onActivityPreCreated(Activity activity,  Bundle savedInstanceState) {
        // Android calls the pre variants before the Activity's own callback and the post variants
        // after it. Each has its own dispatcher entry, so handlers can run on either side.
        LifecycleDispatcher.dispatchPreCreated(this, activity, savedInstanceState);
    }

    @Override
    public void onActivityPreDestroyed(Activity activity) {
        LifecycleDispatcher.dispatchPreDestroyed(this, activity);
    }

    @Override
    public void onActivityPrePaused(Activity activity) {
        LifecycleDispatcher.dispatchPrePaused(this, activity);
    }

    @Override
    public void onActivityPreResumed(Activity activity) {
        LifecycleDispatcher.dispatchPreResumed(this, activity);
    }

    @Override
    public void onActivityPreSaveInstanceState(Activity activity,  Bundle outState) {
        LifecycleDispatcher.dispatchPreSaveState(this, activity, outState);
    }

    @Override
    public void onActivityPreStarted(Activity activity) {
        LifecycleDispatcher.dispatchPreStarted(this, activity);
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
        LifecycleDispatcher.dispatchPreStopped(this, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LifecycleDispatcher.dispatchResumed(this, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,  Bundle outState) {
        // outState is the Bundle the Activity is saving into. It is handed to the dispatcher as
        // is, between the pre and post save-state calls.
        LifecycleDispatcher.dispatchSaveState(this, activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LifecycleDispatcher.dispatchStarted(this, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LifecycleDispatcher.dispatchStopped(this, activity);
    }
}
