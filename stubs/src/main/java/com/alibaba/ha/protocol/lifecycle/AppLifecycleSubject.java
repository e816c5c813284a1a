// Stand-in for the Alibaba HA (EMAS) lifecycle subject: hands the application's activity callbacks to its
// observers, and tells them when the first activity starts (foreground) and the last one stops (background).
package com.alibaba.ha.protocol.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppLifecycleSubject implements Application.ActivityLifecycleCallbacks {
    private static final AppLifecycleSubject INSTANCE = new AppLifecycleSubject();
    private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();
    private Application application;
    private int started;

    public static AppLifecycleSubject getInstance() {
        return INSTANCE;
    }

    public void addObserver(LifecycleObserver observer) {
        observers.add(observer);
    }

    public synchronized void attach(Application app) {
        if (application == null) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (LifecycleObserver o : observers) o.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (LifecycleObserver o : observers) o.onForeground(activity);
        }
        for (LifecycleObserver o : observers) o.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (LifecycleObserver o : observers) o.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleObserver o : observers) o.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (LifecycleObserver o : observers) o.onActivityStopped(activity);
        if (started > 0 && --started == 0) {
            for (LifecycleObserver o : observers) o.onBackground(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (LifecycleObserver o : observers) o.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (LifecycleObserver o : observers) o.onActivityDestroyed(activity);
    }
}
