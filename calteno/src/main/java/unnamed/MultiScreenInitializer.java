/*
 * Sets up the multi-screen module once per process: init checks for a context and the main thread,
 * fills a LegoAppInfo with the application label, icon and version, and marks several modules as
 * NONE. It then hands that info to LegoAppHolder and starts its bundles. Errors from that hand-off
 * are reported as fatal through AssertUtil instead of being thrown.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.yunos.lego.LegoPublic;
import com.yunos.lego.LegoPublic;

public class MultiScreenInitializer {
    public static final String TAG = "sm4";
    /**
     * Set before the setup runs, so a later failure does not allow a retry; init reads and writes
     * it only on the main thread.
     */
    public static boolean initialized = false;

    public static void init(Context context) {
        if (context == null) {
            Logger4.log(TAG, "multi_screen_service context is null");
            return;
        }
        if (!ThreadUtils.isMainThread()) {
            Logger4.log(TAG, "multi_screen_service not in main thread");
            return;
        }
        if (initialized) return;
        initialized = true;

        AppEnv.init(context);

        LegoAppInfo appInfo = new LegoAppInfo();
        appInfo.mAppCtx = (Application) context.getApplicationContext();

        // Without a package manager, appName stays unset.
        if (context.getPackageManager() != null) {
            appInfo.appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        }

        appInfo.shortName = "c";
        appInfo.iconRes = context.getApplicationInfo().icon;

        // Without package info the version falls back to code 1 and name 1.0.
        PackageInfo packageInfo = PackageUtils.getPackageInfo(context.getPackageName());
        if (packageInfo != null) {
            appInfo.versionCode = packageInfo.versionCode;
            appInfo.versionName = packageInfo.versionName;
        } else {
            appInfo.versionCode = 1;
            appInfo.versionName = "1.0";
        }
        appInfo.env = LegoPublic.LegoAppEnv.ONLINE;
        appInfo.modStats.put("okhttp3", LegoPublic.LegoModStat.NONE);
        appInfo.modStats.put("mtop", LegoPublic.LegoModStat.NONE);
        appInfo.modStats.put("secguard", LegoPublic.LegoModStat.NONE);
        appInfo.modStats.put("asynsock", LegoPublic.LegoModStat.NONE);
        appInfo.modStats.put("orange", LegoPublic.LegoModStat.NONE);
        appInfo.modStats.put("ut", LegoPublic.LegoModStat.NONE);
        try {
            LegoAppHolder.setAppInfo(appInfo);
            LegoAppHolder.logInfo("lego_bundles_multiscreen.json");
            LegoAppHolder.initBundles();
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }

    }
}
