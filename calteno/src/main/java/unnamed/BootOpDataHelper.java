/*
 * Exposes one static hook that receives an IBootOpDataService; the shown body performs no work.
 */
package unnamed;

import com.calteno.open.service.module.services.boot.IBootOpDataService;

public final class BootOpDataHelper {

    public static void initBootOpData(IBootOpDataService service) {
    }
}
