/*
 * Receives the application's activity lifecycle events through one singleton and relays each event
 * to every listener in a static list, in the order they were added. init registers the singleton
 * with the Application, and registerActivityLifecycleCallbacks adds listeners. Listeners added
 * later get only the events that follow.
 */
package com.calteno.open.seer.util.ground;

import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class SeerActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * A plain ArrayList with no locking: a listener must not be added from inside a callback,
     * because the running for-each loop would throw ConcurrentModificationException.
     */
    public static List<Application.ActivityLifecycleCallbacks> callbacks = new ArrayList<>();

    private SeerActivityLifecycleHandler() {
    }

    /**
     * The holder class is initialized only on first access, and JVM class initialization runs
     * once, so concurrent first calls still share one instance.
     */
    public static class SingletonHolder {
        public static final SeerActivityLifecycleHandler INSTANCE = new SeerActivityLifecycleHandler();

        private SingletonHolder() {
        }

        public static SeerActivityLifecycleHandler getInstance() {
            return INSTANCE;
        }
    }

    public static SeerActivityLifecycleHandler getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Call once: a second call registers the same instance again, and each event then reaches
     * every listener twice.
     */
    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(getInstance());
    }

    /**
     * Duplicates are not checked; adding the same listener twice makes it receive each event
     * twice.
     */
    public static void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks listener) {
        callbacks.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Each listener is called in turn, so an exception from one stops the event from reaching
        // the listeners after it.
        for (ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        for (ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStopped(activity);
        }
    }
}
