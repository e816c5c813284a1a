/*
 * Holds the appKey metadata value, read once at class initialisation.
 */
package unnamed;

import com.calteno.open.foundation.utils.app.AppUtils;

public class AppKeyConfig {

    public static final String appKey = AppUtils.getMetaData(AppContextHolder2.getContext(), "appKey");

}
