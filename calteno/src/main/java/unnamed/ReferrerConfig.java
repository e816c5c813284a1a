/*
 * Default referer read once from app meta-data when the class loads.
 */
package unnamed;

import com.calteno.open.foundation.utils.app.AppUtils;

public class ReferrerConfig {

    public static final String referer = AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.media.security.default.referer");

}
