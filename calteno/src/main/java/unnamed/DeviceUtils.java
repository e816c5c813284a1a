package unnamed;

import android.os.Build;

/**
 * The ROM families that keep the navigation bar setting under their own key (see
 * DisplayUtils3.getNavigationBarSettingKey), told apart by the maker and the brand.
 */
public class DeviceUtils {

    /** HarmonyOS builds carry com.huawei.system.BuildEx, whose getOsBrand() answers "harmony". */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(buildEx)));
        } catch (Throwable e) {
            return false;
        }
    }

    /** The HarmonyOS version from the system property hw_sc.build.platform.version, "" when there is none. */
    public static String getHarmonyVersion() {
        try {
            Object version = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class)
                    .invoke(null, "hw_sc.build.platform.version", "");
            return version == null ? "" : version.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getHarmonyOsVersion() {
        return getHarmonyVersion();
    }

    /** On Android 8.0 and 8.1 a permission's grant is not seen at once in onActivityResult, so it is polled. */
    public static boolean needsPermissionPolling() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
    }

    private static boolean isMaker(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isNavigationBarMinRom() {
        return isMaker("huawei") || isMaker("honor");
    }

    public static boolean isFullScreenGestureRom() {
        return isMaker("xiaomi");
    }

    public static boolean isFullScreenGestureRomVariant() {
        return isMaker("redmi");
    }

    public static boolean isHideNavigationBarRom() {
        return isMaker("oppo");
    }

    public static boolean isHideNavigationBarRomVariant() {
        return isMaker("realme") || isMaker("oneplus");
    }

    public static boolean isNavigationGestureRom() {
        return isMaker("vivo");
    }

    public static boolean isHideBarRom() {
        return isMaker("samsung");
    }

    public static boolean isSwipeUpNavigationRom() {
        return isMaker("nokia");
    }

    /** Xiaomi's ROM, MIUI, on Xiaomi and Redmi phones. */
    public static boolean isMiui() {
        return isMaker("xiaomi") || isMaker("redmi");
    }

    /** HarmonyOS, the Huawei family's other ROM, which draws notification small icons in colour as EMUI does. */
    public static boolean isColoredIconRom() {
        return isHarmonyOs();
    }

    /** Realme and OnePlus phones, on OPPO's ColorOS, which draws notification small icons in colour. */
    public static boolean isColoredIconDevice() {
        return isHideNavigationBarRomVariant();
    }
}
