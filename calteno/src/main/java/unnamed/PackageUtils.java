/*
 * Looks up installed package info through the app context's PackageManager, giving null instead of
 * an exception when the package is unknown.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

/**
 * Package util
 */
public class PackageUtils {

    @Nullable
    public static PackageInfo getPackageInfo(String packageName) {
        // Flags 0 asks for the basic package info without extra sections.
        return getPackageInfo(packageName, 0);
    }

    @Nullable
    public static PackageInfo getPackageInfo(String packageName, int flags) {
        DebugAsserts.assertTrue(CommonUtils2.isNotEmpty(packageName));
        PackageInfo pi = null;
        try {
            pi = AppEnv.getAppContext().getPackageManager().
                    getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore
        }
        return pi;
    }
}
