/*
 * Tracks whether the app is in the foreground using activity lifecycle callbacks registered on the
 * `Application`. A resume marks the app foreground and schedules `checkRunnable` after 100 ms. A
 * pause marks it background and schedules the check after 3000 ms, and each new schedule cancels
 * the pending one. As a result, a pause followed by a quick resume, such as moving between
 * activities, is never reported. `checkRunnable` compares `foreground` with the last reported
 * value and notifies listeners only on a change: foreground in registration order, background in
 * reverse. All fields are guarded by `lock`, while listener callbacks run outside it on a
 * snapshot.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

import unnamed.WeakIdentityRef;
import unnamed.DebugAsserts;
import unnamed.TraceLog2;
import unnamed.AppEnv;

public class AppStatObserver {

    public static interface IAppStatListener {
        public void onAppForeground();
        public void onAppBackground();
    }

    public static AppStatObserver instance;

    public List<IAppStatListener> listeners = new LinkedList<>();

    public final Object lock = new Object();

    /**
     * The most recently resumed activity, held weakly. Pausing does not clear it.
     */
    public WeakIdentityRef<Activity> activityRef;
    /**
     * Raw state from the latest resume or pause. `lastForeground` holds the last reported state
     * and is null until the first check runs.
     */
    public boolean foreground;
    public Boolean lastForeground;

    /**
     * Casts the app context to `Application`, so `AppEnv.getAppContext()` must return the
     * `Application` itself.
     */
    private AppStatObserver() {

        TraceLog2.info(getLogTag(), "hit");
        ((Application) AppEnv.getAppContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public final void destroy() {
        TraceLog2.info(getLogTag(), "hit");
        // The pending check is removed first so no listener callback fires after teardown.
        // Listeners must already be removed, which the assert below checks.
        AppEnv.getMainHandler().removeCallbacks(checkRunnable);
        ((Application) AppEnv.getAppContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);

        DebugAsserts.assertEmpty(listeners.toArray(), AppStatObserver.class.getName());
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            if (TraceLog2.isLoggable(LogExDef.LogLvl.VERBOSE))
                TraceLog2.verbose(getLogTag(), "activity created: " + activity.getClass().getName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {

            if (TraceLog2.isLoggable(LogExDef.LogLvl.VERBOSE))
                TraceLog2.verbose(getLogTag(), "activity resumed: " + activity.getClass().getName());

            synchronized (lock) {
                activityRef = new WeakIdentityRef<>(activity);
                foreground = true;
            }

            AppEnv.getMainHandler().removeCallbacks(checkRunnable);
            // The short delay lets a resume be reported quickly while still merging bursts of
            // lifecycle events.
            AppEnv.getMainHandler().postDelayed(checkRunnable, 100);
        }

        @Override
        public void onActivityPaused(Activity activity) {

            if (TraceLog2.isLoggable(LogExDef.LogLvl.VERBOSE))
                TraceLog2.verbose(getLogTag(), "activity paused: " + activity.getClass().getName());

            synchronized (lock) {
                foreground = false;
            }

            AppEnv.getMainHandler().removeCallbacks(checkRunnable);
            // For example, activity A pauses at 0 ms and activity B resumes at 200 ms. The 3000 ms
            // check is canceled and the 100 ms one then sees foreground true, which matches the
            // last report, so nothing fires.
            AppEnv.getMainHandler().postDelayed(checkRunnable, 3000);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {

            Object[] listenerList = null;
            boolean appInForeground = false;

            synchronized (lock) {
                appInForeground = foreground;
                // The first check always fires, because `lastForeground` starts as null.
                boolean triggered = lastForeground == null || lastForeground != appInForeground;
                lastForeground = appInForeground;

                if (triggered) {
                    TraceLog2.info(getLogTag(), "is foreground: " + lastForeground);
                    // Listeners are copied under the lock so they can add or remove listeners
                    // during their callbacks without changing the array being walked.
                    listenerList = listeners.toArray();
                }
            }

            // 回调:

            if (listenerList != null) {

                if (appInForeground) {
                    for (Object objTemp : listenerList) {
                        IAppStatListener l = (IAppStatListener) objTemp;
                        l.onAppForeground();
                    }
                } else {
                    // Background callbacks run in reverse registration order, so listeners added
                    // last are told first.
                    for (int i=listenerList.length-1; i>=0; i--) {
                        Object objTemp = listenerList[i];
                        IAppStatListener l = (IAppStatListener) objTemp;
                        l.onAppBackground();
                    }
                }
            }
        }
    };

    public static void init() {
        DebugAsserts.assertTrue(instance == null);

        instance = new AppStatObserver();
    }

    public static void release() {

        AppStatObserver temp = instance;
        if (temp != null) {
            instance = null;
            temp.destroy();
        }
    }

    public static AppStatObserver getInstance() {
        DebugAsserts.assertTrue(instance != null);
        return instance;
    }

    /**
     * Returns the reported state, not the raw one. It is false before the first check and trails
     * the raw state by up to 3 seconds.
     */
    public boolean isAppForeground() {
        synchronized (lock) {

            return lastForeground != null ? lastForeground : false;
        }
    }

    /**
     * Registering the same listener twice is asserted against. After adding, the listener is told
     * the current reported state outside the lock, unless no check has run yet.
     */
    public void addListener(IAppStatListener l) {
        DebugAsserts.assertTrue(l != null);

        Boolean curStat = null;
        synchronized (lock) {
            DebugAsserts.assertWithMessage("duplicated register", !listeners.contains(l));
            listeners.add(l);
            curStat = lastForeground;
        }

        // 将当前状态回调

        if (curStat != null) {
            if (curStat)
                l.onAppForeground();
            else
                l.onAppBackground();
        }
    }

    public void removeListener(IAppStatListener l) {
        DebugAsserts.assertTrue(l != null);

        synchronized (lock) {
            // Removing a listener that is not registered has no effect.
            listeners.remove(l);
        }
    }

    public final String getLogTag() {

        return TraceLog2.identityHex(this);
    }
}
