/*
 * Forwards every Activity lifecycle event it receives to each callback in a shared static list, in
 * the order the callbacks were added. register installs the one shared instance on the
 * Application. addCallback can be called before or after register, because the list is read each
 * time an event is dispatched.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    public static ActivityLifecycleDispatcher getInstance() {
        return Holder.getInstance();
    }

    public static void register(Application app) {
        app.registerActivityLifecycleCallbacks(getInstance());
    }

    /**
     * Callbacks must not be added from inside a dispatched event, because the for-each loops below
     * would then throw ConcurrentModificationException.
     */
    public static List<Application.ActivityLifecycleCallbacks> callbacks = new ArrayList<>();

    public static void addCallback(Application.ActivityLifecycleCallbacks callback) {
        callbacks.add(callback);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Delivery is sequential, so an exception thrown by one callback stops the event from
        // reaching the callbacks after it.
        for (Application.ActivityLifecycleCallbacks callback : callbacks)
            callback.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks)
            callback.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks)
            callback.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks)
            callback.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks)
            callback.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks)
            callback.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks)
            callback.onActivityStopped(activity);
    }

    /**
     * The instance is built when Holder is first initialised, which happens on the first
     * getInstance call.
     */
    public static class Holder {
        public static final ActivityLifecycleDispatcher instance = new ActivityLifecycleDispatcher();

        private Holder() {
        }

        public static ActivityLifecycleDispatcher getInstance() {
            return instance;
        }
    }

    private ActivityLifecycleDispatcher() {
    }
}
