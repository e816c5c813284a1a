/*
 * Decides which sections a search middle page shows, from the "searchScope" and "subSearchScope"
 * values of the search options, each read with a default of "0". Every method first asks
 * AndroidInstantRuntime whether $ipChange supports its key; if so, the call goes through
 * ipc$dispatch and the local rule is skipped. Locally, the history list is left out only for scope
 * "4" with sub-scope "1". The hot list is also left out for scope "1", and the hot word list is
 * not included.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

public class DefaultMiddlePageController implements ConvertInterface.IMiddlePageElementController {
    private static transient IpChange $ipChange;

    @Override
    public boolean containHistorySearchList(@Nullable ConvertInterface.ISearchOptions tagSearchOptions) {
        if (!AndroidInstantRuntime.support($ipChange, "5514")) {
            // A null options object counts as showing the list; for example, scope "4" with
            // sub-scope "0" returns true, and only scope "4" with sub-scope "1" returns false.
            return tagSearchOptions == null || !"4".equals(tagSearchOptions.get("searchScope", "0")) || !StringUtils5.isEqual("1", tagSearchOptions.get("subSearchScope", "0"));
        }
        return ((Boolean) $ipChange.ipc$dispatch("5514", new Object[]{this, tagSearchOptions})).booleanValue();
    }

    @Override
    public boolean containHotSearchList(@Nullable ConvertInterface.ISearchOptions tagSearchOptions) {
        if (!AndroidInstantRuntime.support($ipChange, "5590")) {
            if (tagSearchOptions == null) {
                return true;
            }
            String scope = tagSearchOptions.get("searchScope", "0");
            // A null scope from get is treated like an unrecognised scope, so the hot list is
            // shown.
            if (scope == null) {
                return true;
            }
            if (scope.equals("1") || (scope.equals("4") && StringUtils5.isEqual("1", tagSearchOptions.get("subSearchScope", "0")))) {
                return false;
            }
            return true;
        }
        return ((Boolean) $ipChange.ipc$dispatch("5590", new Object[]{this, tagSearchOptions})).booleanValue();
    }

    @Override
    public String getMiddlePageHotString() {
        if (!AndroidInstantRuntime.support($ipChange, "5802")) {
            return ResHelper.getString3(StringResources15.search_hot_search_title_default);
        }
        return (String) $ipChange.ipc$dispatch("5802", new Object[]{this});
    }

    @Override
    public boolean containHotWordList() {
        if (!AndroidInstantRuntime.support($ipChange, "5659")) {
            return false;
        }
        return ((Boolean) $ipChange.ipc$dispatch("5659", new Object[]{this})).booleanValue();
    }
}
