/*
 * Forwards theme events to RemoteLogger.debug, tagged "theme".
 */
package unnamed;

import com.calteno.open.foundation.utils.log.RemoteLogger;

public class ThemeLogger {

    public static void logThemeEvent(String name, String msg) {
        RemoteLogger.debug("theme", name, msg);
    }
}
