/*
 * Reports flags that are on when fixed marker files exist on the device, checking each file at
 * most once and keeping the result in a static Boolean cache.
 */
package unnamed;

import java.io.File;

/**
 * Flags switched on by the presence of marker files on the device.
 */
public class EnvironmentFlags {
    public static boolean firstFlagOverride;
    public static Boolean secondFlagCache;
    public static Boolean firstFlagCache;

    public static boolean isFirstFlagEnabled() {
        // Once the override is true it stays true; while it is false it is refreshed from the
        // cached file check, so setting it to false does not hide an existing marker file.
        if (!firstFlagOverride) {
            firstFlagOverride = isSecondFileFlag();
        }
        return firstFlagOverride;
    }

    public static boolean isSecondFileFlag() {
        if (firstFlagCache == null) {
            firstFlagCache = new File("/data/local/tmp/5e975569").exists();
        }
        return firstFlagCache;
    }

    public static void setFirstFlagOverride(boolean value) {
        firstFlagOverride = value;
    }

    public static boolean isSecondFlagEnabled() {
        if (secondFlagCache == null) {
            secondFlagCache = new File("/data/local/tmp/15cf7d0e").exists();
        }
        return secondFlagCache;
    }
}
