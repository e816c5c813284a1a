/*
 * Keeps the application's LegoAppInfo in a static field and exposes its names, version,
 * application object and module stats, along with a shared Handler and calls into LegoBundles.
 * setAppInfo must run before any getter that reads appInfo, since those fail while it is null.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.yunos.lego.LegoBundles;
import com.yunos.lego.LegoPublic;

public class LegoAppHolder {
    /**
     * Built when the class is first loaded, with the no-argument Handler constructor, so it is
     * bound to that thread's Looper.
     */
    public static Handler handler = new Handler();
    public static LegoAppInfo appInfo;

    /**
     * Logs nothing itself; it passes startInfo to LegoBundles for loading the preset bundles.
     */
    public static void logInfo(String startInfo) {
        LegoBundles.get().loadPresetBundles(startInfo);
    }

    public static String getAppName() {
        return appInfo.appName;
    }

    public static String getShortName() {
        return appInfo.shortName;
    }

    @NonNull
    public static Application getApplication() {
        return appInfo.mAppCtx;
    }

    public static Handler getHandler() {
        return LegoAppHolder.handler;
    }

    /**
     * Asserts that the info is valid, stores it, and only then initializes LegoBundles.
     */
    public static void setAppInfo(LegoAppInfo appInfo) {
        DebugAsserts.assertTrue(appInfo != null && appInfo.checkValid());
        TraceLog2.info("", "hit, app info: " + appInfo.toString());
        LegoAppHolder.appInfo = appInfo;
        LegoBundles.init();
    }

    public static void initBundles() {
        LegoBundles.get().startLastBundle();
    }

    public static LegoPublic.LegoModStat getModuleStat(String moduleName) {
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(moduleName));
        DebugAsserts.assertWithMessage("unrecognized module: " + moduleName,
                appInfo.modStats.containsKey(moduleName));
        return appInfo.modStats.get(moduleName);
    }

    public static String getAppVersion() {
        return appInfo.versionName;
    }
}
