/*
 * Reports a splash delay; getDelay ignores the service and always returns zero.
 */
package unnamed;

import com.calteno.open.service.module.services.splash.IBlockingSplashService;

public final class BlockingSplashHelper {
    public BlockingSplashHelper() {
    }

    public static long getDelay(IBlockingSplashService service) {
        return 0L;
    }
}
