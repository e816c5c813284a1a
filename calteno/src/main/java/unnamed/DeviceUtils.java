package unnamed;

import android.os.Build;

/**
 * The ROM families that keep the navigation bar setting under their own key (see
 * DisplayUtils3.getNavigationBarSettingKey), told apart by the maker and the brand.
 */
public class DeviceUtils {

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
}
