/*
 * Returns the search tip that the given service supplies for the key "0". A null service throws
 * NullPointerException.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.service.module.services.search.ISearchTipsService;

public final class SearchTipsHelper {

    @Nullable
    public static String getDefaultSearchTip(ISearchTipsService service) {
        return service.getSearchTips("0");
    }
}
