/*
 * Routes tracer messages to RemoteLogger under the module name "agua", and picks the log method
 * from the numeric level.
 */
package unnamed;

import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.framework.trace.IRemoteTracer;

public class LogRemoteTracer implements IRemoteTracer {

    @Override
    public void trace(int level, String tag, String msg) {
        switch (level) {
            case 2:
                RemoteLogger.verbose("agua", tag, msg);
                break;
            case 4:
                RemoteLogger.info("agua", tag, msg);
                break;
            case 5:
                RemoteLogger.warn("agua", tag, msg);
                break;
            case 6:
                RemoteLogger.error("agua", tag, msg);
                break;
            // Any other level, 3 included, logs at debug and passes "agua" in place of the
            // caller's tag.
            default:
                RemoteLogger.debug("agua", "agua", msg);
                break;
        }
    }
}
