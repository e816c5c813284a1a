package unnamed;

import com.calteno.open.service.module.services.president.IPresidentHost;

/**
 * 宿主类 Stub
 */
public final class PresidentHostHelper {
    /**
     * Attach host.
     *
     * @param host Host.
     */
    public static void attach(IPresidentHost host) {
    }
}
