package com.calteno.open.theme.inflate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.calteno.open.theme.extra.activity.BaseThemeActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;

/**
 * Follows the program's live activities so that a theme change reaches their pages: i() starts
 * following them, d() gives the one on top (the context a refresh starts from), c() switches the
 * page refresh on or off, notifyThemeChanged() re-applies the theme on every themed page.
 */
public final class ThemeActivityManager implements Application.ActivityLifecycleCallbacks {

    public static final ThemeActivityManager instance = new ThemeActivityManager();
    /** The same manager under the name ThemeManager calls it by. */
    public static final ThemeActivityManager f = instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private Application application;
    private boolean enabled = true;

    private ThemeActivityManager() {
    }

    /** Starts following the activities of the application ThemeManager was set up with. */
    public synchronized void i() {
        Application app = AppContextHolder2.getApplication();
        if (app != null && app != application) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(this);
            }
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Whether a theme change refreshes the themed pages. */
    public void c(boolean enabled) {
        this.enabled = enabled;
    }

    /** The activity on top, or the application when none is alive. */
    public synchronized Context d() {
        for (int index = activities.size() - 1; index >= 0; index--) {
            Activity activity = activities.get(index).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return application;
    }

    public void notifyThemeChanged(Context context) {
        if (!enabled) {
            return;
        }
        List<Activity> alive = new ArrayList<>();
        synchronized (this) {
            for (WeakReference<Activity> reference : activities) {
                if (reference.get() != null) {
                    alive.add(reference.get());
                }
            }
        }
        for (Activity activity : alive) {
            if (activity instanceof BaseThemeActivity && !activity.isFinishing()) {
                ((BaseThemeActivity) activity).onThemeChanged();
            }
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // The resumed activity moves to the top.
        remove(activity);
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    private void remove(Activity activity) {
        for (int index = activities.size() - 1; index >= 0; index--) {
            Activity held = activities.get(index).get();
            if (held == null || held == activity) {
                activities.remove(index);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
