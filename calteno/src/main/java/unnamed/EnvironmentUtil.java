package unnamed;

import android.os.Build;

import com.alibaba.android.agua.export.base.adapter.IEnvironmentGetter;

/**
 * The default answers of an IEnvironmentGetter: the device clock, the app's version, the OS release and "android".
 */
public class EnvironmentUtil {
    public static long getCurrentTimeStamp(IEnvironmentGetter getter) {
        return System.currentTimeMillis();
    }

    public static String getVersion(IEnvironmentGetter getter) {
        return AppVersionUtil.getVersion();
    }

    public static String getOsVersion(IEnvironmentGetter getter) {
        return Build.VERSION.RELEASE;
    }

    public static String getSystem(IEnvironmentGetter getter) {
        return "android";
    }
}
