/*
 * Shared mutable static settings; isPrimary and maxRetries are computed once, at class load, from
 * AppContextHolder3.isEnabled(), which picks 2 retries instead of 5.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

public class ConfigDefaults {
    public static boolean isEnabled = true;
    public static boolean isPrimary = AppContextHolder3.isEnabled();
    @Nullable
    public static List<String> pendingKeywords = null;
    public static int retryDelay = 3;
    public static final int maxRetries = AppContextHolder3.isEnabled() ? 2 : 5;
}
