/*
 * Two fixed predicates over a floating config and scope: one returns true, the other false, both
 * ignoring their arguments.
 */
package unnamed;

import com.calteno.open.service.module.services.floating.IFloatingConfig;

public final class FloatingFilters {
    public static boolean allowFloating(IFloatingConfig config, int scope) {
        return true;
    }

    public static boolean denyFloating(IFloatingConfig config, int scope) {
        return false;
    }
}
