package unnamed;

import android.os.Build;

/** Tells the ROM families apart by the maker's name, for the navigation bar settings they keep. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    private static boolean brandIs(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNavigationBarMinRom() {
        return brandIs("huawei", "honor");
    }

    public static boolean isFullScreenGestureRom() {
        return brandIs("xiaomi");
    }

    public static boolean isFullScreenGestureRomVariant() {
        return brandIs("redmi");
    }

    public static boolean isHideNavigationBarRom() {
        return brandIs("vivo");
    }

    public static boolean isHideNavigationBarRomVariant() {
        return brandIs("iqoo");
    }

    public static boolean isNavigationGestureRom() {
        return brandIs("oppo", "realme");
    }

    public static boolean isHideBarRom() {
        return brandIs("samsung");
    }

    public static boolean isSwipeUpNavigationRom() {
        return brandIs("oneplus");
    }
}
