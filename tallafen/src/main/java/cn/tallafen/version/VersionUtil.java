/*
 * Entry points for starting an update check. Each call first needs MainConfig to be enabled. It
 * then builds the check URL from config plus a fixed applyName parameter and passes it, the cache
 * path and the flags to the VersionManager singleton.
 */
package cn.tallafen.version;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import cn.tallafen.base.App;
import cn.tallafen.engine.Constant;
import cn.tallafen.util.MainConfig;

public class VersionUtil {

    /** 主动检查时也提示已是最新版本 */
    public static void checkVersion(Activity activity, boolean isActiveCheck, UpdateVersionListener VL){
        checkVersion(activity, isActiveCheck, isActiveCheck, VL);
    }

    public static void checkVersion(Activity activity, boolean isActiveCheck, boolean isshowToast, UpdateVersionListener VL){
        if (!MainConfig.isEnable()) return;
        String versionUrl = MainConfig.getConfigData("versionUrl") + "&applyName=1372992399";
        VersionManager versionManager = VersionManager.getInstance(App.MM_UPDATE);
        // The listener is set before checkVersion because VersionManager passes it to VersionCheck
        // during that call.
        versionManager.setUpdateVersionListener(VL);
        versionManager.checkVersion(activity, Constant.getCachePath(activity), versionUrl, isActiveCheck, isshowToast);
    }

    /**
     * True only when the device runs API 23 or later and the app also targets API 23 or later.
     */
    public static boolean isBigger23(Context ctx) {
        int targetSdkVersion = ctx.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }
}
