package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;

/**
 * Holds the Application for code that has no Context of its own. The Application sets it first
 * thing ({@link #setApplication} / {@link #init}); the build flags answer for a release build.
 */
public class AppContextHolder3 {

    /** This is a release build: the debug switches are off. */
    public static final boolean isDebuggable = false;

    private static Application sApplication;
    private static int sStartedActivities;

    public static void setApplication(Application application) {
        if (sApplication == application || application == null) {
            return;
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { sStartedActivities++; }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { sStartedActivities--; }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public static void init(Application application) { setApplication(application); }

    public static Application getApplication() { return sApplication; }
    public static Application get() { return sApplication; }
    public static Application getInstance() { return sApplication; }

    public static Application getContext() { return sApplication; }
    public static Application getAppContext() { return sApplication; }
    public static Application a() { return sApplication; }

    public static boolean isDebug() { return isDebuggable; }
    public static boolean isDebuggable() { return isDebuggable; }
    public static boolean isDebugMode() { return isDebuggable; }
    public static boolean e() { return isDebuggable; }
    public static boolean isLogEnabled() { return isDebuggable; }
    public static boolean isMockEnabled() { return isDebuggable; }
    public static boolean isMonkey() { return false; }
    public static boolean isRelease() { return !isDebuggable; }
    public static boolean isEnabled() { return !isDebuggable; }
    public static boolean isReportEnabled() { return !isDebuggable; }
    public static boolean isFeatureEnabled() { return !isDebuggable; }
    public static boolean isAliAuthEnabled() { return !isDebuggable; }

    /** True while one of the program's activities is started. */
    public static boolean isAppForeground() { return sStartedActivities > 0; }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Called by TrackerLogger2 once its adapter is set; nothing here waits for it. */
    public static void onAdapterReady() {
    }
}
