/*
 * Stand-in for Vitamio's StringUtils (io.vov.utils, not served by any registry here).
 */
package io.vov.utils;

import java.util.Locale;

public class StringUtils {
    /** A play time in milliseconds as mm:ss, or hh:mm:ss from one hour on. */
    public static String generateTime(long time) {
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
