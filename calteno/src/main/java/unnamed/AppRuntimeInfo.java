/*
 * Caches facts about the running app in static fields. The debuggable flag is read from the
 * manifest flags once, then reused, and is combined with a settings switch to decide debug mode.
 * The locale and package checks are computed again on every call.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

/**
 * app运行时,无法改变的信息
 *
 */
public class AppRuntimeInfo {

    public static boolean debuggable;
    /**
     * Becomes true only after a successful read. If the application holder is still null or the
     * read throws, it stays false and a later call retries.
     */
    public static boolean debuggableChecked = false;

    public synchronized static void loadDebuggableFlag() {
        if (debuggableChecked) {
            return;
        }
        try {
            Application application = AppContextHolder.application;
            if (application != null) {
                debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                debuggableChecked = true;
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public static boolean isDebuggable() {
        // This check runs without the lock. The synchronized loader checks the flag again, so
        // callers that race on the first call still read the flags only once.
        if (!debuggableChecked) {
            loadDebuggableFlag();
        }
        return debuggable;
    }

    public static boolean isChineseLocale() {
        try {
            // Any failure, such as a missing locale, yields false rather than an exception.
            return Resources.getSystem().getConfiguration().locale.getLanguage().contains("zh");
        } catch (Throwable e) {}
        return false;
    }

    public static boolean isDebugMode() {
        return HybridSettings.isDebugEnabled() && isDebuggable();
    }
    public static boolean isTaobaoApp() {
        Application application = AppContextHolder.application;
        if (application != null) {
            return "com.taobao.taobao".equals(application.getPackageName());
        } else {
            return false;
        }
    }
}
